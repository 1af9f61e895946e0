// Stand-in for Firebase's component injection (com.google.firebase.inject), under the names the files use:
// a Deferred hands its provider to each handler once the provider is there.
package inject

fun interface Provider<T> {
    fun get(): T
}

class Deferred<T> {
    fun interface Handler<T> {
        fun handle(provider: Provider<T>)
    }

    private var provider: Provider<T>? = null
    private val waiting = ArrayList<Handler<T>>()

    @Synchronized
    fun whenAvailable(handler: Handler<T>) {
        provider?.let { handler.handle(it) } ?: waiting.add(handler)
    }

    @Synchronized
    fun set(provider: Provider<T>) {
        this.provider = provider
        waiting.forEach { it.handle(provider) }
        waiting.clear()
    }
}
