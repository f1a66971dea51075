// Stand-in for Realm's Realm class, written for this app: records are kept in memory and written to
// a file in the app's files folder (getFilesDir()/<configuration name>) on every commit, so they
// survive a restart. Every instance of the same file shares one store (see RealmStore).
//
// Set-up (e.g. in Application.onCreate):
//     Realm.init(this);
//     Realm.setDefaultConfiguration(new RealmConfiguration.Builder().name(RealmHelper.DB_NAME)
//             .schemaVersion(1).migration(new Migration()).build());
package io.realm;

import android.content.Context;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.List;

public class Realm implements Closeable {
    private static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;

    final RealmStore store;
    /** Non-null while this instance has an open write transaction. */
    private RealmStore.Snapshot transaction;
    private boolean closed;

    public interface Transaction {
        void execute(Realm realm);
    }

    private Realm(RealmStore store) {
        this.store = store;
    }

    /** Remembers the application context and sets a default configuration ("default.realm"). */
    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        Context app = context.getApplicationContext();
        applicationContext = app != null ? app : context;
        defaultConfiguration = new RealmConfiguration.Builder().build();
    }

    static synchronized Context getApplicationContext() {
        return applicationContext;
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    /** Opens the default configuration's file; the first open reads it and runs the migration if due. */
    public static Realm getDefaultInstance() {
        RealmConfiguration configuration;
        synchronized (Realm.class) {
            configuration = defaultConfiguration;
        }
        if (configuration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return new Realm(RealmStore.acquire(configuration));
    }

    // ---- transactions ----

    public void beginTransaction() {
        checkOpen();
        if (transaction != null) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        transaction = store.begin();
    }

    /** Ends the transaction and writes the whole store to the file. */
    public void commitTransaction() {
        checkInTransaction();
        transaction = null;
        store.commit();
    }

    /** Ends the transaction and restores the objects to their state at beginTransaction. */
    public void cancelTransaction() {
        checkInTransaction();
        RealmStore.Snapshot snapshot = transaction;
        transaction = null;
        store.cancel(snapshot);
    }

    public boolean isInTransaction() {
        return transaction != null;
    }

    /** Runs the transaction and commits it; if it throws, the transaction is cancelled and the exception rethrown. */
    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (Throwable e) {
            if (isInTransaction()) {
                cancelTransaction();
            }
            throw e;
        }
    }

    // ---- writing ----

    /** Stores a copy and returns it; throws RealmPrimaryKeyConstraintException if the primary key is taken. */
    public <E extends RealmModel> E copyToRealm(E object) {
        checkInTransaction();
        return store.add(object, false);
    }

    public <E extends RealmModel> List<E> copyToRealm(Iterable<E> objects) {
        checkInTransaction();
        List<E> copies = new ArrayList<>();
        for (E object : objects) {
            copies.add(store.add(object, false));
        }
        return copies;
    }

    /** Like copyToRealm without returning the copy (also throws on a taken primary key). */
    public void insert(RealmModel object) {
        checkInTransaction();
        store.add(object, false);
    }

    /** Stores a copy, or overwrites the fields of the stored object with the same primary key. */
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkInTransaction();
        return store.add(object, true);
    }

    // ---- reading ----

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz);
    }

    /** Returns new unmanaged copies (made with the no-argument constructor); edits to them are not stored. */
    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> objects) {
        checkOpen();
        List<E> copies = new ArrayList<>();
        for (E object : objects) {
            if (object instanceof RealmObject && ((RealmObject) object).store == null) {
                throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
            }
            copies.add(RealmStore.copy(object));
        }
        return copies;
    }

    /** Closes this instance; an open transaction is cancelled. */
    @Override
    public void close() {
        if (closed) {
            return;
        }
        if (transaction != null) {
            cancelTransaction();
        }
        closed = true;
        store.release();
    }

    public boolean isClosed() {
        return closed;
    }

    void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    private void checkInTransaction() {
        checkOpen();
        if (transaction == null) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }
}
