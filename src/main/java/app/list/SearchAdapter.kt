/*
 * Shows search hits from a Realm query of memos, highlighting the search word and naming each
 * memo's category. On every bind the category is found by matching memo.categoryId against the
 * categories query. A row tap goes through SearchCategoryClickListener to onItemClick. The delete
 * button calls onDeleteClick directly. Both callbacks receive the holder and the memo.
 */
package app.list

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.BackgroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenrotia.dalvizo.databinding.SearchItemBinding
import io.realm.RealmResults
import model.CategoryData
import model.MemoData
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class SearchAdapter(
    val searchWord: String,
    val memos: RealmResults<MemoData>,
    val categories: RealmResults<CategoryData>,
    val onItemClick: (holder: SearchViewHolder, memoData: MemoData) -> Unit,
    val onDeleteClick: (holder: SearchViewHolder, memoData: MemoData) -> Unit
) : RecyclerView.Adapter<SearchAdapter.SearchViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchViewHolder {
        val binding = SearchItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SearchViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SearchViewHolder, position: Int) {
        val memoData = memos[position]
        memoData?.let { memo ->
            val filteredCategories = categories.filter { it.id == memo.categoryId }
            holder.binding.memoTextView.text = memo.text
            // The match is case sensitive, and only the first occurrence gets the yellow
            // background. For example, the word "ab" in "xabab" covers indexes 1 to 3, with the
            // end exclusive.
            if (memo.text.contains(searchWord)) {
                val spannableString = SpannableString(memo.text)
                val backgroundSpan = BackgroundColorSpan(Color.YELLOW)
                spannableString.setSpan(
                    backgroundSpan,
                    memo.text.indexOf(searchWord),
                    memo.text.indexOf(searchWord) + searchWord.length,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
                holder.binding.memoTextView.text = spannableString
            } else {
                holder.binding.memoTextView.text = memo.text
            }
            // The count is the length of the full memo text.
            holder.binding.memoCountTextView.text = memo.text.length.toString()
            // Dates use the device locale and time zone in the same 24-hour year/month/day pattern
            // as the memo list.
            val dateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault()).apply {
                timeZone = TimeZone.getDefault()
            }
            holder.binding.createDateTextView.text = String.format(
                "作成日: %s",
                dateFormat.format(memo.createdDate)
            )
            holder.binding.updateDateTextView.text = String.format(
                "更新日: %s",
                dateFormat.format(memo.updatedDate)
            )
            holder.binding.categoryTextView.text = filteredCategories.first().title
            holder.itemView.setOnClickListener(
                SearchCategoryClickListener(this, holder, memo)
            )
            holder.binding.memoDeleteButton.setOnClickListener {
                onDeleteClick.invoke(holder, memo)
            }
        }
    }

    override fun getItemCount(): Int = memos.size

    inner class SearchViewHolder(val binding: SearchItemBinding) : RecyclerView.ViewHolder(binding.root)
}
