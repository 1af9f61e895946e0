/*
 * Binds MemoData rows for the memo list and styles them from the default shared preferences. The
 * flags for showing the count and dates are read when a view holder is created, while the colors
 * and sort preference are read on every bind. Taps and long presses go through MemoClickListener
 * and MemoLongClickListener to the onItemClick and onItemLongClick callbacks passed in.
 */
package app.list

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.fenrotia.dalvizo.R
import com.fenrotia.dalvizo.databinding.MemoItemBinding
import common.MyApplication
import model.MemoData
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class MemoAdapter(
    val context: Context,
    val memos: MutableList<MemoData>,
    val onItemClick: (holder: MemoViewHolder, memoData: MemoData) -> Unit,
    val onItemLongClick: (memoData: MemoData) -> Boolean
) : RecyclerView.Adapter<MemoAdapter.MemoViewHolder>() {
    val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
    /**
     * Set in onCreateViewHolder and shared by every row bound afterwards. It is true when the
     * preference is unset.
     */
    var showCount = true
    var showDates = true

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemoViewHolder {
        // Each new holder overwrites the shared flags, so a changed preference takes effect for
        // all later binds once any holder is created.
        val keyListCount = context.getString(R.string.key_list_count)
        showCount = preferences.getBoolean(keyListCount, true)
        val keyCreateUpdateDisplay = context.getString(R.string.key_create_update_display)
        showDates = preferences.getBoolean(keyCreateUpdateDisplay, true)
        val binding = MemoItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MemoViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MemoViewHolder, position: Int) {
        val keyBackgroundColor = context.getString(R.string.key_background_color)
        // When the user has chosen no colors, the background defaults to white and the text to
        // colorFlatBlack.
        val backgroundColor = preferences.getInt(keyBackgroundColor, Color.WHITE)
        val keyCharacterColor = context.getString(R.string.key_character_color)
        val characterColor = preferences.getInt(
            keyCharacterColor,
            ContextCompat.getColor(context, R.color.colorFlatBlack)
        )
        val memo = memos[position]
        // The excerpt is shown when it has text, and an empty excerpt falls back to the full text.
        val excerptEmpty = memo.excerpt.isEmpty()
        val binding = holder.binding
        binding.memoTextView.text = if(excerptEmpty) memo.text else memo.excerpt
        if (showCount) {
            binding.memoCountTextView.visibility = View.VISIBLE
            // The count always measures the full text, not the excerpt, as String length in UTF-16
            // units.
            binding.memoCountTextView.text = memo.text.length.toString()
        } else {
            binding.memoCountTextView.visibility = View.GONE
        }
        // Dates are rendered in the device locale and time zone as year/month/day followed by
        // 24-hour hours, minutes and seconds.
        val dateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault()).apply {
            timeZone = TimeZone.getDefault()
        }
        if (showDates) {
            binding.createDateTextView.visibility = View.VISIBLE
            binding.updateDateTextView.visibility = View.VISIBLE
            binding.createDateTextView.text = String.format(
                "作成日: %s",
                dateFormat.format(memo.createdDate)
            )
            binding.updateDateTextView.text = String.format(
                "更新日: %s",
                dateFormat.format(memo.updatedDate)
            )
        } else {
            binding.createDateTextView.visibility = View.GONE
            binding.updateDateTextView.visibility = View.GONE
        }
        holder.itemView.setOnClickListener(
            MemoClickListener(this, holder, memo)
        )
        // The callback's result goes back to the view, so returning true marks the press as
        // consumed and suppresses the ordinary click.
        holder.itemView.setOnLongClickListener(
            MemoLongClickListener(this, memo)
        )
        // Colors are applied on every bind so that recycled rows pick up the current preferences.
        holder.itemView.setBackgroundColor(backgroundColor)
        binding.memoTextView.setTextColor(characterColor)
        binding.createDateTextView.setTextColor(characterColor)
        binding.updateDateTextView.setTextColor(characterColor)
        val keySortUpdate = context.getString(R.string.key_sort_update)
        // An unset sort preference counts as true, which keeps the move handle hidden.
        val sortByUpdate = preferences.getBoolean(keySortUpdate, true)
        // The move handle shows only when the sort-by-update preference is off and
        // MyApplication.isEditMode. INVISIBLE keeps its space so the row layout does not shift.
        if (!sortByUpdate && MyApplication.isEditMode) {
            binding.moveImageView.visibility = View.VISIBLE
        } else {
            binding.moveImageView.visibility = View.INVISIBLE
        }
    }

    override fun getItemCount(): Int = memos.size

    class MemoViewHolder(val binding: MemoItemBinding) : RecyclerView.ViewHolder(binding.root)
}
