/*
 * Routes each row view's click and long click to the owning adapter's listeners. The listener is
 * read at the moment of the event, so a listener set after the holder was created still applies.
 * The position is also taken at event time, and events for rows without a position are dropped.
 * Empty hooks for scroll animation and dragging let subclasses react without touching the click
 * logic.
 */
package com.dalrovio.iflexible.viewholder;

import android.animation.Animator;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrovio.iflexible.adapter.FlexibleAdapter;

import java.util.List;

/**
 * View holder of a FlexibleAdapter row. Clicks and long clicks on the row go to the adapter's
 * listeners.
 */
public class FlexibleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

    protected final FlexibleAdapter adapter;

    public FlexibleViewHolder(View view, FlexibleAdapter adapter) {
        this(view, adapter, false);
    }

    /**
     * @param stickyHeader kept for the sticky header rows; a plain row passes false
     */
    public FlexibleViewHolder(View view, FlexibleAdapter adapter, boolean stickyHeader) {
        super(view);
        this.adapter = adapter;
        // Registering on the root view replaces any click or long click listener set on it before,
        // so a tap anywhere on the row surface reports to this holder.
        view.setOnClickListener(this);
        view.setOnLongClickListener(this);
    }

    public FlexibleAdapter getAdapter() {
        return adapter;
    }

    /**
     * The row's position in the adapter, or RecyclerView.NO_POSITION while it is being removed.
     */
    public int getFlexibleAdapterPosition() {
        return getAdapterPosition();
    }

    @Override
    public void onClick(View view) {
        int position = getFlexibleAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        if (adapter.getOnItemClickListener() != null) {
            adapter.getOnItemClickListener().onItemClick(adapter, view, position);
        }
    }

    @Override
    public boolean onLongClick(View view) {
        int position = getFlexibleAdapterPosition();
        // Returning false when there is no listener leaves the long press unhandled. The touch is
        // then not consumed, and the view performs no long-click haptic feedback.
        if (position == RecyclerView.NO_POSITION || adapter.getOnItemLongClickListener() == null) {
            return false;
        }
        adapter.getOnItemLongClickListener().onItemLongClick(adapter, position);
        return true;
    }

    /**
     * Adds the animators that run when the row scrolls into view. None by default.
     */
    public void scrollAnimators(List<Animator> animators, int position, boolean isForward) {
    }

    /**
     * Called when a drag or swipe of this row starts (ItemTouchHelper action state).
     */
    public void onActionStateChanged(int position, int actionState) {
    }

    /**
     * Called when the dragged row is dropped.
     */
    public void onItemReleased(int position) {
    }
}
