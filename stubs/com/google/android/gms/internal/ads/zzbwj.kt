// Stand-in for the Mobile Ads SDK's crash reporter (com.google.android.gms.internal.ads, not served): it logs.
package com.google.android.gms.internal.ads

import android.content.Context
import android.util.Log

class zzbwj private constructor(val context: Context) {
    fun zzh(exception: Throwable, site: String) {
        Log.e("Ads", "Exception in $site", exception)
    }

    companion object {
        fun zza(context: Context) = zzbwj(context)
    }
}
