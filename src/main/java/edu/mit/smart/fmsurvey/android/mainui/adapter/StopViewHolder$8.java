package edu.mit.smart.fmsurvey.android.mainui.adapter;

import android.view.View;

import edu.mit.smart.fmsurvey.android.mainui.model.ActivityIntervalModel;

public class StopViewHolder$8 extends RowAction<StopViewHolder> implements View.OnClickListener {

    public StopViewHolder$8(StopViewHolder holder, ActivityIntervalModel sub) {
        super(holder, sub);
    }

    @Override
    public void onClick(View v) {
        this$0.itemClickListener.onSplitClick(this$0.getAdapterPosition(), val$sub);
    }
}
