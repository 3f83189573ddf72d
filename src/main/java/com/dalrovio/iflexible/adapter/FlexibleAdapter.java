/*
 * Builds on the selection base to make a complete adapter over its own copy of the rows. Each row
 * reports its view type, and the first row seen of each type creates the holders for that type.
 * Binding is handed to the row itself, after which the adapter runs the scroll animation and
 * checks whether to load more rows. Every data change keeps the selection consistent and tells the
 * OnUpdateListeners how many real rows there are. List changes started from inside a bind are
 * posted to the main-thread handler, and drag to reorder runs through ItemTouchHelper.
 */
package com.dalrovio.iflexible.adapter;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrovio.iflexible.helpers.FlexibleDiffCallback;
import com.dalrovio.iflexible.items.interfaceItems.IFlexible;
import com.dalrovio.iflexible.listener.EndlessScrollListener;
import com.dalrovio.iflexible.listener.OnItemClickListener;
import com.dalrovio.iflexible.listener.OnItemLongClickListener;
import com.dalrovio.iflexible.listener.OnItemMoveListener;
import com.dalrovio.iflexible.listener.OnUpdateListener;
import com.dalrovio.iflexible.viewholder.FlexibleViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * RecyclerView adapter over rows that create and bind their own view holders, with selection,
 * listeners, DiffUtil updates, endless scroll paging, scroll animations and drag to reorder.
 */
public class FlexibleAdapter<T extends IFlexible> extends AbstractFlexibleAdapter {

    /**
     * getListData returns this live list, so changes made through it are not announced to
     * RecyclerView.
     */
    protected final List<T> items;

    /**
     * The first row of each view type; it creates the view holders of that type.
     */
    protected final Map<Integer, T> typeInstances = new HashMap<>();

    /**
     * Used for work that must leave the current bind or layout pass: starting a load and
     * completing it.
     */
    protected final Handler handler = new Handler(Looper.getMainLooper());

    protected OnItemClickListener onItemClickListener;
    protected OnItemLongClickListener onItemLongClickListener;
    protected OnItemMoveListener onItemMoveListener;
    protected final List<OnUpdateListener> onUpdateListeners = new ArrayList<>();

    protected FlexibleDiffCallback diffUtilCallback;

    protected boolean animationOnForwardScrolling = false;
    protected boolean animationOnReverseScrolling = false;
    /**
     * The highest position animated while scrolling forward; -1 lets every row animate again.
     * clear resets it, and so does updateDataSet when animate is true.
     */
    protected int lastAnimatedPosition = -1;

    protected EndlessScrollListener endlessScrollListener;
    protected T progressItem;
    /**
     * 0 means no page size. A short page then does not end loading; only an empty page does.
     */
    protected int endlessPageSize = 0;
    /**
     * The number of pages delivered so far, passed to onLoadMore and to noMoreLoad.
     */
    protected int endlessPage = 0;
    /**
     * Set when a load is posted and cleared when it completes, so repeated binds of the last row
     * ask for the next page only once.
     */
    protected boolean endlessLoading = false;
    protected boolean endlessEnabled = false;

    protected ItemTouchHelper itemTouchHelper;
    protected boolean handleDragEnabled = false;

    public FlexibleAdapter(List<T> items) {
        this(items, false);
    }

    public FlexibleAdapter(List<T> items, boolean stableIds) {
        // The adapter keeps its own copy, so the caller's list is never changed by it; null gives
        // an empty list.
        this.items = items != null ? new ArrayList<>(items) : new ArrayList<>();
        // This has to run before the adapter is attached, because RecyclerView rejects a change to
        // stable ids once observers exist.
        setHasStableIds(stableIds);
    }

    // Selection mode

    public FlexibleAdapter<T> setMode(int mode) {
        // Switching to SINGLE with several rows selected clears them all rather than keeping one.
        // Any other mode change keeps the selection.
        if (mode == SINGLE && selectedPositions.size() > 1) {
            clearSelection();
        }
        this.mode = mode;
        return this;
    }

    // Listeners

