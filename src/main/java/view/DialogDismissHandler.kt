/*
 * A dialog callback that does nothing with the DialogInterface it gets.
 */
package view

import android.content.DialogInterface

val DialogDismissHandler: (DialogInterface) -> Unit = { }
