/*
 * Forwards its two stored values to a static call. A token change passes them with the new token
 * result to AndroidAuthTokenProvider.notifyTokenChange, and run hands them to
 * RateLimiterClient.cacheRateLimits. No work happens here beyond the casts.
 */
package com.google.firebase.database.android;

import com.google.firebase.auth.internal.IdTokenListener;
import com.google.firebase.database.core.TokenProvider;
import com.google.firebase.inappmessaging.internal.RateLimitProto;
import com.google.firebase.inappmessaging.internal.RateLimiterClient;
import com.google.firebase.internal.InternalTokenResult;

import java.util.concurrent.ExecutorService;

import io.reactivex.functions.Action;

/**
 * Holds two untyped values. The token callback and run cast them to different types, so one
 * instance serves only the path its values fit.
 */
public final class IdTokenCallback implements IdTokenListener, Action {

    public final Object first;

    public final Object second;

    public IdTokenCallback(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onIdTokenChanged(InternalTokenResult internalTokenResult) {
        // In this path first must be the ExecutorService and second the listener; any other pair
        // throws ClassCastException on the first token change.
        AndroidAuthTokenProvider.notifyTokenChange((ExecutorService) this.first, (TokenProvider.TokenChangeListener) this.second, internalTokenResult);
    }

    @Override
    public final void run() {
        // In this path first must be the client and second the rate limit.
        RateLimiterClient.cacheRateLimits((RateLimiterClient) this.first, (RateLimitProto.RateLimit) this.second);
    }
}
