/*
 * Subclasses fix a method name and a request type. execute sends the call over the connection,
 * which fills in the response through setResponse, and then wraps that response in an RpcResult.
 */
package kik.core.rpc;

import com.fenterex.reactive.Promise;
import com.fenterex.reactive.Promises;
import com.fenterex.reactive.Transformer;

import kik.core.account.ConnectionStore;
import kik.core.net.stanza.MessageState;

/**
 * A remote procedure call sent over the connection: a named method with a protobuf request, whose
 * response the server fills in.
 */
public abstract class RpcCall<Req, Resp> extends MessageState {
    private final String method;
    private final Req request;
    private Resp response;

    protected RpcCall(String method, Req request) {
        this.method = method;
        this.request = request;
    }

    public final String getMethod() {
        return this.method;
    }

    public final Req getRequest() {
        return this.request;
    }

    public final void setResponse(Resp response) {
        this.response = response;
    }

    public final Promise<RpcResult> execute(ConnectionStore connection) {
        // Maps the send promise. The connection resolves it with this same call object, so the
        // response read here is the one the connection set on it.
        return Promises.map(connection.send(this), new Transformer<RpcCall<Req, Resp>, RpcResult>() {
            @Override
            public RpcResult apply(RpcCall<Req, Resp> call) {
                return new RpcResult(call.response);
            }
        });
    }
}
