/*
 * Runs as a Robolectric JUnit test with native graphics, so drawing the decor view produces real
 * pixels. It finds the launcher activity through the package manager, starts it, then keeps
 * starting whatever activity the current one asked for, and stops at the last. The final decor
 * view is saved as a PNG at the start.picture system property's path, or target/start-screen.png
 * by default. Its shown, non-empty TextView texts are then printed in depth-first order.
 */
package com.zalnotec.mypassword;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): launches the app in Robolectric from its launcher activity, as a
 * person would, follows the activities it starts, saves a picture of the screen it lands on and
 * prints the texts that are visible there.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
        // Takes the first match. An app that declares no launcher activity makes get(0) throw.
        Class<? extends Activity> first = Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(first, launcher).setup().get();
        // The looper is paused, so the work that decides the next screen runs only here.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Follow the screens the app opens by itself.
        for (Intent next = shadowOf(activity).getNextStartedActivity(); next != null;
             next = shadowOf(activity).getNextStartedActivity()) {
            // Each intent must name an explicit component, or getComponent() returns null. Earlier
            // activities are left running.
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        View root = activity.getWindow().getDecorView();
        File picture = new File(System.getProperty("start.picture", "target/start-screen.png")).getAbsoluteFile();
        // The decor view must have been laid out with a non-zero size, or createBitmap throws.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<String> texts = new ArrayList<>();
        visibleTexts(root, texts);
        System.out.println("Screen: " + activity.getClass().getName());
        System.out.println("Picture: " + picture);
        for (String text : texts) {
            System.out.println("  " + text);
        }
    }

    private static void visibleTexts(View view, List<String> out) {
        // isShown also checks ancestors, so a hidden branch is skipped as a whole.
        if (!view.isShown()) {
            return;
        }
        // Only the text counts, so hints and empty fields add nothing.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                visibleTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
