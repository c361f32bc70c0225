/*
 * Click listener for a row's delete control: it passes the row's current position and its interval
 * to onDeleteClick, which removes that row from the list.
 */
package edu.mit.smart.fmsurvey.android.mainui.adapter;

import android.view.View;

import edu.mit.smart.fmsurvey.android.mainui.model.ActivityIntervalModel;

public class DeleteClick extends RowAction implements View.OnClickListener {

    public DeleteClick(TimelineViewHolder holder, ActivityIntervalModel interval) {
        super(holder, interval);
    }

    @Override
    public void onClick(View v) {
        // The position is read when the click happens, not when the row was bound, so rows
        // inserted or removed above it since binding don't shift it.
        holder.itemClickListener.onDeleteClick(holder.getAdapterPosition(), interval);
    }
}
