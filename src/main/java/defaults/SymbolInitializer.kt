package defaults

import io.realm.Realm
import model.SymbolData

/** Creates symbol number index from the two arrays: its label and the text it inserts, with the cursor after it. */
class SymbolInitializer(
    private val realm: Realm,
    private val index: Int,
    private val symbols: Array<String>,
    private val altSymbols: Array<String>
) : Realm.Transaction {
    override fun execute(realm: Realm) {
        realm.createObject(SymbolData::class.java, index).apply {
            symbol = symbols[index]
            body = altSymbols[index]
            position = body.length
        }
    }
}
