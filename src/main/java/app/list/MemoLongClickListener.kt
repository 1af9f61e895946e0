/*
 * Hands a long press to MemoAdapter.onItemLongClick and returns its answer as the consumed flag.
 */
package app.list

import android.view.View
import model.MemoData

class MemoLongClickListener(
    val adapter: MemoAdapter,
    val memoData: MemoData
) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean = adapter.onItemLongClick.invoke(memoData)
}
