/*
 * Drives the favourite list through the list-screen helpers it inherits and imports: each test
 * inserts items into the app's database, opens the screen from Home's drawer, acts on it, then
 * checks both the visible row titles and the stored items. Each test inserts its own items before
 * opening the screen, so the rows it expects come only from that setup. The checks cover which
 * items count as favourites (starred and not in the trash, archived ones included), the grid and
 * detail views, sort and search, and the row and selection actions.
 */
package com.zalnotec.mypassword.ui.feature.favorite;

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

/** The favorite screen, opened from Home's drawer with items in the app's database. */
public class FavoriteFragmentTest extends ListScreenTest {

    /**
     * Fails the test at once if the drawer row did not open the favourite list, so later steps
     * never act on another screen.
     */
    private Fragment openScreen() {
        Fragment screen = open(activity, R.id.buttonStartted);
        assertTrue(screen instanceof FavoriteFragment);
        return screen;
    }

    @Test
    public void listsStarredItemsNotInTheTrashInLinearGridAndDetailViews() {
        // Plain is the only unstarred item and Gone the only one in TRASH; neither should show,
        // while the archived Bank still does.
        insert(item("Mail", ItemType.LOGIN, ItemStatus.MAIN, true, 1), item("Bank", ItemType.CARD, ItemStatus.ARCHIVE, true, 2),
                item("Forum", ItemType.LOGIN, ItemStatus.MAIN, true, 3), item("Plain", ItemType.LOGIN, ItemStatus.MAIN, false, 4),
                item("Gone", ItemType.LOGIN, ItemStatus.TRASH, true, 5));
        Fragment screen = openScreen();
        // Rows follow title order A to Z, not insertion order.
        assertEquals(Arrays.asList("Bank", "Forum", "Mail"), rows(screen));
        toolbarItem(screen, R.id.menuChangeView);
        // One tile per type, counting the listed favourites: two logins (Mail, Forum), one card
        // (Bank), no notes; the trashed login Gone is not counted.
        assertEquals(Arrays.asList("LOGIN 2", "CARD 1", "NOTES 0"), rows(screen));
        tap(row(screen, "LOGIN"));
        assertEquals(Arrays.asList("Forum", "Mail"), rows(screen));
        // The first back leaves the LOGIN detail list for the grid, not the screen; only the
        // second back returns to Home.
        back(activity);
        assertEquals(MultiItemRecyclerView.ViewMode.GRID, list(screen).layoutMode);
        back(activity);
        assertEquals(R.id.homeFragment, destination(activity));
    }

    @Test
    public void noFavouritesShowsTheEmptyStateAndAPullLoadsAgain() {
        Fragment screen = openScreen();
        StateView state = screen.requireView().findViewById(R.id.stateNetworkView);
        // With nothing starred in the database the state view reports EMPTY.
        assertEquals(State.EMPTY, state.currentState);
        insert(item("Mail", ItemType.LOGIN, ItemStatus.MAIN, true, 1));
        // Mail is inserted after the screen opened, and the pull reloads the list from the
        // database so it appears.
        pullToReload(state);
        assertEquals(Arrays.asList("Mail"), rows(screen));
    }

    @Test
    public void sortsSearchesByTitleAndBackLeavesSearchFirst() {
        insert(item("Mail", ItemType.LOGIN, ItemStatus.MAIN, true, 1), item("Bank", ItemType.CARD, ItemStatus.MAIN, true, 2),
                item("Forum", ItemType.LOGIN, ItemStatus.MAIN, true, 3));
        Fragment screen = openScreen();
        toolbarItem(screen, R.id.menuSort);
        popupButton(R.id.btnSortZA);
        // Z to A puts Mail before Forum before Bank.
        assertEquals(Arrays.asList("Mail", "Forum", "Bank"), rows(screen));
        search(screen, "an");
        // Of the three titles only Bank contains "an".
        assertEquals(Arrays.asList("Bank"), rows(screen));
        // Back while searching leaves search mode but stays on this screen, and the Z to A order
        // chosen earlier still holds.
        back(activity);
        assertEquals(MultiItemRecyclerView.ViewMode.LINEAR, list(screen).layoutMode);
        assertEquals(R.id.favoriteFragment, destination(activity));
        assertEquals(Arrays.asList("Mail", "Forum", "Bank"), rows(screen));
    }

    @Test
    public void unstarringRemovesTheRowAndTappingOpensTheItem() {
        insert(item("Mail", ItemType.LOGIN, ItemStatus.MAIN, true, 1), item("Bank", ItemType.CARD, ItemStatus.MAIN, true, 2));
        Fragment screen = openScreen();
        // Tapping a row's star unstars the stored item and drops its row from this list.
        tap(row(screen, "Bank").findViewById(R.id.imgStar));
        assertFalse(stored("Bank").isFavourite());
        assertEquals(Arrays.asList("Mail"), rows(screen));
        tap(row(screen, "Mail"));
        assertEquals(R.id.viewItemFragment, destination(activity));
    }

    @Test
    public void rowPopupArchivesAndMovesToTheTrash() {
        insert(item("Mail", ItemType.LOGIN, ItemStatus.MAIN, true, 1), item("Bank", ItemType.CARD, ItemStatus.MAIN, true, 2));
        Fragment screen = openScreen();
        tap(row(screen, "Mail").findViewById(R.id.imgMore));
        popupButton(R.id.btnArchive);
        assertEquals(ItemStatus.ARCHIVE, stored("Mail").getStatus());
        tap(row(screen, "Bank").findViewById(R.id.imgMore));
        // No confirmation is answered before the status check that follows.
        popupButton(R.id.btnDelete);
        assertEquals(ItemStatus.TRASH, stored("Bank").getStatus());
        // A trashed favourite is no longer listed.
        assertFalse(rows(screen).contains("Bank"));
    }

    @Test
    public void selectionUnstarsArchivesAndMovesToTheTrash() {
        insert(item("Mail", ItemType.LOGIN, ItemStatus.MAIN, true, 1), item("Bank", ItemType.CARD, ItemStatus.MAIN, true, 2),
                item("Forum", ItemType.LOGIN, ItemStatus.MAIN, true, 3));
        Fragment screen = openScreen();
        select(screen, R.id.menuUnFavorite, "Mail");
        assertFalse(stored("Mail").isFavourite());
        assertEquals(Arrays.asList("Bank", "Forum"), rows(screen));
        select(screen, R.id.menuArchive, "Bank");
        assertEquals(ItemStatus.ARCHIVE, stored("Bank").getStatus());
        select(screen, R.id.menuDelete, "Forum");
        // Delete from the selection asks first; answer(screen, true) accepts before the status is
        // read.
        answer(screen, true);
        assertEquals(ItemStatus.TRASH, stored("Forum").getStatus());
        // An unstar that fails (its row is gone) takes its progress dialog away all the same.
        list(screen).callBack.onUnFavorite(new ArrayList<>(), Collections.singleton(0));
        // Lets the posted work and the dialog's removal finish before checking that the dialog is
        // gone.
        settle();
        assertNull(screen.getChildFragmentManager().findFragmentByTag("ProgressDialog"));
    }
}
