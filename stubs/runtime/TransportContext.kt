// Stand-in for datatransport's TransportContext and EventInternal (runtime), under the names the files use.
package runtime

import datatransport.Priority

/** Where events go: a backend, at a priority. */
class TransportContext(val backendName: String, private val priority: Priority) {
    fun priority() = priority
    fun withPriority(priority: Priority) = TransportContext(backendName, priority)
    override fun equals(other: Any?) = other is TransportContext && other.backendName == backendName && other.priority == priority
    override fun hashCode() = backendName.hashCode() * 31 + priority.hashCode()
}

class EventInternal(
    val transportName: String,
    val eventMillis: Long,
    val payload: ByteArray,
    val metadata: Map<String, String>
) {
    fun toBuilder() = Builder(this)

    class Builder(private val event: EventInternal) {
        private val metadata = LinkedHashMap(event.metadata)

        fun addMetadata(key: String, value: String): Builder {
            metadata[key] = value
            return this
        }

        fun build() = EventInternal(event.transportName, event.eventMillis, event.payload, metadata)
    }
}
