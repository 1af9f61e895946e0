// Stand-in for Firebase Storage's StorageTaskManager (com.google.firebase.storage is not served here),
// under the name the minified files use. These tasks finish as soon as they are created, so there is
// nothing running to keep track of.
package com.google.firebase.storage;

public final class p_2 {
    public static final p_2 c = new p_2();

    /** Forgets a finished task. */
    public void b(o_2<?> task) {
    }
}
