package edu.mit.smart.fmsurvey.android.mainui.adapter;

import edu.mit.smart.fmsurvey.android.mainui.model.ActivityIntervalModel;

/** What each of a row's clicks and delayed tasks holds: the row's holder and its interval. */
public abstract class RowAction {
    /**
     * Fixed at construction. The holder gives the adapter position when the action runs, which can
     * differ from the position at bind.
     */
    public final TimelineViewHolder holder;
    public final ActivityIntervalModel interval;

    protected RowAction(TimelineViewHolder holder, ActivityIntervalModel interval) {
        this.holder = holder;
        this.interval = interval;
    }
}
