/*
 * Debounces text on a main-looper Handler. Each onInput cancels whatever is still pending and
 * posts the new text DELAY_MILLIS later, so only text left unchanged for 500 ms reaches the
 * listener.
 */
package watcher;

import android.os.Handler;
import android.os.Looper;

import app.ui.search.SearchBar;

/**
 * Hands typed search text to submitListener once typing pauses, so a search runs once per pause
 * and not on every key.
 */
public class InputWatcher {
    public static final long DELAY_MILLIS = 500L;

    public SearchBar.OnSearchListener submitListener;

    public final Handler handler = new Handler(Looper.getMainLooper());

    // Replaces any text still waiting, so only the latest text is submitted.
    public void onInput(final String text) {
        // A null token removes every callback and message on this handler. Typing "a" then "ab"
        // within 500 ms therefore submits only "ab".
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The listener is read when the post runs, not when it is scheduled, so a listener
                // set or cleared in between is the one that counts.
                if (submitListener != null) {
                    submitListener.onSearch(text);
                }
            }
        }, DELAY_MILLIS);
    }

    // Drops text still waiting, for a screen that is going away.
    public void release() {
        handler.removeCallbacksAndMessages(null);
        submitListener = null;
    }
}
