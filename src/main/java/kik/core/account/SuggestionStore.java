package kik.core.account;

import java.util.List;

/**
 * Keeps the suggested group search terms and when they were fetched.
 */
public interface SuggestionStore {
    List<String> getSuggestedTerms();

    void saveSuggestedTerms(List<String> terms);

    /**
     * The time setLastFetched last stored.
     */
    long getLastFetched();

    void setLastFetched(long time);
}
