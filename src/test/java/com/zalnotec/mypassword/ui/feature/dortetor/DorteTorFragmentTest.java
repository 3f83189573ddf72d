/*
 * Exercises the trash screen end to end with the shared list-screen helpers. Tests insert vault
 * items with mixed statuses, open the screen from Home's drawer, and drive it through view
 * changes, paging, sorting, search, stars, row popups and multi-selection. Each step is checked on
 * screen, through row labels, layout mode and the state view, and in the database, through the
 * stored item and the deleted-record table. Only TRASH items are expected on screen. Deleting
 * forever removes the row, the item and its image file, and leaves a deleted record behind.
 */
package com.zalnotec.mypassword.ui.feature.dortetor;

import static com.zalnotec.mypassword.ui.feature.ListScreens.*;
import static org.junit.Assert.*;

import androidx.fragment.app.Fragment;

import com.zalnotec.mypassword.ui.feature.ListScreenTest;

import com.zalnotec.mypassword.AppTestSupport;
import com.zalnotec.mypassword.R;
import com.zalnotec.mypassword.ui.widget.MultiItemRecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.vault.DeletedRecord;
import app.vault.ItemStatus;
import app.vault.ItemType;
import app.vault.VaultItem;
import ji.common.entity.State;
import ji.common.ui.StateView;

/** The trash screen, opened from Home's drawer with items in the app's database. */
public class DorteTorFragmentTest extends ListScreenTest {

    /**
     * Opens the trash from the drawer and fails early if the fragment shown is not the trash
     * screen.
     */
    private Fragment openTrash() {
        Fragment screen = open(activity, R.id.buttonTrash);
        assertTrue(screen instanceof DorteTorFragment);
        return screen;
    }

    @Test
    public void listsTrashedItemsInLinearGridAndDetailViews() {
        insert(item("Mail", ItemType.LOGIN, ItemStatus.TRASH, false, 1), item("Bank", ItemType.CARD, ItemStatus.TRASH, false, 2),
                item("Forum", ItemType.LOGIN, ItemStatus.TRASH, false, 3), item("Kept", ItemType.LOGIN, ItemStatus.MAIN, false, 4),
                item("Old", ItemType.NOTES, ItemStatus.ARCHIVE, false, 5));
        Fragment screen = openTrash();
        // The default order is title A-Z over the three trashed items; Kept (MAIN) and Old
        // (ARCHIVE) are left out.
        assertEquals(Arrays.asList("Bank", "Forum", "Mail"), rows(screen));

        toolbarItem(screen, R.id.menuChangeView);
        assertEquals(MultiItemRecyclerView.ViewMode.GRID, list(screen).layoutMode);
        // Grid rows count trashed items per type, so NOTES shows 0 because the only note is
        // archived.
        assertEquals(Arrays.asList("LOGIN 2", "CARD 1", "NOTES 0"), rows(screen));

        tap(row(screen, "LOGIN"));
        // Opening a type group switches the list to DETAIL_GRID, holding only that type's items.
        assertEquals(MultiItemRecyclerView.ViewMode.DETAIL_GRID, list(screen).layoutMode);
        assertEquals(Arrays.asList("Forum", "Mail"), rows(screen));
        back(activity);
        assertEquals(MultiItemRecyclerView.ViewMode.GRID, list(screen).layoutMode);
        back(activity);
        assertEquals(R.id.homeFragment, destination(activity));
        // The chosen view is kept: the screen opens again in the grid.
        assertEquals(MultiItemRecyclerView.ViewMode.GRID, list(openTrash()).layoutMode);
    }

    @Test
    public void emptyTrashShowsTheEmptyStateAndAPullLoadsAgain() {
        Fragment screen = openTrash();
        StateView state = screen.requireView().findViewById(R.id.stateNetworkView);
        assertEquals(State.EMPTY, state.currentState);
        insert(item("Mail", ItemType.LOGIN, ItemStatus.TRASH, false, 1));
        pullToReload(state);
        // Once an item exists, the pull moves the state view from EMPTY to SUCCESS.
        assertEquals(State.SUCCESS, state.currentState);
        assertEquals(Arrays.asList("Mail"), rows(screen));
    }

    @Test
    public void theNextPageLoadsAtTheEndOfTheList() {
        VaultItem[] many = new VaultItem[105];
        // Titles are zero-padded so that title order matches index order, from Item 000 to Item
        // 104. Without the padding, "Item 100" would sort before "Item 11".
        for (int i = 0; i < many.length; i++) many[i] = item(String.format("Item %03d", i), ItemType.NOTES, ItemStatus.TRASH, false, i);
        insert(many);
        Fragment screen = openTrash();
        // Only the first page, 100 of the 105 items, is loaded at first.
        assertEquals(100, rows(screen).size());
        // The returned row is not used. Looking up the 100th row reaches the end of the first
        // page, and settle() lets the next page load.
        row(screen, "Item 099");
        settle();
        assertEquals(105, rows(screen).size());
        // The five extra rows are appended after the first page, so index 104 holds the last
        // title.
        assertEquals("Item 104", rows(screen).get(104));
    }

