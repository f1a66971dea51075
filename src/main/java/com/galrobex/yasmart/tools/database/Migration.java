/*
 * Realm schema migration hook whose migrate call only fetches the schema and changes nothing for
 * any versions.
 */
package com.galrobex.yasmart.tools.database;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;

public class Migration implements RealmMigration {

    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        realm.getSchema();
    }
}
