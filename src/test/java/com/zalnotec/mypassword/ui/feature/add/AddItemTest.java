/*
 * Drives AddFragment as a user does: openAdd taps Home's add menu and a type button, then the
 * tests read the fragment's adapter list, binding and view model and query the stored items. One
 * MainActivity is kept per test; later openAdd calls pop back to Home first, so one test can open
 * several add screens in a row. RxJava IO work runs on the trampoline, so a save reaches the
 * database before the next assertion. Dialogs such as the field picker, image chooser, app picker
 * and confirmation are found among AddFragment's child fragments.
 */
package com.zalnotec.mypassword.ui.feature.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnotec.mypassword.ui.feature.view.ViewItemFragment;
import com.zalnotec.mypassword.ui.feature.home.HomeFragment;
import com.zalnotec.mypassword.ui.widget.FieldView;
import com.github.clans.fab.FloatingActionButton;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import app.ui.dialog.AddImageDialog;
import app.ui.dialog.AppPickerDialog;
import app.ui.dialog.FieldEditDialog;
import app.vault.CardType;
import app.vault.ItemStatus;
import ji.common.ui.ConfirmDialog;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.sqlite.db.SimpleSQLiteQuery;

import com.zalnotec.mypassword.AppTestSupport;
import com.zalnotec.mypassword.R;
import com.zalnotec.mypassword.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.List;

