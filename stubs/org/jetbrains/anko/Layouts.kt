// Stand-in for Anko (org.jetbrains.anko is not served here): the view builders this app calls for the
// custom views of its dialogs.
package org.jetbrains.anko

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager
import android.widget.EditText
import android.widget.LinearLayout

const val matchParent: Int = ViewGroup.LayoutParams.MATCH_PARENT

/** A LinearLayout whose children can set their own layout params with lparams. */
open class _LinearLayout(ctx: Context) : LinearLayout(ctx) {
    fun <T : View> T.lparams(
        width: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
        height: Int = ViewGroup.LayoutParams.WRAP_CONTENT
    ): T {
        layoutParams = LayoutParams(width, height)
        return this
    }
}

/** Collects the one view a custom-view block builds. */
private class ViewCollector(val ctx: Context) : ViewManager {
    var view: View? = null
    override fun addView(view: View, params: ViewGroup.LayoutParams?) {
        this.view = view
    }

    override fun updateViewLayout(view: View, params: ViewGroup.LayoutParams?) {}
    override fun removeView(view: View) {}
}

private val ViewManager.context: Context
    get() = when (this) {
        is ViewGroup -> context
        is ViewCollector -> ctx
        else -> error("$this has no context")
    }

private fun <T : View> ViewManager.add(view: T): T {
    if (this is ViewGroup) addView(view) else addView(view, null)
    return view
}

fun AlertBuilder.customView(dsl: ViewManager.() -> Unit) {
    val collector = ViewCollector(ctx)
    collector.dsl()
    customView = collector.view
}

fun ViewManager.verticalLayout(init: _LinearLayout.() -> Unit): LinearLayout =
    add(_LinearLayout(context).apply { orientation = LinearLayout.VERTICAL; init() })

fun ViewManager.linearLayout(init: _LinearLayout.() -> Unit): LinearLayout =
    add(_LinearLayout(context).apply(init))

fun ViewManager.editText(init: EditText.() -> Unit): EditText = add(EditText(context).apply(init))

var View.padding: Int
    get() = paddingLeft
    set(value) = setPadding(value, value, value, value)

fun View.dimen(resource: Int): Int = resources.getDimensionPixelSize(resource)
