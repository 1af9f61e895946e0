package com.fenrotia.dalvizo.activity;

import com.google.android.gms.tasks.OnSuccessListener;

import jb.k_2;

/**
 * Hands the success result and the stored callback to the deleteData success handler.
 */
public final class DeleteDataSuccessListener implements OnSuccessListener {
    public final k_2 callback;

    public DeleteDataSuccessListener(k_2 callback) {
        this.callback = callback;
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object obj) {
        BackupActivity.invokeSuccessCallback(obj, this.callback);
    }
}
