// Stand-in for kotlinx.serialization's NullableSerializer, under the name the files use.
package serialimpl

import serial.SerialDescriptor
import serial.TypedDescriptorHolder

/** The same serializer, described as accepting null. */
class WrappedDescriptor<T>(val original: TypedDescriptorHolder<T>) : TypedDescriptorHolder<T> {
    override val descriptor = SerialDescriptor(original.descriptor.serialName + "?", true)
}
