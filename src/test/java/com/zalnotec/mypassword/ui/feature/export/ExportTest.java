/*
 * Drives the export screen under Robolectric with a paused looper, so every click is followed by
 * AppTestSupport.idle() to run the work it posted. The RxJava io scheduler is swapped for a
 * trampoline, so background steps finish on the calling thread before the next assertion. Items
 * are written straight through the item DAO. The screen is reached by clicking Home's drawer
 * export button, and results are read from binding labels, child dialog fragments, files in the
 * external documents folder, started intents and toasts. One test calls ArchiveCallable and
 * ExportCallable directly to check the PDF views and the range queries without the screen.
 */
package com.zalnotec.mypassword.ui.feature.export;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnotec.mypassword.AppTestSupport;
import com.zalnotec.mypassword.R;
import com.zalnotec.mypassword.ShadowPdfDocument;
import com.zalnotec.mypassword.ui.MainActivity;
import com.zalnotec.mypassword.ui.feature.home.HomeFragment;
import com.zalnotec.mypassword.ui.premium.PremiumActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.data.dao.ItemDaoImpl;
import app.sort.SortField;
import app.ui.binding.ExportFragmentBinding;
import app.ui.binding.HomeBinding;
import app.ui.dialog.DateRangeDialog;
import app.ui.dialog.SortOrderDialog;
import app.ui.events.ExportCallable;
import app.ui.widget.FieldNonEditView;
import app.vault.CardType;
import app.vault.FieldId;
import app.vault.FieldType;
import app.vault.FormField;
import archive.ArchiveCallable;
import com.zalnotec.mypassword.ui.widget.ContentsNonEditView;
import app.vault.DateRange;
import app.vault.ItemStatus;
import app.vault.ItemType;
import app.vault.SortOption;
import app.vault.VaultItem;
import billing.IapHelperImpl;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import ji.common.ui.ConfirmDialog;
import ji.purchase.IAPConst;

