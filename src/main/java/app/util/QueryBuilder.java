/*
 * Assembles one SQL string from public fields and builder calls, and wraps it as a Room query with
 * no bind arguments. where, orderBy and setAsc may be called in any order before build, and build
 * reads the current state each time it is called.
 */
package app.util;

import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteQuery;

/**
 * Builds a "select columns from table where ... order by ... limit" query for ItemDao.queryItems.
 * The conditions are joined with a space in the order they were added, so every condition after
 * the first starts with its own "and". A page is counted from 0 and holds limit rows; limit 0
 * means no limit.
 */
public final class QueryBuilder {
    public String columns;
    public String table;
    public int limit;
    public int page;
    private final StringBuilder conditions = new StringBuilder();
    private String orderColumn;
    /**
     * Ascending unless setAsc(false) is called; it matters only once orderBy has set a column.
     */
    private boolean asc = true;

    public void where(Condition condition) {
        if (conditions.length() > 0) {
            conditions.append(' ');
        }
        conditions.append(condition.text);
    }

    public void setAsc(boolean asc) {
        this.asc = asc;
    }

    public void orderBy(String column) {
        // A later call replaces the earlier column; only one sort column is kept.
        this.orderColumn = column;
    }

    public SupportSQLiteQuery build() {
        StringBuilder sql = new StringBuilder("select ").append(columns).append(" from ").append(table);
        if (conditions.length() > 0) {
            sql.append(" where ").append(conditions);
        }
        if (orderColumn != null) {
            sql.append(" order by ").append(orderColumn).append(asc ? " asc" : " desc");
        }
        if (limit > 0) {
            // For example, limit 20 and page 2 give "limit 20 offset 40".
            sql.append(" limit ").append(limit).append(" offset ").append(page * limit);
        }
        return new SimpleSQLiteQuery(sql.toString());
    }

    /**
     * One piece of the where clause, as SQL text.
     */
    public static final class Condition {
        public final String text;

        public Condition(String text) {
            this.text = text;
        }
    }
}
