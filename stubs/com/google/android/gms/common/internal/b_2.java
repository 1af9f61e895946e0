// Stand-in for play-services-base's BaseGmsClient, under the minified name the files use.
package com.google.android.gms.common.internal;

import android.os.IInterface;

public abstract class b_2<T extends IInterface> {
    /** The connected service. */
    public abstract T getService();
}
