// Stand-in for kotlinx.serialization's KSerializer and SerialDescriptor, under the names the files use.
package serial

class SerialDescriptor(val serialName: String, val isNullable: Boolean)

interface TypedDescriptorHolder<T> {
    val descriptor: SerialDescriptor
}
