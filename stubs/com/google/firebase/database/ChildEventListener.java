/* Stand-in for Firebase's ChildEventListener: see FirebaseDatabase. */
package com.google.firebase.database;

/**
 * Unlike Firebase's interface, declares no onChildChanged, onChildRemoved or onChildMoved.
 */
public interface ChildEventListener {
    void onChildAdded(DataSnapshot snapshot, String previousChildName);

    void onCancelled(DatabaseError error);
}
