/*
 * On success, kind 0 hands the result and target, cast to Function1, to
 * BackupActivity.invokeSuccessCallback; any other kind completes target, as a
 * TaskCompletionSource, with the result. setResult throws on a source that is already complete, so
 * that source must not be completed anywhere else first.
 */
package com.fenrotia.dalvizo.activity;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskCompletionSource;

import kotlin.jvm.functions.Function1;

public final class TaskSuccessListener implements OnSuccessListener {
    public final int kind;
    public final Object target;

    public TaskSuccessListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onSuccess(Object obj) {
        switch (this.kind) {
            case 0:
                BackupActivity.invokeSuccessCallback(obj, (Function1) this.target);
                return;
            default:
                ((TaskCompletionSource) this.target).setResult(obj);
                return;
        }
    }
}
