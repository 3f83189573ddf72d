/*
 * Click dispatcher keyed by selector: closing the language dialog, opening the export date picker,
 * sharing the app as plain text from settings, leaving the item view, and copying a field's value
 * to the clipboard.
 */
package app.ui.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.zalnotec.mypassword.ui.feature.export.ExportFragment;
import com.zalnotec.mypassword.ui.feature.setting.SettingFragment;
import com.zalnotec.mypassword.ui.feature.view.ViewItemFragment;
import com.dalrovio.R;

import app.ui.widget.FieldNonEditView;

public final class ShareClickListener implements View.OnClickListener {
    public final Object target;
    public final int selector;

    public ShareClickListener(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (selector) {
            case 0:
                LanguageDialog dialog = (LanguageDialog)target;
                dialog.dismissAllowingStateLoss();
                break;
            case 1:
                ((ExportFragment)target).showDatePicker(true);
                break;
            case 2: {
                Context context = ((SettingFragment)target).requireContext();
                String packageName = context.getPackageName();
                // The app name comes from the imported R class and is used in both the share text
                // and the subject.
                String appName = context.getResources().getString(R.string.app_name);
                // The text names the app twice and ends with a store page address built from the
                // package name.
                String text = "New " + appName + " on GOOGLE PLAY Download Now \n " + appName
                        + " \n https://play.google.com/store/apps/details?id=" + packageName;
                // The intent is started directly, without a chooser.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, appName);
                intent.putExtra(Intent.EXTRA_TEXT, text);
                context.startActivity(intent);
                break;
            }
            case 3:
                ((ViewItemFragment)target).popBackStack();
                break;
            // Any selector not matched above lands here and expects a FieldNonEditView.
            default:
                FieldNonEditView field = (FieldNonEditView)target;
                Context context = field.getContext();
                String value = field.field.getValue();
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the field's value as plain text labelled with the app name, then confirms
                // with a short toast.
                ClipData clip = ClipData.newPlainText(context.getString(R.string.app_name), value);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(context, "Success!", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
