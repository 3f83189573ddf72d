/*
 * Drives the accessibility filler as the system would: fake nodes from another app's screen, click
 * events on them, then the prompt and the fill intent going back into the service. setUp clears
 * the service's static fillPending and collectedFields, because static state outlives a single
 * test. It also makes RxJava IO work run at once and sets the passcode the prompt expects. node
 * builds the screen tree, and click delivers an event and idles the main looper. overlays reads
 * what the service added to the window manager, and setText reads back what the service wrote into
 * a node.
 */
package com.zalnotec.mypassword.data.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.util.Pair;
import android.os.Bundle;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityWindowInfo;

import com.zalnotec.mypassword.AppTestSupport;
import com.zalnotec.mypassword.ui.PromptActivity;
import com.zalnotec.mypassword.ui.PromptActivityTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.List;

import app.ui.binding.ActivityPromptBinding;
import app.vault.FieldId;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * The accessibility filler as the system drives it: click events from another app's screen, then
 * the item picked in the prompt.
 */
@RunWith(RobolectricTestRunner.class)
public class MyAccessibilityServiceTest {
    private ServiceController<MyAccessibilityService> controller;
    private MyAccessibilityService service;

    @Before
    public void setUp() {
        AppTestSupport.resetApp();
        MyAccessibilityService.fillPending = false;
        MyAccessibilityService.collectedFields.clear();
        // With the trampoline scheduler, work subscribed on the IO scheduler runs synchronously,
        // so its results are ready once click returns.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        // 12345 is the passcode that PromptActivityTest.type enters later to unlock the prompt.
        PromptActivityTest.prefs().putString("PREF_PASSCODE", "12345");
        controller = Robolectric.buildService(MyAccessibilityService.class).create();
        service = controller.get();
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    /**
     * A node gets a parent only through the shadow's addChild, so passing the layout node lets the
     * service find sibling fields under it. Passing null makes a root.
     */
    static AccessibilityNodeInfo node(String className, String hint, AccessibilityNodeInfo parent) {
        AccessibilityNodeInfo node = AccessibilityNodeInfo.obtain();
        node.setClassName(className);
        node.setHintText(hint);
        node.setPackageName("com.other.shop");
        // Each view of a real screen tells itself apart by its id (the service tells nodes apart
        // by their description).
        node.setViewIdResourceName("com.other.shop:id/" + className + hint);
        if (parent != null) {
            shadowOf(parent).addChild(node);
        }
        // Every node gets a window of its own, so code that asks a node for its window always gets
        // one.
        AccessibilityWindowInfo window = AccessibilityWindowInfo.obtain();
        shadowOf(node).setAccessibilityWindowInfo(window);
        return node;
    }

    void click(AccessibilityNodeInfo source) {
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_VIEW_CLICKED);
        event.setPackageName("com.other.shop");
        shadowOf(event).setSourceNode(source);
        service.onAccessibilityEvent(event);
        // Idling the main looper runs whatever the service posted while handling the event, so
        // overlays and collectedFields are settled before the test reads them.
        AppTestSupport.idle();
    }

    List<android.view.View> overlays() {
        // The shadow window manager keeps the views added through it, so the list size is the
        // number of overlays showing.
        return ((ShadowWindowManagerImpl) shadowOf((WindowManager) service.getSystemService(Context.WINDOW_SERVICE))).getViews();
    }

    static String setText(AccessibilityNodeInfo node) {
        // Only the first ACTION_SET_TEXT is read. A null result means no text was set, which is
        // how the test shows that nothing has been filled yet.
        for (Pair<Integer, Bundle> action : shadowOf(node).getPerformedActionsWithArgs()) {
            if (action.first == AccessibilityNodeInfo.ACTION_SET_TEXT) {
                return action.second.getString(AccessibilityNodeInfo.ACTION_ARGUMENT_SET_TEXT_CHARSEQUENCE);
            }
        }
        return null;
    }

    @Test
    public void clickOnALoginScreenShowsTheOverlayAndThePickedItemIsFilledIn() {
        PromptActivityTest.saveLogin("Shop", "com.other.shop", PromptActivityTest.field(FieldId.USERNAME, "ann"),
                PromptActivityTest.field(FieldId.PASSWORD, "pw1"));
        AccessibilityNodeInfo screen = node("android.widget.LinearLayout", null, null);
        // Both boxes hang under the same layout node, so clicking only the username box still lets
        // the service find the password box.
        AccessibilityNodeInfo user = node("android.widget.EditText", "Email", screen);
        AccessibilityNodeInfo password = node("android.widget.EditText", "Password", screen);
        click(user);
        // One click collects both text boxes under the layout, giving 2.
        assertEquals(2, MyAccessibilityService.collectedFields.size());
        assertEquals(1, overlays().size());
        // The overlay's button opens the prompt.
        ((android.view.ViewGroup) service.overlay.overlay).getChildAt(0).performClick();
        // The overlay starts PromptActivity through the application, so the next started activity
        // is read from the application's shadow.
        Intent promptIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PromptActivity.class.getName(), promptIntent.getComponent().getClassName());
        PromptActivity prompt = PromptActivityTest.open(promptIntent);
        PromptActivityTest.type(prompt, "12345");
        ((ActivityPromptBinding) prompt.binding).rcvData.getChildAt(0).performClick();
        // The service hears of the pick only through the service intent the prompt starts, read
        // next.
        assertTrue(prompt.isFinishing());
        // The system hands the picked item to the service.
        Intent fill = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // startCommand passes the fill intent to the running service, as the system does when the
        // prompt starts it.
        controller.withIntent(fill).startCommand(0, 1);
        // Nothing is written right after the command, because the service fills through later
        // main-looper work, so the test advances 400 ms before checking.
        assertNull(setText(user));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals("ann", setText(user));
        assertEquals("pw1", setText(password));
        // fillPending drops back to false once the picked values are written.
        assertFalse(MyAccessibilityService.fillPending);
    }

    @Test
    public void clickOnAScreenWithoutLoginFieldsHidesTheOverlay() {
        AccessibilityNodeInfo login = node("android.widget.LinearLayout", null, null);
        AccessibilityNodeInfo user = node("android.widget.EditText", "Username", login);
        click(user);
        // A username hint alone is enough to show the overlay.
        assertEquals(1, overlays().size());
        AccessibilityNodeInfo other = node("android.widget.LinearLayout", null, null);
        AccessibilityNodeInfo search = node("android.widget.EditText", "Search", other);
        click(search);
        // A later click on a screen whose only field is a search box removes the overlay, clears
        // the reference and leaves no fill pending.
        assertTrue(overlays().isEmpty());
        assertNull(service.overlay.overlay);
        assertFalse(MyAccessibilityService.fillPending);
    }
}
