/*
 * Given a cancellation cause, which it ignores, passes the stored element to the channel's
 * onUndeliveredElement unless the element is the CHANNEL_CLOSED marker, and reports any exception
 * returned through the continuation's context.
 */
package app.channel

import coroutine.handleCoroutineException
import kotlin.coroutines.Continuation
import undelivered.callUndeliveredElementCatchingException

internal class ContinuationCanceller(
    private val element: Any?,
    private val channel: Channel<Any?>,
    private val continuation: Continuation<*>
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        if (element !== CHANNEL_CLOSED) {
            channel.onUndeliveredElement!!.callUndeliveredElementCatchingException(element, null)?.let { ex ->
                handleCoroutineException(continuation.context, ex)
            }
        }
    }
}
