/*
 * Two-choice sort order dialog. onViewReady checks a radio button according to setting and maps
 * newest to a descending pick and oldest to an ascending one. Each button's listener reports
 * through OrderCallBack and dismisses the dialog. setting must be assigned before the view is
 * ready.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import com.zalnotec.mypassword.R;
import com.dalrovio.ui.dialog.BaseCallBackDialog;

import app.ui.binding.SortOrderBinding;
import androidx.viewbinding.ViewBindings;
import app.vault.SortOption;

public class SortOrderDialog extends BaseCallBackDialog<SortOrderDialog.OrderCallBack> {
   public SortOrderBinding binding;
   public SortOption setting;

   public SortOrderDialog() {
      super(R.layout.dialog_change_order);
   }

   public void onStart() {
      super.onStart();
      Dialog dialog = this.getDialog();
      if(dialog != null) {
         dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      }
   }

    public void onViewReady(Bundle bundle) {
        View view = this.requireView();
        // missingId follows the lookups, so the exception names the first absent radio button.
        int missingId = R.id.buttonNewest;
        RadioButton buttonNewest = (RadioButton) ViewBindings.findChildViewById(view, R.id.buttonNewest);
        if (buttonNewest != null) {
            missingId = R.id.buttonOldest;
            RadioButton buttonOldest = (RadioButton) ViewBindings.findChildViewById(view, R.id.buttonOldest);
            if (buttonOldest != null) {
                binding = new SortOrderBinding((FrameLayout) view, buttonNewest, buttonOldest);
                // Exactly one button starts checked: isAsc true checks Oldest and false checks
                // Newest.
                buttonNewest.setChecked(!setting.isAsc());
               binding.buttonOldest.setChecked(setting.isAsc());
                // MiscClickListener mode 0 reports isAsc false and OrderClickListener mode 0
                // reports true, which matches the checked states above.
                binding.buttonNewest.setOnClickListener(new MiscClickListener(this, 0));
                binding.buttonOldest.setOnClickListener(new OrderClickListener(this, 0));
               return;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }

   public interface OrderCallBack {
      void onOrderSelected(boolean isAsc);
   }
}
