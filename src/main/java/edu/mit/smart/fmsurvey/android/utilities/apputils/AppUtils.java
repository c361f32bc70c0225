/*
 * Thin helpers that convert dp to pixels with the display density and read the device's 12/24-hour
 * clock setting.
 */
package edu.mit.smart.fmsurvey.android.utilities.apputils;

import android.content.Context;
import android.text.format.DateFormat;

public class AppUtils {

    public static int dpToPx(int dp, Context context) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static boolean is24HourFormat(Context context) {
        return DateFormat.is24HourFormat(context);
    }
}
