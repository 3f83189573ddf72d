// Stand-in for com.google.firebase.inappmessaging.internal.RateLimitProto
// (com.google.firebase:firebase-inappmessaging, not served; there a protobuf-lite message): the stored
// rate limits, one Counter (uses so far, and when counting started) per limiter key. Both messages are
// immutable; a Builder makes a changed copy.
package com.google.firebase.inappmessaging.internal;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class RateLimitProto {

    private RateLimitProto() {
    }

    /**
     * Firebase's generated message also exposes its map through getters such as getLimitsMap. This
     * stub gives no way to read the limits back.
     */
    public static final class RateLimit {
        private final Map<String, Counter> limits;

        private RateLimit(Map<String, Counter> limits) {
            this.limits = limits;
        }

        public static Builder newBuilder(RateLimit prototype) {
            return new Builder(prototype.limits);
        }

        public static final class Builder {
            private final Map<String, Counter> limits;

            private Builder(Map<String, Counter> limits) {
                this.limits = new HashMap<>(limits);
            }

            /**
             * Protobuf's generated putLimits rejects a null key or value with a
             * NullPointerException; the HashMap here accepts both.
             */
            public Builder putLimits(String key, Counter value) {
                limits.put(key, value);
                return this;
            }

            public RateLimit build() {
                return new RateLimit(Collections.unmodifiableMap(new HashMap<>(limits)));
            }
        }
    }

    public static final class Counter {
        private final long value;
        private final long startTimeEpoch;

        private Counter(long value, long startTimeEpoch) {
            this.value = value;
            this.startTimeEpoch = startTimeEpoch;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static Builder newBuilder(Counter prototype) {
            return new Builder().setValue(prototype.value).setStartTimeEpoch(prototype.startTimeEpoch);
        }

        public long getValue() {
            return value;
        }

        public long getStartTimeEpoch() {
            return startTimeEpoch;
        }

        public static final class Builder {
            private long value;
            private long startTimeEpoch;

            private Builder() {
            }

            public Builder setValue(long value) {
                this.value = value;
                return this;
            }

            public Builder setStartTimeEpoch(long startTimeEpoch) {
                this.startTimeEpoch = startTimeEpoch;
                return this;
            }

            public Counter build() {
                return new Counter(value, startTimeEpoch);
            }
        }
    }
}
