/*
 * Declares encode, which turns a map of string-to-string maps into one String, plus a load from a
 * Cache and a MetricsSink getter.
 */
package kik.core.account;

import com.fenterex.metrics.MetricsSink;

import java.util.Map;

import kik.core.storage.Cache;

public abstract interface MetadataStore
{
	public abstract String encode(Map<String, Map<String, String>> attributeMap);

	public abstract void load(Cache cache);

	public abstract MetricsSink getSink();
}
