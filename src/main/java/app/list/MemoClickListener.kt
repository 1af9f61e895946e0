/*
 * Forwards a tap on a memo row to MemoAdapter.onItemClick, passing the holder and the memo bound
 * at that time.
 */
package app.list

import android.view.View
import model.MemoData

class MemoClickListener(
    val adapter: MemoAdapter,
    val holder: MemoAdapter.MemoViewHolder,
    val memoData: MemoData
) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.onItemClick.invoke(holder, memoData)
    }
}
