package rpc.stub;

import rpc.stub.d_2;
import rpc.stub.e_2;

/**
 * @param <S> The concrete type of this stub object.
 */
public abstract class FutureStub<S extends FutureStub<S>> extends d_2<S> {
    public FutureStub(b6.d_2 d_2Var, b6.c_2 c_2Var) {
        super(d_2Var, c_2Var);
    }

    /**
     * Analogous to {@link #newStub(d_2.a_2, b6.d_2, b6.c_2)} with
     * {@link b6.c_2} of {@link b6.c_2#k}.
     */
    public static <T extends d_2<T>> T newStub(d_2.a_2<T> factory, b6.d_2 channel) {
        // The two-argument form uses b6.c_2.k, so the FUTURE tag is still applied in one place.
        return newStub(factory, channel, b6.c_2.k);
    }

    /**
     * Creates a new future stub.
     *
     * @param factory a {@link d_2.a_2} to use.
     * @param channel the channel that this stub will use
     * @param callOptions the call options, to which the future stub type is added
     * @return the stub
     */
    public static <T extends d_2<T>> T newStub(d_2.a_2<T> factory, b6.d_2 channel, b6.c_2 callOptions) {
        // The factory receives the result of g, not callOptions itself, with e_2.b set to
        // e_2.e_3.FUTURE.
        return factory.newStub(channel, callOptions.g(e_2.b, e_2.e_3.FUTURE));
    }

}
