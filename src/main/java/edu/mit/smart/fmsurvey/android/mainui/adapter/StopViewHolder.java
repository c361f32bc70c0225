/*
 * Holder of a stop row: it adds the stop's address, activity icon, change-mode icon, star and side
 * views to the shared row views, and keeps the activity and modes models it was built with.
 * setViewsVisibility shows a stop uncollapsed: its address, no star, and the shared look in which
 * a survey icon marks an unknown type and the verify icon stays until the stop is validated.
 */
package edu.mit.smart.fmsurvey.android.mainui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mobilemarketmonitor.XING.R;

import edu.mit.smart.fmsurvey.android.mainui.model.ActivityIntervalModel;
import edu.mit.smart.fmsurvey.android.mainui.model.ActivityModel;
import edu.mit.smart.fmsurvey.android.mainui.model.ModesModel;

/** A stop row: a plain stop with its activity icon, or a change-mode stop with its legs. */
public class StopViewHolder extends TimelineViewHolder {
    /**
     * Both models are the references passed in at construction, shared with whoever built this
     * holder rather than copied.
     */
    public ActivityModel mActivityModel;
    public ModesModel mModesModel;
    public TextView tvStopAddress;
    public ImageView iconStop;
    public ImageView ivChangeModeActivity;
    public ImageView ivRightDisclosureArrow;
    public ImageView ivStar;
    public View rlSideView;
    public View rlIconLayout;

    public StopViewHolder(View view, Context context, TripDiaryAdapter.OnItemClickListener listener, ActivityModel activityModel, ModesModel modesModel) {
        super(view, context, listener);
        mActivityModel = activityModel;
        mModesModel = modesModel;
        tvStopAddress = view.findViewById(R.id.tvStopAddress);
        iconStop = view.findViewById(R.id.iconStop);
        ivChangeModeActivity = view.findViewById(R.id.ivChangeModeActivity);
        ivRightDisclosureArrow = view.findViewById(R.id.ivRightDisclosureArrow);
        ivStar = view.findViewById(R.id.ivStar);
        rlSideView = view.findViewById(R.id.rlSideView);
        rlIconLayout = view.findViewById(R.id.rlIconLayout);
    }

    public void setViewsVisibility(ActivityIntervalModel sub) {
        // Requires sub.stop to be non-null; an interval that has only a travel part can't be bound
        // through this method.
        tvStopAddress.setText(sub.stop.address);
        tvStopAddress.setVisibility(View.VISIBLE);
        ivStar.setVisibility(View.GONE);
        // Whether the type counts as unknown comes from the interval's isTypeUnknown flag as
        // loaded, not from a lookup in mActivityModel.
        setUncollapsed(sub, sub.isTypeUnknown);
    }
}
