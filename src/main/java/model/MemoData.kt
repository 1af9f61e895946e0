package model

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date

/**
 * A memo of one category. isDelete moves it to the deletion history; sortNum is its place in the
 * manual order.
 */
open class MemoData : RealmObject() {
    @PrimaryKey
    var id: Int = 0
    var categoryId: Int = 0
    var text: String = ""
    var excerpt: String = ""
    var createdDate: Date = Date()
    var updatedDate: Date = Date()
    var sortNum: Int = 0
    var isDelete: Boolean = false
}
