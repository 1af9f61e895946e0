/*
 * A preference row for the novel symbol settings. Each bind hides the lock icon when
 * MyApplication.adHidden is set and shows it otherwise. It also hands row clicks to an
 * AppFontClickListener built with this preference and 3. PremiumLimitDialog is the builder step
 * that onRowClick passes to ConfirmDialog.create for users without that flag.
 */
package view

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import com.fenrotia.dalvizo.R
import com.fenrotia.dalvizo.activity.AppFontClickListener
import com.fenrotia.dalvizo.activity.SymbolSettingActivity
import com.fenrotia.dalvizo.databinding.ViewNovelCustomPrefBinding
import common.DismissDialogAction
import common.MyApplication
import dialog.ConfirmDialog
import org.jetbrains.anko.AlertBuilder
import org.jetbrains.anko.okButton

class NovelCustomPreference : Preference {

    /**
     * Points to the icon from the latest bind and stays null until the first bind.
     */
    var lockImage: ImageView? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        layoutResource = R.layout.view_novel_custom_pref
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        val binding = ViewNovelCustomPrefBinding.bind(holder.itemView)
        if (MyApplication.adHidden) {
            binding.novelLockImage.visibility = View.GONE
        } else {
            binding.novelLockImage.visibility = View.VISIBLE
        }
        lockImage = binding.novelLockImage

        holder.itemView.setOnClickListener(AppFontClickListener(this, 3))
    }

    /**
     * Sets the title and adds an OK button that runs DismissDialogAction on whatever AlertBuilder
     * it receives.
     */
    val PremiumLimitDialog: (AlertBuilder) -> Unit = { builder: AlertBuilder ->
        builder.setTitle("プレミアム機能限定")
        builder.okButton(DismissDialogAction)
    }

    companion object {
        /** The row opens the symbol settings for premium users and tells the others it is a premium feature. */
        @JvmStatic
        fun onRowClick(preference: NovelCustomPreference, view: View) {
            val context = view.context
            if (MyApplication.adHidden) {
                context.startActivity(Intent(context, SymbolSettingActivity::class.java))
            } else {
                ConfirmDialog.create(context, "小説用記号の設定はプレミアム機能です。", null, preference.PremiumLimitDialog).show()
            }
        }
    }

}
