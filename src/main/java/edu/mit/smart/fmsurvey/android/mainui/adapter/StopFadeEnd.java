package edu.mit.smart.fmsurvey.android.mainui.adapter;

import edu.mit.smart.fmsurvey.android.mainui.model.ActivityIntervalModel;

/** Ends a stop row's highlight fade: alpha 1 and its normal background. */
public class StopFadeEnd extends RowAction<StopViewHolder> implements Runnable {

    public StopFadeEnd(StopViewHolder holder, ActivityIntervalModel interval) {
        super(holder, interval);
    }

    @Override
    public void run() {
        holder.setBackgroundOfView(interval);
    }
}
