package com.fenterex.metrics;

/**
 * Where metrics events go.
 */
public interface MetricsSink {
}
