/*
 * Shows archived items in a MultiItemRecyclerView that switches between linear, grid, search and
 * detail-grid modes. onViewCreated sets up ads, toolbar search, back handling and observers, then
 * restores the saved linear or grid mode and asks the view model to load it. The view model's
 * linearLoaded and gridLoaded flags record which list already has data. reloadLayout loads only a
 * mode whose flag is false, invalidateLayouts resets both flags and clears the adapters not on
 * screen, and onDestroyView resets the flags so a new view loads again. Back steps out of search
 * or detail grid before it leaves the screen.
 */
package com.zalnotec.mypassword.ui.feature.archive;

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
import archive.ArchiveQueryListener;
import com.dalrovio.extensions.FragmentExtensions;
import com.dalrovio.extensions.ImageExtensions;
import com.dalrovio.pref.SharePref;

import archive.ArchiveChangeObserver;
import archive.ArchiveClickListener;
import archive.ArchiveFragmentClickListener;
import archive.ArchiveItemListener;
import archive.ArchiveListObserver;
import archive.ArchiveRefreshObserver;
import archive.ArchiveRunnable;
import archive.ArchiveStateObserver;
import archive.HiltArchiveFragment;

import java.util.ArrayList;

import ji.common.ui.BaseViewModel;
import ji.common.ui.StateView;

import app.task.ArchiveTask;
import app.task.DenyCallback;
import task.MenuClickListener;

import search.SearchController;

import androidx.viewbinding.ViewBinding;

import app.util.AppUtils;
import app.util.DialogUtils;

import app.ui.binding.ArchiveBinding;
import app.ui.binding.FrameAdsBinding;

import androidx.viewbinding.ViewBindings;

/**
 * sharePref must be set before onViewCreated, which reads the background and view-mode preferences
 * from it.
 */
public class ArchiveFragment extends HiltArchiveFragment<ArchiveBinding> {
    public SharePref sharePref;

    public ArchiveViewModel viewModel;

    public SearchController searchController;
    public SearchView searchView;

    public ArchiveFragment() {
        super(R.layout.fragment_archive);
    }

