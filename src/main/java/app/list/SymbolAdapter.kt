/*
 * Shows each SymbolData as a three-line card of labeled fields: the symbol typed, the text shown
 * for it, and its position value. A tap sends the holder and the symbol to onSymbolClick through
 * SymbolClickListener.
 */
package app.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenrotia.dalvizo.databinding.SymbolItemBinding
import model.SymbolData

class SymbolAdapter(
    val symbols: List<SymbolData>,
    val onSymbolClick: (holder: SymbolViewHolder, symbolData: SymbolData) -> Unit
) : RecyclerView.Adapter<SymbolAdapter.SymbolViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SymbolViewHolder {
        val binding = SymbolItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SymbolViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SymbolViewHolder, position: Int) {
        val symbolData = symbols[position]
        val binding = holder.binding
        // The labels are fixed Japanese captions for input, display and selection position, and
        // only the content lines vary from row to row.
        binding.symbolLineItem1.titleTextView.text = "入力"
        binding.symbolLineItem1.contentTextView.text = symbolData.symbol
        binding.symbolLineItem2.titleTextView.text = "表示"
        binding.symbolLineItem2.contentTextView.text = symbolData.body
        binding.symbolLineItem3.titleTextView.text = "選択位置"
        // position is shown as its decimal string.
        binding.symbolLineItem3.contentTextView.text = symbolData.position.toString()
        holder.itemView.setOnClickListener(
            SymbolClickListener(this, holder, symbolData)
        )
    }

    override fun getItemCount(): Int = symbols.size

    inner class SymbolViewHolder(val binding: SymbolItemBinding) : RecyclerView.ViewHolder(binding.root)
}
