// Stand-in for Realm's RealmQuery, written for this app (records are kept in a file by
// io.realm.Realm): equality conditions on fields, combined with AND.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RealmQuery<E extends RealmModel> {
    private final Realm realm;
    private final Class<E> clazz;
    private final List<Field> fields = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        fields.add(RealmStore.field(clazz, fieldName));
        values.add(value);
        return this;
    }

    /** All matching managed objects, in insertion order. */
    public RealmResults<E> findAll() {
        realm.checkOpen();
        List<E> matches = new ArrayList<>();
        for (E o : realm.store.all(clazz)) {
            if (matches(o)) {
                matches.add(o);
            }
        }
        return new RealmResults<>(realm, clazz, matches);
    }

    /** The first matching managed object, or null. */
    public E findFirst() {
        realm.checkOpen();
        for (E o : realm.store.all(clazz)) {
            if (matches(o)) {
                return o;
            }
        }
        return null;
    }

    private boolean matches(E o) {
        for (int i = 0; i < fields.size(); i++) {
            if (!Objects.equals(RealmStore.get(fields.get(i), o), values.get(i))) {
                return false;
            }
        }
        return true;
    }
}
