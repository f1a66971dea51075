// Part of the stand-in for Realm, written for this app: the store behind one Realm file, shared by
// every Realm instance of that file. Records are kept in memory per model class (by class name),
// their fields read and written by reflection, and the whole store is written to the file on each
// commit. There is no isolation between instances: an open transaction's edits are visible at once.
package io.realm;

import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;
import io.realm.exceptions.RealmPrimaryKeyConstraintException;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

final class RealmStore {
    /** Stores of the files that have an open Realm instance, by absolute path. */
    private static final Map<String, RealmStore> OPEN = new HashMap<>();

    private final RealmConfiguration config;
    private final File file;
    private int instances;
    private int transactions;
    /** Managed objects of each class used since the file was opened. */
    private final Map<String, List<RealmModel>> objects = new HashMap<>();
    /** Records read from the file, turned into objects the first time their class is used. */
    private final Map<String, List<Map<String, Object>>> loaded = new HashMap<>();

    /** The state at the start of a transaction, restored if it is cancelled. */
    static final class Snapshot {
        final Map<String, List<RealmModel>> rows = new HashMap<>();
        final Map<RealmModel, Map<String, Object>> values = new IdentityHashMap<>();
    }

    static RealmStore acquire(RealmConfiguration config) {
        synchronized (OPEN) {
            RealmStore store = OPEN.get(config.getPath());
            if (store == null) {
                store = new RealmStore(config);
                OPEN.put(config.getPath(), store);
            }
            store.instances++;
            return store;
        }
    }

    /** Called by Realm.close(); the last close drops the store, so the next open reads the file. */
    void release() {
        synchronized (OPEN) {
            if (--instances == 0) {
                OPEN.remove(config.getPath());
            }
        }
    }

    @SuppressWarnings("unchecked")
    private RealmStore(RealmConfiguration config) {
        this.config = config;
        this.file = new File(config.getPath());
        long newVersion = config.getSchemaVersion();
        long oldVersion = newVersion;
        if (file.exists()) {
            try (ObjectInputStream in = new ObjectInputStream(new BufferedInputStream(new FileInputStream(file)))) {
                oldVersion = in.readLong();
                loaded.putAll((Map<String, List<Map<String, Object>>>) in.readObject());
            } catch (IOException | ClassNotFoundException e) {
                throw new IllegalStateException("Cannot read Realm file " + file, e);
            }
        }
        if (oldVersion > newVersion) {
            throw new IllegalArgumentException("Provided schema version " + newVersion
                    + " is less than last set version " + oldVersion + ".");
        }
        if (oldVersion < newVersion && config.getMigration() != null) {
            config.getMigration().migrate(new DynamicRealm(), oldVersion, newVersion);
        }
        if (oldVersion < newVersion || !file.exists()) {
            save();
        }
    }

    // ---- transactions ----

    synchronized Snapshot begin() {
        transactions++;
        Snapshot snapshot = new Snapshot();
        for (Map.Entry<String, List<RealmModel>> e : objects.entrySet()) {
            snapshot.rows.put(e.getKey(), new ArrayList<>(e.getValue()));
            for (RealmModel o : e.getValue()) {
                snapshot.values.put(o, read(o));
            }
        }
        return snapshot;
    }

    synchronized void commit() {
        transactions--;
        save();
    }

    synchronized void cancel(Snapshot snapshot) {
        transactions--;
        for (List<RealmModel> rows : objects.values()) {
            for (RealmModel o : rows) {
                manage(o, null);
            }
        }
        // A class first used inside the transaction is dropped; it is read again from the file.
        objects.keySet().retainAll(snapshot.rows.keySet());
        for (Map.Entry<String, List<RealmModel>> e : snapshot.rows.entrySet()) {
            List<RealmModel> rows = objects.get(e.getKey());
            rows.clear();
            for (RealmModel o : e.getValue()) {
                write(o, snapshot.values.get(o));
                manage(o, this);
                rows.add(o);
            }
        }
    }

    // ---- records ----

    /** The managed objects of a class, in insertion order (a copy of the list). */
    @SuppressWarnings("unchecked")
    synchronized <E extends RealmModel> List<E> all(Class<E> clazz) {
        return new ArrayList<>((List<E>) rows(clazz));
    }

