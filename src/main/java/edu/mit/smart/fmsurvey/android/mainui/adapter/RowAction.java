package edu.mit.smart.fmsurvey.android.mainui.adapter;

import edu.mit.smart.fmsurvey.android.mainui.model.ActivityIntervalModel;

/** What each of a row's clicks and delayed tasks holds: the row's holder and its interval. */
public abstract class RowAction<H extends TimelineViewHolder> {
    public final H this$0;
    public final ActivityIntervalModel val$sub;

    protected RowAction(H holder, ActivityIntervalModel sub) {
        this$0 = holder;
        val$sub = sub;
    }
}
