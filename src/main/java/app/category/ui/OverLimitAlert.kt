package app.category.ui

import dialog.AlertBuilder

/**
 * Sets the title and an OK button whose action does nothing.
 */
object OverLimitAlert : (AlertBuilder) -> Unit{
    override fun invoke(builder: AlertBuilder) {
        builder.title = "文字数オーバー"
        builder.okButton(NoOpDialogAction)
    }
}
