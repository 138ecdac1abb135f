/*
 * Binds the experiments method name to its protobuf types. The private constructor leaves call as
 * the only factory, and RpcCall.execute performs the send.
 */
package kik.core.rpc;

import com.fenterex.abtesting.AbService;

public final class GetExperimentsRpc extends RpcCall<AbService.GetExperimentsRequest, AbService.GetExperimentsResponse> {
    public static final String METHOD = "mobile.abtesting.v1.AbTesting/GetParticipatingExperiments";

    private GetExperimentsRpc(AbService.GetExperimentsRequest request) {
        super(METHOD, request);
    }

    public static GetExperimentsRpc call(AbService.GetExperimentsRequest request) {
        return new GetExperimentsRpc(request);
    }
}
