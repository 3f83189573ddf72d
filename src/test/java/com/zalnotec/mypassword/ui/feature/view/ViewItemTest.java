/*
 * Exercises the item detail screen the way Home reaches it. Each test inserts one VaultItem
 * through the DAO, reads it back so it carries its database id, and navigates with toViewItem,
 * passing the item under "extrasData". setUp replaces RxJava's IO scheduler with a trampoline so
 * database work finishes on the calling thread, and tearDown resets it. Assertions go through the
 * fragment's binding and toolbar menu, while stored() rereads the table to see what each action
 * wrote.
 */
package com.zalnotec.mypassword.ui.feature.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.sqlite.db.SimpleSQLiteQuery;

import com.zalnotec.mypassword.AppTestSupport;
import com.zalnotec.mypassword.R;
import com.zalnotec.mypassword.ui.MainActivity;
import com.zalnotec.mypassword.ui.feature.add.AddFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import app.data.dao.ItemDaoImpl;
import app.ui.binding.AddBinding;
import app.ui.binding.ViewItemBinding;
import app.ui.widget.FieldNonEditView;
import app.vault.CardType;
import app.vault.FieldId;
import app.vault.FieldType;
import app.vault.FormField;
import app.vault.ItemStatus;
import app.vault.ItemType;
import app.vault.VaultItem;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import ji.common.ui.ConfirmDialog;

