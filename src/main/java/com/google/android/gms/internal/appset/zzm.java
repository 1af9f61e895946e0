/*
 * RemoteCall that, when run, sends a new AppSetIdRequest to the client's service, with a zzo
 * callback bound to the supplied TaskCompletionSource.
 */
package com.google.android.gms.internal.appset;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

import appset.AppSetIdRequest;

public final class zzm implements RemoteCall {
    public final zzp zza;

    public zzm(zzp parent) {
        this.zza = parent;
    }

    @Override
    public final void accept(Object client, Object completionSource) {
        zzp owner = this.zza;
        // Both arguments arrive as Object, so runtime types other than these throw
        // ClassCastException here.
        zzd gmsClient = (zzd) client;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) completionSource;
        gmsClient.getService().zzc(new AppSetIdRequest(null, null), new zzo(owner, taskCompletionSource));
    }
}
