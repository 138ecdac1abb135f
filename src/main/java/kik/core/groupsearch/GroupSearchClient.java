/*
 * Implements GroupSearchApi over a ConnectionStore. Each call builds its request message, executes
 * the matching RPC on the connection, unwraps the RpcResult with a shared extractor, and wraps the
 * whole chain in Promises.withTimeout. now() reads the server time from ClockSync.
 */
package kik.core.groupsearch;

import com.fenterex.groups.GroupSearchService;
import com.fenterex.groups.GroupSuggestService;
import com.fenterex.reactive.Promise;
import com.fenterex.reactive.Promises;

import kik.core.account.ConnectionStore;
import kik.core.rpc.FindGroupsRpc;
import kik.core.rpc.SuggestedTermsRpc;
import kik.core.util.ClockSync;

public final class GroupSearchClient implements GroupSearchApi
{
  private final ConnectionStore connection;
  /**
   * Public, static and not final, so any code can change it; each call reads the current value
   * when it builds its promise.
   */
  public static int TIMEOUT_MS = 3000;

  public GroupSearchClient(ConnectionStore connection)
  {
    this.connection = connection;
  }

  @Override
  public final Promise<GroupSearchService.FindGroupsResponse> findGroups(String query)
  {
    // The timeout wraps the mapped promise, so it covers both the RPC round trip and the
    // unwrapping step.
    return Promises.withTimeout(Promises
            .map(FindGroupsRpc.call(GroupSearchService.FindGroupsRequest.newBuilder().setQuery(query).build())
                    .execute(this.connection), FindGroupsResultExtractor.getInstance()), TIMEOUT_MS);
  }

  @Override
  public final Promise<GroupSuggestService.GetSuggestedGroupSearchTermsResponse> getSuggestedSearchTerms()
  {
    // The request carries no fields, so the suggested terms depend only on the connection's
    // account.
    return Promises.withTimeout(Promises
            .map(SuggestedTermsRpc.call(GroupSuggestService.GetSuggestedGroupSearchTermsRequest.newBuilder().build())
                    .execute(this.connection), SuggestedTermsResultExtractor.getInstance()), TIMEOUT_MS);
  }

  @Override
  public final long now()
  {
    return ClockSync.getServerTime();
  }
}
