package app.menu;

import android.animation.ValueAnimator;
import android.graphics.Color;

import com.github.clans.fab.FloatingActionMenu;

/**
 * Same repaint as the non-fade listener, for the fading animator: fixed RGB, animated alpha.
 */
public final class MenuBackgroundColorFadeListener implements ValueAnimator.AnimatorUpdateListener {
   public final FloatingActionMenu menu;

   public final int  red;
   public final int  green;
   public final int  blue;

   public MenuBackgroundColorFadeListener( FloatingActionMenu menu,  int red,  int green,
    int blue) {
      this.menu = menu;
      this.red = red;
      this.green = green;
      this.blue = blue;
   }

   @Override
   public final void onAnimationUpdate( ValueAnimator animation) {
      // Values must be Integers in 0..255. Floats from an ofFloat animator would throw
      // ClassCastException.
      Integer alpha = (Integer) animation.getAnimatedValue();
      this.menu.setBackgroundColor(Color.argb(alpha.intValue(), this.red, this.green, this.blue));
   }
}
