/*
 * Loads the items to export in a background call. It turns the chosen date range into start and
 * end instants, then builds a query for main-status items created in that window, ordered by the
 * chosen sort. The all-time range skips the query and asks the repository for every item, passing
 * the sort option.
 */
package app.ui.events;

import com.zalnotec.mypassword.ui.feature.export.ExportViewModel;

import app.util.QueryBuilder;

import java.util.Calendar;
import java.util.concurrent.Callable;

import ji.common.utils.DateFormatUtils;

import data.ExportRepository;

import app.vault.ItemStatus;
import app.vault.SortOption;

public final class ExportCallable implements Callable {
    public final ExportViewModel viewModel;

    @Override
    public Object call() {
        SortOption option = viewModel.sortOrder.getValue();
        Calendar start = DateFormatUtils.newEmptyCalendar();
        Calendar end = DateFormatUtils.newEmptyCalendar();
        // A null range throws NullPointerException here, because a switch on a null enum is not
        // allowed.
        switch (viewModel.dateRange.getValue()) {
            case LAST_7:
                // Start goes back seven days and end forward one, so the window covers the last
                // seven days plus one day past the base time.
                start.add(Calendar.DAY_OF_MONTH, -7);
                end.add(Calendar.DAY_OF_MONTH, 1);
                break;
            case LAST_30:
                start.add(Calendar.DAY_OF_MONTH, -30);
                end.add(Calendar.DAY_OF_MONTH, 1);
                break;
            case LAST_WEEK:
                // End moves back one week to Saturday; start copies it and moves to Sunday of that
                // same week.
                // Weeks are counted from Sunday whatever the locale, so Saturday ends the week.
                end.setFirstDayOfWeek(Calendar.SUNDAY);
                start.setFirstDayOfWeek(Calendar.SUNDAY);
                end.add(Calendar.WEEK_OF_MONTH, -1);
                end.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
                start.setTimeInMillis(end.getTimeInMillis());
                start.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
                // End moves one day past Saturday to Sunday. For Wednesday the 17th, end becomes
                // Wednesday the 10th and then Saturday the 13th, start becomes Sunday the 7th, and
                // end ends on Sunday the 14th.
                end.add(Calendar.DAY_OF_MONTH, 1);
                break;
            case LAST_MONTH:
                // For 15 March, end moves to 15 February and then to that month's last day, 28
                // February in a common year; start copies it and becomes 1 February, and end steps
                // to 1 March.
                end.add(Calendar.MONTH, -1);
                // Read after the month change, so the previous month's own length is used.
                end.set(Calendar.DAY_OF_MONTH, end.getActualMaximum(Calendar.DAY_OF_MONTH));
                start.setTimeInMillis(end.getTimeInMillis());
                start.set(Calendar.DAY_OF_MONTH, 1);
                end.add(Calendar.DAY_OF_MONTH, 1);
                break;
            case CUSTOM:
                // Falls back to now when no date was picked. A date that was set is adjusted in
                // place, so the stored calendar keeps the new time fields.
                Calendar sCal = (viewModel.startDate.getValue() != null)
                        ? viewModel.startDate.getValue() : Calendar.getInstance();
                // The window runs from the start day at 00:00:00.000 to the end day at
                // 23:59:59.000.
                sCal.set(Calendar.HOUR_OF_DAY, 0);
                sCal.set(Calendar.MINUTE, 0);
                sCal.set(Calendar.SECOND, 0);
                sCal.set(Calendar.MILLISECOND, 0);
                Calendar eCal = (viewModel.endDate.getValue() != null)
                        ? viewModel.endDate.getValue() : Calendar.getInstance();
                eCal.set(Calendar.HOUR_OF_DAY, 23);
                eCal.set(Calendar.MINUTE, 59);
                eCal.set(Calendar.SECOND, 59);
                eCal.set(Calendar.MILLISECOND, 0);
                start.setTimeInMillis(sCal.getTimeInMillis());
                end.setTimeInMillis(eCal.getTimeInMillis());
                break;
            case ALL_TIME:
                // Returns early, without the status and date filters built below.
                return viewModel.repository.getAllItems(option);
            // Any other range leaves start and end at their initial values.
            default:
                break;
        }
        ExportRepository repository = viewModel.repository;
        long startMillis = start.getTimeInMillis();
        long endMillis = end.getTimeInMillis();
        QueryBuilder query = new QueryBuilder();
        query.columns = "*";
        query.table = "items";
        query.where(new QueryBuilder.Condition("status = " + ItemStatus.MAIN.ordinal()));
        // Both bounds are inclusive and are given in epoch milliseconds taken from the calendars.
        query.where(new QueryBuilder.Condition("and created_at >=" + startMillis + " and created_at<=" + endMillis));
        // The option's direction is the default; the title sorts below override it, while the
        // newest and oldest sorts keep it.
        query.setAsc(option.isAsc());
        String orderColumn;
        switch (option.getSortType()) {
            case AZ:
                query.setAsc(true);
                orderColumn = "title";
                break;
            case ZA:
                query.setAsc(false);
                orderColumn = "title";
                break;
            case NEWEST:
                orderColumn = "created_at";
                break;
            case OLDEST:
                orderColumn = "update_at";
                break;
            default:
                // Sort types not listed fall back to ordering by id.
                orderColumn = "id";
                break;
        }
        query.orderBy(orderColumn);
        return repository.database.getItemDao().queryItems(query.build());
    }

    public ExportCallable(ExportViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