    @Test
    public void sortsSearchesByTitleAndBackLeavesSearchFirst() {
        insert(item("Mail", ItemType.LOGIN, ItemStatus.TRASH, false, 1), item("Bank", ItemType.CARD, ItemStatus.TRASH, false, 2),
                item("Forum", ItemType.LOGIN, ItemStatus.TRASH, false, 3));
        Fragment screen = openTrash();
        toolbarItem(screen, R.id.menuSort);
        popupButton(R.id.btnSortZA);
        assertEquals(Arrays.asList("Mail", "Forum", "Bank"), rows(screen));
        search(screen, "an");
        // While searching, the list is in SEARCH mode; back returns it to LINEAR.
        assertEquals(MultiItemRecyclerView.ViewMode.SEARCH, list(screen).layoutMode);
        assertEquals(Arrays.asList("Bank"), rows(screen));
        back(activity);
        assertEquals(MultiItemRecyclerView.ViewMode.LINEAR, list(screen).layoutMode);
        assertEquals(R.id.dorteTorFragment, destination(activity));
        // Leaving search shows the whole trash again, still sorted Z-A.
        assertEquals(Arrays.asList("Mail", "Forum", "Bank"), rows(screen));
        toolbarItem(screen, R.id.menuSort);
        popupButton(R.id.btnSortAZ);
        // Switching to A-Z reorders the same three rows.
        assertEquals(Arrays.asList("Bank", "Forum", "Mail"), rows(screen));
    }

    @Test
    public void opensAnItemThroughTheAdGateAndStarsARow() {
        insert(item("Mail", ItemType.LOGIN, ItemStatus.TRASH, false, 1), item("Bank", ItemType.CARD, ItemStatus.TRASH, false, 2));
        Fragment screen = openTrash();
        tap(row(screen, "Bank").findViewById(R.id.imgStar));
        assertTrue(stored("Bank").isFavourite());
        tap(row(screen, "Mail"));
        assertEquals(R.id.viewItemFragment, destination(activity));
    }

    @Test
    public void rowPopupMovesToTheArchiveAndDeletesForeverAfterConfirming() throws Exception {
        // A real file in the app's files folder is set as Bank's image, so the test can check that
        // deleting forever removes it.
        File image = new File(RuntimeEnvironment.getApplication().getFilesDir(), "bank.png");
        assertTrue(image.createNewFile());
        // The last argument, 22, is the time the deleted record is later expected to hold.
        VaultItem bank = item("Bank", ItemType.CARD, ItemStatus.TRASH, false, 22);
        bank.setImagePath(image.getPath());
        insert(item("Mail", ItemType.LOGIN, ItemStatus.TRASH, false, 11), bank);
        Fragment screen = openTrash();

        tap(row(screen, "Mail").findViewById(R.id.imgMore));
        // On the trash screen, the popup's archive button moves the item to ARCHIVE.
        popupButton(R.id.btnArchive);
        assertEquals(ItemStatus.ARCHIVE, stored("Mail").getStatus());
        assertEquals(Arrays.asList("Bank"), rows(screen));

        tap(row(screen, "Bank").findViewById(R.id.imgMore));
        popupButton(R.id.btnDelete);
        // Declining the confirmation keeps Bank stored, so its popup is opened again to delete it
        // for real.
        answer(screen, false);
        assertNotNull(stored("Bank"));
        tap(row(screen, "Bank").findViewById(R.id.imgMore));
        popupButton(R.id.btnDelete);
        answer(screen, true);
        // After confirming, the item, its image file and the screen's rows are gone. One deleted
        // record with time 22 is written, and the state view falls back to EMPTY.
        assertNull(stored("Bank"));
        assertFalse(image.exists());
        assertEquals(Arrays.asList(22L), deletedTimes());
        assertEquals(State.EMPTY, ((StateView) screen.requireView().findViewById(R.id.stateNetworkView)).currentState);
    }

    @Test
    public void selectionRestoresToTheMainListAndDeletesForever() {
        insert(item("Mail", ItemType.LOGIN, ItemStatus.TRASH, false, 1), item("Bank", ItemType.CARD, ItemStatus.TRASH, false, 2),
                item("Forum", ItemType.LOGIN, ItemStatus.TRASH, false, 3), item("Memo", ItemType.NOTES, ItemStatus.TRASH, false, 4));
        Fragment screen = openTrash();
        // Restoring a selection needs no confirmation; both items become MAIN at once.
        select(screen, R.id.menuRestoreMain, "Mail", "Bank");
        assertEquals(ItemStatus.MAIN, stored("Mail").getStatus());
        assertEquals(ItemStatus.MAIN, stored("Bank").getStatus());
        assertEquals(Arrays.asList("Forum", "Memo"), rows(screen));

        select(screen, R.id.menuDeleteForever, "Forum", "Memo");
        // Deleting a selection forever waits for the confirmation, then writes one deleted record
        // per item, with times 3 and 4.
        answer(screen, true);
        assertNull(stored("Forum"));
        assertNull(stored("Memo"));
        assertEquals(Arrays.asList(3L, 4L), deletedTimes());
        assertEquals(0, rows(screen).size());
    }

    /**
     * Collects the time of every deleted record and sorts the times, so the assertions do not
     * depend on the order in which the DAO returns records.
     */
    private static List<Long> deletedTimes() {
        List<Long> times = new ArrayList<>();
        for (DeletedRecord record : AppTestSupport.database().getDeletedDiaryDao().getAll()) times.add(record.getTypeCreatedTime());
        Collections.sort(times);
        return times;
    }
}
