// Stand-in for the measurement service client of Google Analytics for Firebase, under the name the files
// use: it sends the storage consent to the measurement service and logs what fails.
package measurement

import android.util.Log

class ConsentManager(var service: Service?, val storageConsent: String) {
    fun interface Service {
        fun sendStorageConsent(request: ConsentRequest)
    }

    class ConsentRequest(val storageConsent: String, val forDebug: Boolean)

    class Level(private val priority: Int) {
        fun report(message: String) {
            Log.println(priority, "FA", message)
        }

        fun reportWithValue(message: String, value: Any) {
            Log.println(priority, "FA", "$message: $value")
        }
    }

    class Logger {
        val error = Level(Log.ERROR)
    }

    private val logger = Logger()

    fun createRequest(forDebug: Boolean) = ConsentRequest(storageConsent, forDebug)

    /** Called once the consent is sent; nothing here waits on it. */
    fun afterServiceCall() {
    }

    fun zzj() = logger
}
