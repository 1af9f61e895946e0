/*
 * Backs six callback interfaces with one target object, which each method casts to the type it
 * needs. then releases a latch, and raise unregisters a storage task before passing its snapshot
 * to a success listener. A click opens a screen through ActivityActions, accept forwards a value
 * to a function, and execute runs an event store's cleanup. apply fills a map from metadata rows.
 */
package app.dalvizo.settings

import android.database.Cursor
import androidx.fragment.app.FragmentActivity
import androidx.preference.Preference
import actions.ActivityActions
import callback.Consumer
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.firebase.storage.StorageTask
import com.google.firebase.storage.StorageTaskManager
import com.google.firebase.storage.TaskListenerImpl
import java.util.concurrent.CountDownLatch
import persistence.EventStore
import persistence.SqliteEventStore
import synchronization.SyncGuard

class DelegateCallback(private val target: Any) :
        Continuation<Any?, Any?>,
        TaskListenerImpl.OnRaise<Any, StorageTask.SnapshotBase>,
        Preference.OnPreferenceClickListener,
        SqliteEventStore.Function<Any?, Any?>,
        SyncGuard.CriticalSection<Any?>,
        Consumer<Any?> {
    override fun then(task: Task<Any?>): Any? {
        (target as CountDownLatch).countDown()
        return null
    }

    override fun raise(listener: Any, snapshot: StorageTask.SnapshotBase) {
        val storageTask = target as StorageTask<*>
        // The task is unregistered before the listener runs, so the listener sees it already
        // removed from the manager.
        StorageTaskManager.INSTANCE.unRegister(storageTask)
        (listener as OnSuccessListener<Any?>).onSuccess(snapshot)
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        ActivityActions.open(target as FragmentActivity)
        return true
    }

    override fun accept(value: Any?) {
        (target as (Any?) -> Unit).invoke(value)
    }

    // Groups the metadata rows (event_id, name, value) of the cursor by event id.
    override fun apply(input: Any?): Any? {
        val map = target as MutableMap<Long, MutableSet<SqliteEventStore.Metadata>>
        val cursor = input as Cursor
        var set: MutableSet<SqliteEventStore.Metadata>
        while (cursor.moveToNext()) {
            // Columns 0, 1 and 2 are event_id, name and value, matching the projection in
            // BackupLauncher.apply.
            val eventId = cursor.getLong(0)
            // The first row for an id creates its set and stores it in the map; later rows with
            // the same id add to that set.
            set = map[eventId] ?: HashSet<SqliteEventStore.Metadata>().apply { map[eventId] = this }
            set.add(SqliteEventStore.Metadata(cursor.getString(1), cursor.getString(2)))
        }
        return null
    }

    override fun execute(): Any? {
        // The cleanup result becomes the result of the critical section.
        return (target as EventStore).cleanUp()
    }
}
