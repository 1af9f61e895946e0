package app.category.ui

import android.content.DialogInterface

/**
 * Ignores the dialog it receives.
 */
object NoOpDialogAction: (DialogInterface)->Unit{
    override operator fun invoke(dialog: DialogInterface) {
    }
}
