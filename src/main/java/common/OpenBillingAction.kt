/*
 * Dialog button callback that opens BillingActivity from the given activity;
 * overridePendingTransition follows startActivity so the slide animation applies to that launch.
 */
package common

import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.fenrotia.dalvizo.R
import com.fenrotia.dalvizo.activity.BillingActivity

class OpenBillingAction(private val activity: AppCompatActivity) : (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) {
        activity.startActivity(Intent(activity, BillingActivity::class.java))
        activity.overridePendingTransition(
            R.anim.slide_in_right,
            R.anim.slide_out_left
        )
    }
}
