package edu.mit.smart.fmsurvey.android.mainui.adapter;

import edu.mit.smart.fmsurvey.android.mainui.model.ActivityIntervalModel;

public class StopViewHolder$5 extends RowAction<StopViewHolder> implements Runnable {

    public StopViewHolder$5(StopViewHolder holder, ActivityIntervalModel sub) {
        super(holder, sub);
    }

    @Override
    public void run() {
        val$sub.cellSwipeGesture = false; // the hint shows once
        this$0.openSegmentAction();
    }
}
