package model

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/** A category tab. maxCount 0 means no limit on a memo's length; sortNum orders the tabs. */
open class CategoryData : RealmObject() {
    @PrimaryKey
    var id: Int = 0
    var title: String = ""
    var maxCount: Int = 0
    var sortNum: Int = 0
}
