package firebase;

import static org.junit.Assert.assertEquals;

import com.google.firebase.appcheck.AppCheckTokenResult;
import com.google.firebase.database.android.e_2;
import com.google.firebase.database.android.f_2;
import com.google.firebase.database.android.g_2;
import com.google.firebase.inappmessaging.internal.RateLimitProto;
import com.google.firebase.inappmessaging.model.RateLimit;
import com.google.firebase.internal.InternalTokenResult;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/** The Firebase-package lambda classes: each branch hands its two values to its target. */
public class FirebaseLambdaPiecesTest {

    @Test
    public void rateLimitBranchCountsOneMoreUse() throws Exception {
        RateLimit limit = RateLimit.builder().setLimiterKey("shown").setLimit(3).setTimeToLiveMillis(60_000).build();
        RateLimitProto.Counter counter = RateLimitProto.Counter.newBuilder().setValue(1).setStartTimeEpoch(5).build();
        RateLimitProto.RateLimit stored = RateLimitProto.RateLimit.getDefaultInstance();
        RateLimitProto.RateLimit counted = (RateLimitProto.RateLimit) new e_2(stored, limit).apply(counter);
        assertEquals(2, counted.getLimitsOrDefault("shown", null).getValue());
    }

    @Test
    public void tokenBranchesHandTheTokenToTheDatabaseListener() throws Exception {
        List<String> tokens = new ArrayList<>();
        ExecutorService executor = Executors.newSingleThreadExecutor();
        new g_2(executor, (com.google.firebase.database.core.TokenProvider.TokenChangeListener) tokens::add)
                .onIdTokenChanged(new InternalTokenResult("id-token"));
        executor.shutdown();
        executor.awaitTermination(5, TimeUnit.SECONDS);
        AppCheckTokenResult appCheck = new AppCheckTokenResult() {
            @Override
            public String getToken() {
                return "app-check";
            }
        };
        new f_2((com.google.firebase.database.core.TokenProvider.TokenChangeListener) tokens::add, appCheck, 0).run();
        assertEquals(List.of("id-token", "app-check"), tokens);
    }
}
