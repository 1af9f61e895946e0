// Stand-in for play-services-appset's client (com.google.android.gms.internal.appset): its service is the
// zzg stand-in.
package com.google.android.gms.internal.appset;

import android.content.Context;

public final class zzd {
    private final zzg service;

    public zzd(Context context) {
        this.service = new zzg(context);
    }

    /** The connected service. */
    public zzg getService() {
        return service;
    }
}
