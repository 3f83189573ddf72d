/*
 * Shows the favorite vault items in one recycler that switches between a grid, a linear list, a
 * detail grid and search results, and drives a FavoriteViewModel. onViewCreated wires the toolbar,
 * search view, back handling, item callbacks and view-model observers, then switches to the saved
 * mode and loads it. The view model's gridLoaded and linearLoaded flags are shared state:
 * loadViewModeData reads them, while invalidateLayouts and onDestroyView clear them, so a mode
 * reloads only after a reset. A back press leaves search or the detail grid for the previous mode
 * before the fragment itself is popped.
 */
package com.zalnotec.mypassword.ui.feature.favorite;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SearchView;

import com.zalnotec.mypassword.R;
import com.zalnotec.mypassword.ui.widget.MultiItemRecyclerView;
import com.google.android.material.appbar.MaterialToolbar;
import com.dalrovio.extensions.FragmentExtensions;
import com.dalrovio.extensions.ImageExtensions;
import com.dalrovio.pref.SharePref;

import app.ui.dialog.NavClickListener;
import app.ui.dialog.ViewClickListener;

import app.ui.binding.FragmentFavoriteBinding;
import app.ui.binding.FrameAdsBinding;

import archive.FragmentRunnable;

import favorite.ui.FavoriteItemListener;
import favorite.ui.FavoriteListObserver;
import favorite.ui.FavoriteMenuHandler;
import favorite.ui.FavoriteRefreshObserver;
import favorite.ui.FavoriteRefreshTask;
import favorite.ui.FavoriteResultsObserver;
import favorite.ui.FavoriteSearchListener;
import favorite.ui.FavoriteStateObserver;
import favorite.ui.HiltBaseFragment;
import favorite.ui.WrappingCallback;

import java.util.ArrayList;

import ji.common.ui.BaseViewModel;
import ji.common.ui.StateView;

import search.SearchController;

import app.util.AppUtils;
import app.util.DialogUtils;

import androidx.viewbinding.ViewBindings;

public class FavoriteFragment extends HiltBaseFragment<FragmentFavoriteBinding, FavoriteViewModel> {

    public SearchController searchController;
    public SearchView searchView;
    public FavoriteViewModel viewModel;
    /**
     * Read for the background image path and the grid preference, so it must be set before
     * onViewCreated runs.
     */
    public SharePref sharePref;

    public FavoriteFragment() {
        super(R.layout.fragment_favorite);
    }

    @Override
    public final void onViewCreated(Bundle savedInstanceState) {
        // Assigned first because the observers below and the final load dereference it.
        viewModel = viewModels(FavoriteViewModel.class);

        DialogUtils.setupAds(requireContext(), binding.adsBinding.contentLayout, binding.adsBinding.adsGroup);
        DialogUtils.setup(this);

        SearchController controller = new SearchController();
        controller.listener = new FavoriteSearchListener(this);
        searchController = controller;

        binding.stateView.setRefreshCallback(new FragmentRunnable(this, 1));

        binding.toolbar.setNavigationOnClickListener(new NavClickListener(this, 1));
        binding.toolbar.setOnMenuItemClickListener(new FavoriteMenuHandler(this));

        searchView = binding.toolbar.findViewById(R.id.menuSearch);
        // Attached before the close and search-click listeners are set on the same view.
        searchController.attach(searchView);
        searchView.setOnCloseListener(new WrappingCallback(this));
        searchView.setOnSearchClickListener(new ViewClickListener(this, 1));

        // Only the icons that the search view actually contains are collected, so a missing
        // internal view is skipped instead of tinted.
        final ArrayList<ImageView> icons = new ArrayList<>();
        final int tintColor = AppUtils.getColorAttr(requireContext(), R.attr.colorSecondary);
        final ImageView searchIcon = searchView.findViewById(R.id.search_button);
        final ImageView clearIcon = searchView.findViewById(R.id.search_close_btn);
        if (searchIcon != null) icons.add(searchIcon);
        if (clearIcon != null) icons.add(clearIcon);
        AppUtils.tintIcons(tintColor, icons);

        final EditText edtSearch = searchView.findViewById(R.id.search_src_text);
        if (edtSearch != null) {
            edtSearch.setTextColor(tintColor);
            edtSearch.setHintTextColor(AppUtils.getColorAttr(requireContext(), R.attr.hintTextColor));
            AppUtils.tintDrawables(tintColor, edtSearch.getCompoundDrawables());
        }

        FragmentExtensions.onBackPressOverride(this, new FavoriteRefreshTask(this));

        binding.recycler.setRequireActivity(requireActivity());
        binding.recycler.setCallBack(new FavoriteItemListener(this));

        observeOne(viewModel.itemsEvent, new FavoriteListObserver(this));
        observeOne(viewModel.itemsUpdateEvent, new FavoriteResultsObserver(this));
        observeOne(viewModel.actionResult, new FavoriteRefreshObserver(this));

        // The default is an empty string, so no image is loaded until a path has been stored.
        if (!TextUtils.isEmpty(sharePref.getString("prefBackground", "")))
            ImageExtensions.load(binding.backgroundImage, sharePref.getString("prefBackground", ""), 0, 0);
        // The recycler is switched before loading, so loadItems reads the mode that will display
        // the result.
        MultiItemRecyclerView.ViewMode savedMode = getSavedViewMode();
        binding.recycler.switchMode(savedMode, false);
        viewModel.loadItems(binding.recycler.layoutMode);
        // Called after the mode switch so the icon matches the preference just applied.
        updateMenuIcon();
    }

