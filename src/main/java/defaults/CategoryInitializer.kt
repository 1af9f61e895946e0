package defaults

import io.realm.Realm
import model.CategoryData

/** Creates default category number index (0 to 2), in that tab position and without a length limit. */
class CategoryInitializer(private val realm: Realm, private val index: Int) : Realm.Transaction {
    override fun execute(realm: Realm) {
        realm.createObject(CategoryData::class.java, index).apply {
            title = TITLES[index]
            sortNum = index
        }
    }

    companion object {
        private val TITLES = arrayOf("メモ", "仕事", "アイデア")
    }
}
