// Stand-in for kotlinx.coroutines' internal OnUndeliveredElement helpers, under the name the files use.
package undelivered

class UndeliveredElementException(message: String, cause: Throwable) : RuntimeException(message, cause)

/**
 * Calls the handler for an element that was never delivered. A failure is returned, or added to the one
 * given, instead of being thrown.
 */
fun <E> ((E) -> Unit).callUndeliveredElementCatchingException(
    element: E,
    undeliveredElementException: UndeliveredElementException?
): UndeliveredElementException? {
    try {
        invoke(element)
    } catch (ex: Throwable) {
        if (undeliveredElementException != null && undeliveredElementException.cause !== ex) {
            undeliveredElementException.addSuppressed(ex)
        } else {
            return UndeliveredElementException("Exception in undelivered element handler for $element", ex)
        }
    }
    return undeliveredElementException
}
