/*
 * Loads favorite vault items for the favorite screen, counts pages separately per view mode, and
 * moves selected items to another status. loadItems resets a mode's page, runs
 * FavoriteLoadCallable through the base execute, then posts a state to eventStateView and the list
 * to itemsEvent. buildItems makes three per-type count tiles for GRID; for every other mode it
 * builds a paged query on the items table from filterType, searchQuery and sortOption. The
 * fragment writes those fields and the gridLoaded and linearLoaded flags. moveItemsToStatus
 * reports its outcome only through actionResult.
 */
package com.zalnotec.mypassword.ui.feature.favorite;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import data.AppPreferences;
import data.ExportRepository;

import com.zalnotec.mypassword.ui.widget.MultiItemRecyclerView;

import favorite.ui.FavoriteLoadCallable;
import favorite.ui.MoveItemsCallable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import ji.common.entity.Request;
import ji.common.entity.SingleEvent;
import ji.common.entity.State;
import ji.common.ui.BaseViewModel;

import app.adapter.HomeGridItem;
import app.adapter.NoteItem;
import app.adapter.BaseFlexibleItem;

import io.reactivex.Single;

import app.vault.ItemType;
import app.vault.SortOption;
import app.vault.ItemStatus;
import app.vault.VaultItem;

import io.reactivex.disposables.Disposable;

import app.sort.SortField;

import app.util.QueryBuilder;

public class FavoriteViewModel extends BaseViewModel {
    
    public ExportRepository repository;
    public AppPreferences settings;
    public SingleEvent<List<BaseFlexibleItem<?>>> itemsEvent = new SingleEvent<>();
    public SingleEvent<List<BaseFlexibleItem<?>>> itemsUpdateEvent = new SingleEvent<>();
    public MutableLiveData<Boolean> actionResult = new MutableLiveData<>();
    public SortOption sortOption = new SortOption(SortField.AZ, false);
    public ItemType filterType;
    public String searchQuery;
    public boolean gridLoaded;
    public boolean linearLoaded;
    /**
     * Keyed by view mode; holds the page number the next query of that mode will use.
     */
    public HashMap<Object, Integer> pageCounts = new HashMap<>();
    
    public Disposable searchDisposable;
    
    public FavoriteViewModel(
            ExportRepository repository,
            AppPreferences settings) {
        this.repository = repository;
        this.settings = settings;
    }

    /**
     * A missing key counts as 0. Example: loadItems stores 0, a non-empty result raises it to 1,
     * and the next buildItems for that mode sets query.page to 1.
     */
    public static void incrementPageCount(FavoriteViewModel vm, MultiItemRecyclerView.ViewMode mode) {
        int page = 0;
        if (vm.pageCounts.containsKey(mode)) page = vm.pageCounts.get(mode);
        vm.pageCounts.put(mode, page + 1);
    }

    public final void loadItems(MultiItemRecyclerView.ViewMode mode) {
        // Reset so the load starts from page 0 regardless of earlier paging.
        pageCounts.put(mode, 0);
        execute(new ItemsRequest() {
            @Override
            public Single<List<BaseFlexibleItem<?>>> getRequest() {
                return Single.fromCallable(new FavoriteLoadCallable(this, mode));
            }
            
            @Override
            public void handleResponse(Object response) {
                List<BaseFlexibleItem<?>> baseFlexibleItems = (List<BaseFlexibleItem<?>>) response;
                // An empty result posts EMPTY, leaves itemsEvent untouched and does not advance
                // the page.
                if (baseFlexibleItems.isEmpty()) {
                    eventStateView.postValue(State.EMPTY);
                } else {
                    eventStateView.postValue(State.SUCCESS);
                    itemsEvent.postValue(baseFlexibleItems);
                    incrementPageCount(FavoriteViewModel.this, mode);
                }
                // The flag is set even for an empty result, so loadViewModeData will not retry
                // until it is reset; SEARCH and DETAIL_GRID have no flag.
                switch (mode) {
                    case GRID: {
                        gridLoaded = true;
                        break;
                    }
                    case LINEAR: {
                        linearLoaded = true;
                        break;
                    }
                }
            }

            @Override
            public void handleError(Throwable e) {
                // No loaded flag is set on error, so the mode is tried again the next time
                // loadViewModeData runs.
                eventStateView.postValue(State.ERROR);
            }
        });
    }

