// Stand-in for com.yariksoffice.lingver.Lingver (com.yariksoffice:lingver, not served by Maven
// Central): the members the app calls. It sets the locale as the library does (Locale.setDefault
// and the Configuration of the application's and each new activity's resources) and keeps the choice
// in SharedPreferences, so the locale picked last is applied again at the next start.
package com.yariksoffice.lingver;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import java.util.Locale;

public class Lingver {
    public static Lingver instance;

    public final Persistence persistence;

    private Lingver(Persistence persistence) {
        this.persistence = persistence;
    }

    // Applies the kept locale, or the system one while the app follows it; defaultLocale is kept
    // until a locale is picked.
    public static Lingver init(Application application, Locale defaultLocale) {
        Persistence persistence = new Persistence(application, defaultLocale);
        Lingver lingver = new Lingver(persistence);
        instance = lingver;
        Locale locale = persistence.isFollowingSystemLocale() ? Locale.getDefault() : persistence.getLocale();
        lingver.applyLocale(application, locale);
        // Only activities created later get the locale again here; the library also registers
        // component callbacks so that the locale is applied again after a device configuration
        // change, which this stub does not do.
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                updateResources(activity, Locale.getDefault());
            }
            @Override public void onActivityStarted(Activity activity) {
            }
            @Override public void onActivityResumed(Activity activity) {
            }
            @Override public void onActivityPaused(Activity activity) {
            }
            @Override public void onActivityStopped(Activity activity) {
            }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
            @Override public void onActivityDestroyed(Activity activity) {
            }
        });
        return lingver;
    }

    // Keeps locale and makes it the one of the process, the given context and the application.
    public void applyLocale(Context context, Locale locale) {
        persistence.persistLocale(locale);
        Locale.setDefault(locale);
        updateResources(context, locale);
        Context appContext = context.getApplicationContext();
        if (appContext != null && appContext != context) {
            updateResources(appContext, locale);
        }
    }

    private static void updateResources(Context context, Locale locale) {
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    // The picked locale and whether the app follows the system locale, in SharedPreferences.
    public static final class Persistence {
        private static final String PREFERENCE_NAME = "lingver_preference";
        private static final String LANGUAGE_KEY = "language_key";
        private static final String FOLLOW_SYSTEM_LOCALE_KEY = "follow_system_locale_key";

        private final SharedPreferences preferences;
        private final Locale defaultLocale;

        Persistence(Context context, Locale defaultLocale) {
            this.preferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
            this.defaultLocale = defaultLocale;
        }

        // The language tag kept last, or defaultLocale when none is kept.
        private Locale getLocale() {
            String languageTag = preferences.getString(LANGUAGE_KEY, null);
            return languageTag == null ? defaultLocale : Locale.forLanguageTag(languageTag);
        }

        private void persistLocale(Locale locale) {
            preferences.edit().putString(LANGUAGE_KEY, locale.toLanguageTag()).apply();
        }

        private boolean isFollowingSystemLocale() {
            return preferences.getBoolean(FOLLOW_SYSTEM_LOCALE_KEY, false);
        }

        public void disableFollowSystemLocale() {
            preferences.edit().putBoolean(FOLLOW_SYSTEM_LOCALE_KEY, false).apply();
        }
    }
}
