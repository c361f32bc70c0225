package edu.mit.smart.fmsurvey.android.mainui.adapter;

import edu.mit.smart.fmsurvey.android.mainui.model.ActivityIntervalModel;

/** What each of a row's clicks and delayed tasks holds: the row's holder and its interval. */
public abstract class RowAction<H extends TimelineViewHolder> {
    public final H holder;
    public final ActivityIntervalModel interval;

    protected RowAction(H holder, ActivityIntervalModel interval) {
        this.holder = holder;
        this.interval = interval;
    }
}
