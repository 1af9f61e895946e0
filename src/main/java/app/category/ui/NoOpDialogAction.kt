package app.category.ui

import android.content.DialogInterface

/**
 * Ignores the dialog it receives. OverLimitAlert passes it to okButton.
 */
object NoOpDialogAction: (DialogInterface)->Unit{
    override operator fun invoke(dialog: DialogInterface) {
    }
}
