// Stand-in for kotlinx.coroutines internals under the names the files use; the exception handling hands on
// to kotlinx.coroutines' own handleCoroutineException.
package coroutine

import app.channel.Waiter
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.InternalCoroutinesApi

/** A waiter that is suspended while the buffer expands. */
class SuspendedWaiter(val waiter: Waiter)

@OptIn(InternalCoroutinesApi::class)
fun handleCoroutineException(context: CoroutineContext, exception: Throwable) =
    kotlinx.coroutines.handleCoroutineException(context, exception)
