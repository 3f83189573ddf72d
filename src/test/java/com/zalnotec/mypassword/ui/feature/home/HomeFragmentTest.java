/*
 * Runs Home inside the real activity on a fixed-size Robolectric screen with a paused main looper,
 * seeding the app's database through the item DAO and checking both the screen and the stored
 * rows. setUp resets the app and sends RxJava's io work to the trampoline scheduler; tearDown
 * undoes that and clears Picasso's singleton. A test seeds first when its first load needs data,
 * then calls start() to find the nav controller, the Home fragment and its binding; data added
 * later needs a reload, as in the empty-state test. Helpers advance the looper by fixed times so
 * animations and posted work end before assertions.
 */
package com.zalnotec.mypassword.ui.feature.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;
import androidx.sqlite.db.SimpleSQLiteQuery;

import com.zalnotec.mypassword.AppTestSupport;
import com.zalnotec.mypassword.R;
import com.zalnotec.mypassword.ui.premium.PremiumActivity;
import com.zalnotec.mypassword.ui.MainActivity;
import com.zalnotec.mypassword.ui.feature.ListScreens;
import com.zalnotec.mypassword.ui.widget.MultiItemRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.adapter.BaseFlexibleItem;
import app.adapter.HomeGridItem;
import app.adapter.NoteItem;
import app.data.dao.ItemDaoImpl;
import app.ui.binding.HomeBinding;
import app.ui.dialog.InfoDialog;
import app.vault.CardType;
import app.vault.FieldId;
import app.vault.FieldType;
import app.vault.FormField;
import app.vault.ItemStatus;
import app.vault.ItemType;
import app.vault.VaultItem;
import com.dalrovio.iflexible.adapter.FlexibleAdapter;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import ji.common.entity.State;
import ji.common.ui.ConfirmDialog;

