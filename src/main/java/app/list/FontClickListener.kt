/*
 * Forwards a tap on a font row to the adapter's onFontClick, passing that row's holder.
 */
package app.list

import android.view.View

class FontClickListener(val adapter: FontAdapter, val holder: FontAdapter.FontViewHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.onFontClick.invoke(holder)
    }
}
