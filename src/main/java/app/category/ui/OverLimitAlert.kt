/*
 * Fills in the over-limit dialog with its title and an OK button that runs DismissDialogAction.
 */
package app.category.ui

import common.DismissDialogAction
import org.jetbrains.anko.AlertBuilder
import org.jetbrains.anko.okButton

object OverLimitAlert : (AlertBuilder) -> Unit{
    override fun invoke(builder: AlertBuilder) {
        builder.title = "文字数オーバー"
        builder.okButton(DismissDialogAction)
    }
}
