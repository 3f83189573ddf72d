/*
 * Injection entry point cast from the fragment's generated component.
 */
package app.settings;

import com.zalnotec.mypassword.ui.feature.setting.SettingFragment;

public interface SettingInjector {
    void inject(SettingFragment fragment);
}
