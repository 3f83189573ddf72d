/*
 * Click listener shared by the export and settings screens, with kind choosing the action. Kind 0
 * opens the date range dialog, and any other kind opens the store page for this app's own package.
 */
package app.ui.events;

import android.view.View;

import com.zalnotec.mypassword.ui.feature.export.ExportFragment;
import com.zalnotec.mypassword.ui.feature.setting.SettingFragment;
import com.dalrovio.utils.IntentUtils;

import app.ui.dialog.DateRangeDialog;

import ji.common.ui.BaseFragment;

import app.vault.DateRange;

public final class SettingClickHandler implements View.OnClickListener {

    public final int kind;
    public final BaseFragment fragment;

    public void onClick(View view) {
        switch (kind) {
            case 0:
                ExportFragment f = (ExportFragment) fragment;
                DateRange dateRange = f.viewModel.dateRange.getValue();
                DateRangeDialog dialog = new DateRangeDialog();
                // The dialog opens on the current range, and the choice comes back through
                // DateRangeCallback, which posts it to the view model.
                dialog.selectedRange = dateRange;
                dialog.setCallBack(new DateRangeCallback(f));
                dialog.show(f.getChildFragmentManager());
                break;
            default:
                SettingFragment sf = (SettingFragment) fragment;
                // The package name comes from the context, so it always names the running app.
                IntentUtils.goToStore(sf.requireContext(), sf.requireContext().getPackageName());
        }
    }

    public SettingClickHandler(BaseFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
}
