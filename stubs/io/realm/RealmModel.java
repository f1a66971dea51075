// Stand-in for Realm's RealmModel, written for this app (records are kept in a file by io.realm.Realm).
package io.realm;

/** Marker for classes whose objects can be stored in a Realm. */
public interface RealmModel {
}
