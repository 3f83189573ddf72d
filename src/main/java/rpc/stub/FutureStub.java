package rpc.stub;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.stub.AbstractFutureStub;
import io.grpc.stub.AbstractStub;

/**
 * @param <S> The concrete type of this stub object.
 */
public abstract class FutureStub<S extends FutureStub<S>> extends AbstractFutureStub<S> {
    public FutureStub(Channel channel, CallOptions callOptions) {
        super(channel, callOptions);
    }

    /**
     * Analogous to {@link #newStub(AbstractStub.StubFactory, Channel, CallOptions)} with
     * {@link CallOptions} of {@link CallOptions#DEFAULT}.
     */
    public static <T extends AbstractStub<T>> T newStub(AbstractStub.StubFactory<T> factory, Channel channel) {
        // The two-argument form uses CallOptions.DEFAULT, so the FUTURE tag is still applied in one place.
        return newStub(factory, channel, CallOptions.DEFAULT);
    }

    /**
     * Creates a new future stub.
     *
     * @param factory a {@link AbstractStub.StubFactory} to use.
     * @param channel the channel that this stub will use
     * @param callOptions the call options, to which the future stub type is added
     * @return the stub
     */
    public static <T extends AbstractStub<T>> T newStub(AbstractStub.StubFactory<T> factory, Channel channel, CallOptions callOptions) {
        // The factory receives a copy of callOptions, not callOptions itself, with the stub type
        // option set to FUTURE.
        return AbstractFutureStub.newStub(factory, channel, callOptions);
    }

}
