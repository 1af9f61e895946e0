/*
 * Lets the user drag memos up or down in a CategoryListFragment and saves the new order. onMove
 * accepts every drag step. onMoved then moves the memo within the adapter's list, renumbers
 * sortNum for all memos in one Realm transaction and notifies the adapter.
 */
package app.category.ui

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

class MemoMoveCallback(val owner: CategoryListFragment) :
    ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, ItemTouchHelper.DOWN) {

    override fun onMoved(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        fromPos: Int,
        target: RecyclerView.ViewHolder,
        toPos: Int,
        x: Int,
        y: Int
    ) {
        super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y)

        val start = viewHolder.adapterPosition
        val end = target.adapterPosition

        val fromMemo = owner.adapter.memos[start]

        // The memo is removed and then inserted. Moving position 0 to 2 in [A, B, C] gives [B, C]
        // and then [B, C, A].
        owner.adapter.memos.removeAt(start)
        owner.adapter.memos.add(end, fromMemo)

        // Save the new order.
        owner.realm.executeTransaction {
            // Each memo gets its list index, so sortNum runs from 0 to size minus 1 with no gaps.
            owner.adapter.memos.forEachIndexed { index, memo ->
                memo.sortNum = index
            }
        }

        owner.adapter.notifyItemMoved(start, end)

    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // do nothing
    }

    override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        return super.getSwipeDirs(recyclerView, viewHolder)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        return true
    }
}
