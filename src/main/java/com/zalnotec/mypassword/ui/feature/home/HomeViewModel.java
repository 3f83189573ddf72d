/*
 * Loads vault items with MAIN status for the home list the same way DorteTorViewModel does for
 * trash, and also moves items to another status. loadItems resets the layout's page counter, runs
 * HomeItemsCallable, and posts EMPTY or SUCCESS plus the items; moveItemsToStatus runs
 * BulkStatusUpdateTask over selected positions and reports through deleteResult, and saveItem runs
 * UpdateStatusTask for one item. Each task gets the view model through the request subclass
 * wrapping it.
 */
package com.zalnotec.mypassword.ui.feature.home;

import androidx.lifecycle.MutableLiveData;

import app.adapter.BaseFlexibleItem;
import app.adapter.HomeGridItem;
import app.adapter.NoteItem;

import app.home.actions.BulkStatusUpdateTask;
import app.home.actions.HomeItemsCallable;
import app.home.actions.UpdateStatusTask;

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
import java.util.Set;

import ji.common.entity.Request;
import ji.common.entity.SingleEvent;
import ji.common.entity.State;
import ji.common.ui.BaseViewModel;

import io.reactivex.Single;

import io.reactivex.disposables.Disposable;

import app.sort.SortField;

/**
 * Backs the home list. Per layout it keeps a page counter in pageCounts, and for GRID and LINEAR a
 * flag saying whether that layout has been loaded since the flags were last cleared.
 */
public class HomeViewModel extends BaseViewModel {

    public ExportRepository repository;
    public AppPreferences store;

    public SingleEvent<List<BaseFlexibleItem<?>>> itemsEvent = new SingleEvent<>();
    public SingleEvent<List<BaseFlexibleItem<?>>> listEvent = new SingleEvent<>();
    public MutableLiveData<Boolean> deleteResult = new MutableLiveData<>();

    public ItemType category;
    /**
     * Passed to findItems for every non-GRID layout, so it applies to each page fetched there.
     */
    public String query;
    public SortOption sortOption = new SortOption(SortField.AZ, false);
    /**
     * Next page per layout; a layout with no entry reads as page 0, and loadItems resets it to 0.
     */
    public HashMap<MultiItemRecyclerView.ViewMode, Integer> pageCounts = new HashMap<>();


    public Disposable searchDisposable;

    /**
     * Set when loadItems gets any response for that layout, empty or not, but not on error.
     */
    public boolean gridLoaded;
    public boolean linearLoaded;
    public boolean searchOpen;

    public HomeViewModel(ExportRepository repository, AppPreferences store) {
        this.repository = repository;
        this.store = store;
    }

