// Stand-in for play-services-base's RemoteCall, under the minified name the files use.
package com.google.android.gms.common.api.internal;

import android.os.RemoteException;

public interface p_2<A, ResultT> {
    void accept(A client, ResultT completionSource) throws RemoteException;
}
