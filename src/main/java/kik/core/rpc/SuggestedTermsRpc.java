/*
 * Binds the suggested group-search-terms method name to its protobuf request and response types.
 * The private constructor makes call the only factory, and RpcCall.execute sends it.
 */
package kik.core.rpc;

import com.fenterex.groups.GroupSuggestService;

public final class SuggestedTermsRpc extends RpcCall<GroupSuggestService.GetSuggestedGroupSearchTermsRequest, GroupSuggestService.GetSuggestedGroupSearchTermsResponse> {
    public static final String METHOD = "mobile.groups.v1.GroupSuggest/GetSuggestedGroupSearchTerms";

    private SuggestedTermsRpc(GroupSuggestService.GetSuggestedGroupSearchTermsRequest request) {
        super(METHOD, request);
    }

    public static SuggestedTermsRpc call(GroupSuggestService.GetSuggestedGroupSearchTermsRequest request) {
        return new SuggestedTermsRpc(request);
    }
}
