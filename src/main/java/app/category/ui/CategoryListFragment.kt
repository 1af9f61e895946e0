/*
 * Shows the undeleted memos of one category in a RecyclerView, using the category id and word
 * limit from its arguments. Each onResume rereads the background color and sort preferences,
 * queries Realm again and builds a new MemoAdapter over a copy of the results. A tap either
 * toggles the memo in the shared MyApplication.selectedMemos or opens InputActivity to edit it. A
 * long press passes the memo text to the speak manager. The Realm instance opened when the
 * fragment is constructed is also used by MemoMoveCallback, and it is closed in onDestroy.
 */
package app.category.ui

import dialog.ConfirmDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import app.list.MemoAdapter
import com.fenrotia.dalvizo.R
import com.fenrotia.dalvizo.activity.InputActivity
import com.fenrotia.dalvizo.databinding.FragmentCategoryListBinding
import common.MyApplication
import io.realm.Realm
import io.realm.Sort
import model.MemoData

class CategoryListFragment : Fragment() {

    companion object {
        /**
         * Category id used when the fragment has no arguments; it is also what Bundle.getInt
         * returns for a missing key.
         */
        const val DEFAULT_CODE = 0
    }

    /**
     * Replaced by a new adapter on every loadMemos call, so MemoMoveCallback reads it through the
     * fragment on each move instead of keeping its own reference.
     */
    lateinit var adapter: MemoAdapter
    lateinit var binding: FragmentCategoryListBinding

    /**
     * Opened when the fragment object is created and held until onDestroy; a Realm instance may
     * only be used on the thread that opened it.
     */
    val realm: Realm = Realm.getDefaultInstance()
    var itemTouchHelper: ItemTouchHelper? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates with the fragment's own layoutInflater and no parent; the binding must exist
        // before onViewCreated and onResume use it.
        binding = FragmentCategoryListBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // LinearLayoutManager is vertical by default, and the divider uses the same orientation,
        // so the dividers run between the rows.
        val llm = LinearLayoutManager(context)
        binding.recyclerView.layoutManager = llm
        binding.recyclerView.addItemDecoration(
            DividerItemDecoration(
                binding.recyclerView.context,
                llm.orientation
            )
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // The memos shown by the adapter come from this instance, so it stays open for the
        // fragment's whole life.
        realm.close()
    }

    override fun onResume() {
        super.onResume()
        binding.recyclerView.setHasFixedSize(true)
        // -1 is the value used when no color is stored; as an ARGB int it is 0xFFFFFFFF, opaque
        // white.
        val backgroundColor =
            PreferenceManager.getDefaultSharedPreferences(requireContext()).getInt(
                getString(R.string.key_background_color),
                -1
            )
        binding.recyclerView.setBackgroundColor(backgroundColor)
        // Reloading here means that edits made in InputActivity appear when this fragment resumes.
        loadMemos()
    }

    fun loadMemos() {
        // Does nothing while the fragment has no context.
        context?.let { context ->
            var categoryId = DEFAULT_CODE
            var maxWordCount = 0
            val args = arguments
            if (args != null) {
                // These keys must match the ones CategoryPagerAdapter.getItem puts in the bundle;
                // a missing key reads as 0.
                categoryId = args.getInt("categoryId")
                maxWordCount = args.getInt("maxWordCount")
            }

            val sharedPreference = PreferenceManager.getDefaultSharedPreferences(context)
            // Defaults to true, so the list is ordered by update date until another choice is
            // stored.
            val sharedPreferenceSortUpdate = sharedPreference.getBoolean(
                getString(R.string.key_sort_update),
                true
            )
            val query = realm.where(MemoData::class.java)
            query.equalTo("categoryId", categoryId)
            query.equalTo("isDelete", false)
            val results = query.findAll()
            // Newest first when sorting by update date, otherwise by manual order.
            val memos = if (sharedPreferenceSortUpdate) {
                results.sort("updatedDate", Sort.DESCENDING)
            } else {
                // sortNum is the order that MemoMoveCallback writes after a drag, numbered from 0.
                results.sort("sortNum", Sort.ASCENDING)
            }

            // INVISIBLE rather than GONE keeps the animation view's layout space while memos are
            // shown.
            binding.nodataAnimationView.visibility = if (memos.isEmpty()) View.VISIBLE else View.INVISIBLE

            // A new adapter is built on each load over a mutable copy of the sorted results, so
            // the list can be reordered without changing the query results.
            adapter = MemoAdapter(
                context,
                memos.toMutableList(),
                onItemClick = { viewHolder, data ->
                    if (MyApplication.isEditMode) {
                        // While MyApplication.isEditMode is set, a tap toggles the memo in
                        // MyApplication.selectedMemos, with an accent background when added and white when
                        // removed. Otherwise the tap opens the memo for editing.
                        if (MyApplication.selectedMemos.contains(data)) {
                            viewHolder.itemView.background =
                                ContextCompat.getDrawable(context, R.color.colorWhite)
                            MyApplication.selectedMemos.remove(data)
                        } else {
                            viewHolder.itemView.background =
                                ContextCompat.getDrawable(context, R.color.colorAccent)
                            MyApplication.selectedMemos.add(data)
                        }
                    } else {
                        activity?.let {
                            // The category id comes from the memo, and the word limit comes from
                            // this fragment's arguments. InputActivity also gets EDIT as the save
                            // type and the id of the memo to load.
                            val intent = Intent(it, InputActivity::class.java).apply {
                                putExtra("com.fenrotia.dalvizo.EXTRA_CATEGORY_ID", data.categoryId)
                                putExtra("com.fenrotia.dalvizo.EXTRA_MAX_WORD_COUNT", maxWordCount)
                                putExtra(
                                    "com.fenrotia.dalvizo.EXTRA_SAVE_TYPE",
                                    InputActivity.SaveType.EDIT.rawValue
                                )
                                putExtra("com.fenrotia.dalvizo.MEMO_ID", data.id)
                            }
                            startActivity(intent)
                            // Called right after startActivity so that the new screen slides in
                            // from the right.
                            it.overridePendingTransition(
                                R.anim.slide_in_right,
                                R.anim.slide_out_left
                            )
                        }
                    }
                },
                onItemLongClick = {
                    if (!MyApplication.isEditMode) {
                        // Runs only while isEditMode is false. If speak returns false, the over-limit
                        // dialog is shown. The listener returns true either way, consuming the
                        // long press.
                        if (MyApplication.AppHelper.getSpeakManager().speak(it.text)) {
                            // ignore
                        } else {
                            // OverLimitAlert adds the title and an OK button that dismisses the
                            // dialog.
                            ConfirmDialog.create(
                                context,
                                "読み上げ可能な文字数を超えたため、読み上げ出来ません。",
                                null,
                                OverLimitAlert
                            ).show()

                        }
                    }
                    true
                }
            )
            binding.recyclerView.adapter = adapter
        }
    }
}
