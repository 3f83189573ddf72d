package app.ui.widget;

import com.zalnotec.mypassword.ui.widget.MultiItemRecyclerView;
import com.dalrovio.iflexible.adapter.FlexibleAdapter;
import com.dalrovio.iflexible.listener.OnUpdateListener;

/**
 * Reports the adapter's new item count to the recycler view's callBack, but only while the view is
 * in SEARCH mode.
 */
public final class MultiItemSearchEmptyViewListener implements OnUpdateListener {

    public final MultiItemRecyclerView recyclerView;

    public MultiItemSearchEmptyViewListener(MultiItemRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public final void onUpdateEmptyView(FlexibleAdapter adapter, int size) {
        // Updates arriving in other modes are ignored here, so the count is not reported for them.
        if (recyclerView.layoutMode == MultiItemRecyclerView.ViewMode.SEARCH) {
            MultiItemRecyclerView.LayoutCallback callBack = recyclerView.callBack;
            // Without a callBack the update is dropped.
            if (callBack != null) {
                // size is passed through unchanged, zero included.
                callBack.onItemCountChanged(size);
            }
        }
    }
}
