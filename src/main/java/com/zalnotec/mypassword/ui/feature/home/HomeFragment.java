/*
 * Drives a home screen inside a drawer layout. createBinding assembles the screen binding plus a
 * nested binding for the drawer menu. onViewCreated shows or hides a banner ad, wires the search
 * view, drawer buttons, floating buttons and view-model observers, then picks the list mode from a
 * preference and loads items. The list on screen follows MultiItemRecyclerView's layoutMode, which
 * moves among LINEAR, GRID, SEARCH and DETAIL_GRID through setSearchMode, handleBackPress and
 * reloadLayout. The view model keeps the state that must outlive a view: the per-mode loaded
 * flags, the query, searchOpen and category.
 */
package com.zalnotec.mypassword.ui.feature.home;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SearchView;
import androidx.drawerlayout.widget.DrawerLayout;

import app.ui.listeners.FinishMainDialogListener;
import app.ui.listeners.ResetFirstRunDialogListener;
import app.ui.listeners.RoutedActionClickListener;
import app.ui.listeners.MainActivityClickListener;
import app.ui.listeners.DismissAndExitListener;
import app.ui.listeners.RoutedClickListener;
import app.ui.listeners.RoutedNavigationClickListener;

import app.ui.dialog.InfoOrHomeClickListener;
import app.ui.dialog.HomeClickListener;
import app.ui.dialog.ViewClickListener;
import app.ui.dialog.HomeNavClickListener;
import app.ui.dialog.HomeMoveClickListener;
import app.ui.dialog.SortHomeClickListener;
import app.ui.dialog.OptionClickListener;
import app.ui.dialog.FieldEditHomeClickListener;

import app.ui.events.FragmentObserver;
import app.ui.events.ExportObserver;

import app.home.actions.ActionClickListener;
import app.home.actions.FragmentClickListener;
import app.home.actions.FragmentActionListener;
import app.home.actions.ToolbarMenuListener;
import app.home.actions.FragmentTaskRunnable;
import app.home.actions.FragmentRunnable;
import app.home.actions.LiveDataObserver;
import app.home.actions.HomeItemListener;
import app.home.actions.InjectableFragment;

import app.ui.binding.FrameAdsBinding;
import app.ui.binding.HomeBinding;
import app.ui.binding.MenuBinding;

import app.ads.AdHelper;
import app.imageloader.ImageLoader;
import app.permission.PermissionUtils;
import app.task.TaskListener;

import archive.ArchiveSearchListener;

import com.zalnotec.mypassword.R;
import com.zalnotec.mypassword.ui.MainActivity;
import com.zalnotec.mypassword.ui.widget.MultiItemRecyclerView;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.gms.ads.AdSize;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.dalrovio.extensions.FragmentExtensions;
import com.dalrovio.extensions.ImageExtensions;
import com.dalrovio.pref.SharePref;

import java.util.ArrayList;

import ji.common.ui.BaseViewModel;
import ji.common.ui.StateView;
import ji.common.utils.Utils;
import ji.purchase.BillingProcessor;

import search.SearchController;
import androidx.viewbinding.ViewBinding;
import app.util.AppUtils;
import app.util.DialogUtils;
import androidx.viewbinding.ViewBindings;

public class HomeFragment extends InjectableFragment<HomeBinding, HomeViewModel> {
    /**
     * Set in onViewCreated from the toolbar, and handleBackPress collapses it when leaving search,
     * so it is only usable after the view has been created.
     */
    public SearchView searchView;

    public HomeFragment() {
        super(R.layout.fragment_home);
    }

    /**
     * Nothing in this class assigns it, yet onViewCreated, getLayoutType and updateMenuIcon read
     * it, so it must be set before the view is created.
     */
    public SharePref sharePref;

    /**
     * A new controller is made for each created view and detached in onDestroyView, so one
     * controller lives per view lifetime.
     */
    public SearchController searchController;

