/*
 * Checks that the two database token callbacks pass their token to a TokenChangeListener:
 * IdTokenCallback through an executor, and TokenChangeRunnable when it is run directly.
 */
package firebase;

import static org.junit.Assert.assertEquals;

import com.google.firebase.appcheck.AppCheckTokenResult;
import com.google.firebase.database.android.TokenChangeRunnable;
import com.google.firebase.database.android.IdTokenCallback;
import com.google.firebase.internal.InternalTokenResult;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/** The Firebase-package callback classes: each branch hands its two values to its target. */
public class FirebaseCallbackPiecesTest {

    @Test
    public void tokenBranchesHandTheTokenToTheDatabaseListener() throws Exception {
        List<String> tokens = new ArrayList<>();
        ExecutorService executor = Executors.newSingleThreadExecutor();
        new IdTokenCallback(executor, (com.google.firebase.database.core.TokenProvider.TokenChangeListener) tokens::add)
                .onIdTokenChanged(new InternalTokenResult("id-token"));
        // Shutting down the executor and waiting for it makes the queued id-token call finish
        // before the runnable adds its token, which fixes the order that the assert expects.
        executor.shutdown();
        executor.awaitTermination(5, TimeUnit.SECONDS);
        AppCheckTokenResult appCheck = new AppCheckTokenResult() {
            @Override
            public String getToken() {
                return "app-check";
            }
        };
        // Run on the test thread, so its app-check token is added second.
        new TokenChangeRunnable((com.google.firebase.database.core.TokenProvider.TokenChangeListener) tokens::add, appCheck, 0).run();
        assertEquals(List.of("id-token", "app-check"), tokens);
    }
}
