/*
 * Repaints a floating action menu's background on every animation frame. The red, green and blue
 * parts stay fixed, and only the alpha comes from the animator's current value.
 */
package app.menu;

import android.animation.ValueAnimator;
import android.graphics.Color;

import com.github.clans.fab.FloatingActionMenu;

public final class MenuBackgroundColorListener implements ValueAnimator.AnimatorUpdateListener {
   public final FloatingActionMenu menu;

   public final int  red;
   public final int  green;
   public final int  blue;

   public MenuBackgroundColorListener( FloatingActionMenu menu,  int red,  int green,
    int blue) {
      this.menu = menu;
      this.red = red;
      this.green = green;
      this.blue = blue;
   }

   @Override
   public final void onAnimationUpdate( ValueAnimator animation) {
      // The animator must produce Integer values, such as one built with ValueAnimator.ofInt; a
      // float animator throws ClassCastException here. Color.argb expects each part from 0 to 255.
      Integer alpha = (Integer) animation.getAnimatedValue();
      this.menu.setBackgroundColor(Color.argb(alpha.intValue(), this.red, this.green, this.blue));
   }
}
