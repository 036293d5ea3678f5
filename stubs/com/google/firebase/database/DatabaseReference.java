/* Stand-in for Firebase's DatabaseReference: see FirebaseDatabase. */
package com.google.firebase.database;

/**
 * Lacks Firebase's child, push and setValue.
 */
public class DatabaseReference extends Query {
    DatabaseReference(String path) {
        super(path);
    }
}
