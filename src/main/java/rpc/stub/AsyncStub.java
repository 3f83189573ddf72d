package rpc.stub;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.stub.AbstractAsyncStub;
import io.grpc.stub.AbstractStub;

/**
 * @param <S> The concrete type of this stub object.
 */
public abstract class AsyncStub<S extends AsyncStub<S>> extends AbstractAsyncStub<S> {
    public AsyncStub(Channel channel, CallOptions callOptions) {
        super(channel, callOptions);
    }

    /**
     * Analogous to {@link #newStub(AbstractStub.StubFactory, Channel, CallOptions)} with
     * {@link CallOptions} of {@link CallOptions#DEFAULT}.
     */
    public static <T extends AbstractStub<T>> T newStub(AbstractStub.StubFactory<T> factory, Channel channel) {
        // The two-argument form uses CallOptions.DEFAULT, so the ASYNC tag is still applied in one place.
        return newStub(factory, channel, CallOptions.DEFAULT);
    }

    /**
     * Creates a new async stub.
     *
     * @param factory a {@link AbstractStub.StubFactory} to use.
     * @param channel the channel that this stub will use
     * @param callOptions the call options, to which the async stub type is added
     * @return the stub
     */
    public static <T extends AbstractStub<T>> T newStub(AbstractStub.StubFactory<T> factory, Channel channel, CallOptions callOptions) {
        // The factory receives a copy of callOptions, not callOptions itself, with the stub type
        // option set to ASYNC.
        return AbstractAsyncStub.newStub(factory, channel, callOptions);
    }

}
