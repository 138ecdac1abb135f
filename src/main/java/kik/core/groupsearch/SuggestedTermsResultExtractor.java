/*
 * A stateless Transformer that unwraps an RpcResult into its suggested-terms response;
 * GroupSearchClient.getSuggestedSearchTerms maps every RPC result through this single shared
 * instance.
 */
package kik.core.groupsearch;

import com.fenterex.groups.GroupSuggestService;
import com.fenterex.reactive.Transformer;

import kik.core.rpc.RpcResult;

final class SuggestedTermsResultExtractor implements Transformer
{
  private static final SuggestedTermsResultExtractor INSTANCE = new SuggestedTermsResultExtractor();

  private SuggestedTermsResultExtractor()
  {
  }

  public static Transformer getInstance()
  {
    return INSTANCE;
  }

  @Override
  public final Object apply(Object result)
  {
    // Both casts are unchecked at compile time, so an input that is not an RpcResult, or a
    // response of another type, throws ClassCastException here.
    return (GroupSuggestService.GetSuggestedGroupSearchTermsResponse) ((RpcResult) result).getResponse();
  }
}
