package io.android.utils.util.date;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * A point in time with the formats the app sends and shows.
 */
public class Date {

    private static final String PATTERN_DATE = "yyyy-MM-dd";

    private final java.util.Date date;

    public Date(java.util.Date date) {
        this.date = date;
    }

    /**
     * The day as yyyy-MM-dd.
     */
    public String toDate() {
        return new SimpleDateFormat(PATTERN_DATE, Locale.US).format(date);
    }
}
