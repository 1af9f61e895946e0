package migration

import io.realm.DynamicRealm
import io.realm.RealmMigration

/**
 * Schema version 3 is the first one this build knows, so a file of an older version holds nothing to
 * carry over.
 */
class AppRealmMigration : RealmMigration {
    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
    }
}
