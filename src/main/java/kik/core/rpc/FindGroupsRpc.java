/*
 * Binds the group-search method name to its protobuf request and response types. call is the only
 * factory, and RpcCall.execute sends the call and returns its result.
 */
package kik.core.rpc;

import com.fenterex.groups.GroupSearchService;

public final class FindGroupsRpc extends RpcCall<GroupSearchService.FindGroupsRequest, GroupSearchService.FindGroupsResponse> {
    public static final String METHOD = "mobile.groups.v1.GroupSearch/FindGroups";

    private FindGroupsRpc(GroupSearchService.FindGroupsRequest request) {
        super(METHOD, request);
    }

    public static FindGroupsRpc call(GroupSearchService.FindGroupsRequest request) {
        return new FindGroupsRpc(request);
    }
}