    @Override
    public final ArchiveBinding createBinding() {
        View view = requireView();
        // Id of the view that is looked up next, reported when it is missing
        int missingId = R.id.flBottom;
        // missingId advances before each nested lookup, so the exception names the first view
        // found missing.
        FrameLayout flBottom = (FrameLayout) ViewBindings.findChildViewById(view, R.id.flBottom);
        if (flBottom != null) {
            missingId = R.id.image_background;
            AppCompatImageView imageBackground = (AppCompatImageView) ViewBindings.findChildViewById(view,
                    R.id.image_background);
            if (imageBackground != null) {
                missingId = R.id.include_ads;
                View adsView = ViewBindings.findChildViewById(view, R.id.include_ads);
                if (adsView != null) {
                    // The included ad layout is bound as a whole through FrameAdsBinding.bind
                    // rather than view by view here.
                    FrameAdsBinding includeAds = FrameAdsBinding.bind(adsView);
                    missingId = R.id.multiRecyclerView;
                    MultiItemRecyclerView multiRecyclerView = (MultiItemRecyclerView) ViewBindings
                            .findChildViewById(view, R.id.multiRecyclerView);
                    if (multiRecyclerView != null) {
                        missingId = R.id.stateNetworkView;
                        StateView stateNetworkView = (StateView) ViewBindings.findChildViewById(view,
                                R.id.stateNetworkView);
                        if (stateNetworkView != null) {
                            missingId = R.id.toolbar;
                            MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(view,
                                    R.id.toolbar);
                            if (toolbar != null) {
                                return new ArchiveBinding((RelativeLayout) view, flBottom, imageBackground,
                                        includeAds, multiRecyclerView, stateNetworkView, toolbar);
                            }
                        }
                    }
                }
            }
        }
        // Reached whenever any lookup in the chain returns null.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState) {
        viewModel = viewModels(ArchiveViewModel.class);

        DialogUtils.setupAds(requireContext(), binding.includeAds.contentLayout,
                binding.includeAds.adsGroup);
        DialogUtils.setup(this);

        // The controller gets its query listener here, is attached to searchView below, and is
        // detached in onDestroyView.
        SearchController controller = new SearchController();
        controller.listener = new ArchiveQueryListener(this);
        searchController = controller;

        binding.stateNetworkView.setRefreshCallback(new ArchiveTask(this, 1));
        binding.toolbar.setNavigationOnClickListener(new ArchiveClickListener(this, 0));
        binding.toolbar.setOnMenuItemClickListener(new MenuClickListener(this));
        // menuSearch must be a SearchView; handleBack later collapses it through this field.
        searchView = binding.toolbar.findViewById(R.id.menuSearch);
        searchController.attach(searchView);
        searchView.setOnCloseListener(new DenyCallback(this, 1));
        searchView.setOnSearchClickListener(new ArchiveFragmentClickListener(this, 0));

        ArrayList<ImageView> icons = new ArrayList<>();
        // Despite its name, primaryColor holds the theme's colorSecondary. It tints the search and
        // close icons, the query text and the text's drawables, while the hint uses hintTextColor.
        int primaryColor = AppUtils.getColorAttr(requireContext(), R.attr.colorSecondary);

        // Each inner SearchView part is tinted only if it is found, so a missing id is skipped
        // instead of failing.
        ImageView button1 = searchView.findViewById(R.id.search_button);
        if (button1 != null) {
            icons.add(button1);
        }

        ImageView button2 = searchView.findViewById(R.id.search_close_btn);
        if (button2 != null) {
            icons.add(button2);
        }
        AppUtils.tintIcons(primaryColor, icons);

        EditText editText = searchView.findViewById(R.id.search_src_text);
        if (editText != null) {
            editText.setTextColor(primaryColor);
            editText.setHintTextColor(AppUtils.getColorAttr(requireContext(), R.attr.hintTextColor));
            AppUtils.tintDrawables(primaryColor, editText.getCompoundDrawables());
        }
        FragmentExtensions.onBackPressOverride(this, new ArchiveRunnable(this, 0));

        binding.multiRecyclerView.setRequireActivity(requireActivity());
        binding.multiRecyclerView.setCallBack(new ArchiveItemListener(this));

        observeOne(viewModel.itemsEvent, new ArchiveChangeObserver(this, 0));
        observeOne(viewModel.listEvent, new ArchiveListObserver(this));
        observeOne(viewModel.actionResult, new ArchiveRefreshObserver(this));

        // An empty or absent prefBackground leaves the background image as it is.
        if (!TextUtils.isEmpty(sharePref.getString("prefBackground", ""))) {
            ImageExtensions.load(binding.imageBackground,
                    sharePref.getString("prefBackground", ""), 0, 0);
        }

        // switchMode runs before loadItems so that the load uses the restored mode; false is
        // passed here, where later mode changes pass true.
        binding.multiRecyclerView.switchMode(getSavedViewMode(), false);
        viewModel.loadItems(binding.multiRecyclerView.layoutMode);

        Menu menu = binding.toolbar.getMenu();
        if (menu != null) {
            MenuItem changeView = menu.findItem(R.id.menuChangeView);
            if (changeView != null) {
                // Only a saved LINEAR mode shows the lines icon; GRID shows the grid icon.
                changeView.setIcon(getSavedViewMode() == MultiItemRecyclerView.ViewMode.LINEAR ? R.drawable.ic_options_lines : R.drawable.ic_baseline_grid_view_24);
            }
        }
    }

