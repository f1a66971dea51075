// Stand-in for Realm's RealmObject, written for this app (records are kept in a file by
// io.realm.Realm). Model classes extend it; the objects a Realm returns are "managed".
package io.realm;

public abstract class RealmObject implements RealmModel {
    /** The store holding this object; null while the object is unmanaged (not stored). */
    transient RealmStore store;

    /** Removes this managed object from its Realm; needs an open write transaction. */
    public final void deleteFromRealm() {
        RealmStore s = store;
        if (s == null) {
            throw new IllegalStateException("Object is not managed by a Realm or was already deleted.");
        }
        s.delete(this);
    }
}
