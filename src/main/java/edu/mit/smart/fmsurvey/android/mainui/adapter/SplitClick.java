/*
 * Click listener for a row's split control: it reports the row's position and interval to
 * onSplitClick, which cuts the interval in two at its middle time.
 */
package edu.mit.smart.fmsurvey.android.mainui.adapter;

import android.view.View;

import edu.mit.smart.fmsurvey.android.mainui.model.ActivityIntervalModel;

public class SplitClick extends RowAction implements View.OnClickListener {

    public SplitClick(TimelineViewHolder holder, ActivityIntervalModel interval) {
        super(holder, interval);
    }

    @Override
    public void onClick(View v) {
        // The position is taken at click time, which matters because a split inserts rows and
        // shifts the rows below it.
        holder.itemClickListener.onSplitClick(holder.getAdapterPosition(), interval);
    }
}
