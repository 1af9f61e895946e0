// Stand-in for the app set id service of Google Play services, which runs on the device and is not
// rebuilt here: it answers with an id of this app's scope, made once and kept in the app's preferences.
package com.google.android.gms.internal.appset;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.os.IInterface;

import appset.AppSetIdParcel;
import appset.AppSetIdRequest;

import com.google.android.gms.common.api.Status;

import java.util.UUID;

public final class zzg implements IInterface {
    private final Context context;

    zzg(Context context) {
        this.context = context;
    }

    public void zzc(AppSetIdRequest request, zzf callback) {
        SharedPreferences preferences = context.getSharedPreferences("app_set_id", Context.MODE_PRIVATE);
        String id = preferences.getString("id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            preferences.edit().putString("id", id).apply();
        }
        callback.zzb(Status.RESULT_SUCCESS, new AppSetIdParcel(id, 1));
    }

    @Override
    public IBinder asBinder() {
        return null;
    }
}
