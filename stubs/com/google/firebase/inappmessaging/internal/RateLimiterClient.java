// Stand-in for com.google.firebase.inappmessaging.internal.RateLimiterClient
// (com.google.firebase:firebase-inappmessaging, not served): the two steps of its increment(limit)
// that DeferredTokenHandler and IdTokenCallback call. withIncrementedCounter counts one more use of a
// limit under its key; cacheRateLimits keeps the rate limits just written as the client's in-memory
// copy.
package com.google.firebase.inappmessaging.internal;

import com.google.firebase.inappmessaging.model.RateLimit;

import io.reactivex.Maybe;

public class RateLimiterClient {
    private Maybe<RateLimitProto.RateLimit> cachedRateLimits = Maybe.empty();

    /** The stored limits with the limit's counter replaced by one counting one use more. */
    public static RateLimitProto.RateLimit withIncrementedCounter(RateLimitProto.RateLimit storedLimits, RateLimit limit,
            RateLimitProto.Counter counter) {
        RateLimitProto.Counter incremented =
                RateLimitProto.Counter.newBuilder(counter).setValue(counter.getValue() + 1).build();
        return RateLimitProto.RateLimit.newBuilder(storedLimits).putLimits(limit.limiterKey(), incremented).build();
    }

    /** Makes the limits just written the client's in-memory copy. */
    public static void cacheRateLimits(RateLimiterClient client, RateLimitProto.RateLimit newRateLimits) {
        client.cachedRateLimits = Maybe.just(newRateLimits);
    }
}
