package edu.mit.smart.fmsurvey.android.mainui.adapter;

import android.view.View;

import edu.mit.smart.fmsurvey.android.mainui.model.ActivityIntervalModel;

public class StopViewHolder$7 extends RowAction<StopViewHolder> implements View.OnClickListener {

    public StopViewHolder$7(StopViewHolder holder, ActivityIntervalModel sub) {
        super(holder, sub);
    }

    @Override
    public void onClick(View v) {
        this$0.itemClickListener.onDeleteClick(this$0.getAdapterPosition(), val$sub);
    }
}
