// Stand-in for com.google.firebase.inappmessaging.model.RateLimit
// (com.google.firebase:firebase-inappmessaging, not served): a rate limit, counted under `limiterKey`.
package com.google.firebase.inappmessaging.model;

/**
 * Unlike firebase-inappmessaging's RateLimit, holds no limit or time to live and offers no
 * builder.
 */
public final class RateLimit {
    private final String limiterKey;

    private RateLimit(String limiterKey) {
        this.limiterKey = limiterKey;
    }

    public String limiterKey() {
        return limiterKey;
    }
}
