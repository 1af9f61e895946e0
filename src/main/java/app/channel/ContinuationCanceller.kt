package app.channel

import coroutine.handleCoroutineException
import owner.ContextOwner
import undelivered.callUndeliveredElementCatchingException

internal class ContinuationCanceller(
    private val it: Any?,
    private val channel: Channel<Any?>,
    private val cont: ContextOwner<*>
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        // CHANNEL_CLOSED is a marker, not an element, so there is nothing undelivered to report.
        if (it !== CHANNEL_CLOSED) {
            // The `!!` requires the channel to have an onUndeliveredElement handler; an exception
            // from it goes to the coroutine's context handler instead of being thrown here.
            channel.onUndeliveredElement!!.callUndeliveredElementCatchingException(it, null)?.let { ex ->
                handleCoroutineException(cont.context, ex)
            }
        }
    }
}
