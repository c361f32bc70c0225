package edu.mit.smart.fmsurvey.android.mainui.adapter;

import android.view.View;

import edu.mit.smart.fmsurvey.android.mainui.model.ActivityIntervalModel;

public class StopViewHolder$3 extends RowAction<StopViewHolder> implements View.OnLongClickListener {

    public StopViewHolder$3(StopViewHolder holder, ActivityIntervalModel sub) {
        super(holder, sub);
    }

    @Override
    public boolean onLongClick(View v) {
        this$0.itemClickListener.onActivityIconLongClick(this$0.getAdapterPosition(), val$sub);
        return true;
    }
}
