/*
 * Expands a BottomSheetDialog to full height as soon as it is shown. One shared instance holds no
 * state, so it can be registered on any number of dialogs.
 */
package app.ui.dialog;

import android.content.DialogInterface;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import ji.common.R;

public final class BottomSheetExpander implements DialogInterface.OnShowListener {
   public static final BottomSheetExpander INSTANCE = new BottomSheetExpander();

   /**
    * A dialog that is not a BottomSheetDialog makes this cast throw ClassCastException.
    */
   public final void onShow(DialogInterface dialogInterface) {
      // The sheet opens fully instead of at its peek height.
      BottomSheetBehavior.from((FrameLayout) ((BottomSheetDialog)dialogInterface).findViewById(R.id.design_bottom_sheet)).setState(BottomSheetBehavior.STATE_EXPANDED);
   }
}
