/*
 * Calls a set of handler classes the way their callers would and checks what each one does to its
 * target. The same class, built on a different object, takes a different role: an event store over
 * an in-memory SQLite database, task continuations, storage task listeners, deferred components,
 * CallbackTask kinds, serializers, a self-sizing text view and the data-binding mapper. db, store
 * and cct are created again for each test, and db is closed after it.
 */
package com.fenrotia.dalvizo

import android.content.Intent
import ads.AdViewHost
import app.tasks.CallbackTask
import appset.AppSetId
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientImpl
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.g_2
import com.google.android.gms.internal.appset.zzd
import com.google.android.gms.internal.appset.zzm
import com.google.android.gms.internal.appset.zzp
import connection.ServiceConnectionListener
import measurement.ConsentManager
import org.robolectric.shadows.ShadowLog
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import app.dalvizo.settings.BackupLauncher
import app.dalvizo.settings.DelegateCallback
import app.dalvizo.settings.EditCategoryLauncher
import app.dalvizo.settings.FontSettingLauncher
import app.dalvizo.settings.PurchaseCallbacks
import app.dalvizo.settings.SettingsActionHandler
import app.dalvizo.settings.Uploader
import app.lambda.IdentityLambda
import app.util.descriptor.wrapDescriptor
import classes.FontFitTextView
import com.fenrotia.dalvizo.activity.AnalyticsRegistrationListener
import com.fenrotia.dalvizo.activity.InputSymbolRealmListener
import com.fenrotia.dalvizo.activity.TaskCompleteListener
import com.fenrotia.dalvizo.activity.TaskFailureListener
import com.fenrotia.dalvizo.activity.TaskSuccessListener
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.storage.FirebaseStorage
import analytics.AnalyticsConnector
import breadcrumbs.BreadcrumbHandler
import crashlytics.AnalyticsDeferredProxy
import crashlytics.NativeComponent
import crashlytics.NativeComponentDeferred
import datatransport.Priority
import messaging.RequestDeduplicator
import messaging.WakeLockHolder
import metrics.LogEventDropped
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import persistence.PersistedEvent
import persistence.SqliteEventStore
import runtime.TransportContext
import runtime.WorkInitializer
import kotlinx.serialization.builtins.serializer

/** The library handlers the minifier merged into app classes, called as their libraries call them. */
class InternalsTest : AppTest() {
    /**
     * A null path gives an in-memory database that is discarded when it is closed.
     */
    private val db = SQLiteDatabase.create(null)
    private val store = SqliteEventStore(db, SqliteEventStore.Config(3, 60_000))
    private val cct = TransportContext("cct", Priority.DEFAULT)

    @After
    fun closeStore() = db.close()

    /**
     * Writes one row to events, then one event_metadata row per pair, keyed by the new row id. age
     * moves the timestamp into the past; for example, 120_000 stamps the event two minutes
     * earlier. Returns the row id so tests can look the event up later.
     */
    private fun event(context: TransportContext, name: String, age: Long = 0, vararg metadata: Pair<String, String>): Long {
        val id = db.insert("events", null, android.content.ContentValues().apply {
            put("backend_name", context.backendName); put("priority", context.priority().ordinal)
            put("transport_name", name); put("timestamp_ms", System.currentTimeMillis() - age)
        })
        metadata.forEach { (k, v) -> db.execSQL("INSERT INTO event_metadata (event_id, name, value) VALUES (?, ?, ?)", arrayOf<Any>(id, k, v)) }
        return id
    }

    @Test
    fun aBatchLoadsItsContextFirstTopsUpFromOtherPrioritiesAndCarriesItsMetadata() {
        // cct's own events are a and b. c and d share cct's backend but have other priorities, and
        // e belongs to another backend.
        event(cct, "a", 0, "k1" to "v1", "k2" to "v2")
        event(cct.withPriority(Priority.HIGHEST), "c")
        event(cct, "b")
        event(cct.withPriority(Priority.VERY_LOW), "d")
        event(TransportContext("other", Priority.DEFAULT), "e")

        val batch = store.loadBatch(cct).toList()

        // cct's own events come first in insertion order, then d fills the third place. c is left
        // out, and e, of another backend, never enters.
        assertEquals(listOf("a", "b", "d"), batch.map { it.event().transportName })
        // Metadata is read back per event: a gets both of its pairs.
        assertEquals(mapOf("k1" to "v1", "k2" to "v2"), batch[0].event().metadata)
        // An event without metadata gets an empty map, not null.
        assertEquals(emptyMap<String, String>(), batch[1].event().metadata)
    }

