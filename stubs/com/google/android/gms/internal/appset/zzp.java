// Stand-in for play-services-appset's AppSetIdClient (com.google.android.gms.internal.appset), the owner of
// the remote call zzm.
package com.google.android.gms.internal.appset;

public final class zzp {
}
