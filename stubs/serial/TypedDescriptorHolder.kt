// kotlinx.serialization's KSerializer (served), under the name the files use.
package serial

typealias TypedDescriptorHolder<T> = kotlinx.serialization.KSerializer<T>
