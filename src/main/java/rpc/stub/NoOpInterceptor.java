package rpc.stub;

import b6.d1_2;

/**
 * An empty implementation of {@link d1_2}.
 *
 * @param <ReqT>  request type
 * @param <RespT> response type
 */
public final class NoOpInterceptor<ReqT, RespT> implements d1_2<ReqT, RespT> {}
