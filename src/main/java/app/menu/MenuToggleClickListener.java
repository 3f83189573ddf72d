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
      boolean shouldAnimate = this.menu.O;
      boolean menuAnimated = this.menu.m;
      if (menuAnimated) {
         this.menu.a(shouldAnimate);
      } else if (!menuAnimated) {
         if (this.menu.f0 != 0) {
            this.menu.d0.start();
         }

         if (this.menu.V) {
            AnimatorSet set = this.menu.f;
            if (set == null) {
               this.menu.d.cancel();
               set = this.menu.c;
            }

            set.start();
         }

         this.menu.n = true;
         int delay = 0;

         int visibleCount = 0;

         // Children are walked from last to first, so the last-added button shows first. Gone
         // buttons (visibility 8) are skipped and take no delay slot.
         for(int i = this.menu.getChildCount() - 1; i >= 0; --i) {
            View list = this.menu.getChildAt(i);
            if (list instanceof FloatingActionButton) {
               FloatingActionButton fab = (FloatingActionButton)list;
               if (list.getVisibility() == 8) {
                  continue;
               }

               visibleCount++;
               this.menu.o.postDelayed(new FabLabDelayedShowRunnable(this.menu, fab, shouldAnimate), delay);
               delay += this.menu.L;
            }
         }

         // Runs one step after the last button. Example: 3 visible buttons and L = 50 show at 0,
         // 50 and 100 ms, and this runs at 200 ms.
         this.menu.o.postDelayed(new com.github.clans.fab.a_2(this.menu), (visibleCount + 1) * this.menu.L);
      }
   }
}