    @Test
    fun theMergedCriticalSectionsActOnTheirStores() {
        // The same store serves as both of Uploader's arguments.
        val uploader = Uploader(store, store)
        // Aged 120_000 ms, twice the 60_000 in the store's Config.
        val old = event(cct, "old", age = 120_000)
        event(cct, "new")
        // true while events for cct are stored.
        assertEquals(true, PurchaseCallbacks(uploader, cct).execute())
        // Returns 1; the batch loaded next no longer contains the aged event.
        assertEquals(1, DelegateCallback(store).execute())
        @Suppress("UNCHECKED_CAST")
        val batch = EditCategoryLauncher(uploader, cct).execute() as Iterable<PersistedEvent>
        assertFalse(batch.any { it.id() == old })
        // Once the loaded batch is handed to BackupLauncher, cct has nothing left, so the next
        // check gives false.
        BackupLauncher(uploader, batch).execute()
        assertEquals(false, PurchaseCallbacks(uploader, cct).execute())

        // Two reports for the same reason add up: 3 + 2 = 5.
        FontSettingLauncher(uploader, mapOf("log" to 3)).execute()
        FontSettingLauncher(uploader, mapOf("log" to 2)).execute()
        // Reads the dropped count for INVALID_PAYLOD, or 0 when that reason has no row.
        fun dropped() = db.rawQuery("SELECT events_dropped_count FROM log_event_dropped WHERE reason = ?",
            arrayOf(LogEventDropped.Reason.INVALID_PAYLOD.number.toString())).use { if (it.moveToFirst()) it.getInt(0) else 0 }
        assertEquals(5, dropped())
        // Resets the dropped counts, so the same query then reads 0.
        SettingsActionHandler(uploader).execute()
        assertEquals(0, dropped())

        val high = cct.withPriority(Priority.HIGHEST)
        val scheduled = ArrayList<Pair<Any, Int>>()
        // Each context from the supplier is scheduled once with attempt 1, in the order the
        // supplier lists them.
        AnalyticsRegistrationListener(WorkInitializer({ listOf(cct, high) }) { context, attempt -> scheduled += context to attempt }).execute()
        assertEquals(listOf<Pair<Any, Int>>(cct to 1, high to 1), scheduled)
    }

    @Test
    fun continuationsCopyATasksOutcomeIntoTheirSource() {
        val copied = TaskCompletionSource<Any?>()
        // A successful task's result is copied into the source.
        AnalyticsRegistrationListener(copied).then(Tasks.forResult("done"))
        assertEquals("done", copied.task.result)

        val failed = TaskCompletionSource<Any?>()
        val error = IllegalStateException("failed")
        // A failed task passes its exception on.
        InputSymbolRealmListener(failed).then(Tasks.forException<Any>(error))
        // The source is already complete, so this later success changes nothing and does not
        // throw.
        InputSymbolRealmListener(failed).then(Tasks.forResult("ignored once complete"))
        assertSame(error, failed.task.exception)

        val viaListeners = TaskCompletionSource<Any?>()
        // The listeners fill the source directly, with no Task in between.
        TaskSuccessListener(viaListeners, 1).onSuccess("ok")
        assertEquals("ok", viaListeners.task.result)
        val failing = TaskCompletionSource<Any?>()
        TaskFailureListener(failing, 1).onFailure(error)
        assertSame(error, failing.task.exception)

        val wakeful = Intent().putExtra(WakeLockHolder.EXTRA_WAKEFUL_INTENT, true)
        // On completion, the wakeful extra is written as false; reading it with a default of true
        // proves it is there.
        TaskCompleteListener(wakeful, 1).onComplete(Tasks.forResult(null))
        assertFalse(wakeful.getBooleanExtra(WakeLockHolder.EXTRA_WAKEFUL_INTENT, true))

        val deduplicator = RequestDeduplicator()
        val token = Tasks.forResult("token")
        deduplicator.pendingRequests["sender"] = token
        // Returns the same task and drops the "sender" entry, so a later request for that sender
        // is not answered from the map.
        assertSame(token, PurchaseCallbacks(deduplicator, "sender").then(token as com.google.android.gms.tasks.Task<Any?>))
        assertTrue(deduplicator.pendingRequests.isEmpty())
    }

