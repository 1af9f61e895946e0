// Stand-in for play-services-appset's client (com.google.android.gms.internal.appset): its service is the
// zzg stand-in.
package com.google.android.gms.internal.appset;

import android.content.Context;

import com.google.android.gms.common.internal.b_2;

public final class zzd extends b_2<zzg> {
    private final zzg service;

    public zzd(Context context) {
        this.service = new zzg(context);
    }

    @Override
    public zzg getService() {
        return service;
    }
}
