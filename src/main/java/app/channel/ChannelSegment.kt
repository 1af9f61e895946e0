package app.channel

import coroutine.SuspendedWaiter
import coroutine.handleCoroutineException
import java.util.concurrent.atomic.AtomicReferenceArray
import kotlin.coroutines.CoroutineContext
import segment.Segment
import undelivered.callUndeliveredElementCatchingException

internal class ChannelSegment<E>(
    id: Long,
    prev: ChannelSegment<E>?,
    val channel: Channel<E>?,
    pointers: Int
) : Segment<ChannelSegment<E>>(id, prev, pointers) {

    // 슬롯마다 두 칸을 씁니다: [index * 2] 는 element, [index * 2 + 1] 은 상태입니다.
    val data = AtomicReferenceArray<Any?>(SEGMENT_SIZE * 2)

    override val numberOfSlots: Int
        get() = SEGMENT_SIZE

    /**
     * The index runs over 0 until SEGMENT_SIZE * 2; the upper half marks senders.
     */
    override fun onCancellation(index: Int, context: CoroutineContext) {
        // 취소된 요청이 send(s) 인지 receive(s) 인지 결정합니다.
        val isSender = index >= SEGMENT_SIZE
        // sender 의 index 는 SEGMENT_SIZE 만큼 밀려 있습니다.
        val i = if (isSender) index - SEGMENT_SIZE else index
        // 이 요청의 element 를 가져옵니다.
        // 이는 만약 요청이 send(s) 라면 필요합니다.
        val element = data[i * 2]
        // If the CAS below loses a race, the loop rereads the state until it reaches a final one.
        while (true) {
            when (val state = getState(i)) {
                // 요청이 여전히 "대기 중" 이면, 성공적으로 "취소" 로 변경할 수 있습니다.
                is SuspendedWaiter, is Waiter -> if (
                    casState(i, state, if (isSender) DONE_SND else DONE_RCV)) {
                        // 슬롯에 남아있는 element 를 제거합니다.
                        setElement(i, null)
                        // This passes !isSender, so the channel counter is updated only when a
                        // receiver is cancelled.
                        advanceChannel(i, !isSender)
                        if (isSender) {
                            // 요청이 sender 라면 onUndeliveredElement 를 호출합니다.
                            channel!!.onUndeliveredElement?.callUndeliveredElementCatchingException(element as E, null)?.let { ex ->
                                handleCoroutineException(context, ex)
                            }
                        }
                    return
                }
                // 이미 "취소" 로 표시된 요청입니다.
                DONE_SND, DONE_RCV -> {
                    // The slot was already marked done, but the element is still cleared and a
                    // sender's element is still reported.
                    setElement(i, null)
                    if (isSender) {
                        channel!!.onUndeliveredElement?.callUndeliveredElementCatchingException(element as E, null)?.let { ex ->
                            handleCoroutineException(context, ex)
                        }
                    }
                    return
                }
                // 상태가 바뀌는 중이면 state 를 다시 읽습니다.
                RESUMING_BY_RECEIVER, RESUMING_BY_BUFFER -> continue
                // The element was already handed over, so the cancellation has nothing to undo.
                RECEIVED, BUFFERED -> return
                CHANNEL_CLOSED -> return
                // 예상치 못한 상태입니다.
                else -> error("unexpected state: $state")
            }
        }
    }

    fun advanceChannel(i: Int, isSender: Boolean) {
        // This is the global cell number; for example, with SEGMENT_SIZE 32, segment 2 and slot 5
        // give 69.
        if (isSender) channel!!.updateCounter(id * SEGMENT_SIZE + i)
        remove()
    }

    /**
     * The element is read first, then the slot is cleared, so each element can be retrieved only
     * once.
     */
    fun retrieveElement(index: Int): E = data.get(index * 2).also {
        setElement(index, null)
    } as E

    fun getState(index: Int): Any? = data.get(index * 2 + 1)

    fun setState(index: Int, value: Any?) {
        data.set(index * 2 + 1, value)
    }

    // CAS = Compare-And-Set
    fun casState(index: Int, from: Any?, to: Any?) = data.compareAndSet(index * 2 + 1, from, to)

    // 이 segment 에서 [index] 번째 element 를 설정합니다.
    fun setElement(index: Int, value: Any?) {
        // lazySet is an ordered write that other threads may see later than a volatile set.
        data.lazySet(index * 2, value)
    }
}
