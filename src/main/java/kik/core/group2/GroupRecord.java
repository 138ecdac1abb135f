/*
 * Pairs a name with a map of string values. getValues returns the same map object that was passed
 * in, so changes made through it are shared.
 */
package kik.core.group2;

import java.util.HashMap;

public final class GroupRecord {
    private final String name;
    private final HashMap<String, String> values;

    public GroupRecord(String name, HashMap<String, String> values) {
        this.name = name;
        this.values = values;
    }

    public final String getName() {
        return this.name;
    }

    public final HashMap<String, String> getValues() {
        return this.values;
    }
}
