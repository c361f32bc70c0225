/*
 * Click listener for a row's notes control: it reports the row's position and interval to
 * onNotesClick, which opens a dialog to edit the interval's note.
 */
package edu.mit.smart.fmsurvey.android.mainui.adapter;

import android.view.View;

import edu.mit.smart.fmsurvey.android.mainui.model.ActivityIntervalModel;

public class NotesClick extends RowAction implements View.OnClickListener {

    public NotesClick(TimelineViewHolder holder, ActivityIntervalModel interval) {
        super(holder, interval);
    }

    @Override
    public void onClick(View v) {
        // The position is read at click time, so it stays correct after rows above have been added
        // or removed.
        holder.itemClickListener.onNotesClick(holder.getAdapterPosition(), interval);
    }
}
