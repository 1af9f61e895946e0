/*
 * Binds a MemoStatistics value to the main layout's toolbar title and passes the layout's other
 * views to the superclass. setBind stores the value, sets a dirty bit and requests a rebind.
 * executeBindings then takes and clears the dirty bits under the object's lock, formats the memo
 * and character counts, and writes them to toolbarTitle only when the text differs. The
 * companion's id map and the private constructor tie the 18 mapped view slots to the superclass
 * fields.
 */
package com.fenrotia.dalvizo.databinding

import android.text.Spanned
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.fenrotia.dalvizo.BR
import com.fenrotia.dalvizo.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import model.MemoStatistics

class ActivityMainBindingImpl : ActivityMainBinding {
    /**
     * Bit 1 means the bound value changed and bit 2 means a full invalidation. Starting at -1 sets
     * every bit, so bindings count as pending until the first executeBindings.
     */
    private var mDirtyFlags: Long = -1L
    private val mboundView0: ConstraintLayout

    /**
     * mapBindings fills an 18-slot array: slot 0 is the root, slot 1 is the toolbar title, and
     * slots 2 to 17 come from sViewsWithIds.
     */
    constructor(bindingComponent: DataBindingComponent?, view: View) : this(
        bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 18, null, sViewsWithIds)
    )

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true
            }
            return false
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs, so a pending bit 1 is dropped. Nothing is lost,
            // because executeBindings treats bit 2 and bit 1 alike.
            this.mDirtyFlags = 2L
        }
        requestRebind()
    }

    /**
     * No observable fields are watched, so field changes never cause a rebind.
     */
    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // Only BR.bind is handled. Any other id returns false so the caller can treat it as
        // unknown.
        if (BR.bind == variableId) {
            setBind(variable as MemoStatistics?)
        } else {
            return false
        }
        return true
    }

    override fun setBind(memoStatistics: MemoStatistics?) {
        this.mBind = memoStatistics
        synchronized(this) {
            // OR keeps any invalidation bit that is already pending.
            this.mDirtyFlags = this.mDirtyFlags or 1L
        }
        notifyPropertyChanged(BR.bind)
        super.requestRebind()
    }

    override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            // Reading and clearing under the same lock means a concurrent setBind leaves its bit
            // for the next pass instead of losing it.
            dirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0L
        }
        var obj: String? = null
        val memoStatistics = this.mBind
        // Mask 3 covers both bits, so either a new value (1) or invalidateAll (2) refreshes the
        // title.
        val bindChanged = dirtyFlags and 3L != 0L
        // With a null value obj stays null, so a title that currently shows text gets cleared.
        if (bindChanged && memoStatistics != null) {
            // Example: memoCount 3 and charCount 120 give two lines, "メモ数 3" then "文字数 120".
            obj = String.format("メモ数 %d", memoStatistics.memoCount)
                .toString() + "\n" + String.format("文字数 %d", memoStatistics.charCount)
                .toString()
        }
        if (bindChanged) {
            val toolbarTitle = this.toolbarTitle
            val text = toolbarTitle.text
            // Only update the TextView when the shown text actually differs
            if (obj !== text && (obj != null || text.length != 0)) {
                if ((obj as Any?) is Spanned) {
                    if (obj == text) {
                        return
                    }
                } else {
                    var changed = false
                    // Compares character by character, so an equal string that is a different
                    // object does not cause a redundant setText.
                    if ((obj == null) != (text == null)) {
                        changed = true
                    } else if (obj != null) {
                        if (obj.length != text.length) {
                            changed = true
                        } else {
                            for (index in 0 until obj.length) {
                                if (obj[index] != text[index]) {
                                    changed = true
                                    break
                                }
                            }
                        }
                    }
                    if (!changed) {
                        // return leaves executeBindings entirely, which works only because the
                        // title is the sole bound view.
                        return
                    }
                }
                toolbarTitle.setText(obj)
            }
        }
    }

    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        /**
         * Maps view ids to slots in the mapBindings array. The slot numbers must match the indices
         * read in the private constructor.
         */
        private val sViewsWithIds: SparseIntArray

        init {
            val sparseIntArray = SparseIntArray()
            sViewsWithIds = sparseIntArray
            sparseIntArray.put(R.id.appBarLayout, 2)
            sViewsWithIds.put(R.id.editDataButton, 3)
            sViewsWithIds.put(R.id.repeatButton, 4)
            sViewsWithIds.put(R.id.repeatImage, 5)
            sViewsWithIds.put(R.id.menuButton, 6)
            sViewsWithIds.put(R.id.tabLayout, 7)
            sViewsWithIds.put(R.id.categoryButton, 8)
            sViewsWithIds.put(R.id.viewPager, 9)
            sViewsWithIds.put(R.id.addFab, 10)
            sViewsWithIds.put(R.id.editLayout, 11)
            sViewsWithIds.put(R.id.memoMoveButton, 12)
            sViewsWithIds.put(R.id.memoDeleteButton, 13)
            sViewsWithIds.put(R.id.ad_view_container, 14)
            sViewsWithIds.put(R.id.speakIndicator, 15)
            sViewsWithIds.put(R.id.bottomSheet, 16)
            sViewsWithIds.put(R.id.categoryList, 17)
        }
    }

    /**
     * Casts each slot to the type the superclass expects, in its parameter order. The 0 is the
     * count of locally observed fields, which matches onFieldChange watching none.
     */
    private constructor(bindingComponent: DataBindingComponent?, view: View, objArr: Array<Any?>) : super(
        bindingComponent, view, 0, objArr[14] as FrameLayout?, objArr[10] as FloatingActionButton?, objArr[2] as AppBarLayout?, objArr[16] as CoordinatorLayout?, objArr[8] as MaterialButton?, objArr[17] as RecyclerView?, objArr[3] as AppCompatButton?, objArr[11] as RelativeLayout?, objArr[13] as AppCompatButton?, objArr[12] as AppCompatButton?, objArr[6] as MaterialButton?, objArr[4] as AppCompatButton?, objArr[5] as ImageView?, objArr[15] as RelativeLayout?, objArr[7] as TabLayout?, objArr[1] as TextView?, objArr[9] as ViewPager?) {
        this.mboundView0 = objArr[0] as ConstraintLayout
        // Clears the tags that mapBindings used to locate the root and title views.
        this.mboundView0.setTag(null)
        this.toolbarTitle.setTag(null)
        setRootTag(view)
        // Sets bit 2 and requests a rebind, so the first binding pass runs even if setBind is
        // never called.
        invalidateAll()
    }
}
