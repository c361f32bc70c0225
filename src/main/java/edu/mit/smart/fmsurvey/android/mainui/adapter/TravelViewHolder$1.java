package edu.mit.smart.fmsurvey.android.mainui.adapter;

import edu.mit.smart.fmsurvey.android.mainui.model.ActivityIntervalModel;

/** Ends a travel row's highlight fade: alpha 1 and its normal background. */
public class TravelViewHolder$1 extends RowAction<TravelViewHolder> implements Runnable {

    public TravelViewHolder$1(TravelViewHolder holder, ActivityIntervalModel sub) {
        super(holder, sub);
    }

    @Override
    public void run() {
        this$0.checkVerified(val$sub);
    }
}
