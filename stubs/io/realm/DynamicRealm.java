// Stand-in for Realm Java's DynamicRealm (io.realm is served, but its native core does not load on a JVM).
package io.realm;

/** The store a migration runs on. */
public final class DynamicRealm {
    final Realm realm;

    DynamicRealm(Realm realm) {
        this.realm = realm;
    }
}
