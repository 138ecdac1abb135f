/*
 * Declares the two group-search calls, each answering through a Promise of its service's response
 * type, and now, the clock GroupSearchRepository uses to age cached terms.
 */
package kik.core.groupsearch;

import com.fenterex.groups.GroupSearchService;
import com.fenterex.groups.GroupSuggestService;
import com.fenterex.reactive.Promise;

public abstract interface GroupSearchApi
{
  public abstract Promise<GroupSuggestService.GetSuggestedGroupSearchTermsResponse> getSuggestedSearchTerms();

  public abstract Promise<GroupSearchService.FindGroupsResponse> findGroups(String query);

  public abstract long now();
}
