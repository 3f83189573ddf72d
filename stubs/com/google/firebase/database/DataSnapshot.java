// Stand-in for com.google.firebase.database.DataSnapshot (firebase-database is not served):
// the snapshot of a node that holds no data.
package com.google.firebase.database;

import java.util.Collections;

public final class DataSnapshot {
    DataSnapshot() {
    }

    public Iterable<DataSnapshot> getChildren() {
        return Collections.emptyList();
    }

    public <T> T getValue(Class<T> valueType) {
        return null;
    }
}
