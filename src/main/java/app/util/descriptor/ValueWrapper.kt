package app.util.descriptor

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable

/**
 * A serializer whose descriptor is already nullable is returned unchanged instead of being wrapped.
 */
@Suppress("UNCHECKED_CAST")
fun <T> KSerializer<T>.wrapDescriptor(): KSerializer<T> =
    if (descriptor.isNullable) this else (this as KSerializer<Any>).nullable as KSerializer<T>
