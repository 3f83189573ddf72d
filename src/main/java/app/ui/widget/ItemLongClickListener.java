/*
 * Forwards a long-pressed position to the recycler view's action-mode helper.
 */
package app.ui.widget;

import com.zalnotec.mypassword.ui.widget.MultiItemRecyclerView;
import com.dalrovio.iflexible.adapter.FlexibleAdapter;
import com.dalrovio.iflexible.listener.OnItemLongClickListener;

public final class ItemLongClickListener implements OnItemLongClickListener {

    public final MultiItemRecyclerView recyclerView;

    public ItemLongClickListener(MultiItemRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public final void onItemLongClick(FlexibleAdapter adapter, int position) {
        // Once action mode has started, further long presses are ignored here; only a press
        // outside action mode reaches the helper.
        if (!recyclerView.actionModeHelper.isActionModeStarted()) {
            recyclerView.actionModeHelper.onItemLongClick(position);
        }
    }
}
