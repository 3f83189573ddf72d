/*
 * Click dispatcher whose selector fixes the target type: it closes a date-range dialog, clears an
 * add screen's image path, pops the export screen, opens the language dialog from settings, or
 * refreshes a StateView.
 */
package app.ui.dialog;

import android.view.View;

import com.zalnotec.mypassword.ui.MainActivity;
import com.zalnotec.mypassword.ui.feature.add.AddFragment;
import com.zalnotec.mypassword.ui.feature.export.ExportFragment;
import com.zalnotec.mypassword.ui.feature.setting.SettingFragment;

import java.util.Locale;

import ji.common.ui.StateView;

import app.settings.LanguageChangeListener;
import app.vault.Language;

public final class MultiClickListener implements View.OnClickListener {
    public final Object target;
    public final int selector;

    public MultiClickListener(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (selector) {
            case 0:
                ((DateRangeDialog)target).dismissAllowingStateLoss();
                break;
            // postValue hands null to the LiveData's observers on the main thread later, not at
            // once.
            case 1:
                ((AddFragment) target).viewModel.imagePath.postValue(null);
                break;
            case 2:
                ((ExportFragment)target).popBackStack();
                break;
            case 3:
                SettingFragment settingFragment = (SettingFragment)target;
                // PREF_LANG holds a Language ordinal and falls back to the ENGLISH ordinal when
                // unset; a stored 0 selects the first Language constant, and the value must lie
                // within Language.values().
                int language = ((MainActivity)settingFragment.requireActivity()).sharePref.getInt("PREF_LANG", Language.ENGLISH.ordinal());
                Locale locale = Language.values()[language].getLocale();
                LanguageDialog languageDialog = new LanguageDialog();
                languageDialog.locale = locale;
                // Choices made in the dialog go to a LanguageChangeListener bound to this settings
                // fragment.
                languageDialog.setCallBack(new LanguageChangeListener(settingFragment));
                languageDialog.show(settingFragment.getChildFragmentManager());
                break;
            default:
                ((StateView)target).handleRefreshClick(v);
                break;
        }
    }
}
