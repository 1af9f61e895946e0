// Stand-in for the library Consumer type the minifier merged into DelegateCallback.
package callback

fun interface Consumer<T> {
    fun accept(value: T)
}
