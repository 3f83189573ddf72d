/*
 * Drag-reorder listener for the field list that allows every move between any two positions and
 * does nothing when a move happens or the drag state changes.
 */
package app.add;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrovio.iflexible.adapter.FlexibleAdapter;
import com.dalrovio.iflexible.listener.OnItemMoveListener;

public final class ItemMoveListener implements OnItemMoveListener {
    @Override
    public final void onActionStateChanged(final FlexibleAdapter<?> adapter, final RecyclerView.ViewHolder viewHolder, final int actionState) {
    }

    @Override
    public final void onItemMove(final FlexibleAdapter<?> adapter, final int fromPosition, final int toPosition) {
    }

    @Override
    public final boolean shouldMoveItem(final FlexibleAdapter<?> adapter, final int fromPosition, final int toPosition) {
        // Always true, so no row is pinned in place.
        return true;
    }
}