    /**
     * Loads only when the current mode is LINEAR or GRID and its flag says it has no data; search
     * and detail grid load nothing here. Example: leaving search back to LINEAR with linearLoaded
     * still true loads nothing, and the linear adapter keeps its rows.
     */
    public final void reloadLayout() {
        switch (binding.multiRecyclerView.layoutMode) {
            case LINEAR:
                if (!viewModel.linearLoaded) viewModel.loadItems(MultiItemRecyclerView.ViewMode.LINEAR);
                break;
            case GRID:
                if (!viewModel.gridLoaded) viewModel.loadItems(MultiItemRecyclerView.ViewMode.GRID);
                break;
        }
    }

    /**
     * PREF_GRID_VIEW defaults to false, so an unset preference gives LINEAR.
     */
    public final MultiItemRecyclerView.ViewMode getSavedViewMode() {
        return sharePref.getBoolean("PREF_GRID_VIEW", false).booleanValue() ? MultiItemRecyclerView.ViewMode.GRID : MultiItemRecyclerView.ViewMode.LINEAR;
    }

    /**
     * Leaving search returns to previousMode, the mode shown before search, and clears the
     * keyword; entering search keeps it.
     */
    public final void setSearchMode(boolean searching) {
        binding.multiRecyclerView.switchMode(searching ? MultiItemRecyclerView.ViewMode.SEARCH : binding.multiRecyclerView.previousMode, true);

        if (!searching) {
            viewModel.keyword = "";
        }
    }

    /**
     * Back goes up one level. Search and detail grid return to a list and reload it if its flag is
     * false. In LINEAR or GRID the screen is popped, and the return skips reloadLayout.
     */
    public final void handleBack() {
        switch (binding.multiRecyclerView.layoutMode) {
            case SEARCH:
                // Cleared first: collapsing the search view empties its text, and the query listener then
                // ignores it instead of posting an empty result that would land in the linear list.
                viewModel.keyword = "";
                searchView.onActionViewCollapsed();
                binding.multiRecyclerView.clearAdapter(MultiItemRecyclerView.ViewMode.SEARCH);
                setSearchMode(false);
                break;
            case DETAIL_GRID:
                // Clearing the category and the detail adapter leaves GRID showing with no
                // category selected.
                viewModel.category = null;
                binding.multiRecyclerView.switchMode(MultiItemRecyclerView.ViewMode.GRID, true);
                binding.multiRecyclerView.clearAdapter(MultiItemRecyclerView.ViewMode.DETAIL_GRID);
                break;
            default:
                popBackStack();
                return;
        }

        reloadLayout();
    }

    /**
     * Binds state events to ArchiveStateObserver, reading them from the view model passed in
     * rather than the viewModel field.
     */
    @Override
    public void initLoading(BaseViewModel viewModel) {
        observe(viewModel.eventStateView, new ArchiveStateObserver(this));
    }

    /**
     * Marks both lists as unloaded and clears the adapters of the modes not on screen, so the next
     * reloadLayout fetches them again.
     */
    public final void invalidateLayouts() {
        viewModel.gridLoaded = false;
        viewModel.linearLoaded = false;
        switch (binding.multiRecyclerView.layoutMode) {
            // In search neither list is on screen, so GRID is cleared here and LINEAR in the next
            // case.
            case SEARCH:
                binding.multiRecyclerView.clearAdapter(MultiItemRecyclerView.ViewMode.GRID);
                // falls through
            case GRID:
                binding.multiRecyclerView.clearAdapter(MultiItemRecyclerView.ViewMode.LINEAR);
                break;
            // Detail grid goes back to GRID, so GRID is the adapter cleared, and the detail
            // adapter stays.
            case DETAIL_GRID:
            case LINEAR:
                binding.multiRecyclerView.clearAdapter(MultiItemRecyclerView.ViewMode.GRID);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // The flags live in the view model, which can outlast the view; resetting them makes a
        // recreated view load its lists again.
        viewModel.linearLoaded = false;
        viewModel.gridLoaded = false;
        // Pairs with the attach in onViewCreated, so each view's search controller is attached and
        // detached once.
        searchController.detach();
        super.onDestroyView();
    }
}
