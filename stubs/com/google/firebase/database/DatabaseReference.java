// Stand-in for com.google.firebase.database.DatabaseReference (firebase-database is not served):
// a path in the stand-in database, where no node holds data.
package com.google.firebase.database;

public final class DatabaseReference {
    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(path + "/" + pathString);
    }

    /**
     * Reads the node once: the listener gets its snapshot, which has no value and no children.
     */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        listener.onDataChange(new DataSnapshot());
    }
}
