// Stand-in for Crashlytics' analytics event receiver, under the name the files use.
package breadcrumbs

import android.os.Bundle

fun interface BundleReceiver {
    fun receive(bundle: Bundle)
}
