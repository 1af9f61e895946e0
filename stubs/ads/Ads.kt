// Stand-in for the Mobile Ads SDK (not served, and an ad service is not rebuilt here): the banner is a plain
// labelled view and the ad view internals CallbackTask reaches are plain holders.
package ads

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.TextView

class AdBannerView(context: Context) : TextView(context) {
    init {
        text = "広告"
        gravity = Gravity.CENTER
        setBackgroundColor(Color.LTGRAY)
        setTextColor(Color.DKGRAY)
        minHeight = (50 * resources.displayMetrics.density).toInt()
    }
}

/** The ad view's client; it throws while no ad has been loaded. */
class AdViewHost(val context: Context) {
    fun interface Manager {
        fun zzB()
    }

    class Client(val manager: Manager?)

    var loadedClient: Client? = null

    val client: Client
        get() = loadedClient ?: throw IllegalStateException("The ad view has no loaded ad.")
}
