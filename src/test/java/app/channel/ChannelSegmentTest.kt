/*
 * Drives ChannelSegment.onCancellation on segment 2, which is linked after segment 1. The index
 * passed selects the side: a cell plus SEGMENT_SIZE cancels a sender, and a plain cell cancels a
 * receiver. Each test checks the cell state, the element left behind, the undelivered list and the
 * channel counter.
 */
package app.channel

import coroutine.SuspendedWaiter
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class ChannelSegmentTest {
    /**
     * Collects what the channel's handler gets from cancelled senders.
     */
    private val undelivered = ArrayList<Any?>()
    private val channel = Channel<Any?> { undelivered += it }
    private val first = ChannelSegment(1, null, channel, 0)
    private val segment = SegmentFactory(2, first)
    private val waiter = object : Waiter {}

    /**
     * The element goes in before the state, as a suspended sender leaves its cell.
     */
    private fun waiting(index: Int, element: Any?) {
        segment.setElement(index, element)
        segment.setState(index, waiter)
    }

    @Test
    fun aCancelledSenderClearsItsCellAndReportsItsElementUndelivered() {
        waiting(5, "message")
        // Cell 5 on the sender side.
        segment.onCancellation(5 + SEGMENT_SIZE, EmptyCoroutineContext)
        assertSame(DONE_SND, segment.getState(5))
        assertNull(segment.retrieveElement(5))
        assertEquals(listOf<Any?>("message"), undelivered)
        // Cancelling a sender leaves the counter where it was.
        assertEquals(0L, channel.counter)
    }

    @Test
    fun aCancelledReceiverMovesTheCounterPastItsCellAndTheSegmentGoesWhenAllCellsAreCleaned() {
        segment.setState(6, SuspendedWaiter(waiter))
        segment.onCancellation(6, EmptyCoroutineContext)
        assertSame(DONE_RCV, segment.getState(6))
        // Cell 6 sits at 2 * SEGMENT_SIZE + 6 in the channel, and the counter moves one past it.
        assertEquals(2L * SEGMENT_SIZE + 7, channel.counter)
        assertTrue(undelivered.isEmpty())

        assertFalse(segment.isRemoved)
        // i % SEGMENT_SIZE covers cells 7 and up, then 0 to 5. Together with cell 6, that cleans
        // all SEGMENT_SIZE cells.
        for (i in 7 until SEGMENT_SIZE + 6) {
            segment.setState(i % SEGMENT_SIZE, waiter)
            segment.onCancellation(i % SEGMENT_SIZE, EmptyCoroutineContext)
        }
        assertTrue(segment.isRemoved)
        assertNull(first.next)
    }

    @Test
    fun aHandedOverElementIsLeftAloneAndAFailingHandlerGoesToTheContext() {
        waiting(1, "taken")
        segment.setState(1, RECEIVED)
        segment.onCancellation(1 + SEGMENT_SIZE, EmptyCoroutineContext)
        assertSame(RECEIVED, segment.getState(1))
        assertEquals("taken", segment.retrieveElement(1))

        // A handler that throws: the context's exception handler receives a wrapper whose cause is
        // the handler's exception. SEGMENT_SIZE means cell 0 on the sender side.
        val failing = ChannelSegment(3, null, Channel<Any?> { throw IllegalStateException("handler") }, 0)
        failing.setElement(0, "lost")
        failing.setState(0, waiter)
        var handled: Throwable? = null
        failing.onCancellation(SEGMENT_SIZE, CoroutineExceptionHandler { _, e -> handled = e })
        assertEquals("handler", handled!!.cause!!.message)
    }
}
