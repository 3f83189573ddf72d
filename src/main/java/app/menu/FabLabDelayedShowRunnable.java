package app.menu;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.zalnotec.mypassword.R;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.github.clans.fab.Label;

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
      // Checked when the runnable fires, not when it was posted. If the menu opened in between, this
      // delayed show is dropped.
      if (!this.menu.isOpened()) {
         // The menu keeps its menu button private; the menu adds it right before its icon view.
         if (this.button != this.menu.getChildAt(this.menu.indexOfChild(this.menu.getMenuIconView()) - 1)) {
            this.button.show(this.visible);
         }

         // Label keeps its visibility flag and its animations package-private: a label the app hid
         // with setLabelVisibility(GONE) is left alone, and the show animation is the menu's default
         // one for labels on the left.
         Label fabLabel = (Label) this.button.getTag(R.id.fab_label);
         if (fabLabel != null && fabLabel.getVisibility() != View.GONE) {
            Animation showAnimation = AnimationUtils.loadAnimation(fabLabel.getContext(), R.anim.fab_slide_in_from_right);
            if (this.visible && showAnimation != null) {
               // The hide animation is cancelled before the show animation starts.
               fabLabel.clearAnimation();
               fabLabel.startAnimation(showAnimation);
            }

            // The label is set visible even when no animation runs.
            fabLabel.setVisibility(View.VISIBLE);
         }

      }
   }
}
