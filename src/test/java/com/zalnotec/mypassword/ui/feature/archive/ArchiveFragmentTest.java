/*
 * Exercises the archive screen end to end through the ListScreenTest base class and the static
 * ListScreens helpers. Each test inserts vault items with mixed statuses, opens the screen from
 * Home's drawer, then drives it through the toolbar, popups, rows, selection and back presses. The
 * assertions read the visible row labels, the list's layout mode, the navigation destination and
 * the stored item, so each step is checked both on screen and in the database. Only ARCHIVE items
 * are expected on screen; the MAIN and TRASH items are inserted to show that they are left out.
 */
package com.zalnotec.mypassword.ui.feature.archive;

import static com.zalnotec.mypassword.ui.feature.ListScreens.*;
import static org.junit.Assert.*;

import androidx.fragment.app.Fragment;

import com.zalnotec.mypassword.ui.feature.ListScreenTest;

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

/** The archive screen, opened from Home's drawer with items in the app's database. */
public class ArchiveFragmentTest extends ListScreenTest {

    /**
     * Opens the screen from the drawer's archive button and fails at once if another fragment came
     * up, so later row lookups cannot run against the wrong screen.
     */
    private Fragment openScreen() {
        Fragment screen = open(activity, R.id.buttonArchive);
        assertTrue(screen instanceof ArchiveFragment);
        return screen;
    }

    @Test
    public void listsArchivedItemsInLinearGridAndDetailViews() {
        insert(item("Mail", ItemType.LOGIN, ItemStatus.ARCHIVE, false, 1), item("Bank", ItemType.CARD, ItemStatus.ARCHIVE, false, 2),
                item("Forum", ItemType.LOGIN, ItemStatus.ARCHIVE, false, 3), item("Kept", ItemType.LOGIN, ItemStatus.MAIN, false, 4),
                item("Gone", ItemType.NOTES, ItemStatus.TRASH, false, 5));
        Fragment screen = openScreen();
        // The items are inserted as Mail, Bank, Forum but expected as Bank, Forum, Mail, so the
        // default order is by title A-Z; the MAIN and TRASH items are absent.
        assertEquals(Arrays.asList("Bank", "Forum", "Mail"), rows(screen));
        toolbarItem(screen, R.id.menuChangeView);
        // Each grid row reads "type count" and counts only archived items: LOGIN 2 for Mail and
        // Forum, CARD 1, and NOTES 0 because the only note is in the trash. A type with no items
        // still gets a row.
        assertEquals(Arrays.asList("LOGIN 2", "CARD 1", "NOTES 0"), rows(screen));
        tap(row(screen, "LOGIN"));
        assertEquals(Arrays.asList("Forum", "Mail"), rows(screen));
        // The first back leaves the LOGIN detail for the type grid; only the second back leaves
        // the screen.
        back(activity);
        assertEquals(MultiItemRecyclerView.ViewMode.GRID, list(screen).layoutMode);
        back(activity);
        assertEquals(R.id.homeFragment, destination(activity));
    }

    @Test
    public void emptyArchiveShowsTheEmptyStateAndAPullLoadsAgain() {
        Fragment screen = openScreen();
        StateView state = screen.requireView().findViewById(R.id.stateNetworkView);
        assertEquals(State.EMPTY, state.currentState);
        insert(item("Mail", ItemType.LOGIN, ItemStatus.ARCHIVE, false, 1));
        // The item inserted after loading appears only once the pull reloads the list.
        pullToReload(state);
        assertEquals(Arrays.asList("Mail"), rows(screen));
    }

    @Test
    public void sortsSearchesByTitleAndBackLeavesSearchFirst() {
        insert(item("Mail", ItemType.LOGIN, ItemStatus.ARCHIVE, false, 1), item("Bank", ItemType.CARD, ItemStatus.ARCHIVE, false, 2),
                item("Forum", ItemType.LOGIN, ItemStatus.ARCHIVE, false, 3));
        Fragment screen = openScreen();
        toolbarItem(screen, R.id.menuSort);
        popupButton(R.id.btnSortZA);
        assertEquals(Arrays.asList("Mail", "Forum", "Bank"), rows(screen));
        search(screen, "an");
        // Only Bank contains "an", so the search keeps a single row.
        assertEquals(Arrays.asList("Bank"), rows(screen));
        // Back ends the search before it leaves the screen: the layout returns to LINEAR, the
        // destination is still the archive, and the full list keeps its Z-A order.
        back(activity);
        assertEquals(MultiItemRecyclerView.ViewMode.LINEAR, list(screen).layoutMode);
        assertEquals(R.id.archiveFragment, destination(activity));
        assertEquals(Arrays.asList("Mail", "Forum", "Bank"), rows(screen));
    }

    @Test
    public void opensAnItemThroughTheAdGateAndStarsARow() {
        insert(item("Mail", ItemType.LOGIN, ItemStatus.ARCHIVE, false, 1), item("Bank", ItemType.CARD, ItemStatus.ARCHIVE, false, 2));
        Fragment screen = openScreen();
        tap(row(screen, "Bank").findViewById(R.id.imgStar));
        assertTrue(stored("Bank").isFavourite());
        tap(row(screen, "Mail"));
        assertEquals(R.id.viewItemFragment, destination(activity));
    }

    @Test
    public void rowPopupRestoresToTheMainListAndMovesToTheTrash() {
        insert(item("Mail", ItemType.LOGIN, ItemStatus.ARCHIVE, false, 1), item("Bank", ItemType.CARD, ItemStatus.ARCHIVE, false, 2));
        Fragment screen = openScreen();
        tap(row(screen, "Mail").findViewById(R.id.imgMore));
        // On the archive screen, the popup's archive button takes the item out of the archive and
        // back to MAIN.
        popupButton(R.id.btnArchive);
        assertEquals(ItemStatus.MAIN, stored("Mail").getStatus());
        assertEquals(Arrays.asList("Bank"), rows(screen));
        tap(row(screen, "Bank").findViewById(R.id.imgMore));
        // Delete from the row popup moves the item to TRASH with no answer step, unlike the
        // selection delete below.
        popupButton(R.id.btnDelete);
        assertEquals(ItemStatus.TRASH, stored("Bank").getStatus());
        assertEquals(0, rows(screen).size());
    }

    @Test
    public void selectionRestoresAndMovesToTheTrashAfterConfirming() {
        insert(item("Mail", ItemType.LOGIN, ItemStatus.ARCHIVE, false, 1), item("Bank", ItemType.CARD, ItemStatus.ARCHIVE, false, 2),
                item("Forum", ItemType.LOGIN, ItemStatus.ARCHIVE, false, 3));
        Fragment screen = openScreen();
        select(screen, R.id.menuRestoreMain, "Mail");
        assertEquals(ItemStatus.MAIN, stored("Mail").getStatus());
        assertEquals(Arrays.asList("Bank", "Forum"), rows(screen));
        select(screen, R.id.menuDelete, "Bank", "Forum");
        // Deleting a selection changes nothing until the confirmation is answered with true.
        answer(screen, true);
        assertEquals(ItemStatus.TRASH, stored("Bank").getStatus());
        assertEquals(ItemStatus.TRASH, stored("Forum").getStatus());
        assertEquals(0, rows(screen).size());
    }
}
