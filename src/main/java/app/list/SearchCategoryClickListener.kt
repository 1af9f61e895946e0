/*
 * Forwards a tap on a search result row to SearchAdapter.onItemClick, passing its holder and memo.
 */
package app.list

import android.view.View
import model.MemoData

class SearchCategoryClickListener(
    val searchAdapter: SearchAdapter,
    val holder: SearchAdapter.SearchViewHolder,
    val memoData: MemoData
) : View.OnClickListener {
    override fun onClick(v: View?) {
        searchAdapter.onItemClick.invoke(holder, memoData)
    }
}
