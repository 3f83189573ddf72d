/*
 * Hooks for dragging rows: shouldMoveItem answers whether a row may move between two positions,
 * onItemMove reports a move, and onActionStateChanged reports the touch helper state of the
 * holder.
 */
package com.dalrovio.iflexible.listener;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrovio.iflexible.adapter.FlexibleAdapter;

/**
 * Drag and drop of rows (setHandleDragEnabled).
 */
public interface OnItemMoveListener {
    void onActionStateChanged(FlexibleAdapter<?> adapter, RecyclerView.ViewHolder viewHolder, int actionState);

    void onItemMove(FlexibleAdapter<?> adapter, int fromPosition, int toPosition);

    boolean shouldMoveItem(FlexibleAdapter<?> adapter, int fromPosition, int toPosition);
}
