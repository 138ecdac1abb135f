package com.instabug.library.model;

/**
 * Stand-in for the Instabug SDK's update event: which entity changed.
 */
public class EntityUpdate {
    private final String id;

    public EntityUpdate(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
