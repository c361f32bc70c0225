package edu.mit.smart.fmsurvey.android.utilities;

import java.util.Date;
import java.util.GregorianCalendar;

/** A local calendar day: its midnight up to the next midnight. */
public class Day extends TimeInterval {

    /**
     * @param date The day as yyyy-MM-dd.
     */
    public Day(String date) {
        super(midnight(date, 0), midnight(date, 1));
    }

    /**
     * Local midnight, daysLater days after the date. Months count from 0 here, and the calendar is
     * lenient, so 2026-12-31 plus 1 rolls over to 2027-01-01.
     */
    private static Date midnight(String date, int daysLater) {
        String[] parts = date.split("-");
        return new GregorianCalendar(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[2]) + daysLater).getTime();
    }
}
