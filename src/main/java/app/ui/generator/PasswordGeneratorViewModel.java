/*
 * Adds nothing to BaseViewModel: no fields and an empty constructor.
 */
package app.ui.generator;

import ji.common.ui.BaseViewModel;

public final class PasswordGeneratorViewModel extends BaseViewModel {
    public PasswordGeneratorViewModel() {
    }
}
