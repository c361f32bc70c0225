package edu.mit.smart.fmsurvey.android.mainui.adapter;

import edu.mit.smart.fmsurvey.android.mainui.model.ActivityIntervalModel;

/** Ends a stop row's highlight fade, as StopViewHolder$1 does. */
public class StopViewHolder$4 extends StopViewHolder$1 {

    public StopViewHolder$4(StopViewHolder holder, ActivityIntervalModel sub) {
        super(holder, sub);
    }
}
