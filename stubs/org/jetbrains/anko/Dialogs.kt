// Stand-in for Anko (org.jetbrains.anko is not served here): the dialog builder this app calls, on
// appcompat's AlertDialog.
package org.jetbrains.anko

import android.content.Context
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog

class AlertBuilder(val ctx: Context) {
    private val builder = AlertDialog.Builder(ctx)
    internal var customView: View? = null

    /**
     * Reading title here gives the last value set, unlike Anko, whose getter is marked as an
     * error; otherwise the value goes to the builder as Anko's does.
     */
    var title: CharSequence = ""
        set(value) {
            field = value
            builder.setTitle(value)
        }

    var message: CharSequence = ""
        set(value) {
            field = value
            builder.setMessage(value)
        }

    /** The callers that build dialogs through dialog.ConfirmDialog set the title this way. */
    fun setTitle(title: String) {
        this.title = title
    }

    fun positiveButton(buttonText: String, onClicked: (dialog: DialogInterface) -> Unit) {
        builder.setPositiveButton(buttonText) { dialog, _ -> onClicked(dialog) }
    }

    /** A positive button labelled with the platform's "yes". */
    fun positiveButton(onClicked: (dialog: DialogInterface) -> Unit) =
        positiveButton(ctx.getString(android.R.string.yes), onClicked)

    fun negativeButton(buttonText: String, onClicked: (dialog: DialogInterface) -> Unit) {
        builder.setNegativeButton(buttonText) { dialog, _ -> onClicked(dialog) }
    }

    /** A negative button labelled with the platform's "no". */
    fun negativeButton(onClicked: (dialog: DialogInterface) -> Unit) =
        negativeButton(ctx.getString(android.R.string.no), onClicked)

    fun onCancelled(handler: (dialog: DialogInterface) -> Unit) {
        builder.setOnCancelListener(handler)
    }

    fun show(): DialogInterface {
        customView?.let { builder.setView(it) }
        return builder.show()
    }
}

fun Context.alert(
    message: CharSequence,
    title: CharSequence? = null,
    init: (AlertBuilder.() -> Unit)? = null
): AlertBuilder = AlertBuilder(this).apply {
    if (title != null) this.title = title
    this.message = message
    init?.invoke(this)
}

fun AlertBuilder.okButton(handler: (dialog: DialogInterface) -> Unit) =
    positiveButton(ctx.getString(android.R.string.ok), handler)

fun AlertBuilder.cancelButton(handler: (dialog: DialogInterface) -> Unit) =
    negativeButton(ctx.getString(android.R.string.cancel), handler)

fun AlertBuilder.yesButton(handler: (dialog: DialogInterface) -> Unit) = positiveButton(handler)

fun AlertBuilder.noButton(handler: (dialog: DialogInterface) -> Unit) = negativeButton(handler)