    @Test
    fun storageTasksRaiseCompleteAndCancelListenersWithTheTaskItself() {
        // putStream gives a real upload task, so the listeners receive that object itself.
        val task = FirebaseStorage.getInstance().reference.child("x").putStream("bytes".byteInputStream())
        var completed: Any? = null
        // The complete listener is given the task itself, not its result.
        SettingsActionHandler(task).raise(OnCompleteListener<Any?> { completed = it }, task.result)
        assertSame(task, completed)
        var cancelled = false
        // The same kind of call with a cancel listener calls onCanceled.
        AnalyticsRegistrationListener(task).raise(OnCanceledListener { cancelled = true }, task.result)
        assertTrue(cancelled)
    }

    @Test
    fun deferredComponentsAreHandedOnWhenTheirProviderArrives() {
        val native = NativeComponentDeferred()
        // Nothing is available until a provider arrives.
        assertNull(native.availableComponent.get())
        val component = object : NativeComponent {}
        // The provider's component becomes the available one.
        SettingsActionHandler(native).handle { component }
        assertSame(component, native.availableComponent.get())

        // A handler registered before the connector arrives must not be lost.
        val proxy = AnalyticsDeferredProxy().apply { pendingBreadcrumbHandlers.add(BreadcrumbHandler { }) }
        val connector = AnalyticsConnector()
        AnalyticsRegistrationListener(proxy).handle { connector }
        // The pending handler is moved onto the breadcrumb source built once the connector
        // arrives.
        assertSame(proxy.pendingBreadcrumbHandlers[0], proxy.breadcrumbSource.handlers.single())
        // "clx" is taken now, so the next registration falls back to "crash", and then neither is free
        val second = AnalyticsDeferredProxy()
        // connector is shared by all three proxies, so each registration sees the names taken by
        // the ones before it.
        AnalyticsRegistrationListener(second).handle { connector }
        assertTrue(second.breadcrumbSource != null)
        val third = AnalyticsDeferredProxy()
        AnalyticsRegistrationListener(third).handle { connector }
        assertNull(third.breadcrumbSource)
    }

