// Stand-in for firebase-messaging's RequestDeduplicator, under the name the files use: the token requests
// that are still running, by key.
package messaging

import com.google.android.gms.tasks.Task

class RequestDeduplicator {
    val pendingRequests: MutableMap<String, Task<*>> = HashMap()
}