    /**
     * Only GRID and LINEAR are reloaded, and only when their loaded flag is false; SEARCH and
     * DETAIL_GRID fall through with nothing done.
     */
    public final void loadViewModeData() {
        switch (binding.recycler.layoutMode) {
            case GRID: {
                if (!viewModel.gridLoaded)
                    viewModel.loadItems(MultiItemRecyclerView.ViewMode.GRID);
                break;
            }
            case LINEAR: {
                if (!viewModel.linearLoaded)
                    viewModel.loadItems(MultiItemRecyclerView.ViewMode.LINEAR);
                break;
            }
        }
    }

    public final MultiItemRecyclerView.ViewMode getSavedViewMode() {
        // The default is false, so with no stored value the list opens in LINEAR mode.
        return sharePref.getBoolean("PREF_GRID_VIEW", false) ? MultiItemRecyclerView.ViewMode.GRID : MultiItemRecyclerView.ViewMode.LINEAR;
    }

    public final void setSearchMode(boolean isSearch) {
        // Leaving search restores the recycler's previousMode rather than the saved preference.
        binding.recycler.switchMode(isSearch ? MultiItemRecyclerView.ViewMode.SEARCH : binding.recycler.previousMode, true);

        // A leftover query would otherwise keep filtering later linear and detail loads, because
        // buildItems reads searchQuery for every non-grid mode.
        if (!isSearch) viewModel.searchQuery = "";
    }

    public final void handleBackPress() {
        switch (binding.recycler.layoutMode) {
            case SEARCH: {
                // Cleared first: collapsing the search view empties its text, and the query listener then
                // ignores it instead of posting an empty result that would land in the linear list.
                viewModel.searchQuery = "";
                searchView.onActionViewCollapsed();
                binding.recycler.clearAdapter(MultiItemRecyclerView.ViewMode.SEARCH);
                setSearchMode(false);
                break;
            }
            case DETAIL_GRID: {
                // buildItems applies filterType only in DETAIL_GRID, so clearing it keeps an old
                // type from carrying over to the next detail view.
                viewModel.filterType = null;
                binding.recycler.switchMode(MultiItemRecyclerView.ViewMode.GRID, true);
                binding.recycler.clearAdapter(MultiItemRecyclerView.ViewMode.DETAIL_GRID);
                break;
            }
            // GRID, LINEAR and any other mode close the fragment and return before any reload.
            default: {
                popBackStack();
                return;
            }
        }
        // The mode returned to is reloaded only when its data was reset, for example by
        // invalidateLayouts.
        loadViewModeData();
    }

    @Override
    public final FragmentFavoriteBinding createBinding() {
        View rootView = requireView();
        int id = R.id.flBottom;
        FrameLayout flBottom = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.flBottom);
        if (flBottom != null) {
            id = R.id.image_background;
            AppCompatImageView imageBackground = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.image_background);
            if (imageBackground != null) {
                id = R.id.include_ads;
                View includeAds = ViewBindings.findChildViewById(rootView, R.id.include_ads);
                if (includeAds != null) {
                    FrameAdsBinding adsBinding = FrameAdsBinding.bind(includeAds);
                    id = R.id.multiRecyclerView;
                    MultiItemRecyclerView multiRecyclerView = (MultiItemRecyclerView) ViewBindings.findChildViewById(rootView, R.id.multiRecyclerView);
                    if (multiRecyclerView != null) {
                        id = R.id.stateNetworkView;
                        StateView stateNetworkView = (StateView) ViewBindings.findChildViewById(rootView, R.id.stateNetworkView);
                        if (stateNetworkView != null) {
                            id = R.id.toolbar;
                            MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
                            if (toolbar != null) {
                                return new FragmentFavoriteBinding((RelativeLayout) rootView, flBottom, imageBackground, adsBinding, multiRecyclerView, stateNetworkView, toolbar);
                            }
                        }
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        // A view is missing only when the layout does not match this binding, so failing here
        // stops a half-built binding.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initLoading(BaseViewModel base) {
        // The base view model's state events go to the state view through FavoriteStateObserver.
        observe(base.eventStateView, new FavoriteStateObserver(this));
    }

    public final void updateMenuIcon() {
        final Menu menu = binding.toolbar.getMenu();
        if (menu == null) return;
        final MenuItem changeViewMode = menu.findItem(R.id.menuChangeView);
        if (changeViewMode != null)
            changeViewMode.setIcon(getSavedViewMode() == MultiItemRecyclerView.ViewMode.LINEAR ?
                    R.drawable.ic_options_lines :
                    R.drawable.ic_baseline_grid_view_24);
    }

    /**
     * Marks both modes as unloaded and empties the adapters that are not on screen. Example: from
     * GRID only the LINEAR adapter is cleared, and when the user returns to LINEAR,
     * loadViewModeData sees linearLoaded false and reloads.
     */
    public final void invalidateLayouts() {
        viewModel.gridLoaded = false;
        viewModel.linearLoaded = false;
        switch (binding.recycler.layoutMode) {
            case DETAIL_GRID:
            case LINEAR: {
                binding.recycler.clearAdapter(MultiItemRecyclerView.ViewMode.GRID);
                break;
            }
            case GRID: {
                binding.recycler.clearAdapter(MultiItemRecyclerView.ViewMode.LINEAR);
                break;
            }
            // In search neither list is visible, so both are cleared.
            case SEARCH: {
                binding.recycler.clearAdapter(MultiItemRecyclerView.ViewMode.GRID);
                binding.recycler.clearAdapter(MultiItemRecyclerView.ViewMode.LINEAR);
                break;
            }
        }
    }

    @Override
    public final void onDestroyView() {
        // The view model outlives this view, so the flags are reset; otherwise loadViewModeData
        // would skip loading into a recreated, empty recycler.
        viewModel.gridLoaded = false;
        viewModel.linearLoaded = false;
        searchController.detach();
        super.onDestroyView();
    }
}
