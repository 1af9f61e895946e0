/*
 * On completion, kind 0 passes the task to BackupActivity.onTaskComplete with target as the
 * activity. Any other kind ignores the task and hands target, cast to Intent, to
 * WakeLockHolder.completeWakefulIntent. The type of target must match what kind selects.
 */
package com.fenrotia.dalvizo.activity;

import android.content.Intent;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import messaging.WakeLockHolder;

public final class TaskCompleteListener implements OnCompleteListener {
    public final int kind;
    public final Object target;

    public TaskCompleteListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onComplete(Task task) {
        switch (this.kind) {
            case 0:
                BackupActivity.onTaskComplete((BackupActivity) this.target, task);
                return;
            default:
                WakeLockHolder.completeWakefulIntent((Intent) this.target);
                return;
        }
    }
}
