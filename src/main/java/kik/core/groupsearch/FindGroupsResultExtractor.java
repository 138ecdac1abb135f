/*
 * A stateless Transformer that unwraps an RpcResult into its FindGroupsResponse;
 * GroupSearchClient.findGroups maps every RPC result through this single shared instance.
 */
package kik.core.groupsearch;

import com.fenterex.groups.GroupSearchService;
import com.fenterex.reactive.Transformer;

import kik.core.rpc.RpcResult;

final class FindGroupsResultExtractor implements Transformer
{
  private static final FindGroupsResultExtractor INSTANCE = new FindGroupsResultExtractor();

  private FindGroupsResultExtractor()
  {
  }

  public static Transformer getInstance()
  {
    return INSTANCE;
  }

  @Override
  public final Object apply(Object result)
  {
    // Both casts are unchecked at compile time: an input that is not an RpcResult, or a response
    // of another type, throws ClassCastException at this point.
    return (GroupSearchService.FindGroupsResponse) ((RpcResult) result).getResponse();
  }
}
