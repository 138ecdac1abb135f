/*
 * Sits between a GroupSearchApi and a SuggestionStore. Group searches go straight to the API and
 * through a per-query FindGroupsResultMapper. Suggested terms live in cachedSuggestedTerms, seeded
 * from storage in the constructor and replaced each time a fetch resolves. fetchSuggestedTerms
 * owns the single current call, and SuggestedTermsMapper reads the field rather than the response,
 * so getSuggestedTerms yields whatever list the fetch listener stored.
 */
package kik.core.groupsearch;

import com.fenterex.groups.GroupSearchService;
import com.fenterex.groups.GroupSuggestService;
import com.fenterex.reactive.Promise;
import com.fenterex.reactive.PromiseListener;
import com.fenterex.reactive.Promises;

import java.util.ArrayList;
import java.util.List;

import kik.core.account.SuggestionStore;

public final class GroupSearchRepository implements GroupSearchSource
{
    public static int TIMEOUT_MS = 3000;
    private GroupSearchApi api;
    private SuggestionStore storage;
    /**
     * Package-private so SuggestedTermsMapper can read it, and null until storage or a fetch
     * supplies a list.
     */
    List<String> cachedSuggestedTerms;
    private Promise<GroupSuggestService.GetSuggestedGroupSearchTermsResponse> suggestedTermsCall;

    public GroupSearchRepository(GroupSearchApi api, SuggestionStore storage) {
        this.api = api;
        this.storage = storage;
        this.cachedSuggestedTerms = this.storage.getSuggestedTerms();
    }

    @Override
    public final Promise<GroupSearchResult> findGroups(String query) {

        Promise<GroupSearchService.FindGroupsResponse> rawGroups = this.api.findGroups(query);
        return Promises.map(rawGroups, FindGroupsResultMapper.create(query));
    }

    @Override
    public final Promise<List<String>> getSuggestedTerms() {
        // Always starts a new fetch, cancelling any call still running, before mapping the result.
        return Promises.map(this.fetchSuggestedTerms(), SuggestedTermsMapper.create(this));
    }

    @Override
    public final List<String> getCachedSuggestedTerms() {
        long lastFetched = this.storage.getLastFetched();
        long currentTime = this.api.now();
        // Refetch when the cached terms are missing or at least five seconds old.
        boolean needFetch = currentTime - lastFetched >= 5000L || this.cachedSuggestedTerms == null;

        // Returns at once with whatever is cached, and starts a fetch only when none is pending,
        // so new terms appear on a later call. For example, with lastFetched at 10000 and now at
        // 14999 the gap is 4999 and no fetch starts unless the cache is null; at 15000 one starts.
        if (needFetch && (this.suggestedTermsCall == null || this.suggestedTermsCall.isDone())) {
            this.fetchSuggestedTerms();
        }

        return this.cachedSuggestedTerms;
    }

    private Promise<GroupSuggestService.GetSuggestedGroupSearchTermsResponse> fetchSuggestedTerms() {
        // Cancels any earlier call before replacing it, so suggestedTermsCall always refers to the
        // newest request.
        if (this.suggestedTermsCall != null) {
            this.suggestedTermsCall.cancel();
        }

        this.suggestedTermsCall = this.api.getSuggestedSearchTerms();
        this.suggestedTermsCall.addListener(new PromiseListener()
        {
            @Override
            public final void onValue(Object result)
            {
                GroupSuggestService.GetSuggestedGroupSearchTermsResponse value = (GroupSuggestService.GetSuggestedGroupSearchTermsResponse) result;
                List<String> suggestedTerms = new ArrayList<>();
                // A null response still replaces the cache, with an empty list, but leaves storage
                // and lastFetched untouched, so the next staleness check still counts the cache as
                // old.
                if (value != null)
                {
                    for (GroupSuggestService.GetSuggestedGroupSearchTermsResponse.SuggestedTerm term : value.getSuggestedTermList()) {
                        suggestedTerms.add(term.getTerm());
                    }

                    GroupSearchRepository.this.storage.saveSuggestedTerms(suggestedTerms);
                    GroupSearchRepository.this.storage.setLastFetched(GroupSearchRepository.this.api.now());
                }

                GroupSearchRepository.this.cachedSuggestedTerms = suggestedTerms;
            }
        });
        return this.suggestedTermsCall;
    }
}
