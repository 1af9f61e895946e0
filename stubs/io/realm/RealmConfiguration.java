// Stand-in for Realm Java's RealmConfiguration (io.realm is served, but its native core does not load on a JVM).
package io.realm;

import java.io.File;

public final class RealmConfiguration {
    final File file;
    final long schemaVersion;
    final RealmMigration migration;
    final boolean deleteRealmIfMigrationNeeded;

    private RealmConfiguration(Builder builder) {
        // Realm.init is checked here, when build() runs; Realm Java checks it earlier, as soon as
        // the Builder is created.
        this.file = new File(Realm.applicationContext().getFilesDir(), "default.realm");
        this.schemaVersion = builder.schemaVersion;
        this.migration = builder.migration;
        this.deleteRealmIfMigrationNeeded = builder.deleteRealmIfMigrationNeeded;
    }

    public String getPath() {
        return file.getAbsolutePath();
    }

    public static final class Builder {
        private long schemaVersion;
        private RealmMigration migration;
        private boolean deleteRealmIfMigrationNeeded;

        public Builder deleteRealmIfMigrationNeeded() {
            deleteRealmIfMigrationNeeded = true;
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder migration(RealmMigration migration) {
            this.migration = migration;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
