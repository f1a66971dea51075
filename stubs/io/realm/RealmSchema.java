// Stand-in for Realm's RealmSchema, written for this app (records are kept in a file by
// io.realm.Realm). Records are stored by field name, so there is no schema to edit: this is an
// empty placeholder.
package io.realm;

public class RealmSchema {
    RealmSchema() {
    }
}
