package rpc.stub;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.stub.AbstractBlockingStub;
import io.grpc.stub.AbstractStub;

/**
 * @param <S> The concrete type of this stub object.
 */
public abstract class BlockingStub<S extends BlockingStub<S>> extends AbstractBlockingStub<S> {
    public BlockingStub(Channel d_2Var, CallOptions c_2Var) {
        super(d_2Var, c_2Var);
    }

    /**
     * Analogous to {@link #newStub(d_2.a_2, b6.d_2, b6.c_2)} with
     * {@link b6.c_2} of {@link b6.c_2#k}.
     */
    public static <T extends AbstractStub<T>> T newStub(AbstractStub.StubFactory<T> factory, Channel channel) {
        // The two-argument form uses CallOptions.DEFAULT, so the BLOCKING tag is still applied in one place.
        return newStub(factory, channel, CallOptions.DEFAULT);
    }

    /**
     * Creates a new blocking stub.
     *
     * @param factory a {@link d_2.a_2} to use.
     * @param channel the channel that this stub will use
     * @param callOptions the call options, to which the blocking stub type is added
     * @return the stub
     */
    public static <T extends AbstractStub<T>> T newStub(AbstractStub.StubFactory<T> factory, Channel channel, CallOptions callOptions) {
        // The factory receives a copy of callOptions, not callOptions itself, with the stub type
        // option set to BLOCKING.
        return AbstractBlockingStub.newStub(factory, channel, callOptions);
    }

}
