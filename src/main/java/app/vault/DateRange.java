/*
 * Gives each date range choice a title int, which the constructor stores in the public field.
 */
package app.vault;

import com.zalnotec.mypassword.R;

public enum DateRange {
    LAST_7(R.string.last_7),
    LAST_30(R.string.last_30),
    LAST_WEEK(R.string.last_week),
    LAST_MONTH(R.string.last_month),
    ALL_TIME(R.string.all_time),
    CUSTOM(R.string.custom);

    public int title;

    DateRange(int title) {
        this.title = title;
    }
}
