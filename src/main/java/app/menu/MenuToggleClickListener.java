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
   public final void onClick( View view) {
      boolean shouldAnimate = this.menu.isAnimated();
      boolean menuOpened = this.menu.isOpened();
      if (menuOpened) {
         this.menu.close(shouldAnimate);
      } else if (!menuOpened) {
         // The background dim, the icon animation, the per-button delayed shows and the final
         // "opened" step all use the menu's private state, which open() runs.
         this.menu.open(shouldAnimate);
      }
   }
}
