/*
 * Shows the trashed vault items held by DorteTorViewModel in a MultiItemRecyclerView that moves
 * between GRID, LINEAR, DETAIL_GRID and SEARCH layouts. onViewCreated wires the toolbar, search
 * view, back press and view-model observers, then switches to the layout stored under
 * "PREF_GRID_VIEW" and loads its first page. The view model's gridLoaded and linearLoaded flags
 * are shared state: reloadView loads a layout only while its flag is false, and invalidateLayouts
 * and onDestroyView clear both. handleBack steps out of search or the detail grid and reloads, and
 * pops the back stack from any other layout.
 */
package com.zalnotec.mypassword.ui.feature.dortetor;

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

import app.home.actions.FragmentActionListener;
import app.home.actions.LiveDataObserver;

import app.dortetor.ApplyLayoutRunnable;
import app.dortetor.CallbackAdapter;
import app.dortetor.HiltFragment;
import app.dortetor.ListObserver;
import app.dortetor.DorteTorItemListener;
import app.dortetor.DorteTorMenuListener;
import app.dortetor.ReloadRunnable;
import app.dortetor.RefreshObserver;
import app.dortetor.StateObserver;

import app.ui.binding.FragmentRecyclerBinBinding;
import app.ui.binding.FrameAdsBinding;

import app.ui.dialog.NavClickListener;

import archive.ArchiveChangeObserver;

import favorite.ui.FavoriteMenuHandler;

import com.zalnotec.mypassword.R;
import com.zalnotec.mypassword.ui.widget.MultiItemRecyclerView;
import com.zalnotec.mypassword.ui.widget.MultiItemRecyclerView.ViewMode;
import com.google.android.material.appbar.MaterialToolbar;
import com.dalrovio.extensions.FragmentExtensions;
import com.dalrovio.extensions.ImageExtensions;
import com.dalrovio.pref.SharePref;

import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;

import ji.common.ui.BaseViewModel;
import ji.common.ui.StateView;

import search.SearchController;

import androidx.viewbinding.ViewBinding;

import app.util.AppUtils;
import app.util.DialogUtils;

/**
 * Displays password trash
 */
public class DorteTorFragment extends HiltFragment<FragmentRecyclerBinBinding> {

    public DorteTorViewModel viewModel;
    public SearchView searchView;
    public SearchController searchHelper;
    /**
     * Read by onViewCreated and getViewType with no null check, so it must be set before the view
     * is created.
     */
    public SharePref prefs;

    public DorteTorFragment() {
        super(R.layout.fragment_recycler_bin);
    }


