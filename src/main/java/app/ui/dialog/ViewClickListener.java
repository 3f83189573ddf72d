/*
 * Shared click handler whose mode picks both the action and the type target is cast to. Mode 0
 * closes a SortDateDialog, and mode 1 puts a FavoriteFragment into search mode. Mode 2 either
 * leaves search or opens the home drawer, and any other value finishes a SetQuestionActivity.
 */
package app.ui.dialog;

import android.view.Gravity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.zalnotec.mypassword.ui.feature.favorite.FavoriteFragment;
import com.zalnotec.mypassword.ui.feature.home.HomeFragment;
import com.zalnotec.mypassword.ui.norvodex.SetQuestionActivity;
import com.zalnotec.mypassword.ui.widget.MultiItemRecyclerView;

import app.ui.binding.HomeBinding;

public final class ViewClickListener implements View.OnClickListener {
   public final int mode;
   public final Object target;

   public ViewClickListener(Object target, int mode) {
      this.mode = mode;
      this.target = target;
   }

   public final void onClick(View view) {
      switch(this.mode) {
         case 0:
            SortDateDialog sortDateDialog = (SortDateDialog)this.target;
            sortDateDialog.dismiss();
            break;
         case 1:
            FavoriteFragment favoriteFragment = (FavoriteFragment)this.target;
            favoriteFragment.setSearchMode(true);
            break;
         case 2:
            HomeFragment homeFragment = (HomeFragment)this.target;
            HomeBinding homeBinding = homeFragment.binding;
            // In SEARCH layout mode the button behaves as back, so a search is exited and the
            // drawer stays closed.
            if(homeBinding.multiRecyclerView.layoutMode == MultiItemRecyclerView.ViewMode.SEARCH) {
               homeFragment.handleBackPress();
            } else {
               DrawerLayout drawerLayout = homeBinding.drawerLayout;
               // A layout without a start drawer makes the click throw IllegalArgumentException
               // instead of doing nothing.
               drawerLayout.openDrawer(Gravity.START);
            }
            break;
         default:
            SetQuestionActivity activity = (SetQuestionActivity)this.target;
            activity.finish();
      }

   }
}
