/*
 * Binds a gap row, which shows only how long the gap lasted and when it ended. The end time, and
 * the next-day marker when the gap runs past the selected day, come from the shared setEndTime.
 */
package edu.mit.smart.fmsurvey.android.mainui.adapter;

import android.content.Context;
import android.view.View;

import edu.mit.smart.fmsurvey.android.mainui.model.ActivityIntervalModel;
import edu.mit.smart.fmsurvey.android.utilities.TimeInterval;
import edu.mit.smart.fmsurvey.android.utilities.UTCTime;

/** A gap row: a time nothing was recorded for. It has no actions. */
public class GapViewHolder extends TimelineViewHolder {

    public GapViewHolder(View view, Context context, TripDiaryAdapter.OnItemClickListener listener) {
        super(view, context, listener);
    }

    public void bindData(ActivityIntervalModel sub, TimeInterval day, boolean isLastElement) {
        // The duration is the difference between the interval's end and start strings, formatted
        // by UTCTime; for example, 10:00 to 10:45 shows a 45-minute span.
        tvTimeTaken.setText(UTCTime.getTimeStampStringForDate(UTCTime.differenceBetweenTwoDateStrings(sub.startTime, sub.endTime)));
        setEndTime(day, sub.endTime, isLastElement);
    }
}
