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
public final class g_2 implements IdTokenListener, Action {

    public final Object c;

    public final Object d;

    public g_2(Object obj, Object obj2) {
        this.c = obj;
        this.d = obj2;
    }

    @Override
    public final void onIdTokenChanged(InternalTokenResult internalTokenResult) {
        AndroidAuthTokenProvider.d((ExecutorService) this.c, (TokenProvider.TokenChangeListener) this.d, internalTokenResult);
    }

    @Override
    public final void run() {
        // In this path c must be the client and d the rate limit.
        RateLimiterClient.d((RateLimiterClient) this.c, (RateLimitProto.RateLimit) this.d);
    }
}
