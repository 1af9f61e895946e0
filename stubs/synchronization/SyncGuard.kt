// Stand-in for datatransport's SynchronizationGuard, under the name the files use.
package synchronization

interface SyncGuard {
    /** Work that the guard runs while it holds its lock. */
    fun interface CriticalSection<T> {
        fun execute(): T
    }
}
