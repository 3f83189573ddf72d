/*
 * Handles a language choice: it shows the language's name, switches the app locale through
 * Lingver, stores the choice and asks the user to restart.
 */
package app.settings;

import com.yariksoffice.lingver.Lingver;
import app.ui.dialog.LanguageDialog;
import app.vault.Language;
import app.ui.binding.SettingBinding;

import com.zalnotec.mypassword.R;
import com.zalnotec.mypassword.ui.MainActivity;
import com.zalnotec.mypassword.ui.feature.setting.SettingFragment;

import ji.common.ui.ConfirmDialog;

import java.util.Locale;

public final class LanguageChangeListener implements LanguageDialog.LanguageSelectListener {
    public final SettingFragment fragment;

    public LanguageChangeListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLanguageSelected(Language language) {
        ((SettingBinding) fragment.binding).tvLanguage.setText(language.previewName);
        MainActivity activity = (MainActivity) fragment.requireActivity();
        Lingver lingver = Lingver.instance;
        // Without an initialised Lingver instance the locale cannot be applied, so this fails
        // fast.
        if (lingver == null) {
            throw new IllegalStateException("Lingver should be initialized first");
        }
        Locale locale = language.getLocale();
        // Turning off system-locale following keeps the chosen locale from being replaced by the
        // device setting.
        lingver.persistence.disableFollowSystemLocale();
        lingver.applyLocale(activity, locale);
        // Stored as the enum ordinal, so reordering the Language constants would change which
        // language a saved value selects.
        activity.sharePref.putInt("PREF_LANG", language.ordinal());
        new ConfirmDialog.Builder(fragment.requireContext()).setTitle(ji.common.R.string.confirm_title).setMessage(R.string.change_language_message).build().setCallBack(new RestartConfirmCallBack(fragment)).show(fragment.getChildFragmentManager());
    }
}
