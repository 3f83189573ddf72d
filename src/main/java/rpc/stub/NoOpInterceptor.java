package rpc.stub;

import io.grpc.Metadata;
import io.grpc.ServerCall;
import io.grpc.ServerCallHandler;

/**
 * An empty implementation of {@link ServerCallHandler}: each call it is given is accepted and its
 * messages and events are ignored.
 *
 * @param <ReqT>  request type
 * @param <RespT> response type
 */
public final class NoOpInterceptor<ReqT, RespT> implements ServerCallHandler<ReqT, RespT> {

    @Override
    public ServerCall.Listener<ReqT> startCall(ServerCall<ReqT, RespT> call, Metadata headers) {
        return new ServerCall.Listener<ReqT>() {};
    }
}
