/*
 * Feeds DiffUtil from two row lists. The position-based callbacks look up both rows and pass them
 * to the row-level overloads, which subclasses override to change what counts as the same row or
 * the same content. setItems swaps the lists, so one instance can serve successive diffs.
 */
package com.dalrovio.iflexible.helpers;

import androidx.recyclerview.widget.DiffUtil;

import com.dalrovio.iflexible.items.interfaceItems.IFlexible;

import java.util.List;

/**
 * DiffUtil callback over two lists of rows; FlexibleAdapter.updateDataSet sets the lists before
 * each diff. By default rows are the same when equal.
 */
public class FlexibleDiffCallback extends DiffUtil.Callback {

    protected List<? extends IFlexible> oldItems;

    protected List<? extends IFlexible> newItems;

    public FlexibleDiffCallback(List<? extends IFlexible> oldItems, List<? extends IFlexible> newItems) {
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    /**
     * Both lists must be non-null before DiffUtil calls the size or comparison methods, or those
     * calls throw NullPointerException.
     */
    public void setItems(List<? extends IFlexible> oldItems, List<? extends IFlexible> newItems) {
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    @Override
    public int getOldListSize() {
        return oldItems.size();
    }

    @Override
    public int getNewListSize() {
        return newItems.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return areItemTheSame(oldItems.get(oldItemPosition), newItems.get(newItemPosition));
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return areContentsTheSame(oldItems.get(oldItemPosition), newItems.get(newItemPosition));
    }

    /**
     * Identity and content both fall back to equals, so a row that stays equal after its insides
     * change produces no change event unless one of these overloads is overridden.
     */
    public boolean areItemTheSame(IFlexible oldItem, IFlexible newItem) {
        return oldItem.equals(newItem);
    }

    public boolean areContentsTheSame(IFlexible oldItem, IFlexible newItem) {
        return oldItem.equals(newItem);
    }
}
