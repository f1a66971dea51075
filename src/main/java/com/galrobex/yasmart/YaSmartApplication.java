package com.galrobex.yasmart;

import android.app.Application;

import com.galrobex.yasmart.tools.database.Migration;
import com.galrobex.yasmart.tools.database.RealmHelper;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/**
 * App start: opens the local database (translation and voice records) under RealmHelper.DB_NAME
 * with the app's Migration, so every RealmHelper works on the same file.
 */
public class YaSmartApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Realm.init(this);
        RealmConfiguration configuration = new RealmConfiguration.Builder()
                .name(RealmHelper.DB_NAME)
                .schemaVersion(1)
                .migration(new Migration())
                .build();
        Realm.setDefaultConfiguration(configuration);
    }
}
