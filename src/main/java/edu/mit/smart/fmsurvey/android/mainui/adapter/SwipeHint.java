/*
 * Delayed task that shows the swipe hint: it clears the interval's cellSwipeGesture flag, then
 * opens the row's action panel just as a left swipe would.
 */
package edu.mit.smart.fmsurvey.android.mainui.adapter;

import edu.mit.smart.fmsurvey.android.mainui.model.ActivityIntervalModel;

public class SwipeHint extends RowAction implements Runnable {

    public SwipeHint(TimelineViewHolder holder, ActivityIntervalModel interval) {
        super(holder, interval);
    }

    @Override
    public void run() {
        interval.cellSwipeGesture = false; // the hint shows once
        // openSegmentAction uses rlSegmentAction and rlClose, so this only suits rows whose layout
        // contains them.
        holder.openSegmentAction();
    }
}
