/*
 * Passes each success result and its Function1 to BackupActivity.invokeSuccessCallback, with the
 * same code as DeleteDataSuccessListener.
 */
package com.fenrotia.dalvizo.activity;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

public final class RestoreDataSuccessListener implements OnSuccessListener {
    public final Function1 callback;

    public RestoreDataSuccessListener(Function1 callback) {
        this.callback = callback;
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object obj) {
        BackupActivity.invokeSuccessCallback(obj, this.callback);
    }
}
