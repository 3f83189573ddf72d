/*
 * Serves several unrelated callbacks, each method casting target to the type it needs. Menu clicks
 * toggle the favorites layout or open sorting for a FavoriteFragment. Query changes restart a
 * DorteTorFragment search. A success result starts sync sign-in for a SyncFragment. The Firebase
 * task, analytics, token-failure and run callbacks forward target to static helpers.
 */
package favorite.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import actions.ActionCallback;

import com.zalnotec.mypassword.R;
import com.zalnotec.mypassword.ui.feature.favorite.FavoriteFragment;
import com.zalnotec.mypassword.ui.feature.dortetor.DorteTorFragment;
import com.zalnotec.mypassword.ui.feature.dortetor.DorteTorViewModel;
import com.zalnotec.mypassword.ui.feature.sync.SyncFragment;
import com.zalnotec.mypassword.ui.widget.MultiItemRecyclerView;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.crashlytics.AnalyticsDeferredProxy;
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger;
import com.google.firebase.crashlytics.internal.common.Utils;
import com.google.firebase.database.android.AndroidAuthTokenProvider;
import com.google.firebase.database.core.TokenProvider;
import com.google.firebase.inappmessaging.internal.DisplayCallbacksImpl;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import io.reactivex.disposables.Disposable;
import app.drivesync.DriveHelper;
import app.ui.dialog.SortTooltip;
import app.dortetor.CallbackAdapter;
import dortetor.ui.DorteTorSearchRequest;
import search.SearchController;
import sorting.SortSelectionCallback;

import java.util.ArrayList;

import ji.common.entity.State;

// Each instance serves only the interface that matches the type of its target.
public final class FavoriteMenuHandler implements Toolbar.OnMenuItemClickListener,
        Continuation,
        ActionCallback,
        SuccessContinuation,
        SearchController.QueryListener,
        OnSuccessListener,
        AnalyticsEventLogger,
        OnFailureListener {

    /**
     * Typed as Object because the type it must hold depends on the callback being served; a
     * mismatch throws ClassCastException.
     */
    public final Object target;

    public FavoriteMenuHandler(Object target) {
        this.target = target;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        FavoriteFragment fragment = (FavoriteFragment) target;
        int itemId = item.getItemId();
        // menuChangeView toggles the layout, menuSort opens the sort tooltip, and other ids do
        // nothing.
        if (itemId != R.id.menuChangeView) {
            if (itemId == R.id.menuSort) {
                // The tooltip is anchored to the menu item's view in the activity and starts from
                // the current sort type.
                View view = fragment.requireActivity().findViewById(R.id.menuSort);
                new SortTooltip(view, fragment.viewModel.sortOption.getSortType(), new SortSelectionCallback(fragment)).show();
            }
        } else {
            MultiItemRecyclerView recyclerView = fragment.binding.recycler;
            MultiItemRecyclerView.ViewMode currentMode = recyclerView.layoutMode;
            MultiItemRecyclerView.ViewMode linearMode = MultiItemRecyclerView.ViewMode.LINEAR;
            // Any mode other than LINEAR switches back to LINEAR.
            if (currentMode == linearMode) {
                recyclerView.switchMode(MultiItemRecyclerView.ViewMode.GRID, true);
                // The chosen layout is saved under PREF_GRID_VIEW: true for grid, false for
                // linear.
                fragment.sharePref.putBoolean("PREF_GRID_VIEW", true);
                // Grid items load 300 ms later through DelayedTask id 0, and only while gridLoaded
                // is false.
                if (!fragment.viewModel.gridLoaded) {
                    fragment.binding.recycler.postDelayed(new DelayedTask(fragment, 0), 300L);
                }
            } else {
                recyclerView.switchMode(linearMode, true);
                fragment.sharePref.putBoolean("PREF_GRID_VIEW", false);
                if (!fragment.viewModel.linearLoaded) {
                    fragment.binding.recycler.postDelayed(new FavoriteLinearTask(fragment), 300L);
                }
                fragment.updateMenuIcon();
            }
        }
        return false;
    }

    @Override
    public Task then(Object result) {
        // Passes the Void result and the config held as target to
        // FirebaseRemoteConfig.activateFetched and returns its Task.
        return FirebaseRemoteConfig.activateFetched((FirebaseRemoteConfig) this.target, (Void) result);
    }

    /**
     * Serves DorteTorFragment and acts only while its list is in SEARCH mode.
     */
    @Override
    public void onQueryChanged(String query) {
        DorteTorFragment fragment = (DorteTorFragment) target;
        MultiItemRecyclerView.ViewMode currentMode = fragment.binding.multiRecyclerView.layoutMode;
        MultiItemRecyclerView.ViewMode searchMode = MultiItemRecyclerView.ViewMode.SEARCH;
        if (currentMode == searchMode) {
            DorteTorViewModel viewModel = fragment.viewModel;
            // Compared ignoring case, so changing only the case, e.g. "abc" to "ABC", starts no
            // new search.
            if (!query.equalsIgnoreCase(viewModel.query)) {
                viewModel.query = query;
                // Paging restarts at page 0 for every new query.
                viewModel.pageCounts.put(searchMode, 0);
                Disposable disposable = viewModel.searchDisposable;
                // A search still running is disposed first, so its results cannot land after the
                // new query's.
                if (disposable != null && !disposable.isDisposed()) {
                    viewModel.searchDisposable.dispose();
                }
                // An empty query posts EMPTY and an empty list without running any search.
                if (TextUtils.isEmpty(query)) {
                    viewModel.eventStateView.postValue(State.EMPTY);
                    viewModel.itemsEvent.postValue(new ArrayList<>());
                } else {
                    // The Disposable is kept so the next query change can cancel this search.
                    viewModel.searchDisposable = viewModel.execute(new DorteTorSearchRequest(viewModel));
                }
            }
        }
    }

    @Override
    public void onSuccess(Object account) {
        // On success it shows LOADING, refreshes the account info, signs the sync helper in, and
        // then sets CallbackAdapter id 1 as the drive listener.
        SyncFragment fragment = (SyncFragment) this.target;

        fragment.viewModel.eventStateView.postValue(State.LOADING);
        fragment.updateAccountInfo();
        fragment.viewModel.syncHelper.signIn();
        DriveHelper api = fragment.viewModel.syncHelper.drive;
        api.listener = new CallbackAdapter(fragment, 1);
        // If the drive is already connected, SUCCESS is posted at once; otherwise the state stays
        // LOADING here.
        if (api.connected) {
            fragment.viewModel.eventStateView.postValue(State.SUCCESS);
        }
    }

    @Override
    public void logEvent(String name, Bundle bundle) {
        // Forwards the event name and bundle to the deferred proxy held as target.
        AnalyticsDeferredProxy.logEvent((AnalyticsDeferredProxy) target, name, bundle);
    }

    @Override
    public void onFailure(Exception exception) {
        // Hands the exception to the token listener held as target.
        AndroidAuthTokenProvider.onGetTokenFailure((TokenProvider.GetTokenCompletionListener) target, exception);
    }

    @Override
    public Object then(Task task) {
        // Completes the TaskCompletionSource held as target from the finished task through
        // Utils.completeFromTask.
        return Utils.completeFromTask((TaskCompletionSource) target, task);
    }

    @Override
    public void run() {
        // Marks the display callbacks held as target as impressed.
        DisplayCallbacksImpl.markImpressed((DisplayCallbacksImpl) target);
    }
}
