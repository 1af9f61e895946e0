/*
 * Base for the Robolectric screen tests. Before each test, coldStart resets MyApplication's static
 * flags and marks the update notice as seen. The helpers launch MainActivity, lay out list rows,
 * read and click dialogs, search view trees and write memos straight into Realm. After an action
 * that posts work to the main looper, call idle before asserting.
 */
package com.fenrotia.dalvizo

import android.content.SharedPreferences
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.category.ui.CategoryListFragment
import app.category.ui.CategoryPagerAdapter
import com.fenrotia.dalvizo.activity.MainActivity
import org.robolectric.Robolectric
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import common.MyApplication
import io.realm.Realm
import model.MemoData
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.Date

/** Each test starts a fresh app; the app's process-wide flags are put back to a cold start. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    /**
     * These three getters fetch a new value on each read; none is cached.
     */
    val app: MyApplication get() = ApplicationProvider.getApplicationContext()
    val realm: Realm get() = Realm.getDefaultInstance()
    val prefs: SharedPreferences get() = PreferenceManager.getDefaultSharedPreferences(app)

    @Before
    fun coldStart() {
        // These static fields outlive any one Activity, so each is set the way a fresh process
        // would have it.
        MyApplication.isEditMode = false
        MyApplication.selectedMemos.clear()
        MyApplication.adHidden = false
        MyApplication.passLockShown = false
        MyApplication.categoriesChanged = true
        MyApplication.currentPage = 0
        // the update notice has been seen
        prefs.edit().putInt("keyUpdateInfoVersion", BuildConfig.VERSION_CODE).commit()
    }

    /**
     * Runs every task queued on the paused main looper, including dialog callbacks and posted UI
     * updates.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * setup runs the activity through create, start and resume, and idle then finishes its posted
     * work.
     */
    fun launchMain(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }

    /**
     * Throws if the pager adapter has no current fragment yet.
     */
    fun MainActivity.page(): CategoryListFragment =
        (findViewById<ViewPager>(R.id.viewPager).adapter as CategoryPagerAdapter).currentFragment!!

    /** The rows a list shows, as laid out. */
    fun RecyclerView.rows(): List<View> {
        // The list is measured and laid out at a fixed 400 by 2000 so the layout manager creates
        // row views. Any item that does not fit makes the !! below throw.
        measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 400, 2000)
        return (0 until adapter!!.itemCount).map { layoutManager!!.findViewByPosition(it)!! }
    }

    fun View.text(id: Int): String = findViewById<TextView>(id).text.toString()

    fun AlertDialog.title(): String = findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString()

    /**
     * Idles after the click so work posted by the button's listener has run before the test checks
     * it.
     */
    fun AlertDialog.click(which: Int) {
        getButton(which).performClick()
        idle()
    }

    /** The views of one class in a view tree, in layout order. */
    fun <T : View> View.all(type: Class<T>): List<T> = when {
        // The node itself is checked first, and the children of a matching group are not searched.
        type.isInstance(this) -> listOf(type.cast(this)!!)
        this is android.view.ViewGroup -> (0 until childCount).flatMap { getChildAt(it).all(type) }
        else -> emptyList()
    }

    /**
     * The cast fails if the most recent dialog is not an AppCompat AlertDialog.
     */
    fun latestDialog(): AlertDialog = ShadowDialog.getLatestDialog() as AlertDialog

    /** Adds a memo as InputActivity stores one. */
    fun addMemo(id: Int, categoryId: Int, text: String, updated: Long = id * 1000L, sortNum: Int = 0, deleted: Boolean = false): MemoData {
        // lateinit because the object is only assigned inside the transaction lambda.
        lateinit var memo: MemoData
        realm.executeTransaction {
            // createObject sets the primary key, so reusing an id throws. Both dates come from
            // updated, which defaults to id * 1000 ms; for example, id 7 gives 7000.
            memo = it.createObject(MemoData::class.java, id).apply {
                this.categoryId = categoryId
                this.text = text
                createdDate = Date(updated)
                updatedDate = Date(updated)
                this.sortNum = sortNum
                isDelete = deleted
            }
        }
        return memo
    }
}
