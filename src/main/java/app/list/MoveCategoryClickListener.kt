/*
 * On a tap, sends the index captured at bind time to MoveCategoryAdapter.onCategorySelected.
 */
package app.list

import android.view.View

class MoveCategoryClickListener(val adapter: MoveCategoryAdapter, val position: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.onCategorySelected.invoke(position)
    }
}
