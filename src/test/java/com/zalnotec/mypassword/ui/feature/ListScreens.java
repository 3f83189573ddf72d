/*
 * Static helpers for the list-screen tests: they build VaultItem rows, insert them through the DAO
 * and read them back by title, open a screen from Home's drawer, and find the fragment on show
 * through the NavHostFragment. They then read and touch that screen's MultiItemRecyclerView,
 * popups, dialogs and toolbar. Almost every action ends with settle(), which runs the paused main
 * looper forward so the UI has caught up before the test looks at it. row() scrolls a row into
 * view before returning it; select(), answer() and popupButton() need the selection mode,
 * confirmation or popup to exist when they are called.
 */
package com.zalnotec.mypassword.ui.feature;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.sqlite.db.SimpleSQLiteQuery;

import com.zalnotec.mypassword.AppTestSupport;
import com.zalnotec.mypassword.R;
import com.zalnotec.mypassword.ui.MainActivity;
import com.zalnotec.mypassword.ui.widget.MultiItemRecyclerView;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.data.dao.ItemDaoImpl;
import app.adapter.HomeGridItem;
import app.adapter.NoteItem;
import com.dalrovio.iflexible.adapter.FlexibleAdapter;
import app.vault.CardType;
import app.vault.FieldId;
import app.vault.FieldType;
import app.vault.FormField;
import app.vault.ItemStatus;
import app.vault.ItemType;
import app.vault.VaultItem;
import ji.common.ui.ConfirmDialog;
import ji.common.ui.StateView;

/**
 * What the favourites, archive and trash tests share: items in the app's database, the screen
 * opened from Home's drawer, and the touches a person makes on its list.
 */
public final class ListScreens {

    private ListScreens() {
    }

    /**
     * Uses createdAt as both the created and the updated time, and always gives the item a single
     * username field holding "ann".
     */
    public static VaultItem item(String title, ItemType type, ItemStatus status, boolean favourite, long createdAt) {
        VaultItem item = new VaultItem();
        item.setTitle(title);
        item.setItemType(type);
        item.setCardType(CardType.NORMAL);
        item.setStatus(status);
        item.setFavourite(favourite);
        item.setCreatedAt(createdAt);
        item.setUpdateAt(createdAt);
        item.setContents(Arrays.asList(new FormField().setFieldId(FieldId.USERNAME).setFieldType(FieldType.TEXT)
                .setTitle("User").setValue("ann")));
        return item;
    }

    /**
     * Casts to ItemDaoImpl to reach insertAndGetIds; the returned ids are not kept.
     */
    public static void insert(VaultItem... items) {
        ((ItemDaoImpl) AppTestSupport.database().getItemDao()).insertAndGetIds(items);
    }

    /** The stored item of that title, or null once it is deleted. */
    public static VaultItem stored(String title) {
        // Scans every stored row and returns the first whose title matches exactly, so with
        // duplicate titles the earlier row wins.
        for (VaultItem item : ((ItemDaoImpl) AppTestSupport.database().getItemDao())
                .queryItems(new SimpleSQLiteQuery("select * from items"))) {
            if (title.equals(item.getTitle())) return item;
        }
        return null;
    }

