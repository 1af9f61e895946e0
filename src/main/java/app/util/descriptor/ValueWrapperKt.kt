package app.util.descriptor

import serial.TypedDescriptorHolder
import serialimpl.WrappedDescriptor

/**
 * A holder whose descriptor is already nullable is returned unchanged instead of being wrapped.
 */
fun <T> TypedDescriptorHolder<T>.wrapDescriptor(): TypedDescriptorHolder<T> =
    if (descriptor.isNullable) this else WrappedDescriptor(this)
