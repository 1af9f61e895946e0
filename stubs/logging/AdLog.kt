// Stand-in for the Mobile Ads SDK's logger, under the name the files use.
package logging

import android.util.Log

object AdLog {
    fun logError(message: String, throwable: Throwable) {
        Log.e("Ads", message, throwable)
    }
}
