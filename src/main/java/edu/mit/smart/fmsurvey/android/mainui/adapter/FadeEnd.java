package edu.mit.smart.fmsurvey.android.mainui.adapter;

import edu.mit.smart.fmsurvey.android.mainui.model.ActivityIntervalModel;

/** Ends a stop or travel row's highlight fade: alpha 1 and its normal background. */
public class FadeEnd extends RowAction implements Runnable {

    public FadeEnd(TimelineViewHolder holder, ActivityIntervalModel interval) {
        super(holder, interval);
    }

    @Override
    public void run() {
        // Runs as the fade's end action, so alpha returns to 1 only after the fade finishes.
        holder.setBackgroundOfView(interval);
    }
}
