package edu.mit.smart.fmsurvey.android.mainui.adapter;

import edu.mit.smart.fmsurvey.android.mainui.model.ActivityIntervalModel;

/** Ends a travel row's highlight fade: alpha 1 and its normal background. */
public class TravelFadeEnd extends RowAction<TravelViewHolder> implements Runnable {

    public TravelFadeEnd(TravelViewHolder holder, ActivityIntervalModel interval) {
        super(holder, interval);
    }

    @Override
    public void run() {
        holder.checkVerified(interval);
    }
}