    /**
     * id is set before every lookup, and a missing view breaks out of missingId, after which its
     * resource name goes into a NullPointerException. The root must be a DrawerLayout and is
     * passed twice, once as binding root and once as the drawer field. The include_ads view is
     * bound to its own FrameAdsBinding as soon as it is found.
     */
    @Override
    public final HomeBinding createBinding() {
        View view = requireView();
        DrawerLayout drawerLayout = (DrawerLayout) view;
        int id;
        missingId: {
            id = R.id.fabCard;
            FloatingActionButton fabCard = (FloatingActionButton) ViewBindings.findChildViewById(view, R.id.fabCard);
            if (fabCard == null) {
                break missingId;
            }
            id = R.id.fabLogin;
            FloatingActionButton fabLogin = (FloatingActionButton) ViewBindings.findChildViewById(view, R.id.fabLogin);
            if (fabLogin == null) {
                break missingId;
            }
            id = R.id.fabNote;
            FloatingActionButton fabNote = (FloatingActionButton) ViewBindings.findChildViewById(view, R.id.fabNote);
            if (fabNote == null) {
                break missingId;
            }
            id = R.id.flBottom;
            FrameLayout flBottom = (FrameLayout) ViewBindings.findChildViewById(view, R.id.flBottom);
            if (flBottom == null) {
                break missingId;
            }
            id = R.id.image_background;
            AppCompatImageView imageBackground = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.image_background);
            if (imageBackground == null) {
                break missingId;
            }
            id = R.id.include_ads;
            View includeAdsView = ViewBindings.findChildViewById(view, R.id.include_ads);
            if (includeAdsView == null) {
                break missingId;
            }
            FrameAdsBinding adsBinding = FrameAdsBinding.bind(includeAdsView);
            id = R.id.lineBottom;
            View lineBottom = ViewBindings.findChildViewById(view, R.id.lineBottom);
            if (lineBottom == null) {
                break missingId;
            }
            id = R.id.menu;
            View menuView = ViewBindings.findChildViewById(view, R.id.menu);
            if (menuView == null) {
                break missingId;
            }
            // the drawer menu's own views are reported against the menu view
            int menuId;
            // Menu children are searched within menuView, not the root, and tracked in menuId, so
            // a missing menu child is reported by the inner throw below rather than the outer one.
            menuMissingId: {
                menuId = R.id.buttonArchive;
                MaterialButton buttonArchive = (MaterialButton) ViewBindings.findChildViewById(menuView, R.id.buttonArchive);
                if (buttonArchive == null) {
                    break menuMissingId;
                }
                menuId = R.id.buttonBackup;
                MaterialButton buttonBackup = (MaterialButton) ViewBindings.findChildViewById(menuView, R.id.buttonBackup);
                if (buttonBackup == null) {
                    break menuMissingId;
                }
                menuId = R.id.buttonExport;
                MaterialButton buttonExport = (MaterialButton) ViewBindings.findChildViewById(menuView, R.id.buttonExport);
                if (buttonExport == null) {
                    break menuMissingId;
                }
                menuId = R.id.buttonNorvodex;
                MaterialButton buttonNorvodex = (MaterialButton) ViewBindings.findChildViewById(menuView, R.id.buttonNorvodex);
                if (buttonNorvodex == null) {
                    break menuMissingId;
                }
                menuId = R.id.buttonPasswordGenerator;
                MaterialButton buttonPasswordGenerator = (MaterialButton) ViewBindings.findChildViewById(menuView,
                        R.id.buttonPasswordGenerator);
                if (buttonPasswordGenerator == null) {
                    break menuMissingId;
                }
                menuId = R.id.buttonSettings;
                MaterialButton buttonSettings = (MaterialButton) ViewBindings.findChildViewById(menuView, R.id.buttonSettings);
                if (buttonSettings == null) {
                    break menuMissingId;
                }
                menuId = R.id.buttonStartted;
                MaterialButton buttonStartted = (MaterialButton) ViewBindings.findChildViewById(menuView, R.id.buttonStartted);
                if (buttonStartted == null) {
                    break menuMissingId;
                }
                menuId = R.id.buttonTheme;
                MaterialButton buttonTheme = (MaterialButton) ViewBindings.findChildViewById(menuView, R.id.buttonTheme);
                if (buttonTheme == null) {
                    break menuMissingId;
                }
                menuId = R.id.buttonTrash;
                MaterialButton buttonTrash = (MaterialButton) ViewBindings.findChildViewById(menuView, R.id.buttonTrash);
                if (buttonTrash == null) {
                    break menuMissingId;
                }
                menuId = R.id.buttonUpgradePro;
                MaterialButton buttonUpgradePro = (MaterialButton) ViewBindings.findChildViewById(menuView, R.id.buttonUpgradePro);
                if (buttonUpgradePro == null) {
                    break menuMissingId;
                }
                menuId = R.id.tvVersion;
                TextView tvVersion = (TextView) ViewBindings.findChildViewById(menuView, R.id.tvVersion);
                if (tvVersion == null) {
                    break menuMissingId;
                }
                MenuBinding menu = new MenuBinding((LinearLayout) menuView, buttonArchive, buttonBackup, buttonExport,
                        buttonNorvodex, buttonPasswordGenerator, buttonSettings, buttonStartted, buttonTheme,
                        buttonTrash, buttonUpgradePro, tvVersion);
                // These outer lookups sit inside menuMissingId only because they follow the menu
                // binding. Breaking missingId jumps past both blocks to the outer report, so
                // menuId is never used for them.
                id = R.id.menuAdd;
                FloatingActionMenu menuAdd = (FloatingActionMenu) ViewBindings.findChildViewById(view, R.id.menuAdd);
                if (menuAdd == null) {
                    break missingId;
                }
                id = R.id.multiRecyclerView;
                MultiItemRecyclerView multiRecyclerView = (MultiItemRecyclerView) ViewBindings.findChildViewById(view,
                        R.id.multiRecyclerView);
                if (multiRecyclerView == null) {
                    break missingId;
                }
                id = R.id.stateNetworkView;
                StateView stateNetworkView = (StateView) ViewBindings.findChildViewById(view, R.id.stateNetworkView);
                if (stateNetworkView == null) {
                    break missingId;
                }
                id = R.id.toolbar;
                MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                if (toolbar == null) {
                    break missingId;
                }
                // Positions must match the HomeBinding constructor; the menu and ads bindings are
                // passed as nested bindings, not raw views.
                return new HomeBinding(drawerLayout, drawerLayout, fabCard, fabLogin, fabNote, flBottom,
                        imageBackground, adsBinding, lineBottom, menu, menuAdd, multiRecyclerView,
                        stateNetworkView, toolbar);
            }
            // Reached only when a menu child is missing; the name is resolved from menuView's
            // resources using menuId.
            String menuResourceName = menuView.getResources().getResourceName(menuId);
            throw new NullPointerException("Missing required view with ID: ".concat(menuResourceName));
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Sends each change of the loading view model's eventStateView to a LiveDataObserver tied to
     * this fragment.
     */
    @Override
    public final void initLoading(BaseViewModel loadingViewModel) {
        observe(loadingViewModel.eventStateView, new LiveDataObserver(this, 0));
    }

    /**
     * Assigned at the start of onViewCreated. The layout, search, back-press and destroy methods
     * all read it, so none of them may run before that.
     */
    public HomeViewModel viewModel;

    @Override
    public final void onViewCreated(Bundle savedInstanceState) {
        viewModel = viewModels(HomeViewModel.class);
        Context context = requireContext();
        FrameAdsBinding frameAdsBinding = binding.adsBinding;

        // Ads show only for a user without a purchase and with a network; any other case hides
        // both the ads container and the bottom divider line. The banner width is given in dp as
        // widthPixels divided by density, truncated, so 1080 px at density 2.75 gives 392.
        if (!BillingProcessor.isPurchased() && Utils.isNetworkAvailable(context)) {
            if (!BillingProcessor.isPurchased()) {
                frameAdsBinding.contentLayout.setVisibility(View.VISIBLE);
                DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
                AdHelper.loadBanner(frameAdsBinding.adsGroup, AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, (int) (displayMetrics.widthPixels / displayMetrics.density)));
            }
        } else {
            frameAdsBinding.contentLayout.setVisibility(View.GONE);
            binding.lineBottom.setVisibility(View.GONE);
        }

        DialogUtils.setup(this);

        // The task listener is set before attach, so it is in place when the controller is hooked
        // to the search view.
        searchController = new SearchController();
        searchController.listener = new TaskListener(this);

        binding.stateNetworkView.setRefreshCallback(new FragmentTaskRunnable(this, 0));
        binding.toolbar.setNavigationOnClickListener(new ViewClickListener(this, 2));
        binding.toolbar.setOnMenuItemClickListener(new ToolbarMenuListener(this));
        binding.menu.buttonNorvodex.setOnClickListener(new HomeNavClickListener(this, 1));
        binding.menu.buttonPasswordGenerator.setOnClickListener(new HomeMoveClickListener(this, 1));
        binding.menu.buttonSettings.setOnClickListener(new SortHomeClickListener(this, 1));
        binding.menu.buttonTheme.setOnClickListener(new RoutedActionClickListener(this, 2));
        binding.menu.buttonExport.setOnClickListener(new RoutedNavigationClickListener(this, 1));
        binding.menu.buttonUpgradePro.setOnClickListener(new RoutedClickListener(this, 1));
        binding.menu.buttonBackup.setOnClickListener(new ActionClickListener(this, 0));
        binding.menu.buttonArchive.setOnClickListener(new FragmentClickListener(this, 0));
        binding.menu.buttonTrash.setOnClickListener(new OptionClickListener(this, 1));
        binding.menu.buttonStartted.setOnClickListener(new FieldEditHomeClickListener(this, 1));
        binding.fabLogin.setOnClickListener(new FragmentActionListener(this, 0));
        binding.fabCard.setOnClickListener(new InfoOrHomeClickListener(this, 1));
        binding.fabNote.setOnClickListener(new app.ui.dialog.ActionClickListener(this, 1));
        // The search view is looked up inside the toolbar by R.id.menuSearch. The calls that
        // follow dereference it, so the toolbar's menu must supply that view.
        searchView = binding.toolbar.findViewById(R.id.menuSearch);
        searchController.attach(searchView);
        searchView.setOnCloseListener(new ArchiveSearchListener(this));
        searchView.setOnSearchClickListener(new HomeClickListener(this, 2));

        // The magnifier, close button and query text are found by the AppCompat SearchView IDs,
        // and each is skipped when absent, so tinting applies only to the pieces found. Icons and
        // query text take colorSecondary; the hint takes hintTextColor.
        ArrayList<ImageView> imageViewList = new ArrayList<>();
        int colorIcon = AppUtils.getColorAttr(requireContext(), R.attr.colorSecondary);
        ImageView magImage = searchView.findViewById(R.id.search_button);
        if (null != magImage) imageViewList.add(magImage);
        ImageView closeIcon = searchView.findViewById(R.id.search_close_btn);
        if (null != closeIcon) imageViewList.add(closeIcon);
        AppUtils.tintIcons(colorIcon, imageViewList);
        EditText queryText = searchView.findViewById(R.id.search_src_text);
        if (null != queryText) {
            queryText.setTextColor(colorIcon);
            queryText.setHintTextColor(AppUtils.getColorAttr(requireContext(), R.attr.hintTextColor));
            AppUtils.tintDrawables(colorIcon, queryText.getCompoundDrawables());
        }

        FragmentExtensions.onBackPressOverride(this, new FragmentRunnable(this, 0));
        // The recycler view gets the activity and an item callback before any items are loaded
        // further down.
        binding.multiRecyclerView.setRequireActivity(requireActivity());
        binding.multiRecyclerView.setCallBack(new HomeItemListener(this));
        observeOne(viewModel.itemsEvent, new app.add.FragmentObserver(this, 1));
        observeOne(viewModel.listEvent, new FragmentObserver(this, 1));
        observeOne(viewModel.deleteResult, new ExportObserver(this, 1));

        binding.menu.tvVersion.setText(getString(R.string.format_version, "1.5"));

        // The background image is loaded only when the prefBackground preference holds a non-empty
        // string; otherwise the layout's own image stays.
        if (!TextUtils.isEmpty(sharePref.getString("prefBackground", ""))) {
            ImageExtensions.load(binding.imageBackground, sharePref.getString("prefBackground", ""), 0, 0);
        }
        // The mode is set from the PREF_GRID_VIEW preference before loadItems reads layoutMode, so
        // the first load matches the saved choice; a stored true loads GRID items.
        binding.multiRecyclerView.switchMode(getLayoutType(), false);
        viewModel.loadItems(binding.multiRecyclerView.layoutMode);
        updateMenuIcon();

        // searchOpen lives in the view model, so a search that was open when the view was
        // destroyed is reopened on recreation.
        if (viewModel.searchOpen) {
            setSearchMode(true);
        }
    }