    /**
     * Adds a listener of any of the listener types; an OnUpdateListener is told the current size
     * at once.
     */
    public FlexibleAdapter<T> addListener(Object listener) {
        // The checks are independent, so one object that implements several interfaces fills every
        // matching slot. The click, long-click and move slots hold one listener each and are
        // replaced; update listeners accumulate.
        if (listener instanceof OnItemClickListener) {
            onItemClickListener = (OnItemClickListener) listener;
        }
        if (listener instanceof OnItemLongClickListener) {
            onItemLongClickListener = (OnItemLongClickListener) listener;
        }
        if (listener instanceof OnItemMoveListener) {
            onItemMoveListener = (OnItemMoveListener) listener;
        }
        if (listener instanceof OnUpdateListener) {
            OnUpdateListener updateListener = (OnUpdateListener) listener;
            onUpdateListeners.add(updateListener);
            // Called at once, so an empty view can show the current count without waiting for a
            // change.
            updateListener.onUpdateEmptyView(this, getMainItemCount());
        }
        return this;
    }

    public FlexibleAdapter<T> removeListener(Object listener) {
        if (listener == null) {
            return this;
        }
        // Listeners are compared by identity; removing one that is not registered changes nothing.
        if (listener == onItemClickListener) {
            onItemClickListener = null;
        }
        if (listener == onItemLongClickListener) {
            onItemLongClickListener = null;
        }
        if (listener == onItemMoveListener) {
            onItemMoveListener = null;
        }
        onUpdateListeners.remove(listener);
        return this;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public FlexibleAdapter<T> setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    public OnItemLongClickListener getOnItemLongClickListener() {
        return onItemLongClickListener;
    }

    public FlexibleAdapter<T> setOnItemMoveListener(OnItemMoveListener onItemMoveListener) {
        this.onItemMoveListener = onItemMoveListener;
        return this;
    }

    protected void notifyUpdateListeners() {
        int size = getMainItemCount();
        // Loops over a copy, so a listener may remove itself during its callback.
        for (OnUpdateListener listener : new ArrayList<>(onUpdateListeners)) {
            listener.onUpdateEmptyView(this, size);
        }
    }

    // Data

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The number of rows without the endless progress row.
     */
    public int getMainItemCount() {
        // The progress row is left out of the count only while it is in the list. For example, 20
        // rows plus the progress row gives 20.
        return progressItem != null && items.contains(progressItem) ? items.size() - 1 : items.size();
    }

    public T getItem(int position) {
        // Out-of-range positions, including NO_POSITION from a holder that is being removed,
        // return null instead of throwing.
        if (position < 0 || position >= items.size()) {
            return null;
        }
        return items.get(position);
    }

    public List<T> getListData() {
        return items;
    }

    @Override
    public boolean isSelectable(int position) {
        T item = getItem(position);
        return item != null && item.isSelectable();
    }

    public void addItem(T item) {
        addItem(items.size(), item);
    }

    public void addItem(int position, T item) {
        // The position is clamped into 0..size, so -3 inserts at the top and a value that is too
        // large appends.
        int index = Math.max(0, Math.min(position, items.size()));
        items.add(index, item);
        notifyItemInserted(index);
        notifyUpdateListeners();
    }

    public void removeItem(int position) {
        if (position < 0 || position >= items.size()) {
            return;
        }
        items.remove(position);
        // Selected positions after the removed row move up by one, so they keep pointing at the
        // same rows.
        selectedPositions.remove(position);
        adjustSelected(position);
        notifyItemRemoved(position);
        notifyUpdateListeners();
    }

    /**
     * Removes the selected rows, from the last one up, and clears the selection.
     */
    public void removeAllSelectedItems(Object payload) {
        List<Integer> positions = new ArrayList<>(selectedPositions);
        // Removing from the highest position down keeps the lower positions valid. With {2, 5}
        // selected, row 5 goes first and row 2 is still where it was.
        Collections.sort(positions, Collections.reverseOrder());
        selectedPositions.clear();
        for (int position : positions) {
            if (position >= 0 && position < items.size()) {
                items.remove(position);
                notifyItemRemoved(position);
            }
        }
        // With a payload, every remaining row is rebound with it. A bind with a payload skips the
        // scroll animation in onBindViewHolder.
        if (payload != null && !items.isEmpty()) {
            notifyItemRangeChanged(0, items.size(), payload);
        }
        notifyUpdateListeners();
    }

    public void clear() {
        items.clear();
        selectedPositions.clear();
        // Reset so that rows added later animate again from the top.
        lastAnimatedPosition = -1;
        notifyDataSetChanged();
        notifyUpdateListeners();
    }

    public FlexibleAdapter<T> setDiffUtilCallback(FlexibleDiffCallback diffUtilCallback) {
        this.diffUtilCallback = diffUtilCallback;
        return this;
    }

    /**
     * Replaces the rows. With a diff callback the changes are worked out by DiffUtil and
     * dispatched row by row; otherwise the whole list is redrawn. animate also lets the new rows
     * run their scroll animations again.
     */
    public void updateDataSet(List<T> newItems, boolean animate) {
        // Copied, so later changes to newItems do not reach the adapter.
        List<T> newList = newItems != null ? new ArrayList<>(newItems) : new ArrayList<>();
        // The selection is always dropped, because old positions may now point at different rows.
        selectedPositions.clear();
        if (animate) {
            lastAnimatedPosition = -1;
        }
        if (diffUtilCallback != null) {
            // The callback compares a snapshot of the old rows, because items is replaced before
            // the result is dispatched.
            diffUtilCallback.setItems(new ArrayList<>(items), newList);
            DiffUtil.DiffResult result = DiffUtil.calculateDiff(diffUtilCallback);
            // items must already hold the new rows before dispatchUpdatesTo runs, since
            // RecyclerView reads the new contents in response to those notify calls.
            items.clear();
            items.addAll(newList);
            result.dispatchUpdatesTo(this);
        } else {
            items.clear();
            items.addAll(newList);
            notifyDataSetChanged();
        }
        notifyUpdateListeners();
    }

    // View holders

    @Override
    public int getItemViewType(int position) {
        // Registering the first row of each type here is what lets onCreateViewHolder find a row
        // to build the holder. RecyclerView asks for a position's type before it creates a holder
        // for that type.
        T item = items.get(position);
        int viewType = item.getItemViewType();
        if (!typeInstances.containsKey(viewType)) {
            typeInstances.put(viewType, item);
        }
        return viewType;
    }

    @Override
    public long getItemId(int position) {
        T item = getItem(position);
        // With stable ids on, the id is the hashCode of the row's getIdView value. A position
        // outside the list gets NO_ID.
        return item != null ? item.getIdView().hashCode() : RecyclerView.NO_ID;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        T item = typeInstances.get(viewType);
        // Reached only when a view type was never reported through getItemViewType.
        if (item == null) {
            throw new IllegalStateException("No item of view type " + viewType);
        }
        return item.createViewHolder(parent, this);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The full bind goes through the payload version with an empty list, so both paths share
        // the animation and the load check.
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        T item = items.get(position);
        item.bindViewHolder(this, holder, position, payloads);
        // Only full binds animate; a partial update with a payload leaves the view still.
        if (payloads.isEmpty()) {
            animateView(holder, position);
        }
        // Every bind checks whether it is the last row, and that is how scrolling to the end
        // starts loading the next page.
        onLoadMore(position);
    }

    // Scroll animations

    public FlexibleAdapter<T> setAnimationOnForwardScrolling(boolean enabled) {
        this.animationOnForwardScrolling = enabled;
        return this;
    }

    public FlexibleAdapter<T> setAnimationOnReverseScrolling(boolean enabled) {
        this.animationOnReverseScrolling = enabled;
        return this;
    }

    protected void animateView(RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof FlexibleViewHolder)) {
            return;
        }
        // Forward means a position beyond the furthest one animated so far. For example, after
        // rows 0 to 9 were bound, binding row 10 is forward, and scrolling back to row 4 is
        // reverse.
        boolean forward = position > lastAnimatedPosition;
        if ((forward && animationOnForwardScrolling) || (!forward && animationOnReverseScrolling)) {
            List<Animator> animators = new ArrayList<>();
            ((FlexibleViewHolder) holder).scrollAnimators(animators, position, forward);
            if (!animators.isEmpty()) {
                AnimatorSet set = new AnimatorSet();
                set.playTogether(animators);
                set.setDuration(300L);
                set.start();
            }
        }
        // Only forward binds move the marker, so scrolling back never lowers it.
        if (forward) {
            lastAnimatedPosition = position;
        }
    }

    // Endless scroll

    public FlexibleAdapter<T> setEndlessPageSize(int endlessPageSize) {
        this.endlessPageSize = endlessPageSize;
        return this;
    }

    /**
     * Turns endless scroll on: when the last row is bound, progressItem is appended and
     * listener.onLoadMore is asked for the next page.
     */
    public FlexibleAdapter<T> setEndlessScrollListener(EndlessScrollListener listener, T progressItem) {
        this.endlessScrollListener = listener;
        this.progressItem = progressItem;
        // Endless scroll needs both a listener and a progress row; null for either turns it off.
        // The page count and loading flag are reset either way.
        this.endlessEnabled = listener != null && progressItem != null;
        this.endlessPage = 0;
        this.endlessLoading = false;
        return this;
    }

    protected void onLoadMore(int position) {
        // A load starts only from a bind of the last row, for example position 19 of 20 rows. It
        // also needs no load running and no progress row already shown.
        if (!endlessEnabled || endlessLoading || position != items.size() - 1 || items.contains(progressItem)) {
            return;
        }
        if (endlessPageSize > 0 && items.size() < endlessPageSize) {
            // The first page was already short: nothing more to load.
            return;
        }
        endlessLoading = true;
        // Not inside the bind pass: RecyclerView refuses changes while it lays out.
        handler.post(this::showProgressAndLoad);
    }

    /** The posted task that shows the progress row and asks for the next page. */
    public static void showProgressAndLoadOf(FlexibleAdapter adapter) {
        adapter.showProgressAndLoad();
    }

    /** The posted task that redraws every row. */
    public static void notifyDataSetChangedOf(FlexibleAdapter adapter) {
        adapter.notifyDataSetChanged();
    }

    protected void showProgressAndLoad() {
        // The size is taken before the progress row is added, so the listener gets the count of
        // real rows.
        int totalItem = items.size();
        items.add(progressItem);
        notifyItemInserted(items.size() - 1);
        // endlessLoading stays set until onLoadMoreComplete runs, so that call has to come even
        // when no rows arrived.
        endlessScrollListener.onLoadMore(this, endlessPage, totalItem);
    }

    /**
     * Ends a load: removes the progress row and appends newItems, after delay milliseconds when
     * delay is above 0. A page smaller than the page size ends endless scroll.
     */
    public void onLoadMoreComplete(List<T> newItems, long delay) {
        Runnable complete = () -> {
            // The progress row is found by equality instead of being assumed last, and is skipped
            // if it is already gone.
            int progressPosition = items.indexOf(progressItem);
            if (progressPosition >= 0) {
                items.remove(progressPosition);
                notifyItemRemoved(progressPosition);
            }
            int newSize = newItems != null ? newItems.size() : 0;
            if (newSize > 0) {
                int start = items.size();
                items.addAll(newItems);
                notifyItemRangeInserted(start, newSize);
                endlessPage++;
            }
            // With a page size of 20, a page of 20 new rows keeps loading on, while 7 rows or none
            // end it. With no page size, only an empty page ends it.
            if (newSize == 0 || (endlessPageSize > 0 && newSize < endlessPageSize)) {
                endlessEnabled = false;
                if (endlessScrollListener != null) {
                    endlessScrollListener.noMoreLoad(this, endlessPage);
                }
            }
            endlessLoading = false;
            notifyUpdateListeners();
        };
        // The update is posted to the main thread even with no delay, so it never runs inside a
        // bind pass and can be requested from any thread.
        if (delay > 0) {
            handler.postDelayed(complete, delay);
        } else {
            handler.post(complete);
        }
    }

    // Drag to reorder

    public FlexibleAdapter<T> setHandleDragEnabled(boolean enabled) {
        this.handleDragEnabled = enabled;
        // The helper is created only once. Turning drag off only stops long-press drags through
        // isLongPressDragEnabled; the helper stays attached.
        if (enabled && itemTouchHelper == null) {
            itemTouchHelper = new ItemTouchHelper(new DragCallback());
            // When there is no RecyclerView yet, onAttachedToRecyclerView attaches the helper
            // later.
            if (recyclerView != null) {
                itemTouchHelper.attachToRecyclerView(recyclerView);
            }
        }
        return this;
    }

    /**
     * The helper that moves rows; it is created (and attached) on first use.
     */
    public ItemTouchHelper getItemTouchHelper() {
        if (itemTouchHelper == null) {
            itemTouchHelper = new ItemTouchHelper(new DragCallback());
            if (recyclerView != null) {
                itemTouchHelper.attachToRecyclerView(recyclerView);
            }
        }
        return itemTouchHelper;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Attaches a helper that was created before the adapter was set on a list.
        if (itemTouchHelper != null) {
            itemTouchHelper.attachToRecyclerView(recyclerView);
        }
    }

    /**
     * Moves draggable rows by long press; the move listener may refuse a move.
     */
    protected class DragCallback extends ItemTouchHelper.Callback {

        @Override
        public boolean isLongPressDragEnabled() {
            return handleDragEnabled;
        }

        @Override
        public boolean isItemViewSwipeEnabled() {
            return false;
        }

        @Override
        public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            // A holder that has lost its position, or a row that is not draggable, gets no
            // movement flags and cannot be picked up.
            T item = getItem(viewHolder.getAdapterPosition());
            if (item == null || !item.isDraggable()) {
                return 0;
            }
            int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            // Vertical lists move rows only up and down, while grids and other layout managers
            // also move them sideways. GridLayoutManager is itself a LinearLayoutManager, which is
            // why the second check is needed.
            if (!(recyclerView.getLayoutManager() instanceof androidx.recyclerview.widget.LinearLayoutManager)
                    || recyclerView.getLayoutManager() instanceof androidx.recyclerview.widget.GridLayoutManager) {
                dragFlags |= ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            }
            return makeMovementFlags(dragFlags, 0);
        }

        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
            int from = viewHolder.getAdapterPosition();
            int to = target.getAdapterPosition();
            // NO_POSITION on either holder means it is in the middle of a change, so the move is
            // refused.
            if (from < 0 || to < 0) {
                return false;
            }
            T targetItem = getItem(to);
            if (targetItem == null || !targetItem.isDraggable()) {
                return false;
            }
            // The listener can refuse a move before anything changes. After the swap it is told
            // which positions moved.
            if (onItemMoveListener != null && !onItemMoveListener.shouldMoveItem(FlexibleAdapter.this, from, to)) {
                return false;
            }
            // The dragged row and the target row exchange places, which matches the single
            // notifyItemMoved for this step.
            Collections.swap(items, from, to);
            notifyItemMoved(from, to);
            if (onItemMoveListener != null) {
                onItemMoveListener.onItemMove(FlexibleAdapter.this, from, to);
            }
            return true;
        }

        /**
         * Swiping is turned off in isItemViewSwipeEnabled, so nothing arrives here.
         */
        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            super.onSelectedChanged(viewHolder, actionState);
            // ItemTouchHelper also calls this with a null holder when a drag ends; clearView
            // handles that case.
            if (viewHolder == null) {
                return;
            }
            if (onItemMoveListener != null) {
                onItemMoveListener.onActionStateChanged(FlexibleAdapter.this, viewHolder, actionState);
            }
            if (viewHolder instanceof FlexibleViewHolder) {
                ((FlexibleViewHolder) viewHolder).onActionStateChanged(viewHolder.getAdapterPosition(), actionState);
            }
        }

        @Override
        public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            // Tells the holder its row was released at its final adapter position.
            super.clearView(recyclerView, viewHolder);
            if (viewHolder instanceof FlexibleViewHolder) {
                ((FlexibleViewHolder) viewHolder).onItemReleased(viewHolder.getAdapterPosition());
            }
        }
    }
}
