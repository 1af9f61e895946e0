// Stand-in for the continuation type the minifier kept beside ContinuationCanceller: something that runs
// in a coroutine context.
package owner

import kotlin.coroutines.CoroutineContext

interface ContextOwner<T> {
    val context: CoroutineContext
}
