/*
 * Holds one target, used either as a TaskCompletionSource for a Task continuation or as an
 * InputSymbolActivity whose saveSymbols runs inside a Realm transaction. then uses trySetResult
 * and trySetException, so a source already completed elsewhere is left as it is instead of
 * throwing. A failed task that carries no exception sets nothing.
 */
package com.fenrotia.dalvizo.activity;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import io.realm.Realm;

public final class InputSymbolRealmListener implements Realm.Transaction, Continuation {
    public final Object target;

    public InputSymbolRealmListener(Object target) {
        this.target = target;
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.target;
        if (task.isSuccessful()) {
            taskCompletionSource.trySetResult(task.getResult());
        } else if (task.getException() != null) {
            taskCompletionSource.trySetException(task.getException());
        }
        return null;
    }

    @Override // io.realm.Realm.Transaction
    public final void execute(Realm realm) {
        InputSymbolActivity.saveSymbols((InputSymbolActivity) this.target, realm);
    }
}
