package kik.core.rpc;

/**
 * The answer to a remote procedure call.
 */
public final class RpcResult {
    /**
     * Untyped: callers must cast to the call's response type.
     */
    private final Object response;

    public RpcResult(Object response) {
        this.response = response;
    }

    public final Object getResponse() {
        return this.response;
    }
}
