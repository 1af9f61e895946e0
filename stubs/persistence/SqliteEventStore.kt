// Stand-in for the event store of Google's datatransport library (its SQLiteEventStore, EventStore,
// ClientHealthMetricsStore and PersistedEvent), under the names the minified files use: events, their
// metadata and the dropped-event counts live in SQLite tables.
package persistence

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import app.dalvizo.settings.BackupLauncher
import metrics.LogEventDropped
import runtime.EventInternal
import runtime.TransportContext

interface PersistedEvent {
    fun id(): Long
    fun transportContext(): TransportContext
    fun event(): EventInternal
}

class PersistedEventValue(
    private val id: Long,
    private val transportContext: TransportContext,
    private val event: EventInternal
) : PersistedEvent {
    override fun id() = id
    override fun transportContext() = transportContext
    override fun event() = event
}

interface EventStore {
    /** Deletes the events older than the store's clean-up age and returns how many. */
    fun cleanUp(): Int
    fun recordSuccess(events: Iterable<PersistedEvent>)
    fun loadBatch(transportContext: TransportContext): Iterable<PersistedEvent>
    fun hasPendingEventsFor(transportContext: TransportContext): Boolean
}

interface ClientHealthMetricsStore {
    fun recordDroppedEvents(eventsDroppedCount: Long, reason: LogEventDropped.Reason, logSource: String)
    fun resetMetrics()
}

class SqliteEventStore(private val db: SQLiteDatabase, @JvmField val config: Config) :
    EventStore, ClientHealthMetricsStore {

    class Config(private val loadBatchSize: Int, val eventCleanUpAgeMillis: Long) {
        fun loadBatchSize() = loadBatchSize
    }

    fun interface Function<in T, out U> {
        fun apply(input: T): U
    }

    data class Metadata(val key: String, val value: String)

    init {
        /**
         * Each event row names its backend and priority in its own columns here, while the library
         * keeps contexts in a separate table that events reference by id, so queries below filter
         * on these two columns instead.
         */
        db.execSQL("CREATE TABLE IF NOT EXISTS events (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL, " +
            "priority INTEGER NOT NULL, transport_name TEXT NOT NULL, timestamp_ms INTEGER NOT NULL, payload BLOB)")
        db.execSQL("CREATE TABLE IF NOT EXISTS event_metadata (_id INTEGER PRIMARY KEY, event_id INTEGER NOT NULL, " +
            "name TEXT NOT NULL, value TEXT NOT NULL)")
        db.execSQL("CREATE TABLE IF NOT EXISTS log_event_dropped (log_source TEXT NOT NULL, reason INTEGER NOT NULL, " +
            "events_dropped_count INTEGER NOT NULL, PRIMARY KEY (log_source, reason))")
    }

    /** The oldest events of one context and priority, at most limit of them, without metadata. */
    fun loadEvents(db: SQLiteDatabase, context: TransportContext, limit: Int): MutableList<PersistedEvent> {
        val events = ArrayList<PersistedEvent>()
        val cursor = db.query(
            "events", arrayOf("_id", "transport_name", "timestamp_ms", "payload"),
            "backend_name = ? AND priority = ?", arrayOf(context.backendName, context.priority().ordinal.toString()),
            null, null, "_id", limit.toString()
        )
        tryWithCursor(cursor) {
            while (it.moveToNext()) {
                val event = EventInternal(it.getString(1), it.getLong(2), it.getBlob(3) ?: ByteArray(0), emptyMap())
                events.add(PersistedEventValue(it.getLong(0), context, event))
            }
        }
        return events
    }

    override fun loadBatch(transportContext: TransportContext): Iterable<PersistedEvent> {
        db.beginTransaction()
        try {
            @Suppress("UNCHECKED_CAST")
            val events = BackupLauncher(this, transportContext).apply(db) as List<PersistedEvent>
            db.setTransactionSuccessful()
            return events
        } finally {
            db.endTransaction()
        }
    }

    override fun hasPendingEventsFor(transportContext: TransportContext): Boolean =
        tryWithCursor(db.rawQuery("SELECT 1 FROM events WHERE backend_name = ? AND priority = ? LIMIT 1",
            arrayOf(transportContext.backendName, transportContext.priority().ordinal.toString()))) { it.moveToFirst() }

    override fun recordSuccess(events: Iterable<PersistedEvent>) {
        for (event in events) {
            db.delete("event_metadata", "event_id = ?", arrayOf(event.id().toString()))
            db.delete("events", "_id = ?", arrayOf(event.id().toString()))
        }
    }

    /**
     * Unlike the library, which first adds the expired events to the dropped-event counts per
     * transport name, this stub only deletes them and their metadata.
     */
    override fun cleanUp(): Int {
        val cutoff = (System.currentTimeMillis() - config.eventCleanUpAgeMillis).toString()
        db.delete("event_metadata", "event_id IN (SELECT _id FROM events WHERE timestamp_ms < ?)", arrayOf(cutoff))
        return db.delete("events", "timestamp_ms < ?", arrayOf(cutoff))
    }

    override fun recordDroppedEvents(eventsDroppedCount: Long, reason: LogEventDropped.Reason, logSource: String) {
        db.execSQL("INSERT OR IGNORE INTO log_event_dropped VALUES (?, ?, 0)", arrayOf<Any>(logSource, reason.number))
        db.execSQL("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ? " +
            "WHERE log_source = ? AND reason = ?", arrayOf<Any>(eventsDroppedCount, logSource, reason.number))
    }

    override fun resetMetrics() {
        db.delete("log_event_dropped", null, null)
    }

    companion object {
        @JvmStatic
        fun <T> tryWithCursor(cursor: Cursor, function: Function<Cursor, T>): T =
            try {
                function.apply(cursor)
            } finally {
                cursor.close()
            }
    }
}