    @Override
    public final void onViewCreated(Bundle savedInstanceState) {
        viewModel = viewModels(DorteTorViewModel.class);
        DialogUtils.setupAds(requireContext(), binding.includeAds.contentLayout,
                binding.includeAds.adsGroup);
        DialogUtils.setup(this);
        searchHelper = new SearchController();
        searchHelper.listener = new FavoriteMenuHandler(this);
        // Set up state network view
        binding.stateNetworkView.setRefreshCallback(new ApplyLayoutRunnable(this));
        binding.toolbar.setNavigationOnClickListener(new FragmentActionListener(this, 1));
        binding.toolbar.setOnMenuItemClickListener(new DorteTorMenuListener(this));
        searchView = binding.toolbar.findViewById(R.id.menuSearch);
        searchHelper.attach(searchView);
        searchView.setOnCloseListener(new CallbackAdapter(this, 0));
        searchView.setOnSearchClickListener(new NavClickListener(this, 2));
        // findViewById returns null for an id missing from this SearchView, and such a view is
        // simply left out of the tinted list.
        ArrayList<ImageView> imageViews = new ArrayList<>();
        int color = AppUtils.getColorAttr(requireContext(), R.attr.colorSecondary);
        ImageView imgSearchIcon = searchView.findViewById(R.id.search_button);
        if (imgSearchIcon != null) imageViews.add(imgSearchIcon);
        ImageView imgCloseIcon = searchView.findViewById(R.id.search_close_btn);
        if (imgCloseIcon != null) imageViews.add(imgCloseIcon);
        AppUtils.tintIcons(color, imageViews);
        // The text field takes the same colorSecondary as the icons and its hint takes
        // hintTextColor; nothing is done if the field is absent.
        EditText searchBox = searchView.findViewById(R.id.search_src_text);
        if (searchBox != null) {
            searchBox.setTextColor(color);
            searchBox.setHintTextColor(AppUtils.getColorAttr(requireContext(), R.attr.hintTextColor));
            AppUtils.tintDrawables(color, searchBox.getCompoundDrawables());
        }

        FragmentExtensions.onBackPressOverride(this, new ReloadRunnable(this));
        binding.multiRecyclerView.setRequireActivity(requireActivity());
        binding.multiRecyclerView.setCallBack(new DorteTorItemListener(this));
        observeOne(viewModel.itemsEvent, new LiveDataObserver(this, 1));
        observeOne(viewModel.listEvent, new ListObserver(this));
        observeOne(viewModel.deleteResult, new RefreshObserver(this));
        observeOne(viewModel.removedPosition, new ArchiveChangeObserver(this, 1));

        // An image is loaded only when "prefBackground" holds a non-empty value; the empty default
        // loads nothing.
        if (!TextUtils.isEmpty(prefs.getString("prefBackground", ""))) {
            ImageExtensions.load(binding.imageBackground,
                    prefs.getString("prefBackground", ""), 0, 0);
        }
        // loadItems is given layoutMode as it stands after this switch, so the first load targets
        // the stored layout.
        binding.multiRecyclerView.switchMode(getViewType(), false);
        viewModel.loadItems(binding.multiRecyclerView.layoutMode);
        // Lines icon while the stored layout is LINEAR, grid icon otherwise; if the menu or the
        // item is missing the icon is left alone.
        Menu menu = binding.toolbar.getMenu();
        if (menu != null) {
            MenuItem menuChangeView = menu.findItem(R.id.menuChangeView);
            if (menuChangeView != null) {
                menuChangeView.setIcon((getViewType() == ViewMode.LINEAR) ? R.drawable.ic_options_lines : R.drawable.ic_baseline_grid_view_24);
            }
        }
    }

    /**
     * Loads the current layout's first page only for GRID or LINEAR whose loaded flag is false;
     * SEARCH and DETAIL_GRID load nothing. For example, after invalidateLayouts while LINEAR is
     * shown, this calls loadItems(LINEAR), which resets its page counter to 0 and sets
     * linearLoaded when a response comes.
     */
    public final void reloadView() {
        switch (binding.multiRecyclerView.layoutMode) {
            case GRID:
                if (!viewModel.gridLoaded) {
                    viewModel.loadItems(ViewMode.GRID);
                }
                break;
            case LINEAR:
                if (!viewModel.linearLoaded) {
                    viewModel.loadItems(ViewMode.LINEAR);
                }
                break;
        }
    }

    /**
     * A missing "PREF_GRID_VIEW" defaults to false, giving LINEAR.
     */
    public final ViewMode getViewType() {
        return prefs.getBoolean("PREF_GRID_VIEW", false) ? ViewMode.GRID : ViewMode.LINEAR;
    }


    /**
     * Leaving search returns to the recycler view's previousMode and empties viewModel.query,
     * which buildItems passes to findItems for every non-grid layout, so an old query would
     * otherwise still apply there.
     */
    public final void setSearchMode(boolean searchMode) {
        binding.multiRecyclerView.switchMode(searchMode ? ViewMode.SEARCH
                : binding.multiRecyclerView.previousMode, true);
        if (!searchMode) {
            viewModel.query = "";
        }
    }

