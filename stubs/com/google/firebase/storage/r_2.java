// Stand-in for Firebase Storage's TaskListenerImpl (com.google.firebase.storage is not served here),
// under the name the minified files use.
package com.google.firebase.storage;

public final class r_2 {
    private r_2() {
    }

    /** Hands a task's snapshot to one listener. */
    public interface a_2<ListenerTypeT, ResultT extends o_2.a_2> {
        void a(ListenerTypeT listener, ResultT snapshot);
    }
}
