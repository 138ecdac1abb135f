package com.lynx.plus;

import android.content.SharedPreferences;

import com.fenterex.metrics.MetricsSink;
import com.fenterex.storage.MetricsTracker;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Iterator;

import kik.core.account.ConnectionStore;
import kik.core.account.ContentStore;
import kik.core.account.LocalStorage;
import kik.core.storage.TypedCache;

import lynx.plus.util.ErrorLog;

/**
 * Sends the app's analytics events: each event is built with its properties, handed to Mixpanel
 * and recorded by the local metrics tracker. It is where the app's metrics go.
 */
public class AnalyticsTracker implements MetricsSink {
    private final MixpanelAPI mixpanel;
    private final TypedCache typedCache;
    private final ConnectionStore connection;
    private final LocalStorage storage;
    private final ContentStore contentStore;
    private final SharedPreferences preferences;
    private final MetricsTracker metricsTracker;

    public AnalyticsTracker(MixpanelAPI mixpanel, TypedCache typedCache, ConnectionStore connection, LocalStorage storage, ContentStore contentStore,
            SharedPreferences preferences, MetricsTracker metricsTracker) {
        this.mixpanel = mixpanel;
        this.typedCache = typedCache;
        this.connection = connection;
        this.storage = storage;
        this.contentStore = contentStore;
        this.preferences = preferences;
        this.metricsTracker = metricsTracker;
    }

    /**
     * Starts an event with the given name; it is sent by its send().
     */
    public AnalyticsEvent createEvent(String name) {
        return new AnalyticsEvent(name);
    }

    /**
     * One analytics event and its properties.
     */
    public final class AnalyticsEvent {
        private final String name;
        private final JSONObject properties = new JSONObject();

        private AnalyticsEvent(String name) {
            this.name = name;
        }

        /**
         * Public puts take only strings and booleans. Other types go through set alone.
         */
        public AnalyticsEvent put(String key, String value) {
            return set(key, value);
        }

        public AnalyticsEvent put(String key, boolean value) {
            return set(key, value);
        }

        /**
         * JSONException is rethrown unchecked so puts can be chained. JSONObject.put throws on a
         * null key or a NaN or infinite double. A null value removes the key instead of storing
         * null.
         */
        private AnalyticsEvent set(String key, Object value) {
            try {
                properties.put(key, value);
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
            return this;
        }

        /**
         * Adds the properties every event of the app carries: the signed-in user's id, when
         * someone is signed in.
         */
        public AnalyticsEvent addDefaults() {
            // If getUserId returns null, any earlier "User" property is removed rather than set to
            // null.
            return set("User", storage.getUserId());
        }

        /**
         * Adds the time of the event, in milliseconds since the epoch.
         */
        public AnalyticsEvent withTimestamp() {
            return set("Timestamp", System.currentTimeMillis());
        }

        /**
         * The finished event: a copy with the properties as they are now, which later puts on
         * this event do not change.
         */
        public AnalyticsEvent build() {
            // Each key is copied into a fresh JSONObject, so later puts on either event do not
            // reach the other.
            AnalyticsEvent built = new AnalyticsEvent(name);
            for (Iterator<String> keys = properties.keys(); keys.hasNext();) {
                String key = keys.next();
                built.set(key, properties.opt(key));
            }
            return built;
        }

        /**
         * Hands the event to Mixpanel and records it locally.
         */
        public void send() {
            // Each call tracks again, so sending one event twice counts it twice. Mixpanel gets
            // the live properties object.
            mixpanel.track(name, properties);
            try {
                // The local record is the name, one space, then the properties as JSON text at
                // this moment. For example, event "Sent" with User "u1" records Sent
                // {"User":"u1"}.
                metricsTracker.record(name + " " + properties);
            } catch (IOException e) {
                // A local write failure is only logged. The Mixpanel track above has already
                // happened.
                ErrorLog.log(e);
            }
        }
    }
}
