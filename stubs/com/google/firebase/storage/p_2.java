// Stand-in for Firebase Storage's StorageTaskManager (com.google.firebase.storage is not served here),
// under the name the minified files use: it keeps the storage tasks that are still running.
package com.google.firebase.storage;

import java.util.ArrayList;
import java.util.List;

public final class p_2 {
    public static final p_2 c = new p_2();

    private final List<o_2<?>> inProgress = new ArrayList<>();

    synchronized void a(o_2<?> task) {
        inProgress.add(task);
    }

    public synchronized void b(o_2<?> task) {
        inProgress.remove(task);
    }

}
