/*
 * Exercises RealmHelper's add, update, delete and sorted query over DBTranslateRecord, keyed by
 * buildTime, and its reopening under a higher schema version. Each test deletes the database file
 * and registers the default Realm configuration. Only then does it build a fresh helper, which
 * tearDown closes. Reopening a closed store needs a new default configuration set before a new
 * helper is built.
 */
package com.galrobex.yasmart.tools.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.galrobex.yasmart.entity.database.DBTranslateRecord;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** RealmHelper over the file-backed io.realm stand-in, set up the way the app's Application does. */
@RunWith(RobolectricTestRunner.class)
public class RealmHelperTest {
    private Application app;
    private RealmHelper helper;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Removing the file first makes each test start from an empty store; it has to happen
        // before Realm opens it.
        new File(app.getFilesDir(), RealmHelper.DB_NAME).delete();
        Realm.init(app);
        // The helper is built after this call, so it opens the default configuration set here.
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().name(RealmHelper.DB_NAME)
                .schemaVersion(1).migration(new Migration()).build());
        helper = new RealmHelper(app);
    }

    @After
    public void tearDown() {
        helper.close();
    }

    private static DBTranslateRecord record(String buildTime, String text) {
        // buildTime is the primary key, and the other fields are derived from the two arguments so
        // tests can check each one; for example, record("7", "kept") has show time "show 7".
        return new DBTranslateRecord(text, "译" + text, buildTime, "show " + buildTime, "zh", "en");
    }

    private List<DBTranslateRecord> all() {
        // Sorted on buildTime; the tests below expect descending order.
        return helper.queryAllDatas(new DBTranslateRecord(), DBTranslateRecord.class, "buildTime");
    }

    private static List<String> keys(List<DBTranslateRecord> records) {
        List<String> keys = new ArrayList<>();
        for (DBTranslateRecord r : records) {
            keys.add(r.getBuildTime());
        }
        return keys;
    }

    @Test
    public void addKeepsOneRecordPerPrimaryKeyAndQuerySortsDescending() {
        helper.addOneData(record("1", "one"));
        helper.addOneData(record("3", "three"));
        helper.addOneData(record("2", "two"));
        // Same key as the second add: the record already stored is kept, not overwritten, as the
        // "three" checks below show.
        helper.addOneData(record("3", "duplicate"));

        List<DBTranslateRecord> records = all();
        assertEquals(Arrays.asList("3", "2", "1"), keys(records));
        assertEquals("three", records.get(0).getOriginalText());
        assertEquals("译three", records.get(0).getTranslationText());
        assertEquals("zh", records.get(0).getFrom());
    }

    @Test
    public void updateOneDataReplacesTheRecordWithTheSamePrimaryKey() {
        helper.addOneData(record("1", "old"));
        DBTranslateRecord changed = record("1", "new");
        changed.setCropImaPath("/crop.png");
        // Unlike addOneData, update replaces the stored record with the same key, new fields
        // included.
        helper.updateOneData(changed);

        List<DBTranslateRecord> records = all();
        assertEquals(1, records.size());
        assertEquals("new", records.get(0).getOriginalText());
        assertEquals("/crop.png", records.get(0).getCropImaPath());
    }

    @Test
    public void deleteOneDataAndDeleteAll() {
        helper.addOneData(record("1", "one"));
        helper.addOneData(record("2", "two"));
        helper.addOneData(record("3", "three"));

        // Deletes the row whose buildTime equals "2" and leaves the others in order.
        helper.deleteOneData(DBTranslateRecord.class, new DBTranslateRecord(), "buildTime", "2");
        assertEquals(Arrays.asList("3", "1"), keys(all()));

        // deleteOneformAllDatas swaps in a new Realm instance without closing the old one.
        Realm first = helper.getRealm();
        helper.deleteOneformAllDatas(new DBTranslateRecord(), DBTranslateRecord.class);
        // The test closes the earlier instance itself, so none stays open after the swap.
        first.close();
        assertTrue(all().isEmpty());
    }

    @Test
    public void aRefusedAddOrAMissingRowLeavesTheStoreWritable() {
        helper.addOneData(record("1", "one"));
        // Refused, since key 1 exists; the calls after it show the store still accepts writes.
        helper.addOneData(record("1", "same key"));
        // No row has key 9; the delete after it still removes key 1.
        helper.deleteOneData(DBTranslateRecord.class, new DBTranslateRecord(), "buildTime", "9");
        helper.deleteOneData(DBTranslateRecord.class, new DBTranslateRecord(), "buildTime", "1");
        assertTrue(all().isEmpty());
    }

    @Test
    public void recordsSurviveReopening() {
        helper.addOneData(record("7", "kept"));
        // The helper is closed before a new one opens the same file.
        helper.close();
        assertTrue(new File(app.getFilesDir(), RealmHelper.DB_NAME).isFile());

        // Reopen as after an app update with a higher schema version: the migration runs once.
        final long[] migrated = new long[2];
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().name(RealmHelper.DB_NAME)
                .schemaVersion(2).migration((realm, oldVersion, newVersion) -> {
                    migrated[0] = oldVersion;
                    migrated[1] = newVersion;
                }).build());
        // Built after the new default configuration, so it opens the file at schema version 2.
        helper = new RealmHelper(app);

        List<DBTranslateRecord> records = all();
        assertEquals(1, records.size());
        assertEquals("kept", records.get(0).getOriginalText());
        assertEquals("show 7", records.get(0).getShowTime());
        // The migration ran once from version 1 to 2, and the old record survived it with its
        // fields intact.
        assertEquals(1, migrated[0]);
        assertEquals(2, migrated[1]);
    }
}
