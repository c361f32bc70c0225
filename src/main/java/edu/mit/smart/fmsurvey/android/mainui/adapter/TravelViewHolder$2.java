package edu.mit.smart.fmsurvey.android.mainui.adapter;

import edu.mit.smart.fmsurvey.android.mainui.model.ActivityIntervalModel;

public class TravelViewHolder$2 extends RowAction<TravelViewHolder> implements Runnable {

    public TravelViewHolder$2(TravelViewHolder holder, ActivityIntervalModel sub) {
        super(holder, sub);
    }

    @Override
    public void run() {
        val$sub.cellSwipeGesture = false; // the hint shows once
        this$0.openSegmentAction();
    }
}
