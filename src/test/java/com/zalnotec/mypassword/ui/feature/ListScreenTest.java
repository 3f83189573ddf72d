/*
 * Each test starts from a reset app with Main on screen. For the test's duration, RxJava's IO
 * scheduler is swapped for the trampoline, so IO work runs at once on the calling thread; tearDown
 * undoes the swap.
 */
package com.zalnotec.mypassword.ui.feature;

import com.zalnotec.mypassword.AppTestSupport;
import com.zalnotec.mypassword.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** What the favourites, archive and trash tests share: a fresh app with Main on screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class ListScreenTest {

    protected MainActivity activity;

    @Before
    public void setUp() {
        AppTestSupport.resetApp();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // Main is started only after the swap, so IO work that begins while it opens already runs
        // at once.
        activity = AppTestSupport.startMain();
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }
}
