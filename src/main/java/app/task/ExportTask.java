/*
 * Id 0 runs a ListItemHolder callback; any other id starts an export for an ExportFragment, or
 * opens the premium screen when no purchase is recorded.
 */
package app.task;

import android.content.Context;

import com.zalnotec.mypassword.ui.feature.export.ExportFragment;
import com.zalnotec.mypassword.ui.feature.export.ExportViewModel;
import com.zalnotec.mypassword.ui.premium.PremiumActivity;

import app.ui.events.ExportRequest;

import java.util.Objects;

import ji.purchase.BillingProcessor;

public final class ExportTask implements Runnable {
    public final int id;
    public final Object target;

    public ExportTask(Object target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.id) {
            case 0:
                ((ListItemHolder) this.target).item.invoke();
                return;
            default:
                ExportFragment exportFragment = (ExportFragment) this.target;
                Objects.requireNonNull(exportFragment);
                // The request reaches the view model only when BillingProcessor reports a
                // purchase; otherwise control falls through to PremiumActivity.
                if (BillingProcessor.isPurchased()) {
                    ExportViewModel viewModel = exportFragment.viewModel;
                    Context context = exportFragment.requireContext();
                    Objects.requireNonNull(viewModel);
                    // The context is read when the task runs, so the fragment must be attached
                    // then or requireContext throws.
                    viewModel.execute(new ExportRequest(viewModel, context));
                    return;
                }
                PremiumActivity.start(exportFragment.requireContext());
                return;
        }
    }
}
