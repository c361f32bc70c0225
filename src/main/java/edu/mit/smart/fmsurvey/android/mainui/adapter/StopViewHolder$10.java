package edu.mit.smart.fmsurvey.android.mainui.adapter;

import android.view.View;

import edu.mit.smart.fmsurvey.android.mainui.model.ActivityIntervalModel;

public class StopViewHolder$10 extends RowAction<StopViewHolder> implements View.OnClickListener {

    public StopViewHolder$10(StopViewHolder holder, ActivityIntervalModel sub) {
        super(holder, sub);
    }

    @Override
    public void onClick(View v) {
        this$0.itemClickListener.onItemClick(this$0.getAdapterPosition(), val$sub);
    }
}
