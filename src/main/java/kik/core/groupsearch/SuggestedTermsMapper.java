/*
 * A Transformer bound to one GroupSearchRepository; it checks a suggested-terms response and
 * returns the repository's cached list instead of reading the terms from the response.
 */
package kik.core.groupsearch;

import com.fenterex.groups.GroupSuggestService;
import com.fenterex.reactive.Transformer;

final class SuggestedTermsMapper implements Transformer
{
  private final GroupSearchRepository repository;

  private SuggestedTermsMapper(GroupSearchRepository repository)
  {
    this.repository = repository;
  }

  public static Transformer create(GroupSearchRepository repository)
  {
    return new SuggestedTermsMapper(repository);
  }

  @Override
  public final Object apply(Object value)
  {
    GroupSuggestService.GetSuggestedGroupSearchTermsResponse response = (GroupSuggestService.GetSuggestedGroupSearchTermsResponse)value;

    // A non-OK result is thrown as a RuntimeException, so no list comes out of this mapping.
    if (response.getResult() != GroupSuggestService.GetSuggestedGroupSearchTermsResponse.Result.OK) {
      throw new RuntimeException("Did not receive OK result value");
    }

    // This is whatever the fetchSuggestedTerms listener last stored, so it matches this response
    // only if that listener has already run.
    return this.repository.cachedSuggestedTerms;
  }
}
