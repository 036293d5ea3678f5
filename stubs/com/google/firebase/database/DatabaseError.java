/* Stand-in for Firebase's DatabaseError: see FirebaseDatabase. A query sends it when the file can't be read. */
package com.google.firebase.database;

/**
 * Lacks Firebase's getCode, getMessage and getDetails.
 */
public class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public DatabaseException toException() {
        return new DatabaseException(message);
    }
}
