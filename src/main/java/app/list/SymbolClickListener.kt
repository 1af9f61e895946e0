/*
 * Forwards a tap on a symbol row to SymbolAdapter.onSymbolClick, passing the holder and the symbol
 * bound to it.
 */
package app.list

import android.view.View
import model.SymbolData

class SymbolClickListener(
    val adapter: SymbolAdapter,
    val holder: SymbolAdapter.SymbolViewHolder,
    val symbolData: SymbolData
) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.onSymbolClick.invoke(holder, symbolData)
    }
}
