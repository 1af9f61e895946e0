// kotlinx.serialization's nullable serializer (served), under the name the files use.
package serialimpl

import kotlinx.serialization.builtins.nullable
import serial.TypedDescriptorHolder

/** The same serializer, described as accepting null. */
@Suppress("FunctionName", "UNCHECKED_CAST")
fun <T> WrappedDescriptor(original: TypedDescriptorHolder<T>): TypedDescriptorHolder<T> =
    (original as TypedDescriptorHolder<Any>).nullable as TypedDescriptorHolder<T>
