/*
 * Ties an AppCompat action mode to a FlexibleAdapter's selection. While the mode exists, the
 * adapter is in MULTI and each click or long click toggles a row. After each change the listener
 * gets the count for the title, and an empty selection closes the mode. However the mode is
 * closed, onDestroyActionMode restores the adapter's earlier mode and clears the selection.
 */
package com.dalrovio.iflexible.helpers;

import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.MenuRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrovio.iflexible.adapter.AbstractFlexibleAdapter;
import com.dalrovio.iflexible.adapter.FlexibleAdapter;

/**
 * Runs the selection action mode of a FlexibleAdapter: a long press starts it, clicks then toggle
 * rows, and it ends when the last row is deselected or the mode is closed.
 */
public class ActionModeHelper implements ActionMode.Callback {

    private final AppCompatActivity activity;
    private final FlexibleAdapter<?> adapter;
    @MenuRes
    private final int menuRes;
    private final ActionModeListener listener;
    /**
     * Captured when the helper is built, so a mode set on the adapter later is not the one
     * restored.
     */
    private final int defaultMode;
    private boolean longPressEnabled = false;
    private ActionMode actionMode;

    public ActionModeHelper(AppCompatActivity activity, FlexibleAdapter<?> adapter, @MenuRes int menuRes, ActionModeListener listener) {
        this.activity = activity;
        this.adapter = adapter;
        this.menuRes = menuRes;
        this.listener = listener;
        this.defaultMode = adapter.getMode();
    }

    public ActionModeHelper enableActionModeWhenLongPress(boolean enabled) {
        this.longPressEnabled = enabled;
        return this;
    }

    public boolean isActionModeStarted() {
        return actionMode != null;
    }

    /**
     * Starts the action mode (when long press is enabled) and selects the row.
     */
    public void onItemLongClick(int position) {
        if (actionMode == null && longPressEnabled) {
            // startSupportActionMode calls onCreateActionMode, which puts the adapter in MULTI
            // before the first toggle. It returns null if creation is refused, and then no row is
            // selected.
            actionMode = activity.startSupportActionMode(this);
        }
        if (actionMode != null) {
            toggleSelection(position);
        }
    }

    /**
     * While the action mode is on, a click toggles the row and returns true.
     */
    public boolean onItemClick(int position) {
        // A NO_POSITION click is not toggled and returns false, so the caller handles it as an
        // ordinary click.
        if (actionMode != null && position != RecyclerView.NO_POSITION) {
            toggleSelection(position);
            return true;
        }
        return false;
    }

    public void toggleSelection(int position) {
        // The adapter toggles first. Outside the action mode this is a plain toggle under the
        // adapter's own mode.
        adapter.toggleSelection(position);
        if (actionMode == null) {
            return;
        }
        int count = adapter.getSelectedItemCount();
        // Deselecting the last row ends the mode, and onDestroyActionMode then restores the
        // adapter's mode.
        if (count == 0) {
            actionMode.finish();
        } else {
            listener.onUpdateSelectionTitle(actionMode, count);
            // invalidate runs onPrepareActionMode again, so the menu can follow the count.
            actionMode.invalidate();
        }
    }

    /**
     * Ends the action mode if it is on; returns whether it was.
     */
    public boolean destroyActionModeIfCan() {
        if (actionMode != null) {
            actionMode.finish();
            return true;
        }
        return false;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        if (menuRes != 0) {
            mode.getMenuInflater().inflate(menuRes, menu);
        }
        // The adapter is switched to MULTI before the listener runs, so the listener already sees
        // the action-mode state.
        adapter.setMode(AbstractFlexibleAdapter.MULTI);
        return listener.onCreateActionMode(mode, menu);
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return listener.onPrepareActionMode(mode, menu);
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        boolean consumed = listener.onActionItemClicked(mode, item);
        // A menu item the listener does not handle closes the action mode.
        if (!consumed) {
            destroyActionModeIfCan();
        }
        return consumed;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        adapter.setMode(defaultMode);
        adapter.clearSelection();
        actionMode = null;
        listener.onDestroyActionMode(mode);
    }

    public interface ActionModeListener extends ActionMode.Callback {
        void onUpdateSelectionTitle(ActionMode actionMode, int selectedCount);
    }
}
