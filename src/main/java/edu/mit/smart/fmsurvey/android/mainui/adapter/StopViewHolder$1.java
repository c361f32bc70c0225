package edu.mit.smart.fmsurvey.android.mainui.adapter;

import edu.mit.smart.fmsurvey.android.mainui.model.ActivityIntervalModel;

/** Ends a stop row's highlight fade: alpha 1 and its normal background. */
public class StopViewHolder$1 extends RowAction<StopViewHolder> implements Runnable {

    public StopViewHolder$1(StopViewHolder holder, ActivityIntervalModel sub) {
        super(holder, sub);
    }

    @Override
    public void run() {
        this$0.setBackgroundOfView(val$sub);
    }
}
