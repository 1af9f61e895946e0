/*
 * Lists fonts by name, drawing each name in its own typeface and marking the selected and locked
 * entries. fontType picks the source: 0 reads installed system font files, and any other value
 * reads files bundled under the assets font folder. A tap passes the view holder to onFontClick.
 * selectedPosition is public and mutable, so the caller can move the check mark and rebind.
 */
package app.list

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.fenrotia.dalvizo.databinding.FontItemBinding
import common.MyApplication
import fonts.FontLists

class FontAdapter(
    context: Context,
    val fontNames: ArrayList<String>,
    var selectedPosition: Int,
    val fontType: Int,
    val onFontClick: (holder: FontViewHolder) -> Unit
) : RecyclerView.Adapter<FontAdapter.FontViewHolder>() {
    init {
        PreferenceManager.getDefaultSharedPreferences(context)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FontViewHolder {
        val binding = FontItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FontViewHolder(binding)
    }

    override fun onBindViewHolder(holder: FontViewHolder, position: Int) {
        val fontName = fontNames[position]
        val view = holder.itemView
        val binding = holder.binding
        if (fontType == 0) {
            // The "System Default" entry has no file, so it maps to Typeface.DEFAULT, and every
            // other name resolves to /system/fonts/<name>.ttf.
            if (fontName == "System Default") {
                binding.nameTextView.typeface = Typeface.DEFAULT
            } else {
                val typeface = Typeface.createFromFile("/system/fonts/$fontName.ttf")
                binding.nameTextView.typeface = typeface
            }
            binding.nameTextView.text = fontName
        } else {
            val typeface = Typeface.createFromAsset(
                view.resources.assets, "font/${fontName}"
            )
            binding.nameTextView.typeface = typeface
            // Asset names carry their extension, which is dropped for display, so "Note.otf" shows
            // as "Note". replace removes that text wherever it occurs in the name.
            val trimmedName = fontName.replace(".ttf", "").replace(".otf", "")
            binding.nameTextView.text = trimmedName
        }
        if (selectedPosition == position) {
            binding.checkImage.visibility = View.VISIBLE
        } else {
            binding.checkImage.visibility = View.GONE
        }
        // This is reset on every bind because a recycled row may still show the lock from an
        // earlier font.
        binding.lockImage.visibility = View.GONE
        // A premium font stays locked while MyApplication.adHidden is false, and the lock hides
        // the check mark even on the selected row.
        if (FontLists.premiumFonts.contains(fontName) && !MyApplication.adHidden) {
            // ロックされているフォントの場合はロック状態を表示
            binding.checkImage.visibility = View.GONE
            binding.lockImage.visibility = View.VISIBLE
        }
        // クリックリスナーを設定
        view.setOnClickListener(FontClickListener(this, holder))
    }

    override fun getItemCount(): Int = fontNames.size

    /**
     * アイテムレイアウトのViewを保持するクラス
     *
     * @property binding リストアイテムのレイアウトバインディング
     */
    class FontViewHolder(val binding: FontItemBinding) : RecyclerView.ViewHolder(binding.root)
}
