/*
 * Stand-in for Firebase's Query: see FirebaseDatabase. It delivers the node at its path or its
 * children in key order, later, on the main looper; it sends no live updates.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Consumer;

public class Query {
    private final String path;
    private final List<Object> listeners = new ArrayList<>();

    Query(String path) {
        this.path = path;
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        deliver(listener, listener::onCancelled, node -> {
            JsonObject children = node != null && node.isJsonObject() ? node.getAsJsonObject() : new JsonObject();
            String previousKey = null;
            // TreeMap orders keys as plain strings, so "10" comes before "9"; Firebase orders keys
            // that parse as integers numerically, ahead of the other keys.
            for (Map.Entry<String, JsonElement> child : new TreeMap<>(children.asMap()).entrySet()) {
                listener.onChildAdded(new DataSnapshot(child.getKey(), child.getValue()), previousKey);
                previousKey = child.getKey();
            }
        });
        return listener;
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        deliver(listener, listener::onCancelled,
                node -> listener.onDataChange(new DataSnapshot(path.substring(path.lastIndexOf('/') + 1), node)));
        return listener;
    }

    public void removeEventListener(ChildEventListener listener) {
        listeners.remove(listener);
    }

    public void removeEventListener(ValueEventListener listener) {
        listeners.remove(listener);
    }

    private void deliver(Object listener, Consumer<DatabaseError> cancelled, Consumer<JsonElement> event) {
        listeners.add(listener);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!listeners.contains(listener)) {
                return;
            }
            JsonElement node = null;
            String file = System.getProperty("firebase.database");
            if (file != null && new File(file).isFile()) {
                try {
                    node = JsonParser.parseString(Files.readString(new File(file).toPath()));
                } catch (IOException | JsonParseException e) {
                    cancelled.accept(new DatabaseError(e.toString()));
                    return;
                }
            }
            // Every segment is looked up, empty ones too, so a leading or doubled slash gives null
            // here, whereas Firebase skips empty path segments.
            for (String key : path.split("/")) {
                node = node != null && node.isJsonObject() ? node.getAsJsonObject().get(key) : null;
            }
            event.accept(node);
        });
    }
}
