/*
 * Declares the search-facing contract that GroupSearchRepository implements: two Promise-based
 * calls and one synchronous read of cached terms.
 */
package kik.core.groupsearch;

import com.fenterex.reactive.Promise;

import java.util.List;

public interface GroupSearchSource
{
    public abstract Promise<GroupSearchResult> findGroups(String query);

    public abstract Promise<List<String>> getSuggestedTerms() ;

    public abstract List<String> getCachedSuggestedTerms() ;
}
