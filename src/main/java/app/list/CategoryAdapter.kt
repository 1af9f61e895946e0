/*
 * Shows each CategoryData as a row with its title and count limit, and reports the tapped row's
 * category to onCategoryClick. The adapter reads the caller's categories list directly, so the
 * caller changes that list and notifies the adapter before rows update.
 */
package app.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenrotia.dalvizo.databinding.CategoryItemBinding
import io.realm.RealmObject
import model.CategoryData

class CategoryAdapter(
    val onCategoryClick: (category: CategoryData) -> Unit,
    val categories: MutableList<CategoryData>
) : RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val binding = CategoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CategoryViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val category = categories[position]
        // RealmObject.isValid is false once the object is deleted or its Realm is closed, and such
        // a row gets no text or click listener in this bind.
        if (RealmObject.isValid(category)) {
            holder.binding.categoryTextView.text = category.title
            val categoryLimit = category.maxCount
            // A maxCount of 0 shows the no-limit label, and any other value is formatted, so 5
            // shows as "MAX 5".
            holder.binding.maxCountTextView.text = if (categoryLimit == 0) "制限なし" else String.format(
                "MAX %d",
                category.maxCount
            )
            holder.itemView.setOnClickListener {
                onCategoryClick.invoke(category)
            }
        }
    }

    override fun getItemCount(): Int = categories.size

    inner class CategoryViewHolder(val binding: CategoryItemBinding) : RecyclerView.ViewHolder(binding.root)
}
