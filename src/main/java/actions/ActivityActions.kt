package actions

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity

object ActivityActions {
    /** Opens this app's page in the store, where it can be reviewed or updated. */
    fun open(activity: FragmentActivity) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName)))
    }
}
