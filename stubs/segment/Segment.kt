// Stand-in for kotlinx.coroutines' internal Segment, under the name the files use: a node of a linked list
// of fixed-size segments that unlinks itself once all its slots are cleaned and nothing points to it.
package segment

import kotlin.coroutines.CoroutineContext

abstract class Segment<S : Segment<S>>(val id: Long, prev: S?, private val pointers: Int) {
    var prev: S? = prev
        private set
    var next: S? = null
        private set
    private var cleanedSlots = 0

    init {
        @Suppress("UNCHECKED_CAST")
        prev?.next = this as S
    }

    abstract val numberOfSlots: Int

    abstract fun onCancellation(index: Int, context: CoroutineContext)

    val isRemoved: Boolean
        get() = cleanedSlots >= numberOfSlots && pointers == 0

    /** Counts one cleaned slot; the last one takes the segment out of the list. */
    fun remove() {
        cleanedSlots++
        if (isRemoved) {
            prev?.next = next
            next?.prev = prev
        }
    }
}
