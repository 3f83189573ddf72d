/*
 * Hosts four RecyclerViews, one per ViewMode, and switchMode shows one at a time, optionally with
 * slide animations. bindItems builds a new FlexibleAdapter for the current mode. For every mode
 * but GRID it also wires long-press selection, a contextual action mode and paged loading of 100
 * items per page. User actions and state changes leave through LayoutCallback: menu choices on the
 * selection, start and end of selection, item counts and requests for more items. The host sets
 * the activity and callback first, because setupActionMode casts the activity to AppCompatActivity
 * and several paths call the callback directly. It also calls switchMode before bindItems, since
 * bindItems branches on layoutMode.
 */
package com.zalnotec.mypassword.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.zalnotec.mypassword.R;
import com.zalnotec.mypassword.ResourceIds;
import com.dalrovio.iflexible.adapter.FlexibleAdapter;
import com.dalrovio.iflexible.helpers.ActionModeHelper;
import com.dalrovio.iflexible.helpers.FlexibleDiffCallback;
import com.dalrovio.iflexible.items.interfaceItems.IFlexible;
import com.dalrovio.iflexible.listener.EndlessScrollListener;
import com.dalrovio.iflexible.listener.OnUpdateListener;

import app.adapter.BaseFlexibleItem;
import app.adapter.HomeGridItem;
import app.adapter.NoteItem;
import app.adapter.ProgressItem;
import app.ui.binding.RecyclerBinding;
import app.ui.widget.ItemLongClickListener;
import app.ui.widget.MultiItemDetailClickListener;
import app.ui.widget.MultiItemDetailEmptyViewListener;
import app.ui.widget.MultiItemGridClickListener;
import app.ui.widget.MultiItemGridEmptyViewListener;
import app.ui.widget.MultiItemLinearClickListener;
import app.ui.widget.MultiItemLinearEmptyViewListener;
import app.ui.widget.MultiItemSearchClickListener;
import app.ui.widget.MultiItemSearchEmptyViewListener;
import app.vault.ItemStatus;

