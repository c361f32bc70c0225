package edu.mit.smart.fmsurvey.android.mainui.adapter;

import edu.mit.smart.fmsurvey.android.mainui.model.ActivityIntervalModel;

public class TravelViewHolder$1 extends RowAction<TravelViewHolder> implements Runnable {

    public TravelViewHolder$1(TravelViewHolder holder, ActivityIntervalModel sub) {
        super(holder, sub);
    }

    @Override
    public void run() {
        this$0.checkVerified(val$sub);
    }
}
