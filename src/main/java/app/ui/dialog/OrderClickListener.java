/*
 * Routes clicks for several screens by mode and casts target to the mode's type. Mode 0 chooses
 * ascending (oldest-first) order in SortOrderDialog, mode 1 starts an ExportTask through the
 * storage permission step, and mode 2 opens PolicyActivity with a boolean "data" extra. Any other
 * value toggles a FieldView's title between editing and read-only.
 */
package app.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.zalnotec.mypassword.R;
import com.zalnotec.mypassword.ui.feature.export.ExportFragment;
import com.zalnotec.mypassword.ui.feature.setting.SettingFragment;
import com.zalnotec.mypassword.ui.policy.PolicyActivity;
import com.zalnotec.mypassword.ui.widget.FieldView;
import com.dalrovio.helper.KeyboardHelper;

import java.util.Objects;

import app.task.ExportTask;

public final class OrderClickListener implements View.OnClickListener {
   public final int mode;
   public final Object target;

   public OrderClickListener(Object target, int mode) {
      this.mode = mode;
      this.target = target;
   }

   public final void onClick(View view) {
      switch(this.mode) {
         case 0:
            SortOrderDialog sortOrderDialog = (SortOrderDialog)this.target;
            sortOrderDialog.getCallBack().onOrderSelected(true);
            sortOrderDialog.dismissAllowingStateLoss();
            break;
         case 1:
            ExportFragment exportFragment = (ExportFragment)this.target;
            Objects.requireNonNull(exportFragment);
            // As in MiscClickListener's export branch, the task is passed to withStoragePermission
            // rather than run directly.
            exportFragment.withStoragePermission(new ExportTask(exportFragment, 1));
            break;
         case 2:
             SettingFragment settingFragment = (SettingFragment)this.target;
             Context context = settingFragment.requireContext();
             Intent privacyPolicyIntent = new Intent(context, PolicyActivity.class);
             privacyPolicyIntent.putExtra("data", true);
             context.startActivity(privacyPolicyIntent);
             break;
         default:
            FieldView fieldView = (FieldView)this.target;
            // The enabled state of editTitle is the only toggle state. Enabled means editing with
            // a check icon, and disabled means read-only with an edit icon.
            if(fieldView.binding.editTitle.isEnabled()) {
               fieldView.binding.editTitle.setEnabled(false);
               fieldView.binding.buttonEdit.setIconResource(R.drawable.ic_edit);
            } else {
               fieldView.binding.editTitle.setEnabled(true);
               // Focus is requested after enabling, because a disabled view cannot take focus.
               fieldView.binding.editTitle.requestFocus();
               EditText editText = fieldView.binding.editTitle;
               // Puts the cursor at the end, e.g. after the 7th character of "Account", so that
               // typing appends.
               editText.setSelection(editText.getText().toString().length());
               KeyboardHelper.showKeyboard(fieldView.binding.editTitle);
               fieldView.binding.buttonEdit.setIconResource(R.drawable.ic_check);
            }
      }

   }
}