import app.adapter.AppItem;
import app.adapter.DragFieldItem;
import app.ui.binding.AddBinding;
import app.vault.FieldId;
import app.vault.FieldType;
import app.vault.FormField;
import app.vault.VaultItem;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * The add/edit screen as a user reaches it: Home's buttons open it through the nav graph.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h891dp")
public class AddItemTest {
    /**
     * Null until the first openAdd call; JUnit makes a new instance for each test, so every test
     * starts Main once.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        AppTestSupport.resetApp();
        // With IO work on the trampoline, a save through the view model is stored before tap()
        // returns, which is what the stored() assertions depend on.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    /** Home on screen, then one of its new-item buttons. */
    private AddFragment openAdd(int fabId) {
        // The first call starts Main. Later calls pop back to Home (inclusive false keeps Home
        // itself) and idle, so the FAB menu is on screen again.
        if (main == null) {
            main = AppTestSupport.startMain();
        } else {
            NavHostFragment.findNavController(current()).popBackStack(R.id.homeFragment, false);
            AppTestSupport.idle();
        }
        // The add menu's own round button opens it; then the button of the item type.
        ViewGroup menu = main.findViewById(R.id.menuAdd);
        // The id check skips the item-type buttons, which carry ids, so only the id-less toggle
        // that opens the menu is tapped.
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (menu.getChildAt(i) instanceof FloatingActionButton && menu.getChildAt(i).getId() == View.NO_ID) {
                AppTestSupport.tap(menu.getChildAt(i));
            }
        }
        AppTestSupport.tap(main.findViewById(fabId));
        // The cast fails the test if the type button did not navigate to the add screen.
        return (AddFragment) current();
    }

    private Fragment current() {
        // Finds the host by its container id rather than by primary navigation fragment.
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * Built from the adapter's list data, so the order is what the list shows, including changes
     * from drags and deletes.
     */
    private static List<FormField> fields(AddFragment add) {
        List<FormField> fields = new ArrayList<>();
        for (DragFieldItem item : add.adapter.getListData()) {
            fields.add(item.field);
        }
        return fields;
    }

    private static AddBinding binding(AddFragment add) {
        return (AddBinding) add.binding;
    }

    /** The row view of one field, scrolled into view. */
    private static FieldView row(AddFragment add, int position) {
        // Scrolls and idles first, because the holder of an off-screen row is not created until it
        // is laid out.
        RecyclerView list = binding(add).recyclerView;
        list.scrollToPosition(position);
        AppTestSupport.idle();
        return ((DragFieldItem.DragFieldViewHolder) list.findViewHolderForAdapterPosition(position)).binding.fieldView;
    }

    /**
     * Returns the first child fragment of the type, or null; used to reach the dialogs that
     * AddFragment shows in its child manager.
     */
    private static <T extends Fragment> T child(Fragment parent, Class<T> type) {
        for (Fragment fragment : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    /** Opens the field picker with the add-field button and picks the chip at index. */
    private static void addField(AddFragment add, int chip) {
        // The chip index picks the field kind by its place among the picker's children; in these
        // tests 2 gives a website field, 6 an app field and 7 a full date field. The new field is
        // appended after the existing ones.
        AppTestSupport.tap(binding(add).includeAddField.buttonAddField);
        FieldEditDialog picker = child(add, FieldEditDialog.class);
        AppTestSupport.tap(picker.binding.newContentView.getChildAt(chip));
        AppTestSupport.tap(picker.binding.buttonSave);
    }

    private static void type(AddFragment add, String title) {
        // setText fires the title watchers; idling lets their effects, such as clearing the title
        // error, reach the views.
        binding(add).editTitle.setText(title);
        AppTestSupport.idle();
    }

    private static VaultItem stored(String title) {
        for (VaultItem item : stored()) {
            if (title.equals(item.getTitle())) {
                return item;
            }
        }
        return null;
    }

    private static List<VaultItem> stored() {
        // Queries through the DAO interface with a raw query, so every stored row comes back
        // whatever its status.
        return AppTestSupport.database().getItemDao().queryItems(new SimpleSQLiteQuery("select * from items"));
    }

    @Test
    public void newItemsStartWithTheirTypesDefaultFields() {
        AddFragment login = openAdd(R.id.fabLogin);
        List<FormField> fields = fields(login);
        // A login starts with 2 fields: the username, which cannot be deleted, then a password
        // field. The RecyclerView's item count is checked too, so the list shows both.
        assertEquals(2, fields.size());
        assertEquals(FieldId.USERNAME, fields.get(0).getFieldId());
        assertEquals(FieldType.PASSWORD, fields.get(1).getFieldType());
        assertFalse(fields.get(0).isCanDelete());
        assertEquals(2, binding(login).recyclerView.getAdapter().getItemCount());

        // Each later openAdd returns to Home first, so the card and note screens start from their
        // own defaults, not from the login's.
        AddFragment card = openAdd(R.id.fabCard);
        // A card starts with 6 fields, the expiry date last at index 5; a note starts with a
        // single multi-line text field.
        assertEquals(6, fields(card).size());
        assertEquals(FieldId.CARD_EXPIRED_DATE, fields(card).get(5).getFieldId());

        AddFragment note = openAdd(R.id.fabNote);
        assertEquals(1, fields(note).size());
        assertEquals(FieldType.MULTI_TEXT, fields(note).get(0).getFieldType());
    }

    @Test
    public void fieldPickerAddsTheChosenFieldAndWarnsOnAnEmptyChoice() {
        AddFragment add = openAdd(R.id.fabLogin);
        AppTestSupport.tap(binding(add).includeAddField.buttonAddField);
        FieldEditDialog picker = child(add, FieldEditDialog.class);
        assertNotNull("the add-field button opens the field picker", picker);

        // Saving with no chip chosen shows the empty-field toast and leaves the picker open.
        AppTestSupport.tap(picker.binding.buttonSave);
        assertEquals(add.getString(R.string.error_empty_new_field), ShadowToast.getTextOfLatestToast());
        assertTrue("an empty choice keeps the picker open", picker.isAdded());

        // Chip 2 adds a website field at index 2, after the login's two defaults. It can be
        // deleted, so its delete button shows, while the username row's stays gone.
        AppTestSupport.tap(picker.binding.newContentView.getChildAt(2));
        AppTestSupport.tap(picker.binding.buttonSave);
        assertFalse(picker.isAdded());
        List<FormField> fields = fields(add);
        assertEquals(3, fields.size());
        assertEquals(FieldType.WEBSITE, fields.get(2).getFieldType());
        assertTrue(fields.get(2).isCanDelete());
        assertEquals(View.VISIBLE, row(add, 2).binding.buttonDelete.getVisibility());
        assertEquals(View.GONE, row(add, 0).binding.buttonDelete.getVisibility());
        // The title box starts locked; Edit unlocks it.
        assertFalse(row(add, 2).binding.editTitle.isEnabled());
        AppTestSupport.tap(row(add, 2).binding.buttonEdit);
        assertTrue(row(add, 2).binding.editTitle.isEnabled());
    }

    @Test
    public void deleteButtonRemovesTheAddedField() {
        AddFragment add = openAdd(R.id.fabLogin);
        // After chip 3 adds a third field and its delete button removes it, the two defaults
        // remain in their order, with the password at index 1.
        addField(add, 3);
        assertEquals(3, fields(add).size());
        AppTestSupport.tap(row(add, 2).binding.buttonDelete);
        assertEquals(2, fields(add).size());
        assertEquals(FieldId.PASSWORD, fields(add).get(1).getFieldId());
    }

    @Test
    public void draggingARowReordersTheFields() throws Exception {
        AddFragment add = openAdd(R.id.fabLogin);
        RecyclerView list = binding(add).recyclerView;
        FieldView first = row(add, 0);
        assertTrue(first.binding.imageDrag.performLongClick());
        // The drag handle started a drag; the touch helper's callback now gets the move.
        java.lang.reflect.Field callbackField = ItemTouchHelper.class.getDeclaredField("mCallback");
        callbackField.setAccessible(true);
        ItemTouchHelper.Callback callback = (ItemTouchHelper.Callback) callbackField.get(add.adapter.getItemTouchHelper());
        assertTrue(callback.onMove(list, list.findViewHolderForAdapterPosition(0), list.findViewHolderForAdapterPosition(1)));
        AppTestSupport.idle();
        // The move swaps the first two fields in the adapter's data, so fields() returns the
        // password first.
        assertEquals(FieldId.PASSWORD, fields(add).get(0).getFieldId());
        assertEquals(FieldId.USERNAME, fields(add).get(1).getFieldId());
    }

    @Test
    public void dateFieldsOpenTheirPickers() {
        AddFragment card = openAdd(R.id.fabCard);
        // The expiry date (MM/yy): month and year pickers; the day of today never spills over.
        AppTestSupport.tap(row(card, 5).binding.editValue);
        Dialog monthYear = ShadowDialog.getLatestDialog();
        ((NumberPicker) monthYear.findViewById(R.id.month)).setValue(2);
        ((NumberPicker) monthYear.findViewById(R.id.year)).setValue(2027);
        AppTestSupport.tap(monthYear.findViewById(ji.norvodex.R.id.buttonConfirm));
        assertEquals("02/27", row(card, 5).binding.editValue.getText().toString());
        assertEquals("02/27", fields(card).get(5).getValue());

        // A full date (dd/MM/yyyy) from the field picker: the platform date picker.
        addField(card, 7);
        AppTestSupport.tap(row(card, 6).binding.editValue);
        DatePickerDialog full = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months start at 0, so 1 is February; 2024 is a leap year, so the 29th
        // exists and is shown as "29/02/2024".
        full.updateDate(2024, 1, 29);
        AppTestSupport.tap(full.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("29/02/2024", row(card, 6).binding.editValue.getText().toString());
    }

    @Test
    public void appFieldPicksAnInstalledApp() {
        // Registers a package and a launcher activity for it with Robolectric's package manager,
        // so a query for MAIN/LAUNCHER activities returns this app. Its flags are left at 0, so it
        // is not marked as a system app.
        ApplicationInfo applicationInfo = new ApplicationInfo();
        applicationInfo.packageName = "com.example.bank";
        applicationInfo.name = "Bank";
        applicationInfo.nonLocalizedLabel = "Bank";
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = "com.example.bank";
        packageInfo.applicationInfo = applicationInfo;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(packageInfo);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = "com.example.bank";
        launcher.activityInfo.name = "com.example.bank.Main";
        launcher.activityInfo.applicationInfo = applicationInfo;
        launcher.nonLocalizedLabel = "Bank";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), launcher);

        AddFragment add = openAdd(R.id.fabLogin);
        // Chip 6 adds the app field at index 2; tapping its row opens the app picker.
        addField(add, 6);
        assertEquals(FieldId.APP, fields(add).get(2).getFieldId());
        AppTestSupport.tap(row(add, 2).binding.rootView);
        AppPickerDialog picker = child(add, AppPickerDialog.class);
        assertNotNull("tapping the app field opens the installed-apps picker", picker);
        RecyclerView apps = picker.binding.recyclerView;
        // The "no app" entry first, then the launcher apps that are not system apps.
        com.dalrovio.iflexible.adapter.FlexibleAdapter<?> entries = (com.dalrovio.iflexible.adapter.FlexibleAdapter<?>) apps.getAdapter();
        assertEquals("", ((AppItem) entries.getItem(0)).app.getPackageName());
        int bank = -1;
        // Scans every entry for the package; bank > 0 also shows that it comes after the first
        // entry.
        for (int position = 0; position < entries.getItemCount(); position++) {
            if ("com.example.bank".equals(((AppItem) entries.getItem(position)).app.getPackageName())) {
                bank = position;
            }
        }
        assertTrue(bank > 0);
        // Scroll and idle so the entry's holder exists before it is tapped.
        apps.scrollToPosition(bank);
        AppTestSupport.idle();
        AppTestSupport.tap(apps.findViewHolderForAdapterPosition(bank).itemView);
        // Picking an entry stores the package name as the field's value and shows the app's label
        // in the row.
        assertEquals("com.example.bank", fields(add).get(2).getValue());
        assertEquals("Bank", row(add, 2).binding.tvAppName.getText().toString());
    }

    @Test
    public void imageFromGalleryOrCameraIsShownAndRemoved() throws Exception {
        // Robolectric grants these permissions up front, so a check for any of them passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AddFragment add = openAdd(R.id.fabNote);
        // Before any image: the add icon shows, and neither the preview nor the remove button is
        // shown.
        assertEquals(View.VISIBLE, binding(add).imageAdd.getVisibility());
        assertFalse("no image: no preview, nothing to remove", binding(add).imagePreview.isShown() || binding(add).buttonDelete.isShown());

        AppTestSupport.tap(binding(add).buttonAddImage);
        AddImageDialog chooser = child(add, AddImageDialog.class);
        assertNotNull("the add-image button opens the image chooser", chooser);
        AppTestSupport.tap(chooser.binding.buttonPickGallery);
        // Robolectric records the intent started for a result. receiveResult hands it back with
        // RESULT_OK and the picked uri, which becomes the view model's image path.
        Intent gallery = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        Uri picked = Uri.parse("content://media/picked/1");
        shadowOf(main).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));
        AppTestSupport.idle();
        assertEquals(picked.toString(), add.viewModel.imagePath.getValue());
        assertEquals(View.VISIBLE, binding(add).imagePreview.getVisibility());
        assertEquals(View.VISIBLE, binding(add).buttonDelete.getVisibility());

        // The remove button clears the path to null, hides the preview and brings back the add
        // icon.
        AppTestSupport.tap(binding(add).buttonDelete);
        assertNull(add.viewModel.imagePath.getValue());
        assertEquals(View.GONE, binding(add).imagePreview.getVisibility());
        assertEquals(View.VISIBLE, binding(add).imageAdd.getVisibility());

        AppTestSupport.tap(binding(add).buttonAddImage);
        chooser = child(add, AddImageDialog.class);
        AppTestSupport.tap(chooser.binding.buttonTakePhoto);
        Intent camera = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera result carries no data intent, so the image path must come from the uri the
        // chooser kept in selectedUri before it launched the camera.
        shadowOf(main).receiveResult(camera, Activity.RESULT_OK, null);
        AppTestSupport.idle();
        assertEquals(String.valueOf(chooser.selectedUri), add.viewModel.imagePath.getValue());
        assertEquals(View.VISIBLE, binding(add).imagePreview.getVisibility());
    }

    @Test
    public void saveWithoutTitleOrFieldsShowsTheTitleError() {
        AddFragment add = openAdd(R.id.fabLogin);
        // With an empty title, Done shows the title error; typing any text hides it again.
        AppTestSupport.tap(binding(add).buttonDone);
        assertEquals(View.VISIBLE, binding(add).tvErrorTitle.getVisibility());
        assertEquals(add.getString(R.string.error_title_empty), binding(add).tvErrorTitle.getText().toString());
        type(add, "Mail");
        assertEquals("typing clears the error", View.GONE, binding(add).tvErrorTitle.getVisibility());

        // A title but no field rows is refused the same way.
        row(add, 0);
        add.adapter.removeItem(1);
        add.adapter.removeItem(0);
        AppTestSupport.tap(binding(add).buttonDone);
        assertEquals(View.VISIBLE, binding(add).tvErrorTitle.getVisibility());
        // The refused save stores nothing and stays on the add screen.
        assertTrue(stored().isEmpty());
        assertTrue(current() instanceof AddFragment);
    }

    @Test
    public void saveStoresTheItemThenOpensItsView() throws Exception {
        AddFragment add = openAdd(R.id.fabLogin);
        type(add, "Mail");
        row(add, 0).binding.editValue.setText("bob");
        row(add, 1).binding.editValue.setText("secret");
        // A 3-byte file in the cache dir serves as the picked image. The saved item's image must
        // be a copy in the files dir named item_image_..., and its length of 3 shows the bytes
        // were copied.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{1, 2, 3});
        }
        add.viewModel.imagePath.setValue(Uri.fromFile(picture).toString());
        AppTestSupport.tap(binding(add).buttonDone);

        List<VaultItem> items = stored();
        assertEquals(1, items.size());
        VaultItem item = items.get(0);
        assertEquals("Mail", item.getTitle());
        // A login's description is taken from its username value, "bob"; a new item is stored with
        // status MAIN, and the password sits at content index 1.
        assertEquals("bob", item.getDescription());
        assertEquals(ItemStatus.MAIN, item.getStatus());
        assertEquals("secret", item.getContents().get(1).getValue());
        File copy = new File(item.getImagePath());
        assertTrue(copy.getName().startsWith("item_image_"));
        assertEquals(RuntimeEnvironment.getApplication().getFilesDir(), copy.getParentFile());
        assertEquals(3, copy.length());
        // After the success toast the app navigates on to the item's view screen.
        assertEquals(add.getString(R.string.success), ShadowToast.getTextOfLatestToast());
        assertTrue("the view screen opens", current() instanceof ViewItemFragment);
    }

    @Test
    public void saveSetsCardTypeAndDescriptionPerType() {
        AddFragment card = openAdd(R.id.fabCard);
        type(card, "Visa");
        // Row 0 of a card holds the number. This number is stored as VISA, and its description is
        // the number in groups of four: "4111 1111 1111 1111".
        row(card, 0).binding.editValue.setText("4111111111111111");
        AppTestSupport.tap(binding(card).buttonDone);
        VaultItem visa = stored("Visa");
        assertEquals(CardType.VISA, visa.getCardType());
        assertEquals("4111 1111 1111 1111", visa.getDescription());

        AddFragment other = openAdd(R.id.fabCard);
        type(other, "Store card");
        // Filling only row 1 leaves the card without a number, so the type stays NORMAL and the
        // description is empty.
        row(other, 1).binding.editValue.setText("Bob");
        AppTestSupport.tap(binding(other).buttonDone);
        VaultItem plain = stored("Store card");
        assertEquals(CardType.NORMAL, plain.getCardType());
        assertEquals("no card number, no description", "", plain.getDescription());

        AddFragment note = openAdd(R.id.fabNote);
        type(note, "Note");
        // A note's description is its text. With no image chosen, the stored image path is empty.
        row(note, 0).binding.editValue.setText("door code 1234");
        AppTestSupport.tap(binding(note).buttonDone);
        assertEquals("door code 1234", stored("Note").getDescription());
        assertEquals("", stored("Note").getImagePath());
    }

    @Test
    public void closingWithInputAsksToSaveOrLeave() {
        AddFragment empty = openAdd(R.id.fabLogin);
        // With nothing typed, Close goes straight back to Home without asking.
        AppTestSupport.tap(binding(empty).buttonClose);
        assertTrue("nothing typed: closes at once", current() instanceof HomeFragment);

        AddFragment leave = openAdd(R.id.fabLogin);
        type(leave, "Draft");
        AppTestSupport.tap(binding(leave).buttonClose);
        // Once a title is typed, Close asks first. Cancel leaves without saving, so nothing is
        // stored.
        ConfirmDialog ask = child(leave, ConfirmDialog.class);
        assertNotNull(ask);
        AppTestSupport.tap(ask.requireView().findViewById(R.id.buttonCancel));
        assertTrue(current() instanceof HomeFragment);
        assertTrue(stored().isEmpty());

        AddFragment keep = openAdd(R.id.fabLogin);
        type(keep, "Kept");
        AppTestSupport.tap(binding(keep).buttonClose);
        // Confirm saves the draft from the dialog and then returns to Home.
        AppTestSupport.tap(child(keep, ConfirmDialog.class).requireView().findViewById(R.id.buttonConfirm));
        assertNotNull(stored("Kept"));
        assertTrue("saved from the dialog: the screen closes", current() instanceof HomeFragment);
    }
}
