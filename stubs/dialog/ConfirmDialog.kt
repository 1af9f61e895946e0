// Stand-in for two library helpers that the minifier merged under one name: Anko's alert builder
// (org.jetbrains.anko.alert) and androidx.viewbinding.ViewBindings.findChildViewById.
package dialog

import android.content.Context
import android.view.View
import android.view.ViewGroup
import org.jetbrains.anko.AlertBuilder
import org.jetbrains.anko.alert

object ConfirmDialog {
    fun alert(context: Context, message: CharSequence, title: CharSequence?, init: AlertBuilder.() -> Unit): AlertBuilder =
        context.alert(message, title, init)

    fun create(context: Context, message: CharSequence, title: CharSequence?, init: (AlertBuilder) -> Unit): AlertBuilder =
        context.alert(message, title, init)

    /** Looks for the id below the root's children, not at the root itself. */
    @JvmStatic
    fun findChildViewById(rootView: View, id: Int): View? {
        if (rootView !is ViewGroup) return null
        for (i in 0 until rootView.childCount) {
            rootView.getChildAt(i).findViewById<View>(id)?.let { return it }
        }
        return null
    }
}
