/*
 * Runs the Room database and its item and deleted-diary DAOs against a real SQLite file under
 * Robolectric, checking what each DAO call writes and what it reads back. open builds the database
 * and close shuts it after every test. The helper all reads every item row back ordered by
 * creation time, so tests can index rows by the createdAt values they gave. The imported item
 * helper builds items from a title, type, status, favourite flag and creation time, and the
 * assertions show it also fills a username field with ann. The last test writes a file by hand to
 * check that Room refuses tables that differ from its entities.
 */
package com.zalnotec.mypassword.data.room;

import static com.zalnotec.mypassword.ui.feature.ListScreens.item;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.Room;
import androidx.sqlite.db.SimpleSQLiteQuery;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import app.data.dao.DeletedDiaryDaoImpl;
import app.data.dao.ItemDaoImpl;
import app.vault.CardType;
import app.vault.DeletedRecord;
import app.vault.FieldId;
import app.vault.FieldType;
import app.vault.FormField;
import app.vault.ItemStatus;
import app.vault.ItemType;
import app.vault.VaultItem;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataBaseManagerTest {
    private Context context;
    private DataBaseManager db;
    private ItemDaoImpl items;

    @Before
    public void open() {
        context = RuntimeEnvironment.getApplication();
        // Main-thread queries are allowed because the tests call the DAOs directly on the test
        // thread, and Room refuses such calls otherwise.
        db = Room.databaseBuilder(context, DataBaseManager.class, "vault.db").allowMainThreadQueries().build();
        // The DAO is used as ItemDaoImpl, the type whose queryItems and insertAndGetIds the tests
        // call throughout.
        items = (ItemDaoImpl) db.getItemDao();
    }

    @After
    public void close() {
        // aDatabaseWhoseTablesDifferIsRefused reassigns db, so this closes whichever database the
        // test left open.
        db.close();
    }

    private List<VaultItem> all() {
        // Ordering by created_at makes row order follow the times given to item. For example, in
        // the first test Mail at 10 comes before Bank at 20.
        return items.queryItems(new SimpleSQLiteQuery("select * from items order by created_at"));
    }

    @Test
    public void insertedItemsReadBackWithContentsAndEnums() {
        VaultItem card = item("Bank", ItemType.CARD, ItemStatus.ARCHIVE, true, 20);
        card.setCardType(CardType.VISA);
        card.setDescription("4111");
        card.setPackageName("com.bank");
        // Both items go in with one call, and the returned ids follow the array order, so ids[1]
        // belongs to the card.
        long[] ids = items.insertAndGetIds(new VaultItem[]{item("Mail", ItemType.LOGIN, ItemStatus.MAIN, false, 10), card});
        assertEquals(2, ids.length);

        List<VaultItem> read = all();
        assertEquals(2, read.size());
        // Index 1 is the card because its creation time of 20 sorts after the login's 10.
        VaultItem bank = read.get(1);
        assertEquals(ids[1], bank.getId());
        assertEquals("Bank", bank.getTitle());
        assertEquals(ItemType.CARD, bank.getItemType());
        assertEquals(CardType.VISA, bank.getCardType());
        assertEquals(ItemStatus.ARCHIVE, bank.getStatus());
        assertTrue(bank.isFavourite());
        assertEquals("4111", bank.getDescription());
        assertEquals("com.bank", bank.getPackageName());
        assertEquals(20, bank.getCreatedAt());
        // No contents were set on the card in this test, so this username field comes from the
        // item helper and shows that contents survive the round trip through the contents column.
        FormField field = bank.getContents().get(0);
        assertEquals(FieldId.USERNAME, field.getFieldId());
        assertEquals(FieldType.TEXT, field.getFieldType());
        assertEquals("ann", field.getValue());
    }

    @Test
    public void insertWithAnExistingIdReplacesTheRow() {
        long id = items.insertAndGetIds(new VaultItem[]{item("Old", ItemType.NOTES, ItemStatus.MAIN, false, 1)})[0];
        VaultItem changed = item("New", ItemType.NOTES, ItemStatus.TRASH, false, 1);
        // Reusing the first row's id makes the second insert hit the same primary key. The single
        // row left, with the new title and status, shows that the insert replaces the row rather
        // than failing or adding one.
        changed.setId(id);
        items.insertAndGetIds(new VaultItem[]{changed});
        List<VaultItem> read = all();
        assertEquals(1, read.size());
        assertEquals("New", read.get(0).getTitle());
        assertEquals(ItemStatus.TRASH, read.get(0).getStatus());
    }

    @Test
    public void malformedContentsReadAsEmptyAndPartialProjectionsKeepDefaults() {
        items.insertAndGetIds(new VaultItem[]{item("Mail", ItemType.LOGIN, ItemStatus.MAIN, false, 10)});
        // Raw SQL, bypassing the DAO, puts text into the contents column that cannot be parsed, to
        // check that reading it gives an empty list instead of throwing.
        db.getOpenHelper().getWritableDatabase().execSQL("update items set contents = 'not json'");
        assertTrue(all().get(0).getContents().isEmpty());

        // Selecting only the title leaves every other property at its default, here an id of 0,
        // instead of failing on the missing columns.
        VaultItem partial = items.queryItems(new SimpleSQLiteQuery("select title from items")).get(0);
        assertEquals("Mail", partial.getTitle());
        assertEquals(0, partial.getId());
    }

    @Test
    public void deleteByCreatedAtRemovesEveryRowWithThatTime() {
        items.insertAndGetIds(new VaultItem[]{item("A", ItemType.LOGIN, ItemStatus.MAIN, false, 5),
                item("B", ItemType.CARD, ItemStatus.MAIN, false, 5), item("C", ItemType.NOTES, ItemStatus.MAIN, false, 6)});
        // Rows A and B share time 5 and both go, while C at 6 stays, so the delete removes every
        // match and not just the first.
        items.deleteByCreatedAt(5);
        List<VaultItem> read = all();
        assertEquals(1, read.size());
        assertEquals("C", read.get(0).getTitle());
    }

    @Test
    public void deleteItemsRemovesByIdOnly() {
        items.insertAndGetIds(new VaultItem[]{item("A", ItemType.LOGIN, ItemStatus.MAIN, false, 1),
                item("B", ItemType.LOGIN, ItemStatus.MAIN, false, 2)});
        VaultItem first = all().get(0);
        // The title is changed before deletion, yet row A still goes, so rows are matched by id
        // and not by their other columns.
        first.setTitle("renamed");
        items.deleteItems(Arrays.asList(first));
        List<VaultItem> read = all();
        assertEquals(1, read.size());
        assertEquals("B", read.get(0).getTitle());
    }

    @Test
    public void countsByTypeStatusAndFavourite() {
        items.insertAndGetIds(new VaultItem[]{
                item("A", ItemType.LOGIN, ItemStatus.MAIN, true, 1),
                item("B", ItemType.LOGIN, ItemStatus.MAIN, false, 2),
                item("C", ItemType.LOGIN, ItemStatus.ARCHIVE, true, 3),
                item("D", ItemType.LOGIN, ItemStatus.TRASH, true, 4),
                item("E", ItemType.CARD, ItemStatus.MAIN, true, 5)});
        // Type is passed by name and status by ordinal. A and B are MAIN logins, giving 2, while
        // the archived C and the card E are not counted.
        assertEquals(2, items.countByTypeAndStatus("LOGIN", ItemStatus.MAIN.ordinal()));
        assertEquals(1, items.countByTypeAndStatus("LOGIN", ItemStatus.TRASH.ordinal()));
        // No row has a null type, so a null type counts nothing rather than matching every type.
        assertEquals(0, items.countByTypeAndStatus(null, ItemStatus.MAIN.ordinal()));
        // Trashed favourites do not count.
        assertEquals(2, items.countFavouritesByType("LOGIN"));
        // The login favourite count of 2 is A plus the archived C. Among cards, only E is a
        // favourite.
        assertEquals(1, items.countFavouritesByType("CARD"));
    }

    @Test
    public void deletedDiaryInsertGetAllAndDeleteAll() {
        DeletedDiaryDaoImpl diary = (DeletedDiaryDaoImpl) db.getDeletedDiaryDao();
        assertTrue(diary.getAll().isEmpty());
        // The records get only creation times, and the database assigns their ids, which the
        // positive id check below shows.
        diary.insertAndGetIds(new DeletedRecord[]{new DeletedRecord(100), new DeletedRecord(200)});
        List<DeletedRecord> read = diary.getAll();
        assertEquals(2, read.size());
        // The rows come back as inserted, 100 before 200.
        assertEquals(100, read.get(0).getTypeCreatedTime());
        assertEquals(200, read.get(1).getTypeCreatedTime());
        assertTrue(read.get(0).getId() > 0);
        diary.deleteAll();
        assertTrue(diary.getAll().isEmpty());
    }

    @Test
    public void aDatabaseWhoseTablesDifferIsRefused() {
        // The default database is closed before a second file is opened under another name.
        db.close();
        // Removing any earlier file makes openOrCreateDatabase start from an empty database.
        context.deleteDatabase("other.db");
        SQLiteDatabase raw = context.openOrCreateDatabase("other.db", Context.MODE_PRIVATE, null);
        // The items table here holds only id and title, fewer columns than the ones the first test
        // reads back, such as description and package name.
        raw.execSQL("CREATE TABLE `items` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT)");
        raw.execSQL("CREATE TABLE `deleted_diary` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `typeCreatedTime` INTEGER NOT NULL)");
        // Setting the user version marks the file as already created, so Room opens it as an
        // existing database and checks its tables instead of creating them.
        raw.setVersion(1);
        raw.close();
        db = Room.databaseBuilder(context, DataBaseManager.class, "other.db").allowMainThreadQueries().build();
        try {
            // Room opens the file on first use, so the mismatch only surfaces on a query, which is
            // why a DAO call is made here.
            db.getItemDao().countFavouritesByType("LOGIN");
            fail("a mismatched items table must be refused");
        } catch (IllegalStateException expected) {
            // The message names the refused table together with its entity class, so this checks
            // that items is the table being refused.
            assertTrue(expected.getMessage().contains("items(com.zalnotec.mypassword.data.entity.Item)"));
        }
    }
}
