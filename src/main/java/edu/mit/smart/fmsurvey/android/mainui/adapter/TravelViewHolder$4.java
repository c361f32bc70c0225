package edu.mit.smart.fmsurvey.android.mainui.adapter;

import android.view.View;

import edu.mit.smart.fmsurvey.android.mainui.model.ActivityIntervalModel;

public class TravelViewHolder$4 extends RowAction<TravelViewHolder> implements View.OnClickListener {

    public TravelViewHolder$4(TravelViewHolder holder, ActivityIntervalModel sub) {
        super(holder, sub);
    }

    @Override
    public void onClick(View v) {
        this$0.itemClickListener.onDeleteClick(this$0.getAdapterPosition(), val$sub);
    }
}
