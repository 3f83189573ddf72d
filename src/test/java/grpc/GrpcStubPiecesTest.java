/*
 * Checks the app's gRPC stub base classes and its header interceptor against a fake Channel, which
 * hands every method the same fake ClientCall. That call keeps only the headers it was last
 * started with, in started, so a test can see what reached the channel after the interceptor ran.
 * The three nested stubs exist to supply each base class with the build method it uses to make
 * copies with new CallOptions.
 */
package grpc;

import static org.junit.Assert.*;

import io.grpc.*;

import org.junit.Test;

import rpc.stub.*;

public class GrpcStubPiecesTest {
    private final Metadata[] started = new Metadata[1];

    private final ClientCall<Object, Object> call = new ClientCall<Object, Object>() {
        @Override public void start(Listener<Object> listener, Metadata headers) { started[0] = headers; }
        @Override public void request(int numMessages) {}
        @Override public void cancel(String message, Throwable cause) {}
        @Override public void halfClose() {}
        @Override public void sendMessage(Object message) {}
    };

    private final Channel channel = new Channel() {
        @SuppressWarnings("unchecked")
        @Override public <Q, A> ClientCall<Q, A> newCall(MethodDescriptor<Q, A> method, CallOptions options) { return (ClientCall<Q, A>) call; }
        @Override public String authority() { return "test"; }
    };

    static final class Async extends AsyncStub<Async> {
        Async(Channel channel, CallOptions options) { super(channel, options); }
        @Override protected Async build(Channel channel, CallOptions options) { return new Async(channel, options); }
    }

    static final class Blocking extends BlockingStub<Blocking> {
        Blocking(Channel channel, CallOptions options) { super(channel, options); }
        @Override protected Blocking build(Channel channel, CallOptions options) { return new Blocking(channel, options); }
    }

    static final class Future extends FutureStub<Future> {
        Future(Channel channel, CallOptions options) { super(channel, options); }
        @Override protected Future build(Channel channel, CallOptions options) { return new Future(channel, options); }
    }

    @Test
    public void eachStubCarriesItsTypeInItsCallOptions() {
        // newStub marks the call options with the kind of stub, and that mark shows up in their
        // toString.
        assertTrue(AsyncStub.newStub(Async::new, channel).getCallOptions().toString().contains("ASYNC"));
        // Options passed in are kept alongside that mark, as the authority shows.
        Blocking blocking = BlockingStub.newStub(Blocking::new, channel, CallOptions.DEFAULT.withAuthority("a.example"));
        assertTrue(blocking.getCallOptions().toString().contains("BLOCKING"));
        assertEquals("a.example", blocking.getCallOptions().getAuthority());
        assertTrue(FutureStub.newStub(Future::new, channel).getCallOptions().toString().contains("FUTURE"));
    }

    @Test
    public void headerInterceptorAddsItsHeadersToEveryCall() {
        Metadata.Key<String> key = Metadata.Key.of("x-app", Metadata.ASCII_STRING_MARSHALLER);
        Metadata extra = new Metadata();
        extra.put(key, "vault");
        HeaderClientInterceptor interceptor = new HeaderClientInterceptor(extra);
        // Runs twice to show that the extra headers are added on every call, not only the first.
        for (int i = 0; i < 2; i++) {
            Metadata headers = new Metadata();
            // The call the interceptor returns passes start on to the channel's call with the same
            // Metadata object, which by then holds the extra header.
            interceptor.interceptCall(null, CallOptions.DEFAULT, channel).start(new ClientCall.Listener<Object>() {}, headers);
            assertSame(headers, started[0]);
            assertEquals("vault", headers.get(key));
        }
    }
}
