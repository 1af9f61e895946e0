/*
 * Shows the update notice that MainActivity opens once per version code, with buttons whose
 * listeners are built from this activity. onUpdateClick opens this app's store page through
 * ActivityActions and then closes; the other two handlers only close, with the reverse slide
 * animation.
 */
package com.fenrotia.dalvizo.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import actions.ActivityActions
import com.fenrotia.dalvizo.R
import com.fenrotia.dalvizo.databinding.ActivityUpdateInfoBinding

// アップデートのお知らせ
class UpdateInfoActivity : AppCompatActivity() {
    private lateinit var binding: ActivityUpdateInfoBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUpdateInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        title = "お知らせ"

        binding.reviewButton.setOnClickListener(BackupFontInputMainUpdateClickListener(this, 4))
        binding.supportButton.setOnClickListener(EditUpdateClickListener(this, 1))
        binding.closeButton.setOnClickListener(FontInputMainWebClickListener(this, 3))
    }

    private fun closeActivity() {
        finish()
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    companion object {
        // ストアを開く
        @JvmStatic
        fun onUpdateClick(activity: UpdateInfoActivity, view: View) {
            ActivityActions.open(activity)
            // The store screen starts before finish, so leaving the store returns past this notice
            // to the previous screen.
            activity.closeActivity()
        }

        @JvmStatic
        fun onLaterClick(activity: UpdateInfoActivity, view: View) {
            activity.closeActivity()
        }

        @JvmStatic
        fun onCloseClick(activity: UpdateInfoActivity, view: View) {
            activity.closeActivity()
        }
    }
}
