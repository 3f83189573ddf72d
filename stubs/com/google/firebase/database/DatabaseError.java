// Stand-in for com.google.firebase.database.DatabaseError (firebase-database is not served).
package com.google.firebase.database;

public final class DatabaseError {
    private DatabaseError() {
    }
}