    /**
     * Only SEARCH and DETAIL_GRID reach reloadView below; the default case returns right after
     * popBackStack.
     */
    public final void handleBack() {
        switch (binding.multiRecyclerView.layoutMode) {
            case SEARCH:
                // Collapsing empties the search text; with the query already empty the listener
                // ignores it instead of posting an empty result that would land in the linear list.
                viewModel.query = "";
                searchView.onActionViewCollapsed();
                binding.multiRecyclerView.clearAdapter(ViewMode.SEARCH);
                setSearchMode(false);
                break;
            case DETAIL_GRID:
                viewModel.category = null;
                binding.multiRecyclerView.switchMode(ViewMode.GRID, true);
                binding.multiRecyclerView.clearAdapter(ViewMode.DETAIL_GRID);
                break;
            default:
                popBackStack();
                return;
        }

        reloadView();
    }

    @Override
    public final void initLoading(BaseViewModel baseViewModel) {
        observe(baseViewModel.eventStateView, new StateObserver(this));
    }


    /**
     * Clears both flags so the next reloadView of GRID or LINEAR loads again, and clears adapters
     * by layout: GRID clears LINEAR, LINEAR and DETAIL_GRID clear GRID, SEARCH clears both.
     */
    public final void invalidateLayouts() {
        viewModel.gridLoaded = false;
        viewModel.linearLoaded = false;
        switch (binding.multiRecyclerView.layoutMode) {
            case SEARCH:
                // With no break, SEARCH continues into the GRID case and also clears LINEAR.
                binding.multiRecyclerView.clearAdapter(ViewMode.GRID);
            case GRID:
                binding.multiRecyclerView.clearAdapter(ViewMode.LINEAR);
                break;
            case DETAIL_GRID:
            case LINEAR:
                binding.multiRecyclerView.clearAdapter(ViewMode.GRID);
                break;
        }
    }

    @Override
    public final void onDestroyView() {
        // A ViewModel outlives the fragment's view, so the flags are cleared with the view; left
        // true, reloadView in a recreated view would treat those layouts as already loaded.
        viewModel.linearLoaded = false;
        viewModel.gridLoaded = false;
        searchHelper.detach();
        super.onDestroyView();
    }



    /**
     * Checks required children in a fixed order, flBottom, image_background, include_ads,
     * multiRecyclerView, stateNetworkView, toolbar, and builds the binding only when all exist;
     * include_ads gets its own FrameAdsBinding, and the first id not found is named in the
     * exception below.
     */
    @Override
    public final FragmentRecyclerBinBinding createBinding() {
        int missingId;
        View view = requireView();
        View flBottom = ViewBindings.findChildViewById(view, R.id.flBottom);
        if (flBottom != null) {
            View imageBackground = ViewBindings.findChildViewById(view, R.id.image_background);
            if (imageBackground != null) {
                View includeAds = ViewBindings.findChildViewById(view, R.id.include_ads);
                if (includeAds != null) {
                    FrameAdsBinding adsBinding = FrameAdsBinding.bind(includeAds);
                    View multiRecyclerView = ViewBindings.findChildViewById(view, R.id.multiRecyclerView);
                    if (multiRecyclerView != null) {
                        View stateNetworkView = ViewBindings.findChildViewById(view, R.id.stateNetworkView);
                        if (stateNetworkView != null) {
                            View toolbar = ViewBindings.findChildViewById(view, R.id.toolbar);
                            if (toolbar != null) return new FragmentRecyclerBinBinding(
                                    (RelativeLayout) view, (FrameLayout) flBottom,
                                    (AppCompatImageView) imageBackground, adsBinding,
                                    (MultiItemRecyclerView) multiRecyclerView, (StateView) stateNetworkView,
                                    (MaterialToolbar) toolbar);
                            else missingId = R.id.toolbar;
                        }
                        else missingId = R.id.stateNetworkView;
                    }
                    else missingId = R.id.multiRecyclerView;
                }
                else missingId = R.id.include_ads;
            }
            else missingId = R.id.image_background;
        }
        else missingId = R.id.flBottom;
        // getResourceName gives the full package:type/name form of the missing id for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
