package rpc.stub;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.ClientCall;
import io.grpc.ClientInterceptor;
import io.grpc.ForwardingClientCall;
import io.grpc.Metadata;
import io.grpc.MethodDescriptor;

import com.google.common.base.Preconditions;

/**
 * Intercepts client calls and merges a fixed set of extra headers
 * into the headers of each call when it starts.
 */
public final class HeaderClientInterceptor implements ClientInterceptor {

    public final Metadata extraHeaders;

    /**
     * Construct the interceptor using the provided set of client headers.
     *
     * @param extraHeaders client headers to add to each outgoing call.
     */
    public HeaderClientInterceptor(Metadata extraHeaders) {
        // Null is rejected here, so start can merge without a check.
        this.extraHeaders = Preconditions.checkNotNull(extraHeaders, "extraHeaders");
    }

    @Override
    public final <ReqT, RespT> ClientCall<ReqT, RespT> interceptCall(MethodDescriptor<ReqT, RespT> method, CallOptions callOptions, Channel next) {
        // Each call gets its own wrapper around the call that next creates with the same method
        // and options.
        return new HeaderAddingCall<>(next.newCall(method, callOptions));
    }

    public final class HeaderAddingCall<ReqT, RespT> extends ForwardingClientCall.SimpleForwardingClientCall<ReqT, RespT> {

        public HeaderAddingCall(ClientCall<ReqT, RespT> delegate) {
            super(delegate);
        }

        @Override
        public final void start(ClientCall.Listener<RespT> responseListener, Metadata headers) {
            // The extra headers are merged before the delegate starts, so it sees them. The same
            // extraHeaders object is merged into every call.
            headers.merge(extraHeaders);
            delegate().start(responseListener, headers);
        }
    }
}
