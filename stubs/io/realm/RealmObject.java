// Stand-in for Realm Java's RealmObject (io.realm is served, but its native core does not load on a JVM).
package io.realm;

import java.io.Serializable;

/**
 * Base of the stored model classes. An object is managed once it is in a store; the store writes
 * its fields with Java serialization.
 */
public abstract class RealmObject implements Serializable {
    transient Realm realm;
    transient boolean deleted;

    public final boolean isValid() {
        return !deleted;
    }

    public final void deleteFromRealm() {
        if (realm == null) {
            throw new IllegalStateException("This object is not managed by a Realm.");
        }
        realm.delete(this);
    }

    public static boolean isValid(RealmObject object) {
        return object != null && object.isValid();
    }
}