    /**
     * Builds the items shown for the given layout: one grid entry per item type,
     * or the next page of items otherwise.
     */
    public static List<BaseFlexibleItem<?>> buildItems(HomeViewModel viewModel, MultiItemRecyclerView.ViewMode layoutMode) {
        Objects.requireNonNull(viewModel);
        List<BaseFlexibleItem<?>> items = new ArrayList<>();
        switch (layoutMode) {
            case GRID:
                // GRID always gives exactly three entries, LOGIN, CARD then NOTES, each from
                // findByType with MAIN status.
                items.add(new HomeGridItem(VaultItem.createItemGrid(
                        viewModel.repository.findByType(ItemType.LOGIN.name(), ItemStatus.MAIN), ItemType.LOGIN)));
                items.add(new HomeGridItem(VaultItem.createItemGrid(
                        viewModel.repository.findByType(ItemType.CARD.name(), ItemStatus.MAIN), ItemType.CARD)));
                items.add(new HomeGridItem(VaultItem.createItemGrid(
                        viewModel.repository.findByType(ItemType.NOTES.name(), ItemStatus.MAIN), ItemType.NOTES)));
                break;
            default:
                // With pageCounts holding 2 for LINEAR, page 2 is requested; only DETAIL_GRID adds
                // the category, other layouts pass null.
                int page = viewModel.pageCounts.containsKey(layoutMode) ? viewModel.pageCounts.get(layoutMode) : 0;
                List<VaultItem> result = viewModel.repository.findItems(
                        layoutMode == MultiItemRecyclerView.ViewMode.DETAIL_GRID ? viewModel.category : null,
                        viewModel.query, viewModel.sortOption, ItemStatus.MAIN, page);
                // A null result gives an empty list.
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
     * A missing entry counts as 0, so the first increment stores 1; each non-empty loadItems
     * response calls this once.
     */
    public static void incrementPageCount(HomeViewModel viewModel, MultiItemRecyclerView.ViewMode layoutMode) {
        int count = viewModel.pageCounts.containsKey(layoutMode) ? viewModel.pageCounts.get(layoutMode) : 0;
        count++;
        viewModel.pageCounts.put(layoutMode, count);
    }

    public final void loadItems(final MultiItemRecyclerView.ViewMode mode) {
        // Reset before executing so this load starts from page 0 and the counter only advances if
        // items come back.
        pageCounts.put(mode, 0);
        execute(new SelectionStatusRequest<List<BaseFlexibleItem<?>>>() {
            @Override
            public Single<List<BaseFlexibleItem<?>>> getRequest() {
                return Single.fromCallable(new HomeItemsCallable(this, mode));
            }

            @Override
            public void handleResponse(List<BaseFlexibleItem<?>> response) {
                // An empty response posts EMPTY without items and leaves the counter at 0.
                if (response.isEmpty()) {
                    eventStateView.postValue(State.EMPTY);
                } else {
                    eventStateView.postValue(State.SUCCESS);
                    itemsEvent.postValue(response);
                    incrementPageCount(HomeViewModel.this, mode);
                }
                // Flags are set for empty and non-empty responses alike, but only for GRID and
                // LINEAR.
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
                eventStateView.postValue(State.ERROR);
            }
        });
    }

    /**
     * selectedPositions and items go together to BulkStatusUpdateTask with the target status,
     * wrapped in a SelectionStatusRequest so the task can reach this view model.
     */
    public final void moveItemsToStatus(ItemStatus status, List<BaseFlexibleItem<?>> items, Set<Integer> selectedPositions) {
        execute(new SelectionStatusRequest<Boolean>(new Request.Option().setShowProgress(true)
                .setProgressIsStateView(false)) {
            @Override
            public Single<Boolean> getRequest() {
                return Single.fromCallable(new BulkStatusUpdateTask(this, selectedPositions, items, status));
            }

            @Override
            public void handleResponse(Boolean response) {
                // deleteResult gets the task's Boolean, and an error is turned into false, so the
                // observer sees false for a failure too.
                deleteResult.postValue(response);
            }

            @Override
            public void handleError(Throwable e) {
                deleteResult.postValue(false);
            }
        });
    }

    /**
     * Change status of item
     *
     * @param status item status
     * @param item   item
     */
    public final void saveItem(ItemStatus status, VaultItem item) {
        // Uses StatusRequest, which has only the option constructor, and passes the single item
        // and status to UpdateStatusTask.
        execute(new StatusRequest<Boolean>(new Request.Option().setShowProgress(true)
                .setProgressIsStateView(false)) {
            @Override
            public Single<Boolean> getRequest() {
                return Single.fromCallable(new UpdateStatusTask(this, item, status));
            }

            @Override
            public void handleResponse(Boolean success) {
            }
        });
    }
    /**
     * A request of this view model whose task works on a selection (or a page) of the list; the
     * task reaches the view model through it.
     */
    public abstract class SelectionStatusRequest<U> extends Request<U> {
        public final HomeViewModel viewModel = HomeViewModel.this;

        /**
         * The no-argument form is used by loadItems and the option form by moveItemsToStatus.
         */
        public SelectionStatusRequest() {
        }

        public SelectionStatusRequest(Request.Option option) {
            super(option);
        }
    }

    /**
     * A request of this view model whose task changes the status of one item; the task reaches
     * the view model through it.
     */
    public abstract class StatusRequest<U> extends Request<U> {
        public final HomeViewModel viewModel = HomeViewModel.this;

        public StatusRequest(Request.Option option) {
            super(option);
        }
    }
}
