/*
 * Loads archived vault items for the archive screen, one page per view mode, and applies a status
 * change to a selection of items. loadItems resets that mode's page count to zero and runs
 * ArchiveCallable through execute. A non-empty result is posted to itemsEvent and advances the
 * count, while an empty result posts the EMPTY state instead. buildItems shows how one page is
 * formed: GRID yields three type summary tiles, and every other mode reads one page of archived
 * items at the stored page count. batchUpdate runs BatchUpdateCallable and posts its Boolean
 * outcome to actionResult.
 */
package com.zalnotec.mypassword.ui.feature.archive;

import app.adapter.BaseFlexibleItem;
import app.adapter.HomeGridItem;
import app.adapter.NoteItem;

import androidx.lifecycle.MutableLiveData;

import archive.ArchiveCallable;
import archive.BatchUpdateCallable;

import com.zalnotec.mypassword.ui.widget.MultiItemRecyclerView.ViewMode;

import data.AppPreferences;
import data.ExportRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import ji.common.entity.Request;
import ji.common.entity.SingleEvent;
import ji.common.entity.State;
import ji.common.ui.BaseViewModel;

import app.sort.SortField;

import io.reactivex.Single;

import io.reactivex.disposables.Disposable;

import app.vault.ItemStatus;
import app.vault.ItemType;
import app.vault.SortOption;
import app.vault.VaultItem;

public class ArchiveViewModel extends BaseViewModel {

  public ExportRepository repository;

  public AppPreferences preferences;

  /**
   * Receives the items from loadItems, and only when the response is non-empty.
   */
  public SingleEvent<List<BaseFlexibleItem<?>>> itemsEvent = new SingleEvent<>();

  public SingleEvent<List<BaseFlexibleItem<?>>> listEvent = new SingleEvent<>();

  public Disposable searchDisposable;
  public MutableLiveData<Boolean> actionResult = new MutableLiveData<>();
  public SortOption sortOrder = new SortOption(SortField.AZ, false);

  public String keyword;

  // Number of pages already loaded for each view mode
  public HashMap pageCounts = new HashMap();

  /**
   * Used as a filter only in DETAIL_GRID mode; the other paging modes pass null to getPage.
   */
  public ItemType category;

  /**
   * Set true once a GRID load returns, whether or not it was empty; a failed load leaves it
   * unchanged.
   */
  public boolean gridLoaded;

  public boolean linearLoaded;

  public ArchiveViewModel(ExportRepository repository, AppPreferences preferences) {
    this.repository = repository;
    this.preferences = preferences;
  }

  /**
   * A missing key counts as 0, so the first call stores 1 and the next stores 2. The raw HashMap
   * holds boxed values, which is why the read is cast to int.
   */
  public static void incrementPageCount(ArchiveViewModel viewModel, ViewMode viewMode) {
    int pageCount = viewModel.pageCounts.containsKey(viewMode)
            ? (int) viewModel.pageCounts.get(viewMode) : 0;
    viewModel.pageCounts.put(viewMode, ++pageCount);
  }

  public final void loadItems(ViewMode viewMode) {
    // Resetting to 0 makes every loadItems call start again from the first page.
    pageCounts.put(viewMode, 0);
    execute(new Request() {
      @Override
      public Single<List<BaseFlexibleItem<?>>> getRequest() {
        return Single.fromCallable(new ArchiveCallable(
                ArchiveViewModel.this, viewMode, 0));
      }

      @Override
      public void handleResponse(Object result) {
        List<BaseFlexibleItem<?>> response = (List<BaseFlexibleItem<?>>) result;
        // An empty first page shows the EMPTY state, and the count stays at 0.
        if (response.isEmpty()) {
          eventStateView.postValue(State.EMPTY);
        } else {
          eventStateView.postValue(State.SUCCESS);
          itemsEvent.postValue(response);
          // Raises the count only after a page has been delivered, so after a first load
          // buildPagingItems reads offset 1.
          incrementPageCount(ArchiveViewModel.this, viewMode);
        }
        // DETAIL_GRID and any other mode set neither flag.
        switch (viewMode) {
          case GRID:
            gridLoaded = true;
            break;
          case LINEAR:
            linearLoaded = true;
            break;
          default:
            break;
        }
      }

      @Override
      public void handleError(Throwable t) {
        // On failure the page count stays at the 0 set above and neither loaded flag changes.
        eventStateView.postValue(State.ERROR);
      }
    });
  }

  public final void batchUpdate(ItemStatus status, List<BaseFlexibleItem<?>> items, Set<Integer> selectedPositions) {
    // Shows a progress indicator that is kept separate from the screen's state view.
    execute(new Request(new Request.Option().setShowProgress(true).setProgressIsStateView(false)) {
      @Override
      public Single<Boolean> getRequest() {
        return Single.fromCallable(new BatchUpdateCallable(ArchiveViewModel.this, selectedPositions, items, status));
      }

      @Override
      public void handleResponse(Object response) {
        actionResult.postValue((Boolean) response);
      }

      @Override
      public void handleError(Throwable t) {
        // An error is reported as false, the same value an unsuccessful update returns, so
        // observers cannot tell the two apart.
        actionResult.postValue(false);
      }
    });
  }

  /**
   * Only GRID takes the summary path; every other mode, including DETAIL_GRID, is paged.
   */
  public static List buildItems(ArchiveViewModel viewModel , ViewMode viewMode) {
    switch (viewMode) {
      case GRID:
        return buildGridItems(viewModel);
      default:
        return buildPagingItems(viewModel, viewMode);
    }
  }

  private static List buildGridItems(ArchiveViewModel viewModel) {
    List<BaseFlexibleItem<?>> items = new ArrayList<>();
    // Always produces three tiles in the order LOGIN, CARD, NOTES, even when a type has no
    // archived items.
    items.add(new HomeGridItem(VaultItem.createItemGrid(viewModel.repository.getByType(ItemType.LOGIN.name(), ItemStatus.ARCHIVE), ItemType.LOGIN)));
    items.add(new HomeGridItem(VaultItem.createItemGrid(viewModel.repository.getByType(ItemType.CARD.name(), ItemStatus.ARCHIVE), ItemType.CARD)));
    items.add(new HomeGridItem(VaultItem.createItemGrid(viewModel.repository.getByType(ItemType.NOTES.name(), ItemStatus.ARCHIVE), ItemType.NOTES)));
    return items;
  }

  private static List buildPagingItems(ArchiveViewModel viewModel, ViewMode viewMode) {
    List<BaseFlexibleItem<?>> items = new ArrayList<>();
    // The offset is the number of pages already loaded, not an item count, and it is 0 for a mode
    // with no entry.
    int offset = viewModel.pageCounts.containsKey(viewMode)
            ? (int) viewModel.pageCounts.get(viewMode) : 0;
    List<VaultItem> pagingItems = viewModel.repository.
            getPage(viewMode == ViewMode.DETAIL_GRID ? viewModel.category : null,
                    viewModel.keyword, viewModel.sortOrder, ItemStatus.ARCHIVE, offset);
    // A null page gives an empty list rather than an error.
    if (pagingItems != null) {
      for (VaultItem item : pagingItems) {
        items.add(new NoteItem(item));
      }
    }
    return items;
  }
}
