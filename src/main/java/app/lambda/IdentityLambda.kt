/*
 * Returns its argument unchanged after casting it to Element.
 */
package app.lambda

import element.Element

internal object IdentityLambda : (Any) -> Any {
    override fun invoke(receiver: Any): Any {
        return receiver as Element
    }
}
