package model

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * A novel-writing symbol: symbol labels its button, body is the text it inserts and position is where
 * the cursor lands inside that text.
 */
open class SymbolData : RealmObject() {
    @PrimaryKey
    var id: Int = 0
    var symbol: String = ""
    var body: String = ""
    var position: Int = 0
}
