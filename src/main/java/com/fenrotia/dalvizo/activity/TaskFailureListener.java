/*
 * On failure, kind 0 reports the exception to BackupActivity.handleFailure, and any other kind
 * sets it on target as a TaskCompletionSource. setException throws if that source is already
 * complete, so only one path may finish it.
 */
package com.fenrotia.dalvizo.activity;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class TaskFailureListener implements OnFailureListener {
    public final int kind;
    public final Object target;

    public TaskFailureListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onFailure(Exception exc) {
        switch (this.kind) {
            case 0:
                BackupActivity.handleFailure((BackupActivity) this.target, exc);
                return;
            default:
                ((TaskCompletionSource) this.target).setException(exc);
                return;
        }
    }
}