    /**
     * Loads items for the current mode only when the view model's flag for that mode is false;
     * SEARCH and DETAIL_GRID load nothing here. invalidateLayouts and onDestroyView clear the
     * flags, so after either call the next reloadLayout fetches again.
     */
    public final void reloadLayout() {
        switch (binding.multiRecyclerView.layoutMode) {
            case GRID:
                if (!viewModel.gridLoaded) {
                    viewModel.loadItems(MultiItemRecyclerView.ViewMode.GRID);
                }
                break;
            case LINEAR:
                if (!viewModel.linearLoaded) {
                    viewModel.loadItems(MultiItemRecyclerView.ViewMode.LINEAR);
                }
                break;
        }
    }

    /**
     * A missing preference reads as false and yields LINEAR; only a stored true gives GRID.
     */
    public final MultiItemRecyclerView.ViewMode getLayoutType() {
        return sharePref.getBoolean("PREF_GRID_VIEW", false)
                ? MultiItemRecyclerView.ViewMode.GRID
                : MultiItemRecyclerView.ViewMode.LINEAR;
    }

    /**
     * true enters SEARCH with a back icon; false returns to the previous mode with the menu icon
     * and clears the query. searchOpen records the choice either way.
     */
    public final void setSearchMode(boolean searchMode) {
        // Leaving search returns to previousMode, so a search opened from GRID goes back to GRID.
        binding.multiRecyclerView.switchMode(searchMode ? MultiItemRecyclerView.ViewMode.SEARCH : binding.multiRecyclerView.previousMode, true);
        binding.toolbar.setNavigationIcon(searchMode ? R.drawable.ic_back : R.drawable.ic_menu);
        if (!searchMode) {
            viewModel.query = "";
        }
        viewModel.searchOpen = searchMode;
    }

