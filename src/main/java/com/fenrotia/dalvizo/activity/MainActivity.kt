/*
 * Shows memos in one tab per category, plus an edit mode for selecting, deleting, moving and, in
 * manual order, dragging them. Shared state lives on MyApplication: the edit flag and the
 * selection, the page to restore, the ad view, and a flag that tells onResume to rebuild the tabs.
 * setupPages swaps in a new CategoryPagerAdapter, which holds its own Realm, and closes the
 * previous adapter's Realm. The activity's own Realm serves statistics, deletes and moves, and is
 * closed in onDestroy.
 */
package com.fenrotia.dalvizo.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.PopupMenu
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import ads.AdBannerView
import app.category.ui.CategoryPagerAdapter
import app.category.ui.MemoMoveCallback
import app.list.MoveCategoryAdapter
import com.fenrotia.dalvizo.BuildConfig
import com.fenrotia.dalvizo.R
import com.fenrotia.dalvizo.databinding.ActivityMainBinding
import common.MyApplication
import io.realm.Realm
import io.realm.Sort
import model.CategoryData
import model.MemoData
import model.MemoStatistics

// メモ一覧画面（カテゴリごとのタブ）
class MainActivity : AppCompatActivity() {
    private lateinit var binding: ActivityMainBinding
    private lateinit var pagerAdapter: CategoryPagerAdapter
    private val realm: Realm = Realm.getDefaultInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // 広告
        MyApplication.adView = AdBannerView(this)
        // A new banner is made in each onCreate and replaces the one MyApplication held; adHidden
        // keeps the view in the layout but collapsed.
        binding.adViewContainer.addView(MyApplication.adView)
        if (MyApplication.adHidden) MyApplication.adView.visibility = View.GONE

        binding.addFab.setOnClickListener(BackupInputMainWebClickListener(this, 2))
        binding.categoryButton.setOnClickListener(FontInputMainWebClickListener(this, 2))
        binding.menuButton.setOnClickListener(InputMainPassWebClickListener(this, 1))
        // Toggles from the shared flag, so the button and the pages read the same edit state.
        binding.editDataButton.setOnClickListener { setEditMode(!MyApplication.isEditMode) }
        binding.memoDeleteButton.setOnClickListener { deleteSelectedMemos() }
        binding.memoMoveButton.setOnClickListener { showMoveCategories() }
        binding.categoryList.layoutManager = LinearLayoutManager(this)

