/*
 * Shared no-op dialog button callback; invoking it does nothing.
 */
package common

import android.content.DialogInterface

object DismissDialogAction : (DialogInterface)->Unit {
    override fun invoke(dialog: DialogInterface) {

    }
}
