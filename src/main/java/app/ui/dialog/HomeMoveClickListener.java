/*
 * Picks an action by mode. Mode 0 chooses Z-to-A sorting through a SortTooltip's callback and
 * closes its tooltip. Any other mode makes a HomeFragment navigate to the password generator.
 */
package app.ui.dialog;

import android.view.View;

import com.zalnotec.mypassword.R;
import com.zalnotec.mypassword.ui.feature.home.HomeFragment;

import app.sort.SortField;

public final class HomeMoveClickListener implements View.OnClickListener {
   public final int mode;
   /**
    * Its runtime type must match the branch that mode selects, or the click throws
    * ClassCastException.
    */
   public final Object target;

    public HomeMoveClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    public final void onClick(View view) {
        switch(this.mode) {
            case 0:
               SortTooltip sortTooltip = (SortTooltip)this.target;
               sortTooltip.callback.onSortSelected(SortField.ZA);
               sortTooltip.tooltip.dismiss();
               break;
            default:
               HomeFragment homeFragment = (HomeFragment)this.target;
               homeFragment.navigate(R.id.toMovePasswordGenerator);
        }

    }
}
