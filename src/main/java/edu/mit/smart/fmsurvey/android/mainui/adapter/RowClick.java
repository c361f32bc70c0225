/*
 * Click listener for the whole row: it reports the row's current position and interval to
 * onItemClick, which marks that row as the selected one.
 */
package edu.mit.smart.fmsurvey.android.mainui.adapter;

import android.view.View;

import edu.mit.smart.fmsurvey.android.mainui.model.ActivityIntervalModel;

public class RowClick extends RowAction implements View.OnClickListener {

    public RowClick(TimelineViewHolder holder, ActivityIntervalModel interval) {
        super(holder, interval);
    }

    @Override
    public void onClick(View v) {
        // Reading the position at click time keeps it correct after rows above are inserted or
        // deleted.
        holder.itemClickListener.onItemClick(holder.getAdapterPosition(), interval);
    }
}
