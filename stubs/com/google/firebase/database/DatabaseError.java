// Stand-in for com.google.firebase.database.DatabaseError (firebase-database is not served): a read
// that failed.
package com.google.firebase.database;

/**
 * Unlike Firebase's DatabaseError, carries no code, message or details.
 */
public final class DatabaseError {
    DatabaseError() {
    }
}
