/*
 * Converts between text and time values with SimpleDateFormat in the default locale, and builds a
 * calendar set to the start of the current day.
 */
package ji.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateFormatUtils {

    /**
     * Parses text with pattern. Returns null when the text does not match the pattern.
     */
    public static Calendar getDate(String text, String pattern) {
        try {
            // A new formatter on each call, since SimpleDateFormat keeps mutable parsing state;
            // month and day names follow the default locale.
            Date date = new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
            if (date == null) {
                return null;
            }
            // The calendar uses the default time zone; time fields missing from the pattern come
            // out as zero, e.g. pattern dd/MM/yyyy gives midnight of the parsed day.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            return calendar;
        } catch (ParseException e) {
            return null;
        }
    }

    public static String formatDate(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    public static String formatDate(Calendar calendar, String pattern) {
        return formatDate(calendar.getTimeInMillis(), pattern);
    }

    /**
     * Today at 00:00:00.000.
     */
    public static Calendar newEmptyCalendar() {
        // Only the time fields reset; the date stays today's in the default time zone.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }
}