    @Test
    fun callbackTaskRunsEachKindOnItsTarget() {
        var setup: BillingResult? = null
        val listener = object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) { setup = billingResult }
            override fun onBillingServiceDisconnected() {}
        }
        // The client is built on the test application; startConnection reports it ready here.
        val client = BillingClient.newBuilder(app).build() as BillingClientImpl
        client.startConnection(listener)
        assertTrue(client.isReady)
        // Kind 0 on the client and listener leaves the client not ready and gives the listener
        // SERVICE_TIMEOUT.
        CallbackTask(g_2(client, listener), 0).run()
        assertFalse(client.isReady)
        assertEquals(BillingClient.BillingResponseCode.SERVICE_TIMEOUT, setup!!.responseCode)

        var ran = false
        // Kind 1 runs a plain lambda.
        CallbackTask({ ran = true }, 1).run()
        assertTrue(ran)

        var resumed = 0
        // Kind 2 resumes the loaded client's manager once.
        CallbackTask(AdViewHost(app).apply { loadedClient = AdViewHost.Client(AdViewHost.Manager { resumed++ }) }, 2).run()
        assertEquals(1, resumed)
        // With no loaded client, kind 2 returns without throwing.
        CallbackTask(AdViewHost(app), 2).run()

        var error: Pair<Int, String>? = null
        // Kind 3 reports code 2 with the message "Service disconnected" to the listener.
        CallbackTask(ServiceConnectionListener { code, message -> error = code to message }, 3).run()
        assertEquals(2 to "Service disconnected", error)

        val sent = ArrayList<ConsentManager.ConsentRequest>()
        val consent = ConsentManager({ sent += it }, "granted")
        // Kind 4 sends the consent value with forDebug false.
        CallbackTask(consent, 4).run()
        assertEquals(listOf("granted" to false), sent.map { it.storageConsent to it.forDebug })
        // With no sender, kind 4 logs the failure under the FA tag instead of throwing.
        CallbackTask(ConsentManager(null, "granted"), 4).run()
        assertTrue(ShadowLog.getLogsForTag("FA").any { it.msg == "Failed to send storage consent settings to service" })
    }

    @Test
    fun anAppSetIdRequestCompletesItsTaskWithTheSameIdEachTime() {
        val first = TaskCompletionSource<AppSetId>()
        // Two separate requests, each with its own new objects.
        zzm(zzp()).accept(zzd(app), first)
        val second = TaskCompletionSource<AppSetId>()
        zzm(zzp()).accept(zzd(app), second)
        assertEquals(1, first.task.result.scope)
        // Both results carry the same id, and the first has scope 1.
        assertEquals(first.task.result.id, second.task.result.id)
    }

    @Test
    fun aSerializerIsWrappedAsNullableOnce() {
        // The wrapped serializer's descriptor accepts null.
        val wrapped = String.serializer().wrapDescriptor()
        assertTrue(wrapped.descriptor.isNullable)
        // Wrapping a second time returns the same object, so a serializer is never wrapped twice.
        assertSame(wrapped, wrapped.wrapDescriptor())

        val element = object : element.Element {}
        // IdentityLambda returns its argument unchanged.
        assertSame(element, IdentityLambda(element))
    }

    @Test
    fun aFontFitTextViewShrinksLongTextToItsWidthButNotBelowTenPixels() {
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val attrs = Robolectric.buildAttributeSet().build()
        // Both views start at 20 with the same text, so only their widths differ.
        val fits = FontFitTextView(activity, attrs).apply { textSize = 20f; text = "作成日: 2024/01/01 00:00:00" }
        val tiny = FontFitTextView(activity, attrs).apply { textSize = 20f; text = "作成日: 2024/01/01 00:00:00" }
        activity.setContentView(FrameLayout(activity).apply {
            addView(fits, FrameLayout.LayoutParams(2000, 100))
            addView(tiny, FrameLayout.LayoutParams(20, 100))
        })
        for (view in listOf(fits, tiny)) {
            // A height spec of 0 is UNSPECIFIED, so only the width limits the text.
            view.measure(View.MeasureSpec.makeMeasureSpec(view.layoutParams.width, View.MeasureSpec.EXACTLY), 0)
            view.layout(0, 0, view.layoutParams.width, 100)
        }
        // At 2000 px wide the text fits and the size stays at 20.
        assertEquals(20f, fits.textSize, 0f)
        // At 20 px wide the text would need a size below 10, so it stops at 10.
        assertEquals(10f, tiny.textSize, 0f)
    }

    @Test
    fun theLayoutsNoScreenShowsYetInflateIntoTheirBindings() {
        val inflater = android.view.LayoutInflater.from(app)
        // Each binding exposes its views under the layout's ids.
        assertEquals(R.id.sku_price, com.fenrotia.dalvizo.databinding.BillingItemBinding.inflate(inflater).skuPrice.id)
        assertEquals(R.id.animationView, com.fenrotia.dalvizo.databinding.PremiumItemBinding.inflate(inflater).animationView.id)
        assertTrue(com.fenrotia.dalvizo.databinding.SpinnerItemBinding.inflate(inflater).root is android.widget.TextView)
    }

    @Test
    fun theBindingMapperChecksTheRootTag() {
        val mapper = DataBinderMapperImpl()
        val view = View(app)
        val layout = R.layout.activity_main
        // A view without a tag is rejected with this message.
        assertEquals("view must have a tag", runCatching { mapper.getDataBinder(null, view, layout) }.exceptionOrNull()!!.message)
        view.tag = "layout/activity_main_1"
        // A tag naming another version of the layout throws IllegalArgumentException.
        assertTrue(runCatching { mapper.getDataBinder(null, view, layout) }.exceptionOrNull() is IllegalArgumentException)
        // A layout the mapper does not bind returns null instead of throwing.
        assertNull(mapper.getDataBinder(null, view, R.layout.activity_web))
        // Maps a layout tag back to its layout id.
        assertEquals(layout, mapper.getLayoutId("layout/activity_main_0"))
        assertEquals("bind", mapper.convertBrIdToString(BR.bind))
    }
}
