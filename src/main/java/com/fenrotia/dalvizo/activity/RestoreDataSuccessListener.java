package com.fenrotia.dalvizo.activity;

import com.google.android.gms.tasks.OnSuccessListener;

import jb.k_2;

/**
 * Hands the success result and the stored callback to the restoreData success handler.
 */
public final class RestoreDataSuccessListener implements OnSuccessListener {
    public final k_2 callback;

    public RestoreDataSuccessListener(k_2 callback) {
        this.callback = callback;
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object obj) {
        BackupActivity.invokeSuccessCallback(obj, this.callback);
    }
}
