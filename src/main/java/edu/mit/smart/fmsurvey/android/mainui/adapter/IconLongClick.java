/*
 * Long-click listener on a stop row's activity icon: it reports the row's position and interval to
 * onActivityIconLongClick, which lets the user pick the stop's main activity.
 */
package edu.mit.smart.fmsurvey.android.mainui.adapter;

import android.view.View;

import edu.mit.smart.fmsurvey.android.mainui.model.ActivityIntervalModel;

public class IconLongClick extends RowAction implements View.OnLongClickListener {

    public IconLongClick(StopViewHolder holder, ActivityIntervalModel interval) {
        super(holder, interval);
    }

    @Override
    public boolean onLongClick(View v) {
        holder.itemClickListener.onActivityIconLongClick(holder.getAdapterPosition(), interval);
        // Returning true consumes the long press, so the icon doesn't also deliver an ordinary
        // click once the finger lifts.
        return true;
    }
}
