// Stand-in for Realm's RealmMigration, written for this app (records are kept in a file by
// io.realm.Realm).
package io.realm;

/** Called when a Realm file is opened with a higher schema version than the one it was saved with. */
public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