/**
 * The export screen as Home's drawer opens it: range, order, TXT and PDF export, back.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ExportTest {
    /**
     * The activity under test, started fresh for every test after the app is reset.
     */
    private MainActivity main;
    /**
     * The default locale at setup, restored in tearDown because the range test switches it to US
     * and GERMANY.
     */
    private Locale locale;

    @Before
    public void setUp() {
        AppTestSupport.resetApp();
        locale = Locale.getDefault();
        // Installed before the activity starts, so every subscription the screen makes on the io
        // scheduler already runs synchronously.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        main = AppTestSupport.startMain();
    }

    @After
    public void tearDown() {
        // Restores the default schedulers so the trampoline does not leak into other test classes.
        RxJavaPlugins.reset();
        Locale.setDefault(locale);
    }

    private Fragment current() {
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment);
        // The nav host's primary navigation fragment is the screen currently shown, so this
        // returns Home before open() and the export screen after.
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * Assumes Home is shown, or the cast fails. The idle() lets the navigation finish before the
     * new screen is read.
     */
    private ExportFragment open() {
        ((HomeBinding) ((HomeFragment) current()).binding).menu.buttonExport.performClick();
        AppTestSupport.idle();
        return (ExportFragment) current();
    }

    private static ExportFragmentBinding binding(ExportFragment export) {
        return (ExportFragmentBinding) export.binding;
    }

    /**
     * Midnight of today moved by the given number of days in the default time zone. For example,
     * today(-7) is midnight seven days ago and today(1) is tomorrow's midnight, which are the
     * default range's bounds.
     */
    private static Calendar today(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.add(Calendar.DATE, days);
        return calendar;
    }

    private static Calendar at(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar;
    }

    /**
     * Builds a TEXT field carrying the given id, title and value, with a fixed icon.
     */
    private static FormField field(FieldId id, String title, String value) {
        return new FormField().setFieldType(FieldType.TEXT).setFieldId(id).setTitle(title).setValue(value)
                .setIcon(R.drawable.ic_info);
    }

    /**
     * Builds a MAIN item with a NORMAL card type, an empty image path, and created and updated
     * times both set to the given calendar. The fields are copied into an ArrayList because
     * List.of gives an immutable list.
     */
    private static VaultItem unsaved(ItemType type, String title, Calendar created, FormField... fields) {
        VaultItem item = new VaultItem();
        item.setItemType(type);
        item.setTitle(title);
        item.setStatus(ItemStatus.MAIN);
        item.setCardType(CardType.NORMAL);
        item.setCreatedAtCalendar(created);
        item.setUpdateAtCalendar(created);
        item.setImagePath("");
        item.setContents(new ArrayList<>(List.of(fields)));
        return item;
    }

    /**
     * Saves a NOTES item directly in the database, bypassing the UI, so that the screen finds it
     * on export.
     */
    private static void item(String title, Calendar created, FormField... fields) {
        ((ItemDaoImpl) AppTestSupport.database().getItemDao()).insertAndGetIds(
                new VaultItem[]{unsaved(ItemType.NOTES, title, created, fields)});
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    private static String day(Calendar calendar) {
        // Same day-first pattern as the screen's date labels, so 5 March 2024 gives "05/03/2024".
        return new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(calendar.getTime());
    }

    /**
     * Dialogs are shown as child fragments of the screen. Returns the first one of the given type,
     * or null when none is showing.
     */
    private static <T extends Fragment> T dialog(Fragment parent, Class<T> type) {
        for (Fragment fragment : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    /**
     * The picker's month is zero-based, as Calendar.MARCH is. The positive button is pressed and
     * the looper drained so the label has been updated on return.
     */
    private static void pickDate(LinearLayoutClick row, int year, int month, int day) {
        row.click();
        AppTestSupport.idle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.idle();
    }

    /**
     * Lets pickDate take a method reference such as binding.buttonStartDate::performClick; its
     * boolean result is ignored.
     */
    private interface LinearLayoutClick {
        void click();
    }

    /**
     * listFiles() returns null when the folder is missing or is not a directory. That case is
     * mapped to an empty array so the count assertions see 0.
     */
    private static File[] exportFiles() {
        File folder = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
        File[] files = folder.listFiles();
        return files == null ? new File[0] : files;
    }

    /** The next activity the screen started, through the activity or the application. */
    private Intent started() {
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The intent may be started through the activity or through the application, so the
        // activity's queue is checked first and then the application's.
        return intent != null ? intent : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Granted before opening the screen in every test that writes files.
     */
    private void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void drawerOpensExportWithItsDefaultsAndBackReturnsHome() {
        ExportFragment export = open();
        ExportFragmentBinding binding = binding(export);
        assertEquals(main.getString(DateRange.LAST_7.title), text(binding.tvDateRange));
        // With the default LAST_7 range, the start date button is hidden.
        assertEquals(View.GONE, binding.buttonStartDate.getVisibility());
        assertEquals(main.getString(R.string.newest), text(binding.tvOrder));
        // The start label shows the start date and the end label the end date.
        assertEquals(day(today(-7)), text(binding.tvStartDate));
        // LAST_7 runs from midnight seven days ago to tomorrow's midnight, so today is included.
        assertEquals(day(today(1)), text(binding.tvEndDate));

        AppTestSupport.tapNavigation(binding.toolbar);
        assertTrue(current() instanceof HomeFragment);
    }

    @Test
    public void rangeDialogOrderDialogAndDatePickersSetTheChoices() {
        ExportFragment export = open();
        ExportFragmentBinding binding = binding(export);
        binding.buttonDateRange.performClick();
        AppTestSupport.idle();
        DateRangeDialog ranges = dialog(export, DateRangeDialog.class);
        assertNotNull(ranges);
        RecyclerView list = ranges.binding.recyclerView;
        // The dialog's list is measured and laid out by hand, 1080 wide and up to 4000 tall, so
        // that its view holders are bound. Otherwise findViewHolderForAdapterPosition would return
        // null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        assertEquals(DateRange.values().length, list.getAdapter().getItemCount());
        // The list has one row per DateRange in declaration order, so CUSTOM's ordinal is its row
        // position.
        list.findViewHolderForAdapterPosition(DateRange.CUSTOM.ordinal()).itemView.performClick();
        AppTestSupport.idle();
        assertEquals(DateRange.CUSTOM, export.viewModel.dateRange.getValue());
        assertEquals(main.getString(DateRange.CUSTOM.title), text(binding.tvDateRange));
        // Only CUSTOM shows both date buttons.
        assertEquals(View.VISIBLE, binding.buttonStartDate.getVisibility());
        assertEquals(View.VISIBLE, binding.buttonEndDate.getVisibility());

        pickDate(binding.buttonStartDate::performClick, 2024, Calendar.MARCH, 5);
        pickDate(binding.buttonEndDate::performClick, 2024, Calendar.APRIL, 20);
        // The picked 5 March and 20 April show as day/month/year.
        assertEquals("05/03/2024", text(binding.tvStartDate));
        assertEquals("20/04/2024", text(binding.tvEndDate));

        binding.buttonOrder.performClick();
        AppTestSupport.idle();
        dialog(export, SortOrderDialog.class).binding.buttonOldest.performClick();
        AppTestSupport.idle();
        // Oldest maps to an ascending sort option; Newest brings the label back.
        assertTrue(export.viewModel.sortOrder.getValue().isAsc());
        assertEquals(main.getString(R.string.oldest), text(binding.tvOrder));
        binding.buttonOrder.performClick();
        AppTestSupport.idle();
        dialog(export, SortOrderDialog.class).binding.buttonNewest.performClick();
        AppTestSupport.idle();
        assertEquals(main.getString(R.string.newest), text(binding.tvOrder));
    }

    @Test
    public void txtExportWritesTheRangeInTheChosenOrderAndOffersToOpenIt() throws Exception {
        // Items 2, 5, 20 and 40 days old. The default LAST_7 range keeps only the first two.
        item("two days", today(-2));
        item("five days", today(-5));
        item("twenty days", today(-20));
        item("forty days", today(-40));
        grantStorage();
        ExportFragment export = open();
        ExportFragmentBinding binding = binding(export);

        binding.buttonExportTxT.performClick();
        AppTestSupport.idle();
        ConfirmDialog offer = dialog(export, ConfirmDialog.class);
        assertNotNull("the written file is offered", offer);
        File[] files = exportFiles();
        assertEquals(1, files.length);
        // Each title is followed by a blank line, and newest comes first. The notes have no
        // fields, so nothing else is written.
        assertEquals("two days\n\nfive days\n\n", new String(Files.readAllBytes(files[0].toPath()), StandardCharsets.UTF_8));
        offer.requireView().findViewById(R.id.buttonConfirm).performClick();
        AppTestSupport.idle();
        Intent view = started();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("content", view.getData().getScheme());
        // Confirming the offer opens the file through a content URI whose path ends with the
        // written file's name.
        assertTrue(view.getData().getPath().endsWith(files[0].getName()));
        // Removed so that the next export leaves exactly one file at files[0].
        files[0].delete();

        // postValue only queues the change; the idle() calls that follow the order clicks apply it
        // before the export runs. LAST_30 with Oldest first adds the 20-day item, leaving out the
        // 40-day one.
        export.viewModel.dateRange.postValue(DateRange.LAST_30);
        binding.buttonOrder.performClick();
        AppTestSupport.idle();
        dialog(export, SortOrderDialog.class).binding.buttonOldest.performClick();
        AppTestSupport.idle();
        binding.buttonExportTxT.performClick();
        AppTestSupport.idle();
        files = exportFiles();
        assertEquals("twenty days\n\nfive days\n\ntwo days\n\n",
                new String(Files.readAllBytes(files[0].toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void txtExportOfAnEmptyRangeOrUnwritableFolderToastsTheError() throws Exception {
        item("forty days", today(-40));
        grantStorage();
        ExportFragment export = open();
        binding(export).buttonExportTxT.performClick();
        AppTestSupport.idle();
        // The only item is 40 days old, outside LAST_7, so the export toasts the empty message and
        // writes no file.
        assertEquals(main.getString(R.string.empty_diary), ShadowToast.getTextOfLatestToast());
        assertEquals(0, exportFiles().length);

        // The documents folder is taken by a plain file, so the text file cannot be written.
        File folder = main.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
        folder.delete();
        // The folder is empty after the first export, so delete() succeeds and an empty file is
        // written at its path.
        Files.write(folder.toPath(), new byte[0]);
        // ALL_TIME takes in the 40-day item, so the toast below comes from the failed write and
        // not from an empty range.
        export.viewModel.dateRange.postValue(DateRange.ALL_TIME);
        AppTestSupport.idle();
        binding(export).buttonExportTxT.performClick();
        AppTestSupport.idle();
        assertEquals(main.getString(R.string.unknow_error), ShadowToast.getTextOfLatestToast());
        // Removes the file so the folder can be made again.
        folder.delete();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pdfExportOpensThePremiumScreenUntilPaidThenWritesTheItemsAndOffersToOpenThem() throws Exception {
        // Three items within LAST_7, carrying username, password and note fields.
        item("Mail", today(-1), field(FieldId.USERNAME, "User", "bob"), field(FieldId.PASSWORD, "Password", "s3cret"));
        item("Bank", today(-2), field(FieldId.USERNAME, "Account", "12-3456"));
        item("Shopping", today(-5), field(FieldId.NONE, "Note", "milk, bread"));
        grantStorage();
        ExportFragment export = open();
        binding(export).buttonExportPDF.performClick();
        AppTestSupport.idle();
        Intent premium = started();
        assertEquals(PremiumActivity.class.getName(), premium.getComponent().getClassName());
        // Until a purchase is saved, the PDF button opens the premium screen and writes nothing.
        assertEquals(0, exportFiles().length);

        // Records the first non-consumable product as bought, after which the same button produces
        // the PDF.
        new IapHelperImpl(main).savePurchase(IAPConst.INSTANCE.getNON_CONSUME_PRD().get(0));
        binding(export).buttonExportPDF.performClick();
        AppTestSupport.idle();
        // The pages are drawn on the main thread, the file is written on a worker thread.
        Intent view = null;
        // Polls for up to 20 seconds, sleeping 20 ms and draining the looper each round, until the
        // open-file intent appears.
        for (long end = System.currentTimeMillis() + 20_000; view == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            AppTestSupport.idle();
            view = started();
        }
        assertNotNull("the written PDF is offered", view);
        File[] files = exportFiles();
        assertEquals(1, files.length);
        // ISO-8859-1 maps each byte to one char, so the binary file can be searched as text.
        String pdf = new String(Files.readAllBytes(files[0].toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(pdf.startsWith("%PDF"));
        // The \b keeps "/Type /Pages", the page tree node, from being counted, because "e" and "s"
        // are both word characters.
        Matcher pages = Pattern.compile("/Type\\s*/Page\\b").matcher(pdf);
        int count = 0;
        while (pages.find()) {
            count++;
        }
        assertTrue(count > 0);
        // The page objects in the file must match the pages started through ShadowPdfDocument.
        assertEquals(ShadowPdfDocument.startedPages, count);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        assertTrue(view.getData().getPath().endsWith(files[0].getName()));
    }

    @Test
    public void pdfExportBuildsOneViewPerItemWithItsTexts() throws Exception {
        VaultItem login = unsaved(ItemType.LOGIN, "Mail", today(0), field(FieldId.USERNAME, "User", "bob"));
        VaultItem note = unsaved(ItemType.NOTES, "Shopping", today(0));

        // ArchiveCallable is called directly and returns one view per item in list order. The
        // first child of each view holds the title and the field rows.
        List<?> views = (List<?>) new ArchiveCallable(main, List.of(login, note), 2).call();
        assertEquals(2, views.size());
        ViewGroup first = (ViewGroup) ((ViewGroup) views.get(0)).getChildAt(0);
        assertEquals("Mail", text(first.findViewById(ji.norvodex.R.id.tvTitle)));
        ContentsNonEditView contents = first.findViewById(R.id.contentsView);
        // The first field row of Mail's contents shows the value bob.
        assertEquals("bob", ((FieldNonEditView) contents.binding.linearLayout.getChildAt(0)).binding.editValue
                .getText().toString());
        ViewGroup second = (ViewGroup) ((ViewGroup) views.get(1)).getChildAt(0);
        assertEquals("Shopping", text(second.findViewById(ji.norvodex.R.id.tvTitle)));
    }

    @Test
    public void eachRangeHoldsItsStartAndEndInTheChosenOrder() throws Exception {
        ExportFragment export = open();
        ExportViewModel viewModel = export.viewModel;
        Calendar lastWeek = today(0);
        // Steps back from today's midnight to Sunday, then one more week, giving the start of last
        // Sunday-to-Saturday week. On a Sunday the loop does not run, so the start is exactly
        // seven days ago.
        while (lastWeek.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) {
            lastWeek.add(Calendar.DATE, -1);
        }
        lastWeek.add(Calendar.DATE, -7);
        Calendar thisMonth = today(0);
        // Midnight on the first of this month, which ends LAST_MONTH; lastMonth is the first of
        // the month before.
        thisMonth.set(Calendar.DAY_OF_MONTH, 1);
        Calendar lastMonth = (Calendar) thisMonth.clone();
        lastMonth.add(Calendar.MONTH, -1);
        Calendar customEnd = today(-10);
        // A CUSTOM range is expected to run to 23:59:59 on the picked end day.
        customEnd.set(Calendar.HOUR_OF_DAY, 23);
        customEnd.set(Calendar.MINUTE, 59);
        customEnd.set(Calendar.SECOND, 59);

        // Each row holds a range, its expected first included instant and its expected last
        // included instant.
        Object[][] ranges = {
                {DateRange.LAST_7, today(-7), today(1)},
                {DateRange.LAST_30, today(-30), today(1)},
                {DateRange.LAST_WEEK, lastWeek, at(lastWeek.getTimeInMillis() + 7 * 86_400_000L)},
                {DateRange.LAST_MONTH, lastMonth, thisMonth},
                {DateRange.CUSTOM, today(-20), customEnd},
        };
        for (Locale weekLocale : new Locale[]{Locale.US, Locale.GERMANY}) {
            // Germany's weeks begin on Monday; last week still runs Sunday to Saturday.
            Locale.setDefault(weekLocale);
            for (Object[] range : ranges) {
                Calendar start = (Calendar) range[1];
                Calendar end = (Calendar) range[2];
                // Clears the items table so each round sees only its four probe items.
                AppTestSupport.database().getOpenHelper().getWritableDatabase().execSQL("delete from items");
                // Probes one second before the start, exactly on each bound, and one second after
                // the end. Only "start" and "end" may be returned, so both bounds are inclusive.
                item("before", at(start.getTimeInMillis() - 1000));
                item("start", start);
                item("end", end);
                item("after", at(end.getTimeInMillis() + 1000));
                viewModel.dateRange.setValue((DateRange) range[0]);
                Calendar pickedStart = today(-20);
                // The picked start carries 15:00, yet CUSTOM's expected start is today(-20) at
                // midnight, so the start is taken from the beginning of the picked day. The picked
                // dates are set in every round, but only CUSTOM should use them.
                pickedStart.set(Calendar.HOUR_OF_DAY, 15);
                viewModel.startDate.setValue(pickedStart);
                viewModel.endDate.setValue(today(-10));
                viewModel.sortOrder.setValue(new SortOption(SortField.NEWEST, false));
                // The message names the locale and range so a failure shows which combination
                // broke.
                assertEquals(weekLocale + " " + range[0], List.of("end", "start"), titles(viewModel));
                viewModel.sortOrder.setValue(new SortOption(SortField.NEWEST, true));
                assertEquals(List.of("start", "end"), titles(viewModel));
            }
        }
        viewModel.dateRange.setValue(DateRange.ALL_TIME);
        // ALL_TIME ignores both bounds. The last order set was ascending, so oldest comes first.
        assertEquals(List.of("before", "start", "end", "after"), titles(viewModel));
    }

    @SuppressWarnings("unchecked")
    private static List<String> titles(ExportViewModel viewModel) throws Exception {
        List<String> titles = new ArrayList<>();
        for (VaultItem item : (List<VaultItem>) new ExportCallable(viewModel).call()) {
            titles.add(item.getTitle());
        }
        return titles;
    }
}
