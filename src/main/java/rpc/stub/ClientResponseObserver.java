package rpc.stub;

/**
 * A {@link StreamObserver} of responses with an extra ready callback.
 */
public interface ClientResponseObserver<ReqT, RespT> extends StreamObserver<RespT> {

    /**
     * Takes no arguments, so this callback carries no value of type ReqT or RespT.
     */
    void onReady();
}
