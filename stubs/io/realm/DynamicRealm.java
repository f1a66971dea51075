// Stand-in for Realm's DynamicRealm, written for this app (records are kept in a file by
// io.realm.Realm). Only handed to RealmMigration.migrate; it offers just getSchema().
package io.realm;

public class DynamicRealm {
    private final RealmSchema schema = new RealmSchema();

    DynamicRealm() {
    }

    public RealmSchema getSchema() {
        return schema;
    }
}