    /**
     * The icon follows the stored preference, not layoutMode, so in SEARCH or DETAIL_GRID it still
     * shows the preferred list style: LINEAR gives the lines icon, GRID the grid icon. Returns
     * without change when the menu or the menuChangeView item is missing.
     */
    public final void updateMenuIcon() {
        Menu menu = binding.toolbar.getMenu();
        if (menu == null) {
            return;
        }
        MenuItem menuItem = menu.findItem(R.id.menuChangeView);
        if (menuItem != null) {
            menuItem.setIcon(getLayoutType() == MultiItemRecyclerView.ViewMode.LINEAR
                    ? R.drawable.ic_options_lines
                    : R.drawable.ic_baseline_grid_view_24);
        }
    }

    /**
     * DETAIL_GRID goes back to GRID and SEARCH leaves search; only these two reach
     * reloadLayout at the end. Every other mode runs the exit flow and returns.
     */
    public final void handleBackPress() {
        switch (binding.multiRecyclerView.layoutMode) {
            // Leaving a detail grid drops the selected category, returns to GRID and empties the
            // detail adapter; reloadLayout then refetches the grid only if gridLoaded is false.
            case DETAIL_GRID:
                viewModel.category = null;
                binding.multiRecyclerView.switchMode(MultiItemRecyclerView.ViewMode.GRID, true);
                binding.multiRecyclerView.clearAdapter(MultiItemRecyclerView.ViewMode.DETAIL_GRID);
                break;
            case SEARCH:
                // Cleared first: collapsing the search view empties its text, and the query listener then
                // ignores it instead of posting an empty result that would land in the linear list.
                viewModel.query = "";
                searchView.onActionViewCollapsed();
                binding.multiRecyclerView.clearAdapter(MultiItemRecyclerView.ViewMode.SEARCH);
                setSearchMode(false);
                break;
            // Any other mode starts the exit flow: refresh isFirstRun, then either show one dialog
            // and return, or finish the task's activities when no dialog applies.
            default: {
                MainActivity activity = (MainActivity) requireActivity();
                try {
                    // The flag comes from the check_first1 key in the my-password preferences,
                    // with a default of true. Any failure also yields true, so on error the rate
                    // dialog is still offered.
                    activity.isFirstRun = activity.getSharedPreferences("my-password", Context.MODE_PRIVATE).getBoolean("check_first1", true);
                } catch (Exception e) {
                    activity.isFirstRun = true;
                }
                // When canShowExitAd is false, no dialog is considered and the code drops straight
                // to finishAffinity.
                if (AppUtils.canShowExitAd(activity)) {
                    Integer exitAdCode = activity.userNumber;
                    if (exitAdCode != null) {
                        // The custom exit dialog is shown only when userNumber is 52, the package
                        // in userPackage is not installed and no purchase exists. Failing any of
                        // these falls through to the isFirstRun check below.
                        if (exitAdCode.intValue() == 52) {
                            String adPackage = activity.userPackage;
                            PackageManager packageManager = activity.getPackageManager();
                            boolean installed = false;
                            try {
                                // getPackageInfo throws NameNotFoundException for a package that
                                // is not installed, which leaves installed false.
                                packageManager.getPackageInfo(adPackage, PackageManager.GET_ACTIVITIES);
                                installed = true;
                            } catch (PackageManager.NameNotFoundException e) {
                                // the advertised app is not installed
                            }
                            if (!installed && !BillingProcessor.isPurchased()) {
                                View exitView = LayoutInflater.from(activity).inflate(R.layout.dialog_exit, null);
                                Dialog dialog = new Dialog(activity, R.style.CustomAlertDialog);
                                dialog.setContentView(exitView);
                                WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                                params.copyFrom(dialog.getWindow().getAttributes());
                                // The dialog takes 80 percent of the screen width, so 1080 px
                                // gives 864 px; the other window attributes are kept by copyFrom.
                                params.width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.8);
                                dialog.getWindow().setAttributes(params);
                                dialog.setCancelable(true);
                                // Back dismisses the dialog, but a tap outside it does not.
                                dialog.setCanceledOnTouchOutside(false);
                                ImageView adAppIcon = (ImageView) exitView.findViewById(R.id.ad_app_icon);
                                ImageView adImage = (ImageView) exitView.findViewById(R.id.ad_image);
                                TextView adHeadline = (TextView) exitView.findViewById(R.id.ad_headline);
                                TextView adBody = (TextView) exitView.findViewById(R.id.ad_body);
                                Button btnDown = (Button) exitView.findViewById(R.id.btndown);
                                Button btnExit = (Button) exitView.findViewById(R.id.btnexit);
                                // Images, headline and body come from the activity's user fields.
                                // The two buttons hand control to activity listeners, so what
                                // happens after the dialog is decided there.
                                ImageLoader.get().load(activity.userImage).into(adAppIcon, null);
                                ImageLoader.get().load(activity.userScreen).into(adImage, null);
                                adHeadline.setText(activity.userName);
                                adBody.setText(activity.userDescription);
                                btnDown.setOnClickListener(new MainActivityClickListener(activity));
                                btnExit.setOnClickListener(new DismissAndExitListener(activity, dialog));
                                dialog.show();
                                // Returning keeps the activity alive while the dialog is shown.
                                return;
                            }
                        }
                        // Reached for a userNumber other than 52, an installed package or a
                        // purchase; on first run a rate dialog replaces immediate exit.
                        if (activity.isFirstRun) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                            builder.setMessage(activity.getResources().getString(R.string.ad_exit_rate_msg));
                            builder.setPositiveButton(activity.getResources().getString(R.string.ad_exit_rate_yes),
                                    new ResetFirstRunDialogListener(activity));
                            builder.setNegativeButton(activity.getResources().getString(R.string.ad_exit_rate_cancel),
                                    new FinishMainDialogListener(activity));
                            builder.setCancelable(true);
                            builder.show();
                            return;
                        }
                    } else if (activity.isFirstRun) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setMessage(activity.getResources().getString(R.string.ad_exit_rate_msg));
                        builder.setPositiveButton(activity.getResources().getString(R.string.ad_exit_rate_yes),
                                new ResetFirstRunDialogListener(activity));
                        builder.setNegativeButton(activity.getResources().getString(R.string.ad_exit_rate_cancel),
                                new FinishMainDialogListener(activity));
                        builder.setCancelable(true);
                        builder.show();
                        return;
                    }
                }
                // Finishes this activity and those below it in the task that share its affinity;
                // reached only when no dialog was shown.
                activity.finishAffinity();
                return;
            }
        }
        // After SEARCH, this reloads the restored previous mode only if its loaded flag is false.
        reloadLayout();
    }

    /**
     * Both loaded flags are reset so the next reloadLayout reloads. LINEAR and DETAIL_GRID
     * clear the grid adapter, GRID clears the linear one, and SEARCH clears both.
     */
    public final void invalidateLayouts() {
        // Only the adapters of modes not on screen are cleared, so the shown list stays until
        // reloaded. In GRID, for instance, only the linear adapter is emptied, and gridLoaded
        // being false lets the next reloadLayout refresh the grid.
        viewModel.gridLoaded = false;
        viewModel.linearLoaded = false;
        switch (binding.multiRecyclerView.layoutMode) {
            case LINEAR:
            case DETAIL_GRID:
                binding.multiRecyclerView.clearAdapter(MultiItemRecyclerView.ViewMode.GRID);
                break;
            case SEARCH:
                binding.multiRecyclerView.clearAdapter(MultiItemRecyclerView.ViewMode.GRID);
                // falls through to also clear the linear adapter
            case GRID:
                binding.multiRecyclerView.clearAdapter(MultiItemRecyclerView.ViewMode.LINEAR);
                break;
        }
    }

    @Override
    public final void onDestroyView() {
        // The lists were held by the view being destroyed, so the flags are cleared to make a
        // recreated view load again; the controller is detached before super runs.
        viewModel.linearLoaded = false;
        viewModel.gridLoaded = false;
        searchController.detach();
        super.onDestroyView();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Permissions are requested on every resume, not only the first, through PermissionUtils
        // with the hosting activity.
        PermissionUtils.requestPermissions(requireActivity());
    }

}
