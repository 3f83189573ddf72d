package app.ui.widget;

import android.view.View;

import com.zalnotec.mypassword.ui.widget.MultiItemRecyclerView;
import com.dalrovio.iflexible.adapter.FlexibleAdapter;
import com.dalrovio.iflexible.listener.OnItemClickListener;

/**
 * Handles clicks only in GRID mode. There is no action-mode check, so clicks always reach
 * callBack.
 */
public final class MultiItemGridClickListener implements OnItemClickListener {

    public final MultiItemRecyclerView recyclerView;

    public MultiItemGridClickListener(MultiItemRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public final boolean onItemClick(FlexibleAdapter adapter, View view, int position) {
        if (recyclerView.layoutMode == MultiItemRecyclerView.ViewMode.GRID) {
            // Not null-checked, so callBack must be set before clicks arrive in this mode.
            recyclerView.callBack.onItemClick(adapter, view, position);
        }
        return false;
    }
}
