package kik.core.storage;

import com.fenterex.metrics.MetricsSink;

import org.json.JSONObject;

import java.util.Map;

import javax.inject.Provider;

import kik.core.account.MetadataStore;

/**
 * The metadata sent with the app's metrics: attribute maps (by group, then by name) encoded as
 * JSON text, and the sink the metrics go to.
 */
public final class MetricsMetadata implements MetadataStore {
    private final Provider<? extends MetricsSink> sink;

    /**
     * The sink is asked for when needed, so it may be built after this store.
     */
    public MetricsMetadata(Provider<? extends MetricsSink> sink) {
        this.sink = sink;
    }

    @Override
    public String encode(Map<String, Map<String, String>> attributeMap) {
        // Nested maps become nested objects, so {"g": {"n": "v"}} is encoded as {"g":{"n":"v"}}.
        return new JSONObject(attributeMap).toString();
    }

    /**
     * Metric metadata is encoded as it is sent; none is kept in a cache to load.
     */
    @Override
    public void load(Cache cache) {
        // Always throws; callers must not load this store from a cache.
        throw new UnsupportedOperationException("No metric metadata is kept in a cache");
    }

    @Override
    public MetricsSink getSink() {
        // Asks the provider on every call, so a sink bound later is still found.
        return this.sink.get();
    }
}
