/*
 * Stores the terms as a single JSON array string under one key and builds a new list from it on
 * every read, so callers can change the returned list without touching storage. The fetch time is
 * stored separately, as a long.
 */
package kik.core.storage;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

import kik.core.account.LocalStorage;
import kik.core.account.SuggestionStore;

/**
 * The suggested group search terms, in their order, and the time they were fetched, kept in
 * LocalStorage.
 */
public final class SuggestionPreferences implements SuggestionStore {
    private static final String KEY_TERMS = "groupsearch.suggestedTerms";
    private static final String KEY_LAST_FETCHED = "groupsearch.suggestedTermsFetched";

    private final LocalStorage storage;

    public SuggestionPreferences(LocalStorage storage) {
        this.storage = storage;
    }

    /**
     * Empty until terms are saved.
     */
    @Override
    public List<String> getSuggestedTerms() {
        List<String> terms = new ArrayList<String>();
        // A null string means no terms were saved, so the list stays empty.
        String json = this.storage.getString(KEY_TERMS, null);
        if (json != null) {
            try {
                JSONArray array = new JSONArray(json);
                for (int i = 0; i < array.length(); i++) {
                    terms.add(array.getString(i));
                }
            } catch (JSONException e) {
                // Text that does not parse fails the whole read, and any terms parsed before the
                // error are dropped.
                throw new IllegalStateException(e);
            }
        }
        return terms;
    }

    @Override
    public void saveSuggestedTerms(List<String> terms) {
        // An empty list is stored as an empty JSON array, which reads back the same as never
        // saving.
        this.storage.setValue(KEY_TERMS, new JSONArray(terms).toString(), null);
    }

    /**
     * 0 until a fetch time is set.
     */
    @Override
    public long getLastFetched() {
        Long time = this.storage.getLong(KEY_LAST_FETCHED);
        return time != null ? time.longValue() : 0;
    }

    @Override
    public void setLastFetched(long time) {
        this.storage.setLong(KEY_LAST_FETCHED, Long.valueOf(time));
    }
}
