package edu.mit.smart.fmsurvey.android.utilities;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

import edu.mit.smart.fmsurvey.android.utilities.apputils.AppUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/** The timeline's times: UTC strings of the form yyyy-MM-dd'T'HH:mm:ss'Z', shown in local time. */
public class UTCTime {

    /**
     * A new format on every call, because one SimpleDateFormat must not be shared between threads.
     */
    private static SimpleDateFormat utcFormat() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    /**
     * An unparsable time becomes an IllegalArgumentException that carries the string, so callers
     * need not catch ParseException.
     */
    public static Date parse(String time) {
        try {
            return utcFormat().parse(time);
        } catch (ParseException e) {
            throw new IllegalArgumentException(time, e);
        }
    }

    public static String format(Date date) {
        return utcFormat().format(date);
    }

    /** @return the seconds from start to end. */
    public static long differenceBetweenTwoDateStrings(String start, String end) {
        // Whole seconds, truncated toward zero. The result is negative when end comes before
        // start.
        return (parse(end).getTime() - parse(start).getTime()) / 1000L;
    }

    /** @return a duration in seconds as text, such as "45m" or "2h 5m". */
    public static String getTimeStampStringForDate(long seconds) {
        // Leftover seconds are dropped. 7500 s gives "2h 5m", and 59 s gives "0m".
        long hours = seconds / 3600L;
        long minutes = seconds % 3600L / 60L;
        return hours > 0 ? hours + "h " + minutes + "m" : minutes + "m";
    }

    /** @return the local clock time of a UTC time string, in the device's 12/24-hour form. */
    public static String utcTimeString(String time, Context context) {
        return new SimpleDateFormat(AppUtils.is24HourFormat(context) ? "HH:mm" : "h:mm a", Locale.getDefault()).format(parse(time));
    }

    /** @return whether the UTC time falls on the local day that starts at dayStart. */
    public static boolean checkStartTimeisSameDay(Date dayStart, String time) {
        // Both dates are formatted in the default zone, so this compares local calendar days, not
        // UTC ones.
        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd", Locale.US);
        return day.format(dayStart).equals(day.format(parse(time)));
    }

    /** @return "12:00 AM", the time at timeSize and the marker at markerSize. */
    public static CharSequence utcMidnightStartDayTime(Context context, boolean dip, int timeSize, int markerSize) {
        SpannableString midnight = new SpannableString("12:00 AM");
        // Offsets 0 to 5 cover "12:00" and 6 to 8 cover "AM". They must move with the text.
        midnight.setSpan(new AbsoluteSizeSpan(timeSize, dip), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        midnight.setSpan(new AbsoluteSizeSpan(markerSize, dip), 6, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return midnight;
    }
}
