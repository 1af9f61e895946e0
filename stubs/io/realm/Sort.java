// Stand-in for Realm Java's Sort (io.realm is served, but its native core does not load on a JVM).
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
