package app.menu;

import android.animation.AnimatorSet;
import android.view.View;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

public final class MenuToggleClickListener implements View.OnClickListener {
   public final FloatingActionMenu menu;

   public MenuToggleClickListener(FloatingActionMenu menu) {
      this.menu = menu;
   }

   @Override
   public final void onClick( View it) {
      boolean shouldAnimate = this.menu.isAnimated();
      boolean menuAnimated = this.menu.isOpened();
      if (menuAnimated) {
         this.menu.close(shouldAnimate);
      } else if (!menuAnimated) {
         // The background dim, the icon animation, the per-button delayed shows and the final
         // "opened" step all use the menu's private state, which open() runs.
         this.menu.open(shouldAnimate);
      }
   }
}
