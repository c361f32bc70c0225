package edu.mit.smart.fmsurvey.android.mainui.adapter;

import android.view.View;

import edu.mit.smart.fmsurvey.android.mainui.model.ActivityIntervalModel;

public class TravelViewHolder$3 extends RowAction<TravelViewHolder> implements View.OnClickListener {

    public TravelViewHolder$3(TravelViewHolder holder, ActivityIntervalModel sub) {
        super(holder, sub);
    }

    @Override
    public void onClick(View v) {
        this$0.itemClickListener.onDetailsClick(this$0.getAdapterPosition(), val$sub);
    }
}
