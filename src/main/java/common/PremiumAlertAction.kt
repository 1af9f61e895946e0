/*
 * Fills an alert with a fixed title, a no-op negative button and a positive button that opens
 * billing.
 */
package common

import org.jetbrains.anko.AlertBuilder
import androidx.appcompat.app.AppCompatActivity

class PremiumAlertAction(private val activity: AppCompatActivity) : (AlertBuilder) -> Unit {
    override fun invoke(builder: AlertBuilder) {
        builder.setTitle("プレミアム機能限定")
        builder.negativeButton(DismissDialogAction)
        builder.positiveButton(OpenBillingAction(activity))
    }
}
