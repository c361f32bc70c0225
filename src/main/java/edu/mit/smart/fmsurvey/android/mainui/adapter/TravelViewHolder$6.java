package edu.mit.smart.fmsurvey.android.mainui.adapter;

import android.view.View;

import edu.mit.smart.fmsurvey.android.mainui.model.ActivityIntervalModel;

public class TravelViewHolder$6 extends RowAction<TravelViewHolder> implements View.OnClickListener {

    public TravelViewHolder$6(TravelViewHolder holder, ActivityIntervalModel sub) {
        super(holder, sub);
    }

    @Override
    public void onClick(View v) {
        this$0.itemClickListener.onSplitClick(this$0.getAdapterPosition(), val$sub);
    }
}