        // setupWithViewPager follows later adapter changes, so binding once here covers every
        // rebuild in setupPages.
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        setupPages()
        showUpdateInfo()
    }

    override fun onResume() {
        super.onResume()
        // カテゴリが編集されていればタブを作り直す
        if (MyApplication.categoriesChanged) setupPages()
        // Recounted on every resume, because memos may have been saved or deleted in other
        // screens.
        updateStatistics()
    }

    // One page per category, in tab order; the page shown last stays shown.
    private fun setupPages() {
        // The flag is cleared first, so a rebuild requested while the screen was away leads to one
        // rebuild.
        MyApplication.categoriesChanged = false
        val page = MyApplication.currentPage
        val oldAdapter = if (::pagerAdapter.isInitialized) pagerAdapter else null
        pagerAdapter = CategoryPagerAdapter(supportFragmentManager)
        binding.viewPager.adapter = pagerAdapter
        // currentPage is restored after the adapter is set, and the ViewPager clamps an index past
        // the last tab.
        binding.viewPager.currentItem = page
        // The old adapter's Realm is closed only after the new adapter is attached, so the pages
        // being replaced are detached before their data closes.
        oldAdapter?.realm?.close()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes the current adapter's Realm as well as the activity's own.
        pagerAdapter.realm.close()
        realm.close()
    }

    private fun updateStatistics() {
        val memos = realm.where(MemoData::class.java).equalTo("isDelete", false).findAll()
        // Counts memos not flagged as deleted and totals their text lengths; for example, memos
        // "abc" and "de" give 2 memos and 5 characters.
        binding.bind = MemoStatistics(memos.size, memos.sumOf { it.text.length })
    }

    // 編集モード: memos are selected by tapping, and in manual order they can be dragged.
    private fun setEditMode(editMode: Boolean) {
        MyApplication.isEditMode = editMode
        // Every switch, on or off, drops the selection, and the bottom sheet of move targets is
        // hidden.
        MyApplication.selectedMemos.clear()
        binding.editLayout.visibility = if (editMode) View.VISIBLE else View.GONE
        binding.addFab.visibility = if (editMode) View.GONE else View.VISIBLE
        binding.bottomSheet.visibility = View.GONE
        binding.editDataButton.text = if (editMode) "完了" else "編集"
        // With no current page, only the shared flag and the buttons change.
        val fragment = pagerAdapter.currentFragment ?: return
        // Any earlier drag helper is detached before the choice is made again, so at most one
        // stays attached to the page.
        fragment.itemTouchHelper?.attachToRecyclerView(null)
        fragment.itemTouchHelper = null
        // key_sort_update defaults to true, which sorts by update time; dragging is offered only
        // when it is false, the manual order kept in sortNum.
        val sortByUpdate = PreferenceManager.getDefaultSharedPreferences(this)
            .getBoolean(getString(R.string.key_sort_update), true)
        if (editMode && !sortByUpdate) {
            fragment.itemTouchHelper = ItemTouchHelper(MemoMoveCallback(fragment)).also {
                it.attachToRecyclerView(fragment.binding.recyclerView)
            }
        }
        fragment.loadMemos()
    }

    // 選択したメモを削除履歴へ
    private fun deleteSelectedMemos() {
        // The selection is written before setEditMode(false) clears MyApplication.selectedMemos.
        // The memos only get isDelete set and stay in the database; setupPages then rebuilds the
        // tabs.
        realm.executeTransaction {
            MyApplication.selectedMemos.forEach { (it as MemoData).isDelete = true }
        }
        setEditMode(false)
        setupPages()
        updateStatistics()
    }

    // 選択したメモを別のカテゴリへ移動
    private fun showMoveCategories() {
        val categories = realm.where(CategoryData::class.java).findAll().sort("sortNum", Sort.ASCENDING)
        binding.categoryList.adapter = MoveCategoryAdapter(categories) { position ->
            val categoryId = categories[position].id
            realm.executeTransaction {
                // Same order as deleting: the memos take the tapped category's id before
                // setEditMode clears the selection, and position indexes the categories sorted by
                // sortNum.
                MyApplication.selectedMemos.forEach { (it as MemoData).categoryId = categoryId }
            }
            setEditMode(false)
            setupPages()
        }
        // The list stays hidden until now, and setEditMode hides it again.
        binding.bottomSheet.visibility = View.VISIBLE
    }

    // アップデート後の最初の起動でお知らせを表示
    private fun showUpdateInfo() {
        val pref = PreferenceManager.getDefaultSharedPreferences(this)
        // The version is written before the screen starts, so the notice appears once per version
        // code.
        if (pref.getInt("keyUpdateInfoVersion", 0) != BuildConfig.VERSION_CODE) {
            pref.edit().putInt("keyUpdateInfoVersion", BuildConfig.VERSION_CODE).apply()
            startActivity(Intent(this, UpdateInfoActivity::class.java))
        }
    }

    private fun open(activityClass: Class<*>, configure: Intent.() -> Unit = {}) {
        // configure runs on the new Intent, so callers add extras in a lambda; this slide pair is
        // the reverse of the one the opened screens play when they close.
        startActivity(Intent(this, activityClass).apply(configure))
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    companion object {
        // 新規メモ: the current tab's category and its length limit.
        @JvmStatic
        fun onAddMemoClick(activity: MainActivity, view: View) {
            // currentCategoryId comes from the adapter; if no category has that id, the limit sent
            // is 0, meaning no limit.
            val categoryId = activity.pagerAdapter.currentCategoryId
            val category = activity.realm.where(CategoryData::class.java).equalTo("id", categoryId).findAll().firstOrNull()
            activity.open(InputActivity::class.java) {
                putExtra("com.fenrotia.dalvizo.EXTRA_CATEGORY_ID", categoryId)
                putExtra("com.fenrotia.dalvizo.EXTRA_MAX_WORD_COUNT", category?.maxCount ?: 0)
                putExtra("com.fenrotia.dalvizo.EXTRA_SAVE_TYPE", InputActivity.SaveType.NEW.rawValue)
            }
        }

        @JvmStatic
        fun onEditCategoryClick(activity: MainActivity, view: View) {
            activity.open(EditCategoryActivity::class.java)
        }

        // メニュー: each entry goes through the click adapter of its screen.
        @JvmStatic
        fun onMenuClick(activity: MainActivity, view: View) {
            // Item ids 0, 1 and 2 pick the listener built for that entry, which is created and
            // invoked at once with the menu's anchor view; returning true marks the item as
            // handled.
            PopupMenu(activity, view).apply {
                menu.add(0, 0, 0, "検索")
                menu.add(0, 1, 1, "設定")
                menu.add(0, 2, 2, "バックアップ")
                setOnMenuItemClickListener { item ->
                    when (item.itemId) {
                        0 -> BackupFontInputMainUpdateClickListener(activity, 3)
                        1 -> BackupInputMainClickListener(activity, 2)
                        else -> MainWebClickListener(activity, 0)
                    }.onClick(view)
                    true
                }
                show()
            }
        }

        @JvmStatic
        fun onSearchClick(activity: MainActivity, view: View) {
            activity.open(SearchActivity::class.java)
        }

        @JvmStatic
        fun onSettingsClick(activity: MainActivity, view: View) {
            activity.open(ConfigActivity::class.java)
        }

        @JvmStatic
        fun onBackupClick(activity: MainActivity, view: View) {
            activity.open(BackupActivity::class.java)
        }
    }
}
