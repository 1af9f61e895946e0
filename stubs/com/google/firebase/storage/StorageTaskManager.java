// Stand-in for Firebase Storage's StorageTaskManager (com.google.firebase.storage is not served here),
// under the name the files use. These tasks finish as soon as they are created, so there is
// nothing running to keep track of.
package com.google.firebase.storage;

public final class StorageTaskManager {
    public static final StorageTaskManager INSTANCE = new StorageTaskManager();

    /** Forgets a finished task. */
    public void unRegister(StorageTask<?> task) {
    }
}
