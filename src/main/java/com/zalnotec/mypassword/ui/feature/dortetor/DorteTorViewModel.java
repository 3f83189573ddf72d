/*
 * Loads vault items with TRASH status for the trash screen and hands them to the fragment through
 * LiveData events. loadItems resets the chosen layout's page counter to 0, runs a
 * DorteTorItemsCallable through the base execute, and on a non-empty response posts SUCCESS and
 * the items and advances the counter; an empty response posts EMPTY instead. buildItems and
 * incrementPageCount are static and take the view model explicitly, and ItemsRequest exposes it to
 * the callable.
 */
package com.zalnotec.mypassword.ui.feature.dortetor;

import androidx.lifecycle.MutableLiveData;

import app.adapter.BaseFlexibleItem;
import app.adapter.HomeGridItem;
import app.adapter.NoteItem;

import dortetor.DorteTorItemsCallable;

import app.vault.ItemStatus;
import app.vault.ItemType;
import app.vault.SortOption;
import app.vault.VaultItem;

import data.AppPreferences;
import data.ExportRepository;

import com.zalnotec.mypassword.ui.widget.MultiItemRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import ji.common.entity.Request;
import ji.common.entity.SingleEvent;
import ji.common.entity.State;
import ji.common.ui.BaseViewModel;

import io.reactivex.Single;

import io.reactivex.disposables.Disposable;

import app.sort.SortField;

/**
 * Backs the trash screen. It works like HomeViewModel but reads items with TRASH status, and adds
 * removedPosition, the row of an item deleted for good, which the fragment observes to drop it.
 */
public class DorteTorViewModel extends BaseViewModel {

    public ExportRepository repository;
    public AppPreferences store;

    public SingleEvent<List<BaseFlexibleItem<?>>> itemsEvent = new SingleEvent<>();
    public SingleEvent<List<BaseFlexibleItem<?>>> listEvent = new SingleEvent<>();
    public MutableLiveData<Boolean> deleteResult = new MutableLiveData<>();
    public MutableLiveData<Integer> removedPosition = new MutableLiveData<>();

    public ItemType category;
    /**
     * Passed to findItems for every layout except GRID; the fragment empties it when search ends.
     */
    public String query;
    public SortOption sortOption = new SortOption(SortField.AZ, false);
    /**
     * Next page to fetch per layout; a layout with no entry counts as page 0.
     */
    public HashMap<MultiItemRecyclerView.ViewMode, Integer> pageCounts = new HashMap<>();


    public Disposable searchDisposable;

    /**
     * Set by any response to loadItems for GRID or LINEAR, empty or not, but not by an error.
     */
    public boolean gridLoaded;
    public boolean linearLoaded;

    public DorteTorViewModel(ExportRepository repository, AppPreferences store) {
        this.repository = repository;
        this.store = store;
    }

    /**
     * Builds the trashed items shown for the given layout: one grid entry per item type,
     * or the next page of items otherwise.
     */
    public static List<BaseFlexibleItem<?>> buildItems(DorteTorViewModel viewModel, MultiItemRecyclerView.ViewMode layoutMode) {
        // A null view model fails here before any repository call.
        Objects.requireNonNull(viewModel);
        List<BaseFlexibleItem<?>> items = new ArrayList<>();
        switch (layoutMode) {
            case GRID:
                // GRID always yields exactly three entries, LOGIN, CARD then NOTES, whatever their
                // item counts.
                items.add(new HomeGridItem(VaultItem.createItemGrid(
                        viewModel.repository.findByType(ItemType.LOGIN.name(), ItemStatus.TRASH), ItemType.LOGIN)));
                items.add(new HomeGridItem(VaultItem.createItemGrid(
                        viewModel.repository.findByType(ItemType.CARD.name(), ItemStatus.TRASH), ItemType.CARD)));
                items.add(new HomeGridItem(VaultItem.createItemGrid(
                        viewModel.repository.findByType(ItemType.NOTES.name(), ItemStatus.TRASH), ItemType.NOTES)));
                break;
            default:
                // With pageCounts holding 1 for LINEAR after one non-empty load, the next call
                // asks for page 1. Only DETAIL_GRID narrows by category; other layouts pass null.
                int page = viewModel.pageCounts.containsKey(layoutMode) ? viewModel.pageCounts.get(layoutMode) : 0;
                List<VaultItem> result = viewModel.repository.findItems(
                        layoutMode == MultiItemRecyclerView.ViewMode.DETAIL_GRID ? viewModel.category : null,
                        viewModel.query, viewModel.sortOption, ItemStatus.TRASH, page);
                // A null result leaves the list empty.
                if (result != null) {
                    for (VaultItem item : result) {
                        items.add(new NoteItem(item));
                    }
                }
                break;
        }
        return items;
    }

    /**
     * A layout with no counter starts from 0, so the first call stores 1.
     */
    public static void incrementPageCount(DorteTorViewModel viewModel, MultiItemRecyclerView.ViewMode layoutMode) {
        int count = viewModel.pageCounts.containsKey(layoutMode) ? viewModel.pageCounts.get(layoutMode) : 0;
        count++;
        viewModel.pageCounts.put(layoutMode, count);
    }

    public final void loadItems(final MultiItemRecyclerView.ViewMode mode) {
        // Reset before the request so a new first-page load does not continue from an earlier
        // page.
        pageCounts.put(mode, 0);
        execute(new ItemsRequest() {
            @Override
            public Single<List<BaseFlexibleItem<?>>> getRequest() {
                return Single.fromCallable(new DorteTorItemsCallable(this, mode, 0));
            }

            @Override
            public void handleResponse(List<BaseFlexibleItem<?>> response) {
                // An empty first page leaves the counter at 0 and posts no items.
                if (response.isEmpty()) {
                    eventStateView.postValue(State.EMPTY);
                } else {
                    eventStateView.postValue(State.SUCCESS);
                    itemsEvent.postValue(response);
                    incrementPageCount(DorteTorViewModel.this, mode);
                }
                // DorteTorFragment.reloadView reads these flags. Only GRID and LINEAR are
                // tracked.
                switch (mode) {
                    case GRID:
                        gridLoaded = true;
                        break;
                    case LINEAR:
                        linearLoaded = true;
                        break;
                }
            }

            @Override
            public void handleError(Throwable e) {
                // The flags stay as they were, so a later reloadView tries this layout again if it
                // was not loaded.
                eventStateView.postValue(State.ERROR);
            }
        });
    }

    /**
     * The first-page load of this view model; its callable reaches the view model through it.
     */
    public abstract class ItemsRequest extends Request<List<BaseFlexibleItem<?>>> {
        public final DorteTorViewModel viewModel = DorteTorViewModel.this;
    }
}
