/*
 * Backs three unrelated callbacks with one class, casting the two constructor values to whatever
 * types the invoked interface method needs. A preference click opens the backup screen from a
 * settings fragment with a slide transition. execute marks a collection of persisted events as
 * successfully sent through an uploader's event store. apply runs against an open SQLite database:
 * it loads one batch of events for a transport context, fills leftover room with events of other
 * priorities, then attaches each event's metadata rows, which DelegateCallback groups by event id.
 */
package app.dalvizo.settings

import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import androidx.fragment.app.FragmentActivity
import androidx.preference.Preference
import app.category.ui.SettingsFragment
import com.fenrotia.dalvizo.R
import com.fenrotia.dalvizo.activity.BackupActivity
import datatransport.Priority
import persistence.PersistedEvent
import persistence.PersistedEventValue
import persistence.SqliteEventStore
import runtime.TransportContext
import synchronization.SyncGuard

/**
 * owner and payload are untyped, so each method casts them on entry, and a pairing that does not
 * match the method fails with ClassCastException only when that method runs.
 */
class BackupLauncher(private val owner: Any, private val payload: Any) :
        Preference.OnPreferenceClickListener,
        SyncGuard.CriticalSection<Any?>,
        SqliteEventStore.Function<Any?, Any?> {
    override fun onPreferenceClick(preference: Preference): Boolean {
        val activity = owner as FragmentActivity
        val fragment = payload as SettingsFragment
        fragment.startActivity(Intent(activity, BackupActivity::class.java))
        // Called right after startActivity so the slide animation replaces the default transition
        // for this launch.
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        // Returning true tells the preference framework the click was handled.
        return true
    }

    override fun execute(): Any? {
        (owner as Uploader).eventStore.recordSuccess(payload as Iterable<PersistedEvent>)
        return null
    }

    override fun apply(input: Any?): Any? {
        val store = owner as SqliteEventStore
        val context = payload as TransportContext
        val db = input as SQLiteDatabase
        val batchSize = store.config.loadBatchSize()
        val events = store.loadEvents(db, context, batchSize)
        // top up the batch with events of the other priorities
        for (priority in Priority.values()) {
            // The context's own priority was already loaded above, so it is skipped here.
            if (priority == context.priority()) continue
            // Room left is the configured batch size minus what is already loaded; for example, a
            // size of 100 with 60 loaded lets the next priority add at most 40, and the loop stops
            // once nothing is left.
            val remaining = store.config.loadBatchSize() - events.size
            if (remaining <= 0) break
            val otherContext = context.withPriority(priority)
            val otherEvents = store.loadEvents(db, otherContext, remaining)
            events.addAll(otherEvents)
        }
        // fetch the meta data
        val metaDataMap: MutableMap<Long, MutableSet<SqliteEventStore.Metadata>> = HashMap()
        // Joins the event ids into an IN clause; ids 4, 7 and 9 give "event_id IN (4,7,9)".
        val queryBuilder = StringBuilder("event_id IN (")
        for (i in events.indices) {
            queryBuilder.append(events[i].id())
            if (i < events.size - 1) {
                queryBuilder.append(',')
            }
        }
        queryBuilder.append(')')
        val metaDataCursor = db.query(
                "event_metadata",
                arrayOf("event_id", "name", "value"),
                queryBuilder.toString(),
                null, null, null, null)
        // DelegateCallback.apply reads the rows by column position, so the projection order above
        // must stay event_id, name, value.
        SqliteEventStore.tryWithCursor(metaDataCursor, DelegateCallback(metaDataMap))
        val eventsIterator = events.listIterator()
        while (eventsIterator.hasNext()) {
            val event = eventsIterator.next()
            // Events without metadata rows keep their loaded value unchanged.
            if (!metaDataMap.containsKey(event.id())) continue
            val newEvent = event.event().toBuilder()
            metaDataMap[event.id()]!!.forEach {
                newEvent.addMetadata(it.key, it.value)
            }
            // The list iterator's set replaces the element in place, which keeps the batch order
            // and avoids modifying the list outside the iteration.
            eventsIterator.set(PersistedEventValue(event.id(), event.transportContext(), newEvent.build()))
        }
        return events
    }

}
