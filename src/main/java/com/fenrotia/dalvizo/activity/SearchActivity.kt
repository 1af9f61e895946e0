/*
 * Lists the non-deleted memos whose text contains the query, newest update first, and rebuilds the
 * adapter on each query change, each submit and each resume. Tapping a row opens InputActivity in
 * edit mode for that memo. The second callback flags a memo as deleted and removes its row. Back
 * and up both close with the reverse slide animation.
 */
package com.fenrotia.dalvizo.activity

import android.content.Intent
import android.os.Bundle
import android.widget.SearchView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.list.SearchAdapter
import com.fenrotia.dalvizo.R
import com.fenrotia.dalvizo.databinding.ActivitySearchBinding
import io.realm.Realm
import io.realm.Sort
import model.CategoryData
import model.MemoData

// 検索画面: the memos that contain the query, newest update first.
class SearchActivity : AppCompatActivity() {
    private lateinit var binding: ActivitySearchBinding
    private val realm: Realm = Realm.getDefaultInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySearchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = "検索"

        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                setupListData(query)
                // Returning false leaves the SearchView's own handling in place, and both paths
                // run the same query.
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                setupListData(newText)
                return false
            }
        })
        val layoutManager = LinearLayoutManager(this)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.addItemDecoration(DividerItemDecoration(binding.recyclerView.context, layoutManager.orientation))
    }

    override fun onResume() {
        super.onResume()
        // A memo edited from here shows its new text on return.
        setupListData(binding.searchView.query.toString())
    }

    private fun setupListData(search: String) {
        // Each call makes a new query and a new SearchAdapter instead of updating the old ones,
        // and Realm's contains is case-sensitive by default.
        val memos = realm.where(MemoData::class.java).equalTo("isDelete", false).contains("text", search)
            .findAll().sort("updatedDate", Sort.DESCENDING)
        // Categories are read once per query and searched in memory for the tapped memo's length
        // limit; a memo whose category is gone opens with limit 0, meaning none.
        val categories = realm.where(CategoryData::class.java).findAll()
        binding.recyclerView.adapter = SearchAdapter(search, memos, categories,
            { _, memo ->
                val category = categories.firstOrNull { it.id == memo.categoryId }
                startActivity(Intent(this, InputActivity::class.java).apply {
                    putExtra("com.fenrotia.dalvizo.EXTRA_CATEGORY_ID", memo.categoryId)
                    putExtra("com.fenrotia.dalvizo.EXTRA_MAX_WORD_COUNT", category?.maxCount ?: 0)
                    putExtra("com.fenrotia.dalvizo.EXTRA_SAVE_TYPE", InputActivity.SaveType.EDIT.rawValue)
                    putExtra("com.fenrotia.dalvizo.MEMO_ID", memo.id)
                })
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            },
            { holder, memo ->
                // 削除履歴へ移動
                val position = holder.adapterPosition
                // position is read before the write, while the holder still points at the row; the
                // memo stays in the database with isDelete set.
                realm.executeTransaction { memo.isDelete = true }
                binding.recyclerView.adapter?.notifyItemRemoved(position)
            })
    }

    private fun closeActivity() {
        finish()
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    override fun onBackPressed() {
        closeActivity()
    }

    override fun onSupportNavigateUp(): Boolean {
        closeActivity()
        return super.onSupportNavigateUp()
    }
}
