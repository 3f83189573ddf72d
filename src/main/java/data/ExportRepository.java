/*
 * Builds Room queries over the items table for counts, paged lists, full exports and the sync
 * snapshot. Status is always matched by its ItemStatus ordinal and type by its ItemType name, so
 * reordering ItemStatus or renaming ItemType changes which rows match. findItems and getAllItems
 * share orderBy for the sort clause, and getByType and getPage only forward to them.
 */
package data;

import android.text.TextUtils;

import androidx.sqlite.db.SimpleSQLiteQuery;

import app.data.DataRepository;
import app.vault.ItemStatus;
import app.vault.ItemType;
import app.vault.SortOption;
import app.vault.SyncData;
import app.vault.VaultItem;

import com.zalnotec.mypassword.data.room.DataBaseManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the lists of items: counts per type, pages of a status, and everything for export.
 */
public class ExportRepository extends DataRepository {
    /**
     * Items per page, the list's endless page size.
     */
    public static final int PAGE_SIZE = 100;

    public ExportRepository(DataBaseManager database) {
        super(database);
    }

    /**
     * Number of items of the type (an ItemType name) with the status.
     */
    public int findByType(String type, ItemStatus status) {
        return database.getItemDao().countByTypeAndStatus(type, status.ordinal());
    }

    public int getByType(String type, ItemStatus status) {
        return findByType(type, status);
    }

    /**
     * Number of favourite items of the type that are not in the bin.
     */
    public int countByType(String type) {
        return database.getItemDao().countFavouritesByType(type);
    }

    /**
     * One page of the items with the status, of the category when one is given and with the
     * query in their title when it is not empty, in the sort's order.
     */
    public List<VaultItem> findItems(ItemType category, String query, SortOption sort, ItemStatus status, int page) {
        // Values go into args in the same order as their ? placeholders: status, then type, then
        // the title pattern, then limit and offset.
        StringBuilder sql = new StringBuilder("select * from items where status = ?");
        List<Object> args = new ArrayList<>();
        args.add(status.ordinal());
        if (category != null) {
            sql.append(" and type = ?");
            args.add(category.name());
        }
        if (!TextUtils.isEmpty(query)) {
            sql.append(" and title like ?");
            // The query is wrapped in % so it matches anywhere in the title. An empty or null
            // query adds no condition.
            args.add("%" + query + "%");
        }
        // orderBy returns a column name and direction, which cannot be bound as ? parameters, so
        // they are appended as text.
        sql.append(orderBy(sort));
        sql.append(" limit ? offset ?");
        args.add(PAGE_SIZE);
        // Pages count from 0, so page 2 gives offset 200 and rows 201 to 300.
        args.add(page * PAGE_SIZE);
        return database.getItemDao().queryItems(new SimpleSQLiteQuery(sql.toString(), args.toArray()));
    }

    public List<VaultItem> getPage(ItemType category, String query, SortOption sort, ItemStatus status, int page) {
        return findItems(category, query, sort, status, page);
    }

    /**
     * Every item, whatever its status, in the sort's order.
     */
    public List<VaultItem> getAllItems(SortOption sort) {
        return database.getItemDao().queryItems(new SimpleSQLiteQuery("select * from items" + orderBy(sort)));
    }

    /**
     * Everything the Drive copy holds: every item, and the removals not yet uploaded.
     */
    public SyncData loadSyncData() {
        // There is no status filter and no order by here, so items of every status come back in
        // the database's own order.
        return new SyncData(database.getItemDao().queryItems(new SimpleSQLiteQuery("select * from items")),
                database.getDeletedDiaryDao().getAll());
    }

    /**
     * A to Z and Z to A sort by title, newest by creation time, oldest by update time; the
     * sort's own direction applies to all but the title orders.
     */
    private static String orderBy(SortOption sort) {
        boolean asc = sort.isAsc();
        String column;
        // Example: NEWEST with isAsc false gives " order by created_at desc", while AZ gives "
        // order by title asc" whatever isAsc says.
        switch (sort.getSortType()) {
            case AZ:
                asc = true;
                column = "title";
                break;
            case ZA:
                asc = false;
                column = "title";
                break;
            case NEWEST:
                column = "created_at";
                break;
            case OLDEST:
                asc = true;
                column = "update_at";
                break;
            default:
                // Any other sort type falls back to the row id, in the sort's own direction.
                column = "id";
                break;
        }
        return " order by " + column + (asc ? " asc" : " desc");
    }
}
