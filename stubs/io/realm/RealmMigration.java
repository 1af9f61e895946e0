// Stand-in for Realm Java's RealmMigration (io.realm is served, but its native core does not load on a JVM).
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
