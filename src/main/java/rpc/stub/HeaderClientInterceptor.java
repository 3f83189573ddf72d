package rpc.stub;

import b6.q0_2;
import b6.r0_2;
import b6.x_2;

import com.google.common.base.Preconditions;

/**
 * Intercepts client calls and merges a fixed set of extra headers
 * into the headers of each call when it starts.
 */
public final class HeaderClientInterceptor implements b6.g_2 {

    public final q0_2 extraHeaders;

    /**
     * Construct the interceptor using the provided set of client headers.
     *
     * @param extraHeaders client headers to add to each outgoing call.
     */
    public HeaderClientInterceptor(q0_2 extraHeaders) {
        // Null is rejected here, so e can merge without a check.
        this.extraHeaders = Preconditions.checkNotNull(extraHeaders, "extraHeaders");
    }

    @Override
    public final <ReqT, RespT> b6.f_2<ReqT, RespT> a(r0_2<ReqT, RespT> method, b6.c_2 callOptions, b6.d_2 next) {
        // Each call gets its own wrapper around the call that next creates with the same method
        // and options.
        return new HeaderAddingCall<>(next.h(method, callOptions));
    }

    public final class HeaderAddingCall<ReqT, RespT> extends x_2.a_2<ReqT, RespT> {

        public HeaderAddingCall(b6.f_2<ReqT, RespT> delegate) {
            super(delegate);
        }

        @Override
        public final void e(b6.f_2.a_2<RespT> responseListener, q0_2 headers) {
            // The extra headers are merged before the delegate starts, so it sees them. The same
            // extraHeaders object is merged into every call.
            headers.f(extraHeaders);
            a.e(responseListener, headers);
        }
    }
}
