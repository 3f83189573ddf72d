/*
 * Receives LiveData emissions for one of two fragments, chosen by kind. Kind 0 treats the value as
 * a list and binds it into the archive fragment's recycler view. Any other kind treats the value
 * as a position. It removes that row from the adapter that matches the DorteTor fragment's current
 * layout mode, reports the new count and then invalidates the fragment's layouts.
 */
package archive;

import androidx.lifecycle.Observer;

import com.zalnotec.mypassword.ui.feature.archive.ArchiveFragment;
import com.zalnotec.mypassword.ui.feature.dortetor.DorteTorFragment;
import com.zalnotec.mypassword.ui.widget.MultiItemRecyclerView;
import com.dalrovio.iflexible.adapter.FlexibleAdapter;


import java.util.List;

import ji.common.ui.BaseFragment;

public final class ArchiveChangeObserver implements Observer {
    /**
     * 0 selects the archive list binding; any other value selects removal by position, and target
     * must then be a DorteTorFragment.
     */
    public final int kind;
    public final BaseFragment target;

    @Override
    public final void onChanged(Object t) {
        switch (kind){
            case 0:
                {
                    ArchiveFragment fragment = (ArchiveFragment) target;
                    List list = (List) t;
                    // Replaces the bound items with the emitted list as a whole.
                    fragment.binding.multiRecyclerView.bindItems(list);
                    break;
                }
            default:
                {
                    // Remove the item at the given position from the adapter of the current mode
                    DorteTorFragment fragment = (DorteTorFragment) target;
                    // A null emission fails when it is unboxed below.
                    Integer position = (Integer) t;
                    MultiItemRecyclerView recyclerView = fragment.binding.multiRecyclerView;
                    MultiItemRecyclerView.LayoutCallback callback;
                    FlexibleAdapter adapter;
                    // Only the linear, search and detail-grid modes remove a row; in any other
                    // mode the row stays, but the layouts are still invalidated.
                    switch (recyclerView.layoutMode) {
                        case LINEAR:
                            recyclerView.linearAdapter.removeItem(position.intValue());
                            callback = recyclerView.callBack;
                            if (callback != null) {
                                adapter = recyclerView.linearAdapter;
                                // Reports the count after removal: with five rows, removing
                                // position 2 reports four.
                                callback.onItemCountChanged(adapter.getItemCount());
                            }
                            break;
                        case SEARCH:
                            recyclerView.searchAdapter.removeItem(position.intValue());
                            callback = recyclerView.callBack;
                            if (callback != null) {
                                adapter = recyclerView.searchAdapter;
                                callback.onItemCountChanged(adapter.getItemCount());
                            }
                            break;
                        case DETAIL_GRID:
                            recyclerView.detailGridAdapter.removeItem(position.intValue());
                            callback = recyclerView.callBack;
                            if (callback != null) {
                                adapter = recyclerView.detailGridAdapter;
                                callback.onItemCountChanged(adapter.getItemCount());
                            }
                            break;
                        default:
                            break;
                    }
                    // Runs after the removal in every mode, so the layouts reflect the new item
                    // set.
                    fragment.invalidateLayouts();
                    break;
                }
        }
    }

    public ArchiveChangeObserver(BaseFragment target, int kind){
        this.kind = kind;
        this.target = target;
    }
}