    /** Lets queued work and short delays (the 300 ms tile load, animations) run. */
    public static void settle() {
        // Each idleFor runs the tasks due within the next 400 ms. Three rounds move the clock 1200
        // ms, so a task posted by an earlier task, such as a 300 ms delay started by a queued
        // message, still runs.
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        }
    }

    /** Opens a screen from Home's drawer as a person does, and returns it. */
    public static Fragment open(MainActivity activity, int drawerButton) {
        AppTestSupport.tapDrawerRow(activity, drawerButton);
        settle();
        return current(activity);
    }

    /**
     * The activity's primary navigation fragment is the NavHostFragment; its own primary
     * navigation fragment is the destination on show.
     */
    public static Fragment current(MainActivity activity) {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().getPrimaryNavigationFragment();
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * The nav graph id of the current destination, for checks that do not need the fragment
     * itself.
     */
    public static int destination(MainActivity activity) {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().getPrimaryNavigationFragment();
        return host.getNavController().getCurrentDestination().getId();
    }

    public static MultiItemRecyclerView list(Fragment screen) {
        return screen.requireView().findViewById(R.id.multiRecyclerView);
    }

    /** The titles of the rows of the list shown, or "TYPE count" for the grid tiles. */
    public static List<String> rows(Fragment screen) {
        // Reads whichever RecyclerView the MultiItemRecyclerView is currently showing, list or
        // grid; with no adapter yet it returns an empty list.
        RecyclerView shown = list(screen).currentRecyclerView;
        List<String> out = new ArrayList<>();
        if (shown.getAdapter() == null) return out;
        FlexibleAdapter<?> adapter = (FlexibleAdapter<?>) shown.getAdapter();
        // Rows of any other type are skipped, so the result can be shorter than the adapter's item
        // count.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            Object row = adapter.getItem(i);
            if (row instanceof NoteItem) out.add(((NoteItem) row).item.getTitle());
            else if (row instanceof HomeGridItem) out.add(((HomeGridItem) row).item.getItemType() + " " + ((HomeGridItem) row).item.getCount());
        }
        return out;
    }

    /** The row's view, scrolled into sight. */
    public static View row(Fragment screen, String title) {
        RecyclerView shown = list(screen).currentRecyclerView;
        // An exact title is tried first. Failing that, every row starting with the text sets
        // position, so the last such row wins; this lets "LOGIN" match the tile "LOGIN 3".
        int position = rows(screen).indexOf(title);
        if (position < 0) {
            for (String shownTitle : rows(screen)) if (shownTitle.startsWith(title)) position = rows(screen).indexOf(shownTitle);
        }
        if (position < 0) throw new AssertionError("no row " + title + " in " + rows(screen));
        // Scroll and settle first: a holder exists only for a laid-out row, and off-screen rows
        // have none.
        shown.scrollToPosition(position);
        settle();
        return shown.findViewHolderForAdapterPosition(position).itemView;
    }

    public static void tap(View view) {
        AppTestSupport.tap(view);
        settle();
    }

    /** Pulls the list down and lets go, as a person does to reload it. */
    public static void pullToReload(StateView state) {
        long now = SystemClock.uptimeMillis();
        // The drag runs down the middle of the view: down at y 20, then 20 moves from 50 to 620 in
        // steps of 30, then up at 620. Every event carries the same timestamp.
        float x = state.getWidth() / 2f;
        state.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 20, 0));
        for (int y = 50; y <= 620; y += 30) {
            state.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        state.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 620, 0));
        // The reload starts as the spinner's settling animation ends, on a drawn frame. Robolectric
        // draws none: the animation is marked as over and the two frames that end it are drawn.
        state.swipeRefreshLayout.getChildAt(1).getAnimation().setStartTime(Long.MIN_VALUE / 4);
        // The bitmap is only a drawing target, sized to the view.
        Canvas canvas = new Canvas(Bitmap.createBitmap(state.getWidth(), state.getHeight(), Bitmap.Config.ARGB_8888));
        state.draw(canvas);
        state.draw(canvas);
        settle();
    }

    /** A button of the row options popup last opened. */
    public static void popupButton(int button) {
        // Relies on Robolectric's record of the newest popup window, so a row options popup must
        // have been opened just before.
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(button));
    }

    /** Long-presses the rows (selection mode), then picks an item of the selection menu. */
    public static void select(Fragment screen, int menuItem, String... titles) {
        // The first title is long-pressed to start selection mode; every later one is tapped,
        // which adds it to the selection.
        for (int i = 0; i < titles.length; i++) {
            View row = row(screen, titles[i]);
            if (i == 0) row.performLongClick();
            else AppTestSupport.tap(row);
            settle();
        }
        // The menu item is looked up inside the activity's action mode bar, so at least one row
        // must have been selected for that bar to exist.
        AppTestSupport.tap(screen.requireActivity().findViewById(androidx.appcompat.R.id.action_mode_bar).findViewById(menuItem));
        settle();
    }

    /** Presses the confirm (or cancel) button of the confirmation the screen shows. */
    public static void answer(Fragment screen, boolean confirm) {
        // The confirmation is found among the screen's child fragments; the first ConfirmDialog
        // wins, and when there is none the test fails.
        for (Fragment shown : screen.getChildFragmentManager().getFragments()) {
            if (shown instanceof ConfirmDialog) {
                tap(shown.requireView().findViewById(confirm ? R.id.buttonConfirm : R.id.buttonCancel));
                return;
            }
        }
        throw new AssertionError("no confirmation shown");
    }

    public static void toolbarItem(Fragment screen, int menuItem) {
        androidx.appcompat.widget.Toolbar toolbar = screen.requireView().findViewById(R.id.toolbar);
        // Runs the menu item's action directly, without tapping a toolbar view, so the item need
        // not be visible or laid out.
        toolbar.getMenu().performIdentifierAction(menuItem, 0);
        settle();
    }

    /** Opens the toolbar search and types a query. */
    public static void search(Fragment screen, String query) {
        SearchView searchView = screen.requireView().findViewById(R.id.toolbar).findViewById(R.id.menuSearch);
        // Tapping the search icon expands the SearchView first. setQuery is then called with
        // submit false, so only the text-change path runs.
        AppTestSupport.tap(searchView.findViewById(R.id.search_button));
        settle();
        searchView.setQuery(query, false);
        settle();
    }

    public static void back(MainActivity activity) {
        // Goes through the OnBackPressedDispatcher, so back callbacks registered by the shown
        // fragment get the press as they would on a device.
        activity.getOnBackPressedDispatcher().onBackPressed();
        settle();
    }
}
