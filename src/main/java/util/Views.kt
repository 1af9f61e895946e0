/*
 * Two small view helpers: a lambda click setter and a one-button alert.
 */
package util

import android.content.Context
import android.view.View
import androidx.appcompat.app.AlertDialog

fun View.setOnClick(action: (View) -> Unit) = setOnClickListener(action)

/**
 * The OK button has no listener, so it only closes the dialog.
 */
fun showAlertDialog(context: Context, title: String, message: String) {
    AlertDialog.Builder(context)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton("OK", null)
        .show()
}
