// Stand-in for the runnable android-simple-tooltip's SimpleTooltip.show() posts to the root view
// (not served by Maven Central): it opens the popup at its place once the root view is shown.
package io.github.douglasjunior.androidSimpleTooltip;

import android.util.Log;
import android.view.Gravity;

public final class TooltipShowRunnable implements Runnable {
    public final SimpleTooltip tooltip;

    public TooltipShowRunnable(SimpleTooltip tooltip) {
        this.tooltip = tooltip;
    }

    @Override
    public void run() {
        if (tooltip.rootView.isShown()) {
            int[] location = tooltip.calculatePosition();
            tooltip.popupWindow.showAtLocation(tooltip.rootView, Gravity.NO_GRAVITY, location[0], location[1]);
        } else {
            Log.e("SimpleTooltip", "Tooltip cannot be shown, root view is invalid or has been closed.");
        }
    }
}
