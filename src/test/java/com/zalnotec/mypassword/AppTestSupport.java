/*
 * Static helpers for Robolectric tests running with a paused main looper. Every action that posts
 * work ends with idle, so assertions see its effects. tap climbs from a view to its first
 * clickable ancestor; tapNavigation, openDrawer and tapDrawerRow build on it. database and the
 * component casts reach the instances the app's generated component holds. resetApp and
 * startProcessLifecycle clear static and process-wide state that would otherwise carry over from
 * one test to the next.
 */
package com.zalnotec.mypassword;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.drawerlayout.widget.DrawerLayout;

import com.zalnotec.mypassword.data.room.DataBaseManager;
import com.zalnotec.mypassword.ui.MainActivity;
import com.zalnotec.mypassword.ui.PromptActivity;
import com.zalnotec.mypassword.ui.norvodex.PasscodeActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * What the app's tests share. Robolectric gives each test a new application, but the app keeps
 * some state in static fields (the database among them): reset it before each test.
 */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    /** Call first in each test (or its @Before) that runs the app. */
    public static void resetApp() {
        // Closing before nulling releases the previous test's database. Without this, the next
        // test would keep using that test's instance.
        if (DataBaseManager.instance != null) {
            DataBaseManager.instance.close();
            DataBaseManager.instance = null;
        }
        MainActivity.isRunning = false;
        PromptActivity.isRunning = false;
        PasscodeActivity.isVisible = false;
    }

    /** Runs what the main looper has queued, as the device would between two touches. */
    public static void idle() {
        // With a paused looper, nothing posted runs until this call. It runs everything due now
        // but does not advance the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps a control as a person would: only one that is shown and has a size on screen (a control
     * that is hidden, 0 px wide or high cannot be seen or reached). Fails otherwise.
     */
    public static void tap(View view) {
        // A view inside a GONE parent fails isShown. One laid out at 0x48 fails the width check,
        // and the message then ends with "0x48".
        if (view == null || !view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
            throw new AssertionError("not shown or no size: " + view
                    + (view == null ? "" : " " + view.getWidth() + "x" + view.getHeight() + (view.isShown() ? "" : ", hidden")));
        }
        // A control that takes no touches of its own (not clickable) leaves the tap to the row or
        // panel that holds it, as Android passes the touch on.
        View target = view;
        // The climb stops at the first clickable view or at the root, whose parent is not a View.
        // If nothing is clickable, the root receives the click.
        while (!target.isClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        // performClick calls the click listener directly, with no touch events.
        target.performClick();
        idle();
    }

    /** Taps the toolbar's navigation icon (Home's drawer button, or a screen's back icon). */
    public static void tapNavigation(ViewGroup toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            // Every ImageButton child is tapped, so a toolbar with two image buttons gets both
            // tapped.
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                tap(toolbar.getChildAt(i));
            }
        }
    }

    /** Opens Home's drawer with its toolbar button, as a person does, and taps one of its rows. */
    public static void tapDrawerRow(Activity activity, int row) {
        // The drawer is opened first because tap fails on a row that is not shown.
        openDrawer(activity);
        tap(activity.findViewById(row));
    }

    /** Opens Home's drawer with its toolbar button and lets it slide in. */
    public static void openDrawer(Activity activity) {
        ViewGroup toolbar = activity.findViewById(R.id.toolbar);
        tapNavigation(toolbar);
        View drawer = toolbar;
        // The toolbar must sit inside a DrawerLayout. Otherwise the walk reaches the root, and
        // casting its non-View parent fails.
        while (!(drawer instanceof DrawerLayout)) {
            drawer = (View) drawer.getParent();
        }
        // The drawer slides in over a few frames.
        for (int i = 0; i < 30; i++) {
            // 30 steps of 16 ms advance about 480 ms of looper time. computeScroll steps the
            // drawer's slide each frame, as drawing normally would.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
    }

    /** The app's own database, as its dependency graph builds it. */
    public static DataBaseManager database() {
        // Assumes App's generated component is ApplicationComponentImpl. The cast fails with a
        // ClassCastException otherwise.
        return ((ApplicationComponentImpl) ((App) RuntimeEnvironment.getApplication()).generatedComponent())
                .dataBaseManager.get();
    }

    /** MainActivity on screen with Home, the start of its navigation graph. */
    public static MainActivity startMain() {
        // setup takes the activity through create, start, resume and visible. idle then runs what
        // those steps posted, such as navigating to Home.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    // ---- the start: the process lifecycle ----

    /**
     * Starts ProcessLifecycleOwner as Android does through the manifest's provider (Robolectric
     * installs no manifest providers), so that App hears the app's returns to the foreground. The
     * owner is a process-wide singleton that keeps the counts of started and resumed activities
     * that earlier tests left: they are cleared first. Call in @Before of a test that needs ON_START.
     */
    public static void startProcessLifecycle() {
        Object owner = androidx.lifecycle.ProcessLifecycleOwner.get();
        try {
            // Zeroed counters make the owner treat the next started activity as the first.
            for (String name : new String[]{"mStartedCounter", "mResumedCounter"}) {
                java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
                field.setAccessible(true);
                field.setInt(owner, 0);
            }
            // Marking pause and stop as already sent is what makes that first start dispatch
            // ON_START again.
            for (String name : new String[]{"mPauseSent", "mStopSent"}) {
                java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
                field.setAccessible(true);
                field.setBoolean(owner, true);
            }
        } catch (ReflectiveOperationException e) {
            // If the library renames these fields, the test fails here with the reflective cause
            // attached.
            throw new AssertionError(e);
        }
        // Creating the initializer provider runs its onCreate, which attaches the owner to this
        // application's activity callbacks.
        Robolectric.setupContentProvider(androidx.lifecycle.ProcessLifecycleOwnerInitializer.class,
                RuntimeEnvironment.getApplication().getPackageName() + ".lifecycle-process");
    }
}
