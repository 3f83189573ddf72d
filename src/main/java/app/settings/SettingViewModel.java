/*
 * ViewModel with no members beyond those inherited from BaseViewModel.
 */
package app.settings;

import ji.common.ui.BaseViewModel;

public final class SettingViewModel extends BaseViewModel {
}
