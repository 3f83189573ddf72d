/*
 * Runs one of two deferred actions chosen by kind. Kind 0 opens the detail grid for a tapped home
 * grid item: it resets the detail grid's page count to 0, records the item's type as the category,
 * and starts a detail load request. Any other kind forwards an ArrayList to the in-app messaging
 * helper's updateRunningExperiments.
 */
package app.home.actions;

import com.zalnotec.mypassword.ui.feature.home.HomeViewModel;
import com.zalnotec.mypassword.ui.widget.MultiItemRecyclerView;
import com.google.firebase.inappmessaging.internal.AbtIntegrationHelper;

import java.util.ArrayList;

import app.adapter.BaseFlexibleItem;
import app.adapter.HomeGridItem;
import app.vault.ItemType;

/**
 * kind 0 expects a HomeItemListener owner and a HomeGridItem item; any other kind passes the item
 * as an ArrayList to AbtIntegrationHelper.updateRunningExperiments.
 */
public final class ViewModelRunnable implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object item;

    public ViewModelRunnable(Object owner, Object item, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                HomeItemListener listener = (HomeItemListener) this.owner;
                BaseFlexibleItem flexibleItem = (BaseFlexibleItem) this.item;
                HomeViewModel viewModel = listener.fragment.viewModel;
                ItemType itemType = ((HomeGridItem) flexibleItem).item.getItemType();
                // The reset comes before the request is executed, so the detail load for the new
                // category starts its page count from 0.
                viewModel.pageCounts.put(MultiItemRecyclerView.ViewMode.DETAIL_GRID, 0);
                viewModel.category = itemType;
                viewModel.execute(new LoadDetailItemsRequest(viewModel));
                return;
            default:
                AbtIntegrationHelper.updateRunningExperiments((AbtIntegrationHelper) this.owner, (ArrayList) this.item);
                return;
        }
    }
}
