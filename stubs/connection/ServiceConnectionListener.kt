// Stand-in for the library service-connection callback CallbackTask reports to.
package connection

fun interface ServiceConnectionListener {
    fun reportError(code: Int, message: String)
}
