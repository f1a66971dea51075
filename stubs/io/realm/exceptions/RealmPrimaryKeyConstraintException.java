// Stand-in for Realm's RealmPrimaryKeyConstraintException, written for this app (records are kept
// in a file by io.realm.Realm).
package io.realm.exceptions;

/** Thrown when an object is added whose @PrimaryKey value is already stored. */
public class RealmPrimaryKeyConstraintException extends IllegalArgumentException {
    public RealmPrimaryKeyConstraintException(String message) {
        super(message);
    }
}
