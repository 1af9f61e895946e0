// Stand-in for the parts of kotlinx.coroutines' BufferedChannel that the minifier kept beside ChannelSegment:
// the channel a segment belongs to, the waiter type and the cell states.
package app.channel

internal const val SEGMENT_SIZE = 32

/** A suspended send or receive waiting in a cell. */
interface Waiter

internal class Symbol(private val name: String) {
    override fun toString() = "<$name>"
}

internal val BUFFERED = Symbol("BUFFERED")
internal val RESUMING_BY_RECEIVER = Symbol("RESUMING_BY_RCV")
internal val RESUMING_BY_BUFFER = Symbol("RESUMING_BY_EB")
internal val RECEIVED = Symbol("RECEIVED")
internal val DONE_SND = Symbol("DONE_SND")
internal val DONE_RCV = Symbol("DONE_RCV")
internal val CHANNEL_CLOSED = Symbol("CHANNEL_CLOSED")

internal class Channel<E>(val onUndeliveredElement: ((E) -> Unit)? = null) {
    /** The number of cells the buffer has been moved past. */
    var counter = 0L
        private set

    /** Moves the buffer past the given cell, so a cancelled receiver's cell is not waited for. */
    fun updateCounter(globalIndex: Long) {
        if (globalIndex >= counter) counter = globalIndex + 1
    }
}