import selection.SelectionAction;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class MultiItemRecyclerView extends FrameLayout {
    /**
     * Receiver of all events from this view, set through setCallBack; updateListener and
     * removeAllSelected check it for null, the other paths call it directly.
     */
    public LayoutCallback callBack;
    public RecyclerBinding binding;

    /**
     * Mode whose list is shown, and the mode that bindItems, removeAllSelected and
     * loadMoreComplete act on; it stays null until the first switchMode call.
     */
    public ViewMode layoutMode;
    /**
     * Mode that was active before the last real change; a call with the same mode returns early
     * and leaves it untouched.
     */
    public ViewMode previousMode;
    /**
     * Helper built for whichever adapter was last passed to setupActionMode; switching to GRID
     * builds none, so the previous helper is kept.
     */
    public ActionModeHelper actionModeHelper;
    /**
     * One instance shared by the adapters of all four modes, so every adapter compares items by
     * the same rules.
     */
    public ItemDiffCallback diffCallback = new ItemDiffCallback(new ArrayList<>(), new ArrayList<>());

    /**
     * RecyclerView shown at present; null until switchMode first runs.
     */
    public RecyclerView currentRecyclerView;
    /**
     * Each adapter stays null until bindItems runs in its mode, and each new bindItems call in
     * that mode replaces it.
     */
    public FlexibleAdapter<BaseFlexibleItem<?>> linearAdapter;
    public FlexibleAdapter<BaseFlexibleItem<?>> gridAdapter;
    public FlexibleAdapter<BaseFlexibleItem<?>> searchAdapter;
    public FlexibleAdapter<BaseFlexibleItem<?>> detailGridAdapter;

    /**
     * Must be an AppCompatActivity, because setupActionMode casts it before building the action
     * mode.
     */
    public FragmentActivity activity;

    /**
     * Forwards each size change reported by an adapter to the callback; switchMode detaches it
     * from the adapters of the modes being left.
     */
    public OnUpdateListener updateListener = (adapter, size) -> {
        if (callBack != null) {
            callBack.onItemCountChanged(size);
        }
    };

    /**
     * Menu shown while items are selected; it keeps the int default 0 when the view is built
     * without attributes.
     */
    public int actionMenuResId;

    /**
     * Inflates the layout into this frame and collects its four RecyclerViews into binding; if any
     * one is absent, it throws a NullPointerException naming the resource of the first missing ID.
     */
    public MultiItemRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_multi_recyclerview, this);
        // Look up the child views of the inflated layout, failing on the first missing one
        int missingId = R.id.recyclerViewGrid;
        RecyclerView recyclerViewGrid = (RecyclerView) ViewBindings.findChildViewById(this, R.id.recyclerViewGrid);
        if (recyclerViewGrid != null) {
            missingId = R.id.recyclerViewSearch;
            RecyclerView recyclerViewSearch = (RecyclerView) ViewBindings.findChildViewById(this, R.id.recyclerViewSearch);
            if (recyclerViewSearch != null) {
                missingId = R.id.recyclerViewVertical;
                RecyclerView recyclerViewVertical = (RecyclerView) ViewBindings.findChildViewById(this, R.id.recyclerViewVertical);
                if (recyclerViewVertical != null) {
                    missingId = R.id.subRecyclerView;
                    RecyclerView subRecyclerView = (RecyclerView) ViewBindings.findChildViewById(this, R.id.subRecyclerView);
                    if (subRecyclerView != null) {
                        binding = new RecyclerBinding(this, recyclerViewGrid, recyclerViewSearch, recyclerViewVertical, subRecyclerView);

                        // Reads the first attribute of ResourceIds.themeAttrs as the action-mode
                        // menu, falling back to R.menu.menu_delete when that attribute is unset.
                        if (attrs != null) {
                            TypedArray a = getContext().obtainStyledAttributes(attrs, ResourceIds.themeAttrs, 0, 0);
                            actionMenuResId = a.getResourceId(0, R.menu.menu_delete);
                            // Releases the styled attributes array once the single value has been
                            // copied out.
                            a.recycle();
                        }
                        // Returning on success is what skips the throw below, which is reached
                        // only when some lookup failed.
                        return;
                    }
                }
            }
        }
        String resourceName = getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Makes newMode the shown mode. For example, a switch from GRID to LINEAR with animate set
     * does the following: previousMode becomes GRID, and updateListener is dropped from the
     * detail, search and grid adapters. currentRecyclerView becomes recyclerViewVertical, and the
     * action mode is rebuilt for linearAdapter. The callback then gets its item count, the
     * vertical list slides in from the bottom, and the grid slides out and turns GONE when its
     * animation ends.
     */
    public final void switchMode(ViewMode newMode, boolean animate) {
        if (newMode == layoutMode) {
            return;
        }
        previousMode = layoutMode;
        layoutMode = newMode;

        // Detaches updateListener from the three adapters that do not belong to the new mode, so
        // size changes in hidden lists are not reported.
        switch (layoutMode) {
            case LINEAR:
                removeUpdateListeners(detailGridAdapter, searchAdapter, gridAdapter);
                break;
            case SEARCH:
                removeUpdateListeners(detailGridAdapter, linearAdapter, gridAdapter);
                break;
            case DETAIL_GRID:
                removeUpdateListeners(linearAdapter, searchAdapter, gridAdapter);
                break;
            case GRID:
                removeUpdateListeners(linearAdapter, searchAdapter, detailGridAdapter);
                break;
            default:
                break;
        }

        if (animate) {
            // Kept so the old list can be animated out after currentRecyclerView has been moved to
            // the new one.
            RecyclerView previousRecyclerView = currentRecyclerView;
            switch (layoutMode) {
                case LINEAR:
                    currentRecyclerView = binding.recyclerViewVertical;
                    if (linearAdapter != null) {
                        setupActionMode(linearAdapter);
                        callBack.onItemCountChanged(linearAdapter.getItemCount());
                    }
                    break;
                case SEARCH:
                    currentRecyclerView = binding.recyclerViewSearch;
                    if (searchAdapter != null) {
                        setupActionMode(searchAdapter);
                    }
                    break;
                case DETAIL_GRID:
                    currentRecyclerView = binding.subRecyclerView;
                    if (detailGridAdapter != null) {
                        setupActionMode(detailGridAdapter);
                    }
                    break;
                // GRID reports its count but sets up no action mode, matching bindItems, which
                // gives the grid adapter no long-click listener.
                case GRID:
                    currentRecyclerView = binding.recyclerViewGrid;
                    if (gridAdapter != null) {
                        callBack.onItemCountChanged(gridAdapter.getItemCount());
                    }
                    break;
            }
            // The new list is shown first; the old one keeps VISIBLE until its hide animation
            // ends.
            if (currentRecyclerView != null) {
                animateVisibility(currentRecyclerView, true);
            }
            if (previousRecyclerView != null) {
                animateVisibility(previousRecyclerView, false);
            }
        } else {
            // Without animation, the old list is hidden at once, before the new one is made
            // VISIBLE.
            if (currentRecyclerView != null) {
                currentRecyclerView.setVisibility(GONE);
            }

            switch (layoutMode) {
                case LINEAR:
                    binding.recyclerViewVertical.setVisibility(VISIBLE);
                    currentRecyclerView = binding.recyclerViewVertical;
                    if (linearAdapter != null) {
                        setupActionMode(linearAdapter);
                        callBack.onItemCountChanged(linearAdapter.getItemCount());
                    }
                    break;
                case SEARCH:
                    binding.recyclerViewSearch.setVisibility(VISIBLE);
                    currentRecyclerView = binding.recyclerViewSearch;
                    if (searchAdapter != null) {
                        setupActionMode(searchAdapter);
                    }
                    break;
                case DETAIL_GRID:
                    binding.subRecyclerView.setVisibility(VISIBLE);
                    currentRecyclerView = binding.subRecyclerView;
                    if (detailGridAdapter != null) {
                        setupActionMode(detailGridAdapter);
                    }
                    break;
                case GRID:
                    binding.recyclerViewGrid.setVisibility(VISIBLE);
                    currentRecyclerView = binding.recyclerViewGrid;
                    if (gridAdapter != null) {
                        callBack.onItemCountChanged(gridAdapter.getItemCount());
                    }
                    break;
            }
        }
    }

    /**
     * Builds a fresh adapter over items for the current mode, attaches it to that mode's
     * RecyclerView, and replaces any earlier adapter of that mode. All four modes share
     * diffCallback and scroll animations in both directions. LINEAR, SEARCH and DETAIL_GRID also
     * get a long-click listener, endless scrolling and a new action mode. GRID gets only its click
     * listener. Nothing happens while layoutMode is still null.
     */
    public final void bindItems(List<BaseFlexibleItem<?>> items) {
        switch (layoutMode) {
            case LINEAR:
                linearAdapter = new FlexibleAdapter<>(items, false)
                        .addListener(new MultiItemLinearClickListener(this))
                        .addListener(new ItemLongClickListener(this))
                        .setDiffUtilCallback(diffCallback);
                linearAdapter.setAnimationOnForwardScrolling(true)
                        .setAnimationOnReverseScrolling(true);
                binding.recyclerViewVertical.setAdapter(linearAdapter);
                setupEndlessScroll(linearAdapter);
                setupActionMode(linearAdapter);
                break;
            case SEARCH:
                searchAdapter = new FlexibleAdapter<>(items, false)
                        .addListener(new MultiItemSearchClickListener(this))
                        .addListener(new ItemLongClickListener(this))
                        .setDiffUtilCallback(diffCallback);
                searchAdapter.setAnimationOnForwardScrolling(true)
                        .setAnimationOnReverseScrolling(true);
                binding.recyclerViewSearch.setAdapter(searchAdapter);
                setupEndlessScroll(searchAdapter);
                setupActionMode(searchAdapter);
                break;
            case DETAIL_GRID:
                detailGridAdapter = new FlexibleAdapter<>(items, false)
                        .addListener(new MultiItemDetailClickListener(this))
                        .addListener(new ItemLongClickListener(this))
                        .setDiffUtilCallback(diffCallback);
                detailGridAdapter.setAnimationOnForwardScrolling(true)
                        .setAnimationOnReverseScrolling(true);
                binding.subRecyclerView.setAdapter(detailGridAdapter);
                setupEndlessScroll(detailGridAdapter);
                setupActionMode(detailGridAdapter);
                break;
            case GRID:
                gridAdapter = new FlexibleAdapter<>(items, false)
                        .addListener(new MultiItemGridClickListener(this))
                        .setDiffUtilCallback(diffCallback);
                gridAdapter.setAnimationOnForwardScrolling(true)
                        .setAnimationOnReverseScrolling(true);
                binding.recyclerViewGrid.setAdapter(gridAdapter);
                break;
            default:
                break;
        }

        // The empty-view listener for each mode is added in a second pass, after the adapter has
        // been built and attached.
        switch (layoutMode) {
            case LINEAR:
                if (linearAdapter != null) {
                    linearAdapter.addListener(new MultiItemLinearEmptyViewListener(this));
                }
                break;
            case SEARCH:
                if (searchAdapter != null) {
                    searchAdapter.addListener(new MultiItemSearchEmptyViewListener(this));
                }
                break;
            case DETAIL_GRID:
                if (detailGridAdapter != null) {
                    detailGridAdapter.addListener(new MultiItemDetailEmptyViewListener(this));
                }
                break;
            case GRID:
                if (gridAdapter != null) {
                    gridAdapter.addListener(new MultiItemGridEmptyViewListener(this));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Plays a slide-in or slide-out animation on view. Showing sets VISIBLE before the animation
     * starts so the motion can be seen. Hiding leaves the view visible while it slides and lets
     * HideOnAnimationEndListener set GONE at the end.
     */
    public final void animateVisibility(View view, boolean isShow) {
        Animation animation;
        if (isShow) {
            animation = AnimationUtils.loadAnimation(getContext(), R.anim.show_from_bottom);
            view.setVisibility(VISIBLE);
        } else {
            animation = AnimationUtils.loadAnimation(getContext(), R.anim.hide_to_bottom);
            animation.setAnimationListener(new HideOnAnimationEndListener(view));
        }
        view.startAnimation(animation);
    }

    /**
     * Empties the adapter of the given mode, which can differ from the mode shown now; only SEARCH
     * and DETAIL_GRID are handled, so LINEAR and GRID lists are left as they are.
     */
    public final void clearAdapter(ViewMode layoutMode) {
        switch (layoutMode) {
            case SEARCH:
                if (searchAdapter != null) {
                    searchAdapter.clear();
                }
                break;
            case DETAIL_GRID:
                if (detailGridAdapter != null) {
                    detailGridAdapter.clear();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Removes the selected items from the adapter of the current mode and reports the count that
     * remains; GRID is not handled and does nothing.
     */
    public final void removeAllSelected() {
        switch (layoutMode) {
            case LINEAR:
                linearAdapter.removeAllSelectedItems(null);
                if (callBack != null) {
                    callBack.onItemCountChanged(linearAdapter.getItemCount());
                }
                break;
            case SEARCH:
                searchAdapter.removeAllSelectedItems(null);
                if (callBack != null) {
                    callBack.onItemCountChanged(searchAdapter.getItemCount());
                }
                break;
            case DETAIL_GRID:
                detailGridAdapter.removeAllSelectedItems(null);
                if (callBack != null) {
                    callBack.onItemCountChanged(detailGridAdapter.getItemCount());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Takes any number of adapters; null entries, for modes not yet bound, are skipped.
     */
    public final void removeUpdateListeners(FlexibleAdapter<?>... adapters) {
        for (FlexibleAdapter<?> adapter : adapters) {
            if (adapter != null) {
                adapter.removeListener(updateListener);
            }
        }
    }

    /**
     * Acts on the helper of the adapter most recently passed to setupActionMode, which may not be
     * the current mode's adapter after a switch to GRID.
     */
    public final void destroyActionMode() {
        actionModeHelper.destroyActionModeIfCan();
    }

    /**
     * Replaces actionModeHelper with one bound to adapter and actionMenuResId, and starts the
     * action mode on long press. Each callback below refers to this adapter, so calling this again
     * for another adapter moves selection handling to that list.
     */
    public final void setupActionMode(FlexibleAdapter<BaseFlexibleItem<?>> adapter) {
        // Action Mode for selection
        actionModeHelper = new ActionModeHelper((AppCompatActivity) activity, adapter, actionMenuResId,
                new ActionModeHelper.ActionModeListener() {
                    @Override
                    public boolean onActionItemClicked(final ActionMode actionMode, final MenuItem item) {
                        if (item == null)
                            return true;
                        // The selected positions are read before the callback runs, so the
                        // callback gets the selection as it was when the menu item was tapped.
                        Set<Integer> selectedPositions = adapter.getSelectedPositionsAsSet();
                        switch (item.getItemId()) {
                            case R.id.menuArchive:
                                callBack.onMoveItems(ItemStatus.ARCHIVE, adapter.getListData(), selectedPositions);
                                return true;
                            // Both delete actions go to the same onDelete callback.
                            case R.id.menuDelete:
                            case R.id.menuDeleteForever:
                                callBack.onDelete(adapter.getListData(), selectedPositions);
                                return true;
                            case R.id.menuUnFavorite:
                                callBack.onUnFavorite(adapter.getListData(), selectedPositions);
                                return true;
                            case R.id.menuRestoreMain:
                                callBack.onMoveItems(ItemStatus.MAIN, adapter.getListData(), selectedPositions);
                                return true;
                            // Any other menu ID is still reported as handled, but triggers
                            // nothing.
                            default:
                                return true;
                        }
                    }

                    @Override
                    public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
                        // Rebinds every row with the START_SELECTION payload, so row views can
                        // switch into selection state without a full rebind.
                        adapter.notifyItemRangeChanged(0, adapter.getItemCount(), SelectionAction.START_SELECTION);
                        callBack.onSelectionModeChanged(false);
                        return true;
                    }

                    @Override
                    public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
                        // Tints the icon of each menu item with the theme's colorSecondary using
                        // SRC_ATOP, which recolours the icon's visible pixels; items without icons
                        // are skipped.
                        int tintColor = AppUtils.getColorAttr(getContext(), R.attr.colorSecondary);
                        if (menu != null && menu.size() > 0) {
                            // To change menu item icons color
                            for (int i = 0; i < menu.size(); i++) {
                                MenuItem item = menu.getItem(i);
                                if (item.getIcon() != null) {
                                    Drawable[] drawables = {item.getIcon()};
                                    for (int cd = 0; cd < drawables.length; cd++) {
                                        drawables[cd].setColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP);
                                    }
                                }
                            }
                        }
                        return true;
                    }

                    @Override
                    public void onDestroyActionMode(ActionMode actionMode) {
                        // Mirrors onCreateActionMode: it rebinds all rows with END_SELECTION and
                        // reports true to the callback, where onCreateActionMode reported false.
                        adapter.notifyItemRangeChanged(0, adapter.getItemCount(), SelectionAction.END_SELECTION);
                        callBack.onSelectionModeChanged(true);
                    }

                    @Override
                    public void onUpdateSelectionTitle(ActionMode actionMode, int selectedCount) {
                        // The title is the count filled into the R.string.format_selected format.
                        actionMode.setTitle(getContext().getString(R.string.format_selected, selectedCount));
                    }
                }).enableActionModeWhenLongPress(true);
    }

    /**
     * Hands the next page of items to the adapter of the current mode with a zero delay, ending
     * the loading state started by the endless scroll listener; GRID has no endless scroll and is
     * ignored.
     */
    public final void loadMoreComplete(List<BaseFlexibleItem<?>> newItems) {
        switch (layoutMode) {
            case LINEAR:
                linearAdapter.onLoadMoreComplete(newItems, 0L);
                break;
            case SEARCH:
                searchAdapter.onLoadMoreComplete(newItems, 0L);
                break;
            case DETAIL_GRID:
                detailGridAdapter.onLoadMoreComplete(newItems, 0L);
                break;
            default:
                break;
        }
    }

    /**
     * Enables paging with pages of 100 items and a ProgressItem as the loading row. When the list
     * nears its end, the callback's onLayoutModeChanged is invoked with the mode shown now. New
     * items come back through loadMoreComplete.
     */
    public final void setupEndlessScroll(FlexibleAdapter<BaseFlexibleItem<?>> adapter) {
        adapter.setEndlessPageSize(100).setEndlessScrollListener(new EndlessScrollListener() {
            @Override
            public void onLoadMore(FlexibleAdapter<?> adapter, int paged, int totalItem) {
                callBack.onLayoutModeChanged(layoutMode);
            }

            @Override
            public void noMoreLoad(@NonNull FlexibleAdapter<?> adapter, int paged) {

            }
        }, new ProgressItem());
    }

    public void setCallBack(LayoutCallback callBack) {
        this.callBack = callBack;
    }

    public void setRequireActivity(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Contract the host implements to act on what happens in this view; it receives adapter data
     * together with selected positions rather than the items themselves.
     */
    public interface LayoutCallback {
        void onLayoutModeChanged(ViewMode layoutMode);

        void onSelectionModeChanged(boolean wasSelecting);

        void onItemClick(FlexibleAdapter<?> adapter, View view, int position);

        void onMoveItems(ItemStatus targetStatus, List<BaseFlexibleItem<?>> sourceItems, Set<Integer> positions);

        void onUnFavorite(List sourceItems, Set positions);

        void onDelete(List<BaseFlexibleItem<?>> sourceItems, Set<Integer> positions);

        void onItemCountChanged(int itemCount);
    }

    /**
     * Change rules shared by all four adapters when lists are updated.
     */
    public final class ItemDiffCallback extends FlexibleDiffCallback {

        public ItemDiffCallback(List oldItems, List newItems) {
            super(oldItems, newItems);
        }

        /**
         * Decides whether a matched item needs rebinding. NoteItem pairs compare with equals.
         * HomeGridItem pairs compare view type and count, so counts of 5 and 5 with the same type
         * mean no rebind, while 5 and 6 mean a rebind. Any other pair counts as unchanged only
         * when both are the same instance.
         */
        @Override
        public boolean areContentsTheSame(@NonNull IFlexible oldObject, @NonNull IFlexible newObject) {
            BaseFlexibleItem<?> oldItem = (BaseFlexibleItem<?>) oldObject;
            BaseFlexibleItem<?> newItem = (BaseFlexibleItem<?>)newObject;
            if (oldItem instanceof NoteItem && newItem instanceof NoteItem) {
                return oldItem.equals(newItem);
            } else if (oldItem instanceof HomeGridItem && newItem instanceof HomeGridItem) {
                return oldItem.getItemViewType() == newItem.getItemViewType() && ((HomeGridItem)oldItem).item.getCount() == ((HomeGridItem)newItem).item.getCount();
            } else {
                return oldItem == newItem;
            }
        }

        @Override
        public boolean areItemTheSame(@NonNull IFlexible oldObject, @NonNull IFlexible newObject) {
            BaseFlexibleItem<?> oldItem = (BaseFlexibleItem<?>) oldObject;
            BaseFlexibleItem<?> newItem = (BaseFlexibleItem<?>)newObject;
            return oldItem != null && newItem != null && oldItem.hashCode() == newItem.hashCode();
        }
    }

    /**
     * Each mode has its own RecyclerView: LINEAR uses recyclerViewVertical, GRID uses
     * recyclerViewGrid, DETAIL_GRID uses subRecyclerView and SEARCH uses recyclerViewSearch.
     */
    public enum ViewMode {
        LINEAR,
        GRID,
        DETAIL_GRID,
        SEARCH
    }
}
