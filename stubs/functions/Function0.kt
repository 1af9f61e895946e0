// Kotlin's Function0, under the name CallbackTask imports.
package functions

typealias Function0<R> = () -> R
