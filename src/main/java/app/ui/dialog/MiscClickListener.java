/*
 * Routes clicks for several screens by mode and casts target to the type each mode expects. Mode 0
 * chooses newest-first order in SortOrderDialog, and mode 1 runs an export through the fragment's
 * storage permission step. Mode 2 copies the generated password to the clipboard, mode 3 opens a
 * mail chooser, and any other value runs the FieldView's action callback. A mode paired with the
 * wrong target shows up only as a ClassCastException at click time.
 */
package app.ui.dialog;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zalnotec.mypassword.ui.feature.export.ExportFragment;
import com.zalnotec.mypassword.ui.feature.generator.PasswordGeneratorFragment;
import com.zalnotec.mypassword.ui.feature.setting.SettingFragment;
import com.zalnotec.mypassword.ui.widget.FieldView;
import com.dalrovio.R;

import java.util.Objects;

import app.ui.events.ExportRunnable;

public final class MiscClickListener implements View.OnClickListener {
   public final int mode;
   public final Object target;

    public MiscClickListener( Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    public final void onClick(View view) {
        switch(this.mode) {
            case 0:
               SortOrderDialog sortOrderDialog = (SortOrderDialog)this.target;
               sortOrderDialog.getCallBack().onOrderSelected(false);
               // dismissAllowingStateLoss lets the dismissal go through even after the fragment's
               // state has been saved.
               sortOrderDialog.dismissAllowingStateLoss();
               break;
            case 1:
               ExportFragment exportFragment = (ExportFragment)this.target;
               Objects.requireNonNull(exportFragment);
               // The ExportRunnable is handed to withStoragePermission rather than run here, so
               // the fragment decides when it runs.
               exportFragment.withStoragePermission(new ExportRunnable(exportFragment));
               break;
            case 2:
               PasswordGeneratorFragment generatorFragment = (PasswordGeneratorFragment)this.target;
               ClipboardManager clipboardManager = (ClipboardManager)generatorFragment.requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
               // The clip is labelled "password" and holds whatever tvPassword currently shows,
               // even if that is empty.
               clipboardManager.setPrimaryClip(ClipData.newPlainText("password", generatorFragment.binding.tvPassword.getText()));
               break;
            case 3:
               SettingFragment settingsFragment = (SettingFragment)this.target;
               Context context = settingsFragment.requireContext();
               Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
               emailIntent.setType("message/rfc822");
               // ACTION_SENDTO with a mailto: URI limits the matching activities to those that
               // handle mail links.
               emailIntent.setData(Uri.parse("mailto:"));

               String appName = context.getString(R.string.app_name);
               String developerEmailAddress = "support@developer.example";
               emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{developerEmailAddress});
               emailIntent.putExtra(Intent.EXTRA_SUBJECT, appName);
               emailIntent.putExtra(Intent.EXTRA_TEXT, "");

               // If no activity can take the chooser, ActivityNotFoundException is caught and the
               // click does nothing.
               try {
                  context.startActivity(Intent.createChooser(emailIntent, "Send mail..."));
               } catch (ActivityNotFoundException anfe) {
               }
               break;
            default:
               FieldView fieldView = (FieldView)this.target;
               // The listener is optional. With none set, the click is ignored.
               if(fieldView.listener != null) {
                  fieldView.listener.onAction();
               }
        }

    }
}
