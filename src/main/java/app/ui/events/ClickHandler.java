/*
 * One click listener shared by several screens; kind picks the action, and target is cast to the
 * object that action needs. Kind 0 opens the export sort dialog, 1 regenerates a password, 2 opens
 * the store search, and any other value opens an app by package name.
 */
package app.ui.events;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.zalnotec.mypassword.R;
import com.zalnotec.mypassword.ui.feature.export.ExportFragment;
import com.zalnotec.mypassword.ui.feature.generator.PasswordGeneratorFragment;
import com.zalnotec.mypassword.ui.feature.setting.SettingFragment;
import com.dalrovio.utils.IntentUtils;

import app.ui.dialog.SortOrderDialog;

import app.vault.SortOption;

import app.ui.widget.FieldNonEditView;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Must match the runtime type of target, since each case casts it without checking.
     */
    public final int kind;
    public final Object target;

    public void onClick(View view) {
        switch (kind) {
            case 0:
                ExportFragment fragment = (ExportFragment) target;
                SortOption currentOption = fragment.viewModel.sortOrder.getValue();
                SortOrderDialog dialog = new SortOrderDialog();
                // The dialog opens on the current sort option, and the chosen direction comes back
                // through ExportSortListener.
                dialog.setting = currentOption;
                dialog.setCallBack(new ExportSortListener(fragment));
                dialog.show(fragment.getChildFragmentManager());
                break;
            case 1:
                PasswordGeneratorFragment generatorFragment = (PasswordGeneratorFragment) target;
                generatorFragment.binding.tvPassword.setText(generatorFragment.generatePassword());
                break;
            case 2:
                SettingFragment settingFragment = (SettingFragment) target;
                Context ctx = settingFragment.requireContext();
                try {
                    // The market scheme needs a store app; when no activity handles it, the same
                    // search is opened as a web page instead.
                    ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Sample+Apps")));
                } catch (ActivityNotFoundException ignored) {
                    ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/developer?id=Sample+Apps")));
                }
                break;
            default:
                FieldNonEditView fv = (FieldNonEditView) target;
                // A missing field counts as empty, so the toast is shown instead of launching
                // anything.
                String pkg = (fv.field == null) ? "" : fv.field.getValue();
                if (TextUtils.isEmpty(pkg)) {
                    Toast.makeText(
                            fv.getContext(),
                            fv.getContext().getString(R.string.error_package_name),
                            Toast.LENGTH_SHORT).show();
                } else {
                    IntentUtils.goToApps(fv.getContext(), pkg, fv.getContext().getString(R.string.error_open_app));
                }
        }
    }

    public ClickHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
