/*
 * Routes item clicks while the recycler view is in SEARCH mode: to the action-mode helper during
 * action mode, otherwise to callBack.
 */
package app.ui.widget;

import android.view.View;

import com.zalnotec.mypassword.ui.widget.MultiItemRecyclerView;
import com.dalrovio.iflexible.adapter.FlexibleAdapter;
import com.dalrovio.iflexible.listener.OnItemClickListener;

public final class MultiItemSearchClickListener implements OnItemClickListener {

    public final MultiItemRecyclerView recyclerView;

    public MultiItemSearchClickListener(MultiItemRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public final boolean onItemClick(FlexibleAdapter adapter, View view, int position) {
        // In any other layout mode the click is ignored here.
        if (recyclerView.layoutMode == MultiItemRecyclerView.ViewMode.SEARCH) {
            if (recyclerView.actionModeHelper.isActionModeStarted()) {
                // The helper gets only the position, not the adapter or view.
                recyclerView.actionModeHelper.onItemClick(position);
            } else {
                // Not null-checked, so callBack must be set before clicks arrive in this mode.
                recyclerView.callBack.onItemClick(adapter, view, position);
            }
        }
        // False is returned in every case, including handled clicks.
        return false;
    }
}
