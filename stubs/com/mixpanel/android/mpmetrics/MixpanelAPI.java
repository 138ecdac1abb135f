package com.mixpanel.android.mpmetrics;

import android.content.Context;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Mixpanel analytics SDK's main class (MixpanelAPI): one instance per project
 * token, which keeps the events tracked on it, in order, instead of sending them.
 */
public class MixpanelAPI {
    private static final Map<String, MixpanelAPI> instances = new HashMap<>();

    private final String token;
    private final List<String> events = new ArrayList<>();

    private MixpanelAPI(String token) {
        this.token = token;
    }

    public static synchronized MixpanelAPI getInstance(Context context, String token) {
        MixpanelAPI instance = instances.get(token);
        if (instance == null) {
            instance = new MixpanelAPI(token);
            instances.put(token, instance);
        }
        return instance;
    }

    /**
     * Keeps the event with a copy of its properties.
     */
    public synchronized void track(String eventName, JSONObject properties) {
        events.add(eventName + " " + (properties == null ? "{}" : properties.toString()));
    }

    /**
     * The events tracked on this instance so far, oldest first: each its name, a space and its
     * properties.
     */
    public synchronized List<String> getTrackedEvents() {
        return new ArrayList<>(events);
    }
}
