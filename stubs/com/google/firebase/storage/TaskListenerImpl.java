// Stand-in for Firebase Storage's TaskListenerImpl (com.google.firebase.storage is not served here),
// under the name the files use.
package com.google.firebase.storage;

public final class TaskListenerImpl {
    private TaskListenerImpl() {
    }

    /** Hands a task's snapshot to one listener. */
    public interface OnRaise<ListenerTypeT, ResultT extends StorageTask.SnapshotBase> {
        void raise(ListenerTypeT listener, ResultT snapshot);
    }
}
