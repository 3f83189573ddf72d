package rpc.stub;

/**
 * Receives notifications from a stream of messages.
 *
 * @param <V> the observed value type
 */
public interface StreamObserver<V> {

    /**
     * Receives a value from the stream.
     *
     * @param value the value passed to the stream.
     */
    void onNext(V value);

    /**
     * Receives an error from the stream.
     *
     * @param t the error
     */
    void onError(Throwable t);

    /**
     * Receives a notification of stream completion.
     */
    void onCompleted();
}
