// Stand-in for com.google.firebase.inappmessaging.model.RateLimit
// (com.google.firebase:firebase-inappmessaging, not served): a rate limit, i.e. at most `limit` uses
// per `timeToLiveMillis`, counted under `limiterKey`.
package com.google.firebase.inappmessaging.model;

public final class RateLimit {
    private final String limiterKey;
    private final long limit;
    private final long timeToLiveMillis;

    private RateLimit(String limiterKey, long limit, long timeToLiveMillis) {
        this.limiterKey = limiterKey;
        this.limit = limit;
        this.timeToLiveMillis = timeToLiveMillis;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String limiterKey() {
        return limiterKey;
    }

    public long limit() {
        return limit;
    }

    public long timeToLiveMillis() {
        return timeToLiveMillis;
    }

    public static final class Builder {
        private String limiterKey;
        private long limit;
        private long timeToLiveMillis;

        public Builder setLimiterKey(String limiterKey) {
            this.limiterKey = limiterKey;
            return this;
        }

        public Builder setLimit(long limit) {
            this.limit = limit;
            return this;
        }

        public Builder setTimeToLiveMillis(long timeToLiveMillis) {
            this.timeToLiveMillis = timeToLiveMillis;
            return this;
        }

        public RateLimit build() {
            return new RateLimit(limiterKey, limit, timeToLiveMillis);
        }
    }
}
