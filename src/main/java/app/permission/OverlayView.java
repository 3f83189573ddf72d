/*
 * Shows an OverlayDialog as a full-screen system window drawn over other apps, and removes it
 * again. show() creates and adds a dialog only while none is held, so repeated calls add one
 * window. The static dismiss(owner) removes the window immediately and clears the field, so a
 * later show() builds a fresh dialog. Both methods print and swallow exceptions, such as the one
 * addView throws when drawing over other apps is not allowed.
 */
package app.permission;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.WindowManager;

import overlay.OverlayDialog;

public final class OverlayView {
    public Context context;
    public OverlayDialog overlay;
    public WindowManager windowManager;
    public int yOffset;



    public OverlayView(Context context) {
        this.context = context;
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    public final void show() {
        try {
            if (this.overlay == null) {
                this.overlay = new OverlayDialog(this.context);
                this.overlay.setCallBack(new OverlayCallBack(this));

                // The window type depends on the platform level: an application overlay from API
                // 26 on, a phone window below it.
                int overlayTypeOreo = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
                // Width and height match the screen. The x position is fixed at 10, and y comes
                // from yOffset, which defaults to 0 and must be set before the first show() to
                // take effect. FLAG_NOT_FOCUSABLE leaves key input with the window below.
                WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                        WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.MATCH_PARENT,
                        10,
                        yOffset,
                        overlayTypeOreo,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_FULLSCREEN
                                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                        PixelFormat.TRANSPARENT);
                windowManager.addView(this.overlay, params);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Not added: the next show() tries again.
            this.overlay = null;
        }
    }


    public static void dismiss(OverlayView owner) {
        try {
            OverlayDialog overlay = owner.overlay;
            if (overlay != null) {
                owner.windowManager.removeViewImmediate(overlay);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Cleared even when removal threw, so a failed removal never leaves a stale dialog for
        // show() to skip over.
        owner.overlay = null;
    }

}
