/*
 * Binder callback interface that delivers a call's Status together with an AppSetIdParcel result.
 */
package com.google.android.gms.internal.appset;

import android.os.IInterface;

import com.google.android.gms.common.api.Status;

import appset.AppSetIdParcel;

public interface zzf extends IInterface {
    void zzb(Status status, AppSetIdParcel result);
}
