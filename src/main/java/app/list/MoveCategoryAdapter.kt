/*
 * Lists the categories from a Realm query as plain title rows for choosing where to move
 * something. A tap reports only the row index to onCategorySelected, and the caller maps that
 * index back into categories.
 */
package app.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenrotia.dalvizo.databinding.MoveCategoryItemBinding
import io.realm.RealmResults
import model.CategoryData

class MoveCategoryAdapter(
    val categories: RealmResults<CategoryData>,
    val onCategorySelected: (position: Int) -> Unit
) : RecyclerView.Adapter<MoveCategoryAdapter.MoveCategoryViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MoveCategoryViewHolder {
        val binding = MoveCategoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MoveCategoryViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MoveCategoryViewHolder, position: Int) {
        val category = categories[position]
        // A null entry leaves the row without text or a click listener.
        category?.let {
            holder.binding.categoryTextView.text = category.title
            // The index is fixed at bind time, so the callback receives the position as of the
            // row's last bind.
            holder.itemView.setOnClickListener(MoveCategoryClickListener(this, position))
        }
    }

    override fun getItemCount(): Int = categories.size

    inner class MoveCategoryViewHolder(val binding: MoveCategoryItemBinding) : RecyclerView.ViewHolder(binding.root)
}
