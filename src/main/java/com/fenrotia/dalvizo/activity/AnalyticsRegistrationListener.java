/*
 * Gathers several unrelated callbacks in one class, and each reads the single target field under
 * its own cast: a storage-task cancel hook, a critical section that reschedules transport
 * contexts, a deferred analytics handler, a Task continuation, a Realm transaction and a LiveData
 * observer. The method that runs decides what target must be, and a cast that does not fit target
 * throws ClassCastException. The longest path is handle, which registers a Crashlytics listener
 * with the analytics connector and, once that succeeds, swaps the owner's event receivers.
 */
package com.fenrotia.dalvizo.activity;

import analytics.AnalyticsConnector;
import analytics.AnalyticsConnectorHandle;

import android.util.Log;

import androidx.lifecycle.Observer;

import breadcrumbs.BreadcrumbAnalyticsEventReceiver;
import breadcrumbs.BreadcrumbHandler;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.storage.StorageTask;
import com.google.firebase.storage.StorageTaskManager;
import com.google.firebase.storage.TaskListenerImpl;

import crashlytics.AnalyticsDeferredProxy;
import crashlytics.BlockingAnalyticsEventLogger;
import crashlytics.CrashlyticsAnalyticsListener;
import crashlytics.CrashlyticsOriginAnalyticsEventLogger;
import crashlytics.Logger;

import io.realm.Realm;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function1;

import runtime.TransportContext;
import runtime.WorkInitializer;

import synchronization.SyncGuard;

public final class AnalyticsRegistrationListener implements Observer, Realm.Transaction, SyncGuard.CriticalSection, Deferred.DeferredHandler,
        Continuation, TaskListenerImpl.OnRaise {
    public final Object target;

    public AnalyticsRegistrationListener(Object target) {
        this.target = target;
    }

    @Override // com.google.firebase.storage.TaskListenerImpl.OnRaise
    public final void raise(Object obj, StorageTask.SnapshotBase state) {
        StorageTask task = (StorageTask) this.target;
        OnCanceledListener onCanceledListener = (OnCanceledListener) obj;
        StorageTaskManager.INSTANCE.unRegister(task);
        onCanceledListener.onCanceled();
    }

    @Override // synchronization.SyncGuard.CriticalSection
    public final Object execute() {
        WorkInitializer source = (WorkInitializer) this.target;
        // Every context that the store reports as active goes to the scheduler with the value 1;
        // an empty list schedules nothing and the method still returns null.
        for (TransportContext item : source.store.loadActiveContexts()) {
            source.scheduler.schedule(item, 1);
        }
        return null;
    }

    @Override // com.google.firebase.inject.Deferred.DeferredHandler
    public final void handle(Provider provider) {
        AnalyticsDeferredProxy owner = (AnalyticsDeferredProxy) this.target;
        Logger logger = Logger.DEFAULT_LOGGER;
        logger.d("AnalyticsConnector now available.");
        AnalyticsConnector connector = (AnalyticsConnector) provider.get();
        CrashlyticsOriginAnalyticsEventLogger eventLogger = new CrashlyticsOriginAnalyticsEventLogger(connector);
        CrashlyticsAnalyticsListener connectorListener = new CrashlyticsAnalyticsListener();
        // The "clx" name is tried first, and a null handle means it was refused; "crash" is then
        // tried as a fallback, and a warning is logged only when that fallback succeeds.
        AnalyticsConnectorHandle handle = connector.registerAnalyticsConnectorListener("clx", connectorListener);
        if (handle == null) {
            // This message appears only when debug logging is enabled for the tag.
            if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                Log.d("FirebaseCrashlytics", "Could not register AnalyticsConnectorListener with Crashlytics origin.",
                        null);
            }
            handle = connector.registerAnalyticsConnectorListener("crash", connectorListener);
            if (handle != null) {
                Log.w("FirebaseCrashlytics",
                        "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.",
                        null);
            }
        }
        // If both names were refused, owner's eventLogger and breadcrumbSource stay unchanged and nothing is
        // replayed.
        if (handle == null) {
            logger.w("Could not register Firebase Analytics listener; a listener is already registered.", null);
            return;
        }
        logger.d("Registered Firebase Analytics listener.");
        // The receiver and the blocking logger are built before the lock is taken, so the
        // synchronized block only replays handlers and assigns fields.
        BreadcrumbAnalyticsEventReceiver receiver = new BreadcrumbAnalyticsEventReceiver(0);
        BlockingAnalyticsEventLogger blockingReceiver = new BlockingAnalyticsEventLogger(eventLogger, TimeUnit.MILLISECONDS);
        // The replay of owner.pendingBreadcrumbHandlers and the swap of all four fields happen in one block locked on
        // owner. Other code locking owner therefore sees either the old receivers or the new ones
        // with pending entries already replayed.
        synchronized (owner) {
            for (BreadcrumbHandler pending : owner.pendingBreadcrumbHandlers) {
                receiver.registerBreadcrumbHandler(pending);
            }
            connectorListener.breadcrumbEventReceiver = receiver;
            connectorListener.crashlyticsOriginEventReceiver = blockingReceiver;
            owner.breadcrumbSource = receiver;
            owner.eventLogger = blockingReceiver;
        }
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.target;
        if (task.isSuccessful()) {
            taskCompletionSource.setResult(task.getResult());
        } else if (task.getException() != null) {
            taskCompletionSource.setException(task.getException());
        }
        return null;
    }

    @Override // io.realm.Realm.Transaction
    public final void execute(Realm realm) {
        // Passes the same Realm to InputActivity.saveMemo, so the memo is saved inside the
        // transaction that Realm opened.
        InputActivity.saveMemo((InputActivity) this.target, realm);
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // Each LiveData change goes to BillingActivity.notifyObserver together with target cast to
        // Function1.
        BillingActivity.notifyObserver(obj, (Function1) this.target);
    }
}
