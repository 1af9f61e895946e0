/*
 * Supplies one CategoryListFragment page for each category, in sortNum order, and records which
 * page is shown. Each page gets the category's id and maxCount in its arguments. When the primary
 * page changes, setPrimaryItem records the shown fragment, MyApplication.currentPage and the
 * category id.
 */
package app.category.ui

import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import common.MyApplication
import io.realm.Realm
import io.realm.RealmResults
import io.realm.Sort
import model.CategoryData

class CategoryPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {
    val realm: Realm = Realm.getDefaultInstance()
    /**
     * Queried once at construction; the page count and the titles both come from these results.
     */
    val categories: RealmResults<CategoryData> = realm.where(CategoryData::class.java).findAll().sort("sortNum", Sort.ASCENDING)
    var currentFragment: CategoryListFragment? = null
    var currentCategoryId = 0

    override fun getCount(): Int {
        return categories.size
    }

    /** The memo list of the category at this tab. */
    override fun getItem(position: Int): Fragment = CategoryListFragment().apply {
        arguments = bundleOf("categoryId" to categories[position].id, "maxWordCount" to categories[position].maxCount)
    }

    override fun getPageTitle(position: Int): CharSequence {
        // A null entry or a null title gives an empty tab title.
        return categories[position]?.title.orEmpty()
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
        // Runs only when the primary page changes. The cast holds because getItem creates only
        // CategoryListFragment pages. A null id leaves the previous currentCategoryId in place.
        if (currentFragment != obj) {
            currentFragment = obj as CategoryListFragment
            MyApplication.currentPage = position
            categories[position]?.id?.let {
                currentCategoryId = it
            }
            super.setPrimaryItem(container, position, obj)
        }
    }
}
