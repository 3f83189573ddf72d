// Stand-in for com.google.firebase.database.DatabaseReference (firebase-database is not served):
// a path in the stand-in database (FirebaseDatabase), whose data is the value at that path in the
// database's JSON document.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public final class DatabaseReference {
    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(path + "/" + pathString);
    }

    /**
     * Reads the node once and hands its snapshot to the listener on the main thread, as the
     * database delivers events; a document that cannot be read cancels the read.
     */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Object value;
            try {
                value = FirebaseDatabase.readRoot();
            } catch (Exception e) {
                listener.onCancelled(new DatabaseError());
                return;
            }
            for (String segment : path.split("/")) {
                if (segment.isEmpty()) {
                    continue;
                }
                // Only objects are descended into, so a path into an array gives null. Firebase
                // lets an index key such as "0" reach an array entry.
                value = value instanceof JSONObject ? ((JSONObject) value).opt(segment) : null;
            }
            listener.onDataChange(new DataSnapshot(value));
        });
    }
}
