/*
 * Holds the selection state shared by the flexible adapters: a mode constant, a sorted set of
 * selected adapter positions, and the attached RecyclerView. Subclasses supply isSelectable, and
 * call adjustSelected after they remove a row. Every selection change redraws the affected rows
 * through notifyItemChanged, so their holders can show the new state. addAdjustedSelection is the
 * exception: it relies on a later bind to show the selection.
 */
package com.dalrovio.iflexible.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * Selection part of the flexible adapter: the selection mode and the selected positions.
 */
public abstract class AbstractFlexibleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * No selection.
     */
    public static final int IDLE = 0;

    /**
     * At most one selected row.
     */
    public static final int SINGLE = 1;

    /**
     * Any number of selected rows; the mode of the action mode.
     */
    public static final int MULTI = 2;

    protected int mode = IDLE;

    /**
     * A TreeSet keeps positions unique and in ascending order, and getSelectedPositions relies on
     * that order.
     */
    protected final Set<Integer> selectedPositions = new TreeSet<>();

    protected RecyclerView recyclerView;

    public int getMode() {
        return mode;
    }

    /**
     * True while the action mode is on (MULTI selection).
     */
    public boolean isActionModeStateEnable() {
        return mode == MULTI;
    }

    public boolean isSelected(int position) {
        return selectedPositions.contains(position);
    }

    /**
     * Selects the row if it is not selected, otherwise deselects it. In SINGLE mode the row
     * selected before is deselected. Rows that are not selectable, and IDLE mode, are left as
     * they are.
     */
    public void toggleSelection(int position) {
        if (position < 0 || position >= getItemCount() || !isSelectable(position) || mode == IDLE) {
            return;
        }
        // In SINGLE mode with a new row, the old selection is cleared and redrawn first. Clicking
        // the row that is already selected skips this block and deselects it. For example, with
        // {3} selected, toggling 5 gives {5} and redraws rows 3 and 5; toggling 5 again gives {}.
        if (mode == SINGLE && !selectedPositions.contains(position)) {
            List<Integer> previous = new ArrayList<>(selectedPositions);
            selectedPositions.clear();
            for (int selected : previous) {
                notifyItemChanged(selected);
            }
        }
        // When remove returns false the row was not selected, so it is added instead.
        if (!selectedPositions.remove(position)) {
            selectedPositions.add(position);
        }
        notifyItemChanged(position);
    }

    /**
     * Marks the row selected without redrawing it, for a selection set before the rows are shown.
     */
    public void addAdjustedSelection(int position) {
        if (mode == SINGLE) {
            selectedPositions.clear();
        }
        selectedPositions.add(position);
    }

    /** The posted task that clears the selection. */
    public static void clearSelectionOf(AbstractFlexibleAdapter adapter) {
        adapter.clearSelection();
    }

    public void clearSelection() {
        // The positions are copied before clearing, so the rows that were selected can still be
        // redrawn.
        List<Integer> previous = new ArrayList<>(selectedPositions);
        selectedPositions.clear();
        for (int position : previous) {
            notifyItemChanged(position);
        }
    }

    public int getSelectedItemCount() {
        return selectedPositions.size();
    }

    public Set<Integer> getSelectedPositionsAsSet() {
        // Returns a sorted copy wrapped as read-only, so later selection changes do not show
        // through it.
        return Collections.unmodifiableSet(new TreeSet<>(selectedPositions));
    }

    /**
     * The selected positions in ascending order.
     */
    public List<Integer> getSelectedPositions() {
        return new ArrayList<>(selectedPositions);
    }

    /**
     * After a row at position is removed, the selected positions below it move up by one.
     */
    protected void adjustSelected(int removedPosition) {
        // Removing row 2 from the selection {1, 2, 5} gives {1, 4}. Rows above the removed one
        // stay, the removed row drops out, and rows below it shift up by one.
        List<Integer> shifted = new ArrayList<>();
        for (int selected : selectedPositions) {
            if (selected > removedPosition) {
                shifted.add(selected - 1);
            } else if (selected < removedPosition) {
                shifted.add(selected);
            }
        }
        selectedPositions.clear();
        selectedPositions.addAll(shifted);
    }

    public abstract boolean isSelectable(int position);

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Kept so subclasses can reach the list, for example to attach the drag helper.
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }
}
