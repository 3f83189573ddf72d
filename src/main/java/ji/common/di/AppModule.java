/*
 * The name is a constant string, so every caller gets the same file.
 */
package ji.common.di;

/**
 * Provides the name of the SharedPreferences file the app's SharePref reads and writes.
 */
public class AppModule {

    public String providePreferenceName() {
        return "my-password";
    }
}