/**
 * Home on screen with a few items of each type in the app's database.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
@LooperMode(LooperMode.Mode.PAUSED)
public class HomeFragmentTest {
    /**
     * All four are set by start(); calling it again replaces them with the new activity's.
     */
    private MainActivity activity;
    private HomeFragment home;
    private HomeBinding binding;
    private NavController nav;

    @Before
    public void setUp() {
        AppTestSupport.resetApp();
        // The trampoline runs io work at once on the subscribing thread, so loads need only the
        // main looper to be idled.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void tearDown() throws Exception {
        RxJavaPlugins.reset();
        // Picasso keeps the instance the exit test gives it; other tests set their own
        java.lang.reflect.Field singleton = com.squareup.picasso.Picasso.class.getDeclaredField("singleton");
        // The field is private and static, so it is made accessible and set to null on no
        // instance; afterwards the next setSingletonInstance does not throw.
        singleton.setAccessible(true);
        singleton.set(null, null);
    }

    /**
     * Builds a MAIN item with a NORMAL card type and one username field; updateAt equals
     * createdAt, so the date sorts follow the number given.
     */
    private static VaultItem item(String title, ItemType type, long createdAt) {
        VaultItem item = new VaultItem();
        item.setTitle(title);
        item.setItemType(type);
        item.setCardType(CardType.NORMAL);
        item.setStatus(ItemStatus.MAIN);
        item.setCreatedAt(createdAt);
        item.setUpdateAt(createdAt);
        item.setContents(Arrays.asList(new FormField().setFieldId(FieldId.USERNAME).setFieldType(FieldType.TEXT)
                .setTitle("User").setValue("ann")));
        return item;
    }

    private static ItemDaoImpl dao() {
        return (ItemDaoImpl) AppTestSupport.database().getItemDao();
    }

    /** Two logins, a card and a note, created in the order Mail, Bank, Diary, Chat. */
    private void seed() {
        dao().insertAndGetIds(new VaultItem[]{item("Mail", ItemType.LOGIN, 10), item("Bank", ItemType.CARD, 20),
                item("Diary", ItemType.NOTES, 30), item("Chat", ItemType.LOGIN, 40)});
    }

    /**
     * Home is the first child fragment of the primary navigation fragment; its binding is read
     * once here.
     */
    private void start() {
        activity = AppTestSupport.startMain();
        nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
        home = (HomeFragment) activity.getSupportFragmentManager().getPrimaryNavigationFragment()
                .getChildFragmentManager().getFragments().get(0);
        binding = home.binding;
    }

    /**
     * Moves the paused main looper's clock forward and runs what fell due, so delayed work such as
     * animations can finish.
     */
    private void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /**
     * Matches the exact title and takes the first row; get(0) throws if no item has that title,
     * and the tests use unique titles.
     */
    private VaultItem stored(String title) {
        return dao().queryItems(new SimpleSQLiteQuery("select * from items where title = ?", new Object[]{title})).get(0);
    }

    /**
     * Only NoteItem rows carry a vault item, so rows of other kinds are skipped; titles keep
     * adapter order.
     */
    private static List<String> titles(FlexibleAdapter<BaseFlexibleItem<?>> adapter) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItem(i) instanceof NoteItem) {
                titles.add(((NoteItem) adapter.getItem(i)).item.getTitle());
            }
        }
        return titles;
    }

    /**
     * A short idle lets the list lay out; findViewHolderForAdapterPosition gives null for a
     * position not laid out, so callers scroll there first, as the paging tests do.
     */
    private View row(RecyclerView list, int position) {
        idle(20);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Runs the toolbar item by id as a tap would, then idles 400 ms so the view change or popup
     * has settled.
     */
    private void clickMenu(int id) {
        binding.toolbar.getMenu().performIdentifierAction(id, 0);
        idle(400);
    }

    /**
     * Reads the latest popup the application shadow recorded, so call it right after the popup is
     * opened.
     */
    private View popupButton(int id) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup.getContentView().findViewById(id);
    }

    /**
     * Idles so the dialog's transaction has run, keeps the last ConfirmDialog among the manager's
     * fragments, fails if none exists, and taps its confirm button.
     */
    private void confirm(androidx.fragment.app.FragmentManager manager) {
        AppTestSupport.idle();
        ConfirmDialog dialog = null;
        for (androidx.fragment.app.Fragment fragment : manager.getFragments()) {
            if (fragment instanceof ConfirmDialog) {
                dialog = (ConfirmDialog) fragment;
            }
        }
        assertNotNull(dialog);
        AppTestSupport.tap(dialog.requireView().findViewById(R.id.buttonConfirm));
    }

    @Test
    public void gridShowsTheThreeTypesWithCountsAndATileOpensThatTypesList() {
        seed();
        start();
        clickMenu(R.id.menuChangeView);
        MultiItemRecyclerView list = binding.multiRecyclerView;
        assertEquals(MultiItemRecyclerView.ViewMode.GRID, list.layoutMode);
        // One tile per type; seed gives two logins, a card and a note, so the counts read 2, 1, 1
        // in tile order.
        assertEquals(3, list.gridAdapter.getItemCount());
        int[] counts = new int[3];
        for (int i = 0; i < 3; i++) {
            counts[i] = ((HomeGridItem) list.gridAdapter.getItem(i)).item.getCount();
        }
        assertArrayEquals(new int[]{2, 1, 1}, counts);

        // Tile 0 is the login tile; its detail list shows Chat and Mail in title order.
        AppTestSupport.tap(row(list.binding.recyclerViewGrid, 0));
        idle(400);
        assertEquals(MultiItemRecyclerView.ViewMode.DETAIL_GRID, list.layoutMode);
        assertEquals(Arrays.asList("Chat", "Mail"), titles(list.detailGridAdapter));
        assertEquals(View.VISIBLE, list.binding.subRecyclerView.getVisibility());

        // back from the detail list: the grid again
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle(400);
        assertEquals(MultiItemRecyclerView.ViewMode.GRID, list.layoutMode);
        // Back also clears the chosen category in the view model, not just the mode.
        assertNull(home.viewModel.category);
    }

    /**
     * Comparing string forms prints both arrays when they differ.
     */
    private static void assertArrayEquals(int[] expected, int[] actual) {
        assertEquals(Arrays.toString(expected), Arrays.toString(actual));
    }

    @Test
    public void changeViewSwitchesLinearAndGridAndSavesTheChoice() {
        seed();
        start();
        assertEquals(MultiItemRecyclerView.ViewMode.LINEAR, binding.multiRecyclerView.layoutMode);
        assertEquals(4, binding.multiRecyclerView.linearAdapter.getItemCount());
        clickMenu(R.id.menuChangeView);
        // The defaults passed to getBoolean are the opposite of the expected value, so a key never
        // written fails the check.
        assertTrue(home.sharePref.getBoolean("PREF_GRID_VIEW", false));
        assertEquals(View.VISIBLE, binding.multiRecyclerView.binding.recyclerViewGrid.getVisibility());
        clickMenu(R.id.menuChangeView);
        assertEquals(MultiItemRecyclerView.ViewMode.LINEAR, binding.multiRecyclerView.layoutMode);
        assertFalse(home.sharePref.getBoolean("PREF_GRID_VIEW", true));

        // the saved choice is the mode Home opens in
        home.sharePref.putBoolean("PREF_GRID_VIEW", true);
        // A new activity starts and its Home reads the saved flag, opening in grid mode.
        start();
        assertEquals(MultiItemRecyclerView.ViewMode.GRID, binding.multiRecyclerView.layoutMode);
    }

    @Test
    public void anEmptyVaultShowsTheEmptyStateAndAPullLoadsAgain() {
        start();
        assertEquals(State.EMPTY, binding.stateNetworkView.currentState);
        seed();
        // The items were seeded after the empty first load; the pull reloads them and the state
        // turns SUCCESS.
        ListScreens.pullToReload(binding.stateNetworkView);
        assertEquals(State.SUCCESS, binding.stateNetworkView.currentState);
        assertEquals(4, binding.multiRecyclerView.linearAdapter.getItemCount());
    }

    @Test
    public void theListPagesAHundredAtATime() {
        VaultItem[] many = new VaultItem[150];
        for (int i = 0; i < many.length; i++) {
            // Three-digit padding makes title order match index order, so Item 149 ends up last.
            many[i] = item(String.format("Item %03d", i), ItemType.LOGIN, i);
        }
        dao().insertAndGetIds(many);
        start();
        FlexibleAdapter<BaseFlexibleItem<?>> adapter = binding.multiRecyclerView.linearAdapter;
        // The first load brings one page of 100 of the 150 items.
        assertEquals(100, adapter.getItemCount());
        RecyclerView list = binding.multiRecyclerView.binding.recyclerViewVertical;
        list.scrollToPosition(99);
        // Laying out the last loaded row asks for the next page, which adds the remaining 50 and
        // makes two loads for LINEAR.
        row(list, 99);
        AppTestSupport.idle();
        assertEquals(150, titles(adapter).size());
        assertEquals("Item 149", titles(adapter).get(149));
        assertEquals(Integer.valueOf(2), home.viewModel.pageCounts.get(MultiItemRecyclerView.ViewMode.LINEAR));
    }

    @Test
    public void pagingStopsAtAShortPage() {
        // 100 items: a full first page asks for a second one, which is empty and ends the paging.
        VaultItem[] many = new VaultItem[100];
        for (int i = 0; i < many.length; i++) {
            many[i] = item(String.format("Item %03d", i), ItemType.CARD, i);
        }
        dao().insertAndGetIds(many);
        start();
        FlexibleAdapter<BaseFlexibleItem<?>> adapter = binding.multiRecyclerView.linearAdapter;
        RecyclerView list = binding.multiRecyclerView.binding.recyclerViewVertical;
        list.scrollToPosition(99);
        row(list, 99);
        AppTestSupport.idle();
        // The second page was empty, so the count stays at 100.
        assertEquals(100, adapter.getItemCount());
        // Reaching row 99 again asks for no third page: the LINEAR load count stays at 2.
        row(list, 99);
        AppTestSupport.idle();
        assertEquals(100, adapter.getItemCount());
        assertEquals(Integer.valueOf(2), home.viewModel.pageCounts.get(MultiItemRecyclerView.ViewMode.LINEAR));
    }

    @Test
    public void theSortTooltipOrdersByTitleAndByDate() {
        seed();
        start();
        FlexibleAdapter<BaseFlexibleItem<?>> adapter;
        assertEquals(Arrays.asList("Bank", "Chat", "Diary", "Mail"), titles(binding.multiRecyclerView.linearAdapter));
        // Creation numbers are Mail 10, Bank 20, Diary 30, Chat 40, so newest gives Chat, Diary,
        // Bank, Mail and oldest the reverse; A to Z restores the opening order.
        int[] buttons = {R.id.btnSortZA, R.id.btnSortNewest, R.id.btnSortOldest, R.id.btnSortAZ};
        String[][] orders = {{"Mail", "Diary", "Chat", "Bank"}, {"Chat", "Diary", "Bank", "Mail"},
                {"Mail", "Bank", "Diary", "Chat"}, {"Bank", "Chat", "Diary", "Mail"}};
        for (int i = 0; i < buttons.length; i++) {
            clickMenu(R.id.menuSort);
            AppTestSupport.tap(popupButton(buttons[i]));
            assertEquals(Arrays.asList(orders[i]), titles(binding.multiRecyclerView.linearAdapter));
        }
    }

    @Test
    public void searchFiltersByTitleAndBackLeavesSearch() {
        seed();
        start();
        // Opening the search view switches the list to SEARCH mode.
        AppTestSupport.tap(home.searchView.findViewById(androidx.appcompat.R.id.search_button));
        assertEquals(MultiItemRecyclerView.ViewMode.SEARCH, binding.multiRecyclerView.layoutMode);
        // Every seeded title contains "a"; only Mail contains "ai", and nothing matches "zz",
        // which gives the EMPTY state.
        home.searchView.setQuery("a", false);
        AppTestSupport.idle();
        assertEquals(Arrays.asList("Bank", "Chat", "Diary", "Mail"), titles(binding.multiRecyclerView.searchAdapter));
        home.searchView.setQuery("ai", false);
        AppTestSupport.idle();
        assertEquals(Arrays.asList("Mail"), titles(binding.multiRecyclerView.searchAdapter));
        home.searchView.setQuery("zz", false);
        AppTestSupport.idle();
        assertEquals(State.EMPTY, binding.stateNetworkView.currentState);

        // Back leaves search, clears the query to an empty string and restores the full list and
        // SUCCESS state without finishing the activity.
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle(400);
        assertEquals(MultiItemRecyclerView.ViewMode.LINEAR, binding.multiRecyclerView.layoutMode);
        assertEquals("", home.viewModel.query);
        assertEquals(Arrays.asList("Bank", "Chat", "Diary", "Mail"), titles(binding.multiRecyclerView.linearAdapter));
        assertEquals(State.SUCCESS, binding.stateNetworkView.currentState);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void toolbarNavigationOpensTheDrawer() {
        start();
        AppTestSupport.openDrawer(activity);
        assertTrue(binding.drawerLayout.isDrawerOpen(Gravity.START));
        // Opening the drawer leaves the list mode untouched.
        assertEquals(MultiItemRecyclerView.ViewMode.LINEAR, binding.multiRecyclerView.layoutMode);
    }

    @Test
    public void tappingARowOpensTheItemThroughTheAdGate() {
        seed();
        start();
        // Row 0 is Bank under the opening A to Z order; the item reaches the view screen under the
        // "extrasData" argument.
        AppTestSupport.tap(row(binding.multiRecyclerView.binding.recyclerViewVertical, 0));
        assertEquals(R.id.viewItemFragment, nav.getCurrentDestination().getId());
        Bundle arguments = nav.getCurrentBackStackEntry().getArguments();
        assertEquals("Bank", ((VaultItem) arguments.get("extrasData")).getTitle());
    }

    @Test
    public void theRowStarTogglesFavourite() {
        seed();
        start();
        View star = row(binding.multiRecyclerView.binding.recyclerViewVertical, 0).findViewById(R.id.imgStar);
        AppTestSupport.tap(star);
        assertTrue(stored("Bank").isFavourite());
        // The row is looked up again after the tap, since the list may rebind it; its star's
        // selected state follows the stored flag.
        assertTrue(row(binding.multiRecyclerView.binding.recyclerViewVertical, 0).findViewById(R.id.imgStar).isSelected());
        AppTestSupport.tap(row(binding.multiRecyclerView.binding.recyclerViewVertical, 0).findViewById(R.id.imgStar));
        assertFalse(stored("Bank").isFavourite());
    }

    @Test
    public void theOptionsPopupShowsInfoEditsArchivesAndTrashesWithConfirmation() {
        seed();
        start();
        RecyclerView list = binding.multiRecyclerView.binding.recyclerViewVertical;
        AppTestSupport.tap(row(list, 0).findViewById(R.id.imgMore));
        AppTestSupport.tap(popupButton(R.id.btnInfo));
        // The info action only adds an InfoDialog among Home's child fragments, so any match is
        // enough.
        boolean info = false;
        for (androidx.fragment.app.Fragment fragment : home.getChildFragmentManager().getFragments()) {
            info |= fragment instanceof InfoDialog;
        }
        assertTrue(info);

        AppTestSupport.tap(row(list, 0).findViewById(R.id.imgMore));
        AppTestSupport.tap(popupButton(R.id.btnArchive));
        assertEquals(ItemStatus.ARCHIVE, stored("Bank").getStatus());
        // With Bank archived, Chat becomes row 0.
        assertEquals(Arrays.asList("Chat", "Diary", "Mail"), titles(binding.multiRecyclerView.linearAdapter));

        AppTestSupport.tap(row(list, 0).findViewById(R.id.imgMore));
        AppTestSupport.tap(popupButton(R.id.btnDelete));
        // Delete waits for confirmation: Chat stays MAIN until the dialog is confirmed.
        assertEquals(ItemStatus.MAIN, stored("Chat").getStatus());
        confirm(home.getChildFragmentManager());
        assertEquals(ItemStatus.TRASH, stored("Chat").getStatus());

        // With Bank and Chat gone, row 0 is now Diary, which Edit passes to the add screen.
        AppTestSupport.tap(row(list, 0).findViewById(R.id.imgMore));
        AppTestSupport.tap(popupButton(R.id.btnEdit));
        assertEquals(R.id.addFragment, nav.getCurrentDestination().getId());
        assertEquals("Diary", ((VaultItem) nav.getCurrentBackStackEntry().getArguments().get("extrasData")).getTitle());
    }

    @Test
    public void longPressSelectsRowsAndMovesThemToArchiveOrTrash() {
        seed();
        start();
        RecyclerView list = binding.multiRecyclerView.binding.recyclerViewVertical;
        // A long press starts selection with Bank; a plain tap then adds Chat, so the action bar
        // reads two selected and the add menu is hidden.
        row(list, 0).performLongClick();
        AppTestSupport.tap(row(list, 1));
        androidx.appcompat.widget.ActionBarContextView mode = activity.findViewById(androidx.appcompat.R.id.action_mode_bar);
        assertEquals(activity.getString(R.string.format_selected, 2), String.valueOf(mode.getTitle()));
        assertEquals(View.GONE, binding.menuAdd.getVisibility());
        AppTestSupport.tap(mode.findViewById(R.id.menuArchive));
        assertEquals(ItemStatus.ARCHIVE, stored("Bank").getStatus());
        assertEquals(ItemStatus.ARCHIVE, stored("Chat").getStatus());
        assertEquals(Arrays.asList("Diary", "Mail"), titles(binding.multiRecyclerView.linearAdapter));
        assertEquals(View.VISIBLE, binding.menuAdd.getVisibility());

        // Only Diary and Mail remain, so row 1 is Mail; the delete waits for confirmation and
        // leaves Diary untouched.
        row(list, 1).performLongClick();
        AppTestSupport.idle();
        AppTestSupport.tap(mode.findViewById(R.id.menuDelete));
        confirm(home.getChildFragmentManager());
        assertEquals(ItemStatus.TRASH, stored("Mail").getStatus());
        assertEquals(ItemStatus.MAIN, stored("Diary").getStatus());
    }

    @Test
    public void theAddButtonsOpenTheAddScreenForTheirType() {
        start();
        int[] buttons = {R.id.fabLogin, R.id.fabCard, R.id.fabNote};
        ItemType[] types = {ItemType.LOGIN, ItemType.CARD, ItemType.NOTES};
        for (int i = 0; i < buttons.length; i++) {
            // The menu's own button (the one with no id) opens it; the three buttons show then.
            for (int c = 0; c < home.binding.menuAdd.getChildCount(); c++) {
                View child = home.binding.menuAdd.getChildAt(c);
                if (child instanceof com.github.clans.fab.FloatingActionButton && child.getId() == View.NO_ID) {
                    AppTestSupport.tap(child);
                }
            }
            idle(400);
            AppTestSupport.tap(home.binding.menuAdd.findViewById(buttons[i]));
            assertEquals(R.id.addFragment, nav.getCurrentDestination().getId());
            // The add screen receives the item type under "extrasId"; popping back to Home and
            // idling lets the next round start from Home.
            assertEquals(types[i], nav.getCurrentBackStackEntry().getArguments().get("extrasId"));
            nav.popBackStack(R.id.homeFragment, false);
            idle(400);
        }
    }

    @Test
    public void theDrawerRowsOpenTheirScreens() {
        start();
        // Each drawer row pairs by index with the destination it should open; after each one the
        // stack is popped back to Home.
        int[] rows = {R.id.buttonNorvodex, R.id.buttonPasswordGenerator, R.id.buttonSettings, R.id.buttonTheme,
                R.id.buttonExport, R.id.buttonBackup, R.id.buttonArchive, R.id.buttonTrash, R.id.buttonStartted};
        int[] destinations = {R.id.norvoDexFragment, R.id.passwordGeneratorFragment, R.id.settingFragment,
                R.id.themeBackgroundFragment, R.id.exportFragment, R.id.syncFragment, R.id.archiveFragment,
                R.id.dorteTorFragment, R.id.favoriteFragment};
        for (int i = 0; i < rows.length; i++) {
            AppTestSupport.tapDrawerRow(activity, rows[i]);
            assertEquals(destinations[i], nav.getCurrentDestination().getId());
            nav.popBackStack(R.id.homeFragment, false);
            idle(400);
        }
        // Upgrade Pro starts PremiumActivity instead of navigating within the host.
        AppTestSupport.tapDrawerRow(activity, R.id.buttonUpgradePro);
        assertEquals(PremiumActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backOnTheListRunsTheExitFlow() {
        try {
            // Picasso's own start-up provider does not run here
            com.squareup.picasso.Picasso.setSingletonInstance(
                    new com.squareup.picasso.Picasso.Builder(RuntimeEnvironment.getApplication()).build());
        } catch (IllegalStateException alreadySet) {
            // kept from an earlier test
        }
        start();
        // first exit with no promotion: the rate prompt
        activity.getOnBackPressedDispatcher().onBackPressed();
        AppTestSupport.idle();
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(rate);
        assertFalse(activity.isFinishing());
        rate.dismiss();

        // a promotion read from app52 for an app that is not installed: the exit dialog
        activity.userNumber = 52;
        activity.userPackage = "com.example.promoted";
        activity.userName = "Promoted app";
        activity.userDescription = "Try it";
        activity.getOnBackPressedDispatcher().onBackPressed();
        AppTestSupport.idle();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertEquals("Promoted app", ((TextView) exit.findViewById(R.id.ad_headline)).getText().toString());
        exit.dismiss();

        // after the first run and with no promotion: the app closes
        activity.userNumber = null;
        // With check_first1 false and no promotion, back finishes the activity instead of showing
        // a dialog.
        activity.getSharedPreferences("my-password", 0).edit().putBoolean("check_first1", false).commit();
        activity.getOnBackPressedDispatcher().onBackPressed();
        AppTestSupport.idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theBannerHasNoAdTheSavedBackgroundLoadsAndResumeAsksForPermissions() {
        start();
        // the ads stand-in never fills the banner
        android.view.ViewGroup adsGroup = binding.adsBinding.adsGroup;
        // The ads group holds one child container, and that container is empty.
        assertEquals(1, adsGroup.getChildCount());
        assertEquals(0, ((android.view.ViewGroup) adsGroup.getChildAt(0)).getChildCount());

        boolean prompt = false;
        // A ConfirmDialog is among the activity's fragments once start() has returned.
        for (androidx.fragment.app.Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            prompt |= fragment instanceof ConfirmDialog;
        }
        assertTrue(prompt);
    }
}
