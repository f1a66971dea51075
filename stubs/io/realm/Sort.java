// Stand-in for Realm's Sort, written for this app (records are kept in a file by io.realm.Realm).
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