    /** Stores a copy of the object and returns it; with update, a record with the same key is overwritten. */
    @SuppressWarnings("unchecked")
    synchronized <E extends RealmModel> E add(E object, boolean update) {
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        Class<? extends RealmModel> clazz = object.getClass();
        List<RealmModel> rows = rows(clazz);
        for (RealmModel o : rows) {
            if (o == object) {
                return object;
            }
        }
        Map<String, Object> values = read(object);
        for (Field f : fields(clazz)) {
            if (f.isAnnotationPresent(Required.class) && values.get(f.getName()) == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field '" + f.getName() + "' to null.");
            }
        }
        Field key = primaryKey(clazz);
        if (key == null && update) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + clazz);
        }
        if (key != null) {
            Object id = values.get(key.getName());
            for (RealmModel o : rows) {
                if (Objects.equals(id, get(key, o))) {
                    if (!update) {
                        throw new RealmPrimaryKeyConstraintException("Primary key value already exists: " + id);
                    }
                    write(o, values);
                    return (E) o;
                }
            }
        }
        RealmModel copy = newInstance(clazz);
        write(copy, values);
        manage(copy, this);
        rows.add(copy);
        return (E) copy;
    }

    synchronized void delete(RealmModel object) {
        checkInTransaction();
        List<RealmModel> rows = objects.get(object.getClass().getName());
        for (int i = 0; rows != null && i < rows.size(); i++) {
            if (rows.get(i) == object) {
                rows.remove(i);
                manage(object, null);
                return;
            }
        }
        throw new IllegalStateException("Object is not managed by this Realm or was already deleted.");
    }

    private void checkInTransaction() {
        if (transactions == 0) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    private List<RealmModel> rows(Class<?> clazz) {
        List<RealmModel> rows = objects.get(clazz.getName());
        if (rows == null) {
            rows = new ArrayList<>();
            List<Map<String, Object>> records = loaded.get(clazz.getName());
            if (records != null) {
                for (Map<String, Object> values : records) {
                    RealmModel o = newInstance(clazz);
                    write(o, values);
                    manage(o, this);
                    rows.add(o);
                }
            }
            objects.put(clazz.getName(), rows);
        }
        return rows;
    }

    private void save() {
        HashMap<String, List<Map<String, Object>>> data = new HashMap<>(loaded);
        for (Map.Entry<String, List<RealmModel>> e : objects.entrySet()) {
            ArrayList<Map<String, Object>> records = new ArrayList<>();
            for (RealmModel o : e.getValue()) {
                records.add(read(o));
            }
            data.put(e.getKey(), records);
        }
        File tmp = new File(file.getPath() + ".tmp");
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new BufferedOutputStream(new FileOutputStream(tmp)))) {
            out.writeLong(config.getSchemaVersion());
            out.writeObject(data);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot write Realm file " + file, e);
        }
        if (!tmp.renameTo(file) && !(file.delete() && tmp.renameTo(file))) {
            throw new IllegalStateException("Cannot write Realm file " + file);
        }
    }

    // ---- reflection ----

    private static void manage(RealmModel o, RealmStore store) {
        if (o instanceof RealmObject) {
            ((RealmObject) o).store = store;
        }
    }

    /** The stored fields: declared non-static, non-transient fields of the class and its model superclasses. */
    static List<Field> fields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (!Modifier.isStatic(m) && !Modifier.isTransient(m) && !f.isSynthetic()) {
                    f.setAccessible(true);
                    fields.add(f);
                }
            }
        }
        return fields;
    }

    static Field field(Class<?> clazz, String name) {
        for (Field f : fields(clazz)) {
            if (f.getName().equals(name)) {
                return f;
            }
        }
        throw new IllegalArgumentException("Field '" + name + "' does not exist in " + clazz.getName());
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field f : fields(clazz)) {
            if (f.isAnnotationPresent(PrimaryKey.class)) {
                return f;
            }
        }
        return null;
    }

    static Object get(Field f, Object o) {
        try {
            return f.get(o);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static HashMap<String, Object> read(Object o) {
        HashMap<String, Object> values = new HashMap<>();
        for (Field f : fields(o.getClass())) {
            values.put(f.getName(), get(f, o));
        }
        return values;
    }

    /** Sets the fields named in values; values of a type the field cannot take are skipped. */
    static void write(Object o, Map<String, Object> values) {
        for (Field f : fields(o.getClass())) {
            Object v = values.get(f.getName());
            if (!values.containsKey(f.getName()) || (v == null && f.getType().isPrimitive())) {
                continue;
            }
            try {
                f.set(o, v);
            } catch (IllegalArgumentException | IllegalAccessException e) {
                // e.g. a field whose type changed since the record was saved
            }
        }
    }

    @SuppressWarnings("unchecked")
    static <E> E newInstance(Class<?> clazz) {
        try {
            Constructor<?> c = clazz.getDeclaredConstructor();
            c.setAccessible(true);
            return (E) c.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(clazz.getName() + " needs a no-argument constructor", e);
        }
    }

    static <E> E copy(E source) {
        E target = newInstance(source.getClass());
        write(target, read(source));
        return target;
    }
}
