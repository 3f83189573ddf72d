// Stand-in for com.google.firebase.database.FirebaseDatabase (firebase-database is not served):
// a database with no remote copy. Its content is the JSON document in the file that the system
// property "firebase.database.file" names (a relative path is taken from the working directory),
// read again at each read, as a fetch from the server would; with no such file the root holds no
// data.
package com.google.firebase.database;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class FirebaseDatabase {
    public static final String FILE_PROPERTY = "firebase.database.file";

    private static FirebaseDatabase instance;

    private FirebaseDatabase() {
    }

    /**
     * Firebase throws when no default FirebaseApp was initialized; this stub always returns an
     * instance.
     */
    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference("");
    }

    // The whole document, or null when no file is named or the named file does not exist.
    static Object readRoot() throws IOException, JSONException {
        String name = System.getProperty(FILE_PROPERTY);
        if (name == null || name.isEmpty()) {
            return null;
        }
        File file = new File(name);
        if (!file.isAbsolute()) {
            file = new File(System.getProperty("user.dir"), name);
        }
        if (!file.isFile()) {
            return null;
        }
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        Object root = new JSONTokener(text).nextValue();
        return root == JSONObject.NULL ? null : root;
    }
}
