package edu.mit.smart.fmsurvey.android.mainui.adapter;

import edu.mit.smart.fmsurvey.android.mainui.model.ActivityIntervalModel;

public class StopViewHolder$2 extends RowAction<StopViewHolder> implements Runnable {

    public StopViewHolder$2(StopViewHolder holder, ActivityIntervalModel sub) {
        super(holder, sub);
    }

    @Override
    public void run() {
        this$0.setBackgroundOfView(val$sub);
    }
}
