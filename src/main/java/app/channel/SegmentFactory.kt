/*
 * Builds the ChannelSegment that follows prev, with the given id, prev's channel and zero
 * pointers.
 */
package app.channel

internal object SegmentFactory : (Long, ChannelSegment<Any?>) -> ChannelSegment<Any?> {
    override fun invoke(id: Long, prev: ChannelSegment<Any?>): ChannelSegment<Any?> {
        return ChannelSegment<Any?>(id, prev, prev.channel!!, 0)
    }
}