/**
 * The item screen as Home opens it (toViewItem with the item under "extrasData").
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h891dp")
public class ViewItemTest {
    /**
     * Home activity; its nav host holds the screen under test, and its shadow records the intents
     * it starts.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        AppTestSupport.resetApp();
        // The trampoline runs each task at once on the test thread, so a DAO write made by a menu
        // action has finished when stored() reads the table.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        main = AppTestSupport.startMain();
    }

    @After
    public void tearDown() {
        // Without this, the scheduler override would carry over into later tests in the same JVM.
        RxJavaPlugins.reset();
    }

    /**
     * The screen on show is the primary navigation fragment of the NavHostFragment's child
     * manager; navigate and back presses change it.
     */
    private Fragment current() {
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * Builds an item with status MAIN, a normal card type and an empty image path, inserts it, and
     * returns the copy read back from the table rather than the built object, so the result holds
     * the generated id.
     */
    private static VaultItem item(ItemType type, String title, FormField... fields) {
        VaultItem item = new VaultItem();
        item.setItemType(type);
        item.setTitle(title);
        item.setStatus(ItemStatus.MAIN);
        item.setCardType(CardType.NORMAL);
        item.setCreatedAtCalendar(Calendar.getInstance());
        item.setUpdateAtCalendar(Calendar.getInstance());
        item.setImagePath("");
        item.setContents(Arrays.asList(fields));
        ((ItemDaoImpl) AppTestSupport.database().getItemDao()).insertAndGetIds(new VaultItem[]{item});
        return stored();
    }

    /**
     * Every field gets the same info icon; only type, id, title and value differ between fields.
     */
    private static FormField field(FieldType type, FieldId id, String title, String value) {
        return new FormField().setFieldType(type).setFieldId(id).setTitle(title).setValue(value)
                .setIcon(R.drawable.ic_info);
    }

    /**
     * Takes row 0 of an unordered select, which is unambiguous only because each test stores a
     * single item.
     */
    private static VaultItem stored() {
        return AppTestSupport.database().getItemDao().queryItems(new SimpleSQLiteQuery("select * from items")).get(0);
    }

    /**
     * Navigates from whatever screen is current, so after a back press it can open the item again.
     */
    private ViewItemFragment open(VaultItem item) {
        NavHostFragment.findNavController(current()).navigate(R.id.toViewItem,
                androidx.core.os.BundleKt.bundleOf(new kotlin.Pair<>("extrasData", item)));
        // The paused looper must run before the new destination is created and bound.
        AppTestSupport.idle();
        return (ViewItemFragment) current();
    }

    private static ViewItemBinding binding(ViewItemFragment view) {
        return (ViewItemBinding) view.binding;
    }

    /**
     * Rows are the children of the contents view's linear layout in field order, so index 0 is the
     * first field passed to item.
     */
    private static FieldNonEditView row(ViewItemFragment view, int index) {
        return (FieldNonEditView) binding(view).contentsView.binding.linearLayout.getChildAt(index);
    }

    private static void menu(ViewItemFragment view, int id) {
        // The app's menu listener answers false for every item, so the result is not checked.
        binding(view).toolbar.getMenu().performIdentifierAction(id, 0);
        // Idles so any work the action queued on the main looper has run before the caller
        // asserts.
        AppTestSupport.idle();
    }

    @Test
    public void fieldsAreShownReadOnlyWithTheirButtons() {
        ViewItemFragment view = open(item(ItemType.LOGIN, "Mail",
                field(FieldType.TEXT, FieldId.USERNAME, "User", "bob"),
                field(FieldType.PASSWORD, FieldId.PASSWORD, "Password", "secret"),
                field(FieldType.WEBSITE, FieldId.NONE, "Site", "example.com"),
                field(FieldType.EMAIL, FieldId.NONE, "Mail", "bob@example.com")));
        // One row per field, in the order given.
        assertEquals(4, binding(view).contentsView.binding.linearLayout.getChildCount());
        assertEquals("bob", row(view, 0).binding.editValue.getText().toString());
        // A plain text row has no action button; the password, website and email rows each have
        // one, as the taps below show.
        assertEquals(View.GONE, row(view, 0).binding.buttonAction.getVisibility());

        FieldNonEditView password = row(view, 1);
        assertTrue(password.binding.editValue.getTransformationMethod() instanceof PasswordTransformationMethod);
        AppTestSupport.tap(password.binding.buttonAction);
        // Unmasking sets the transformation method to null rather than swapping in another method.
        assertNull("the show button unmasks the password", password.binding.editValue.getTransformationMethod());

        AppTestSupport.tap(row(view, 2).binding.buttonAction);
        Intent site = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals("http://example.com", site.getDataString());

        AppTestSupport.tap(row(view, 3).binding.buttonAction);
        Intent mail = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The email row starts a SENDTO intent with a mailto: URI built from the value.
        assertEquals("mailto:bob@example.com", mail.getDataString());
    }

    @Test
    public void cardShowsItsPreviewAndImageWinsOverIt() {
        VaultItem card = item(ItemType.CARD, "Visa",
                field(FieldType.NUMBER, FieldId.CARD_NO, "No", "4111111111111111"),
                field(FieldType.TEXT, FieldId.CARD_NAME, "Holder", "BOB"),
                field(FieldType.SHORT_DATE, FieldId.CARD_EXPIRED_DATE, "Expiry", "02/27"));
        ViewItemFragment view = open(card);
        assertEquals(View.VISIBLE, binding(view).creditCard.getVisibility());
        // Sixteen digits are shown as four groups of four separated by single spaces.
        assertEquals("4111 1111 1111 1111", binding(view).creditCard.binding.tvNumber.getText().toString());
        assertEquals("BOB", binding(view).creditCard.binding.tvHolderName.getText().toString());
        assertEquals("02/27", binding(view).creditCard.binding.tvExpired.getText().toString());

        ArrayList<View> back = new ArrayList<>();
        // The back button is found through its content description, which equals the back string.
        binding(view).toolbar.findViewsWithText(back, view.getString(R.string.back), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        AppTestSupport.tap(back.get(0));
        // Back pops the item screen, so open can navigate to it again.
        assertFalse("back leaves the item", current() instanceof ViewItemFragment);
        // Only the in-memory copy gets the path; the stored row keeps an empty path, so the image
        // shown below comes from the navigation argument.
        card.setImagePath("/data/picture.png");
        ViewItemFragment withImage = open(card);
        // With an image path set, the image card is shown, and the title preview carries the
        // item's title.
        assertEquals(View.VISIBLE, binding(withImage).imageCard.getVisibility());
        assertEquals("Visa", binding(withImage).titlePreview.getText().toString());
        // Collapses the app bar without animation so the header's title can be read right after
        // idling.
        binding(withImage).appBar.setExpanded(false, false);
        AppTestSupport.idle();
        assertEquals("collapsed, the bar shows the title", "Visa", binding(withImage).header.getTitle().toString());
    }

    @Test
    public void favouriteToggleIsStoredAndTheIconFollows() {
        ViewItemFragment view = open(item(ItemType.NOTES, "Note",
                field(FieldType.MULTI_TEXT, FieldId.NONE, "Note", "text")));
        // The icon object is kept so its identity can be compared after the toggle.
        Drawable before = binding(view).toolbar.getMenu().findItem(R.id.menuFavorite).getIcon();
        menu(view, R.id.menuFavorite);
        assertTrue(stored().isFavourite());
        // assertNotSame only proves the menu item was given a different Drawable instance, not
        // that the picture differs.
        assertNotSame(before, binding(view).toolbar.getMenu().findItem(R.id.menuFavorite).getIcon());
        menu(view, R.id.menuFavorite);
        // A second toggle clears the flag in the database again.
        assertFalse(stored().isFavourite());
    }

    @Test
    public void shareSendsTheItemsTextToAChooser() {
        ViewItemFragment view = open(item(ItemType.LOGIN, "Mail",
                field(FieldType.TEXT, FieldId.USERNAME, "User", "bob"),
                field(FieldType.PASSWORD, FieldId.PASSWORD, "Password", "")));
        menu(view, R.id.menuShare);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text is the title followed by one "title: value" line per field, each ending
        // in a newline; the empty password adds no line.
        assertEquals("Mail\nUser: bob\n", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void archiveDeleteAndRestoreMoveTheItemAndTheMenuFollows() {
        ViewItemFragment view = open(item(ItemType.NOTES, "Note",
                field(FieldType.MULTI_TEXT, FieldId.NONE, "Note", "text")));
        // Archive toggles the status between MAIN and ARCHIVE, and the same menu item's title
        // switches between un_archive and archive.
        menu(view, R.id.menuArchive);
        assertEquals(ItemStatus.ARCHIVE, stored().getStatus());
        assertEquals(view.getString(R.string.un_archive),
                binding(view).toolbar.getMenu().findItem(R.id.menuArchive).getTitle().toString());
        menu(view, R.id.menuArchive);
        assertEquals(ItemStatus.MAIN, stored().getStatus());
        assertEquals(view.getString(R.string.archive),
                binding(view).toolbar.getMenu().findItem(R.id.menuArchive).getTitle().toString());

        // Delete shows a confirmation first, and the status stays MAIN until it is confirmed.
        menu(view, R.id.menuDelete);
        ConfirmDialog confirm = null;
        // Scans the item screen's child fragments for the dialog; if there were several, the last
        // one found is used.
        for (Fragment fragment : view.getChildFragmentManager().getFragments()) {
            if (fragment instanceof ConfirmDialog) {
                confirm = (ConfirmDialog) fragment;
            }
        }
        assertNotNull("delete asks first", confirm);
        assertEquals(ItemStatus.MAIN, stored().getStatus());
        // Confirming moves the item to TRASH instead of removing the row, since stored() still
        // finds it.
        AppTestSupport.tap(confirm.requireView().findViewById(R.id.buttonConfirm));
        assertEquals(ItemStatus.TRASH, stored().getStatus());
        assertNotNull("a trashed item offers restore", binding(view).toolbar.getMenu().findItem(R.id.menuRestoreMain));
        // For a trashed item the menu offers restore in place of archive.
        assertNull(binding(view).toolbar.getMenu().findItem(R.id.menuArchive));

        menu(view, R.id.menuRestoreMain);
        assertEquals(ItemStatus.MAIN, stored().getStatus());
        // Restoring brings back MAIN and the archive entry.
        assertNotNull(binding(view).toolbar.getMenu().findItem(R.id.menuArchive));
    }

    @Test
    public void editOpensTheItemAndSavingUpdatesIt() {
        ViewItemFragment view = open(item(ItemType.LOGIN, "Mail",
                field(FieldType.TEXT, FieldId.USERNAME, "User", "bob")));
        // The id is kept to prove the save below updates this row rather than inserting a new one.
        long id = stored().getId();
        menu(view, R.id.menuEdit);
        AddFragment edit = (AddFragment) current();
        AddBinding add = (AddBinding) edit.binding;
        assertEquals("Mail", add.editTitle.getText().toString());
        // The editor's adapter is filled from the item with one entry per field.
        assertEquals(1, edit.adapter.getItemCount());
        assertEquals("bob", edit.adapter.getItem(0).field.getValue());

        add.editTitle.setText("Work mail");
        // Idles before tapping done so anything the text change queued on the looper has run.
        AppTestSupport.idle();
        AppTestSupport.tap(add.buttonDone);
        VaultItem updated = stored();
        // A single row after saving shows the save was an update, not an insert.
        assertEquals(1, AppTestSupport.database().getItemDao()
                .queryItems(new SimpleSQLiteQuery("select * from items")).size());
        assertEquals(id, updated.getId());
        assertEquals("Work mail", updated.getTitle());
        // Saving returns to the item screen.
        assertTrue(current() instanceof ViewItemFragment);
    }
}
