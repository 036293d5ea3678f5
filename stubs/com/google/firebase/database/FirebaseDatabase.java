/*
 * Stand-in for the Firebase Realtime Database client and server (firebase-database is not served).
 * The database is a JSON tree, as the Firebase console exports it, read from the file that the
 * system property "firebase.database" names; no file means an empty database.
 */
package com.google.firebase.database;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    /**
     * Needs no FirebaseApp setup and never validates the path, unlike Firebase.
     */
    public DatabaseReference getReference(String path) {
        return new DatabaseReference(path);
    }
}
