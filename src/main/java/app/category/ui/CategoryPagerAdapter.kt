package app.category.ui

import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.m0_2
import common.MyApplication
import io.realm.Realm
import io.realm.r0_2
import model.CategoryData

class CategoryPagerAdapter(fm: FragmentManager) : m0_2(fm) {
    val realm: Realm = Realm.getDefaultInstance()
    val memos: r0_2<CategoryData> = realm.where(CategoryData::class.java).d().d("sortNum", 1)
    var currentFragment: CategoryListFragment? = null
    var currentCategoryId = 0

    override fun getCount(): Int {
        return memos.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        // A null row or a null title gives an empty title.
        return memos[position]?.title.orEmpty()
    }

    override fun i(container: ViewGroup, position: Int, obj: Any) {
        // Acts only when the page's fragment changes. If the row or its id is null,
        // currentCategoryId keeps its old value.
        if (currentFragment != obj) {
            currentFragment = obj as CategoryListFragment
            MyApplication.pendingCount = position
            memos[position]?.id?.let {
                currentCategoryId = it
            }
            super.i(container, position, obj)
        }
    }
}
