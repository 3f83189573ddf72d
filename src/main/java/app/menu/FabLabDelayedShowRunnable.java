package app.menu;

import com.zalnotec.mypassword.R;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

public final class FabLabDelayedShowRunnable implements Runnable {
   public final FloatingActionMenu menu;
   public final FloatingActionButton button;
   public final boolean visible;

   public FabLabDelayedShowRunnable(FloatingActionMenu menu, FloatingActionButton button, boolean visible) {
      this.menu = menu;
      this.button = button;
      this.visible = visible;
   }

   @Override
   public final void run() {
      // Checked when the runnable fires, not when it was posted. If m turned true in between, this
      // delayed show is dropped.
      if (!this.menu.m) {
         if (this.button != this.menu.h) {
            this.button.o(this.visible);
         }

         FabLabel fabLabel = (FabLabel) this.button.getTag(R.id.fab_label);
         if (fabLabel != null && fabLabel.handlesVisibility) {
            if (this.visible && fabLabel.showAnimation != null) {
               // The hide animation is cancelled before the show animation starts.
               fabLabel.hideAnimation.cancel();
               fabLabel.startAnimation(fabLabel.showAnimation);
            }

            // The label is set VISIBLE (0) even when no animation runs.
            fabLabel.setVisibility(0);
         }

      }
   }
}
