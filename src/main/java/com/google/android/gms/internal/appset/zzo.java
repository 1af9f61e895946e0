/*
 * Completes the stored TaskCompletionSource from a binder reply, converting the reply's
 * AppSetIdParcel into an AppSetId.
 */
package com.google.android.gms.internal.appset;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

import appset.AppSetId;
import appset.AppSetIdParcel;

import com.google.android.gms.common.api.internal.TaskUtil;

final class zzo extends zze {
    final TaskCompletionSource zza;

    public zzo(zzp owner, TaskCompletionSource taskCompletionSource) {
        this.zza = taskCompletionSource;
    }

    @Override
    public final void zzb(Status status, AppSetIdParcel result) {
        AppSetId appSetId;
        if (result != null) {
            appSetId = new AppSetId(result.id, result.scope);
        } else {
            appSetId = null;
        }
        // On a successful status, this sets appSetId as the task's result; on any other status, it
        // fails the task with an ApiException. A null parcel yields a null result.
        TaskUtil.setResultOrApiException(status, appSetId, this.zza);
    }
}
