// Stand-in for Realm's RealmResults, written for this app (records are kept in a file by
// io.realm.Realm). A fixed list of managed objects (not live, except that deleteAllFromRealm
// empties it).
package io.realm;

import java.lang.reflect.Field;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class RealmResults<E extends RealmModel> extends AbstractList<E> {
    private final Realm realm;
    private final Class<E> clazz;
    private final List<E> rows;

    RealmResults(Realm realm, Class<E> clazz, List<E> rows) {
        this.realm = realm;
        this.clazz = clazz;
        this.rows = rows;
    }

    @Override
    public E get(int index) {
        return rows.get(index);
    }

    @Override
    public int size() {
        return rows.size();
    }

    public RealmResults<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    /** A sorted copy; values are compared as Comparable, nulls first in ascending order. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        Field f = RealmStore.field(clazz, fieldName);
        Comparator<E> order = (a, b) -> {
            Object x = RealmStore.get(f, a);
            Object y = RealmStore.get(f, b);
            if (x == null || y == null) {
                return x == y ? 0 : (x == null ? -1 : 1);
            }
            return ((Comparable) x).compareTo(y);
        };
        List<E> sorted = new ArrayList<>(rows);
        sorted.sort(sortOrder == Sort.DESCENDING ? order.reversed() : order);
        return new RealmResults<>(realm, clazz, sorted);
    }

    /** Deletes every object of these results from the Realm; needs an open write transaction. */
    public boolean deleteAllFromRealm() {
        realm.checkOpen();
        boolean any = !rows.isEmpty();
        for (E o : new ArrayList<>(rows)) {
            if (o instanceof RealmObject) {
                ((RealmObject) o).deleteFromRealm();
            } else {
                realm.store.delete(o);
            }
        }
        rows.clear();
        return any;
    }
}