    public static List buildItems(FavoriteViewModel viewModel, MultiItemRecyclerView.ViewMode viewMode) {
        List<BaseFlexibleItem<?>> items = new ArrayList<>();
        switch (viewMode) {
            // The grid ignores paging, search and sort; each tile holds the repository count for
            // one type name.
            case GRID: {
                ItemType type = ItemType.LOGIN;
                items.add(new HomeGridItem(VaultItem.createItemGrid(viewModel.repository.countByType(type.name()), type)));
                type = ItemType.CARD;
                items.add(new HomeGridItem(VaultItem.createItemGrid(viewModel.repository.countByType(type.name()), type)));
                type = ItemType.NOTES;
                items.add(new HomeGridItem(VaultItem.createItemGrid(viewModel.repository.countByType(type.name()), type)));
                break;
            }
            default: {
                // Defaults to page 0 when loadItems has not yet stored a page for this mode.
                final int currentPage = viewModel.pageCounts.containsKey(viewMode) ? viewModel.pageCounts.get(viewMode) : 0;
                final ItemType filterType = viewMode == MultiItemRecyclerView.ViewMode.DETAIL_GRID ? viewModel.filterType : null;
                final String searchQuery = viewModel.searchQuery;
                final SortOption sortOption = viewModel.sortOption;
                final QueryBuilder query = new QueryBuilder();
                query.columns = "*";
                query.table = "items";
                // Trashed items are excluded by comparing status to the TRASH ordinal; the
                // conditions after this one carry their own leading "and".
                query.where(new QueryBuilder.Condition("status != " + ItemStatus.TRASH.ordinal()));
                query.where(new QueryBuilder.Condition("and favourite = 1"));
                // This direction holds for NEWEST, OLDEST and the default id order; AZ and ZA
                // override it below.
                query.setAsc(sortOption.isAsc());
                query.limit = ExportRepository.PAGE_SIZE;
                query.page = currentPage;
                if (filterType != null) {
                    query.where(new QueryBuilder.Condition("and type = '" + filterType.name() + "'"));
                }
                if (!TextUtils.isEmpty(searchQuery)) {
                    // quotes are doubled so the search text stays inside the SQL literal
                    query.where(new QueryBuilder.Condition("and title like '%" + searchQuery.replace("'", "''") + "%'"));
                }
                String orderColumn;
                switch (sortOption.getSortType()) {
                    // AZ and ZA force the direction whatever isAsc says. Example: the initial
                    // SortOption(AZ, false) still sorts titles ascending.
                    case AZ: {
                        query.setAsc(true);
                        orderColumn = "title";
                        break;
                    }
                    case ZA: {
                        query.setAsc(false);
                        orderColumn = "title";
                        break;
                    }
                    case NEWEST:
                        orderColumn = "created_at";
                        break;
                    case OLDEST:
                        orderColumn = "update_at";
                        break;
                    default:
                        orderColumn = "id";
                        break;
                }
                query.orderBy(orderColumn);
                final List<VaultItem> localItems = viewModel.repository.database.getItemDao().queryItems(query.build());
                // A null DAO result leaves the list empty instead of failing.
                if (localItems != null) {
                    for (VaultItem localItem : localItems) {
                        items.add(new NoteItem(localItem));
                    }
                }
                break;
            }
        }
        return items;
    }
    
    public final void moveItemsToStatus(
            ItemStatus status,
            List<BaseFlexibleItem<?>> selectedItems,
            Set<Integer> positions) {
        // Progress is shown, but not through the state view, so the list stays on screen during
        // the move.
        execute(new ItemsRequest(new Request.Option().setShowProgress(true).setProgressIsStateView(false)) {
            @Override
            public Single<Boolean> getRequest() {
                return Single.fromCallable(new MoveItemsCallable(this, positions, selectedItems, status));
            }
            
            @Override
            public void handleResponse(Object response) {
                actionResult.postValue((Boolean) response);
            }
            
            @Override
            public void handleError(Throwable e) {
                // An error still posts a value, so the observer always gets a result, false on
                // failure.
                actionResult.postValue(false);
            }
        });
    }

    /**
     * A request of this view model; the callable it runs reaches the view model through it.
     */
    public abstract class ItemsRequest extends Request {
        public final FavoriteViewModel viewModel = FavoriteViewModel.this;

        public ItemsRequest() {
        }

        public ItemsRequest(Request.Option option) {
            super(option);
        }
    }
}
