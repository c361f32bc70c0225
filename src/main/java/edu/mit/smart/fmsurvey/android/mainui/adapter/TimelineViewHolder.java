/*
 * Base holder of every timeline row: it looks up each view a row layout can have and keeps the
 * click listener that row actions call back. Rows with an rlParentView get a touch handler that
 * turns a left swipe of more than 48 dp into opening the action panel, and a close control that
 * collapses it again. The panel opens when rlSegmentAction is widened to its content, and closes
 * when it and rlVerify are set to zero width. Subclasses and delayed tasks share the end-time,
 * verified-background, selection and uncollapsed helpers, and cancelHandlers drops the pending
 * work of every Handler in postDelayedHandler.
 */
package edu.mit.smart.fmsurvey.android.mainui.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mobilemarketmonitor.XING.R;

import edu.mit.smart.fmsurvey.android.mainui.model.ActivityIntervalModel;
import edu.mit.smart.fmsurvey.android.utilities.TimeInterval;
import edu.mit.smart.fmsurvey.android.utilities.UTCTime;
import edu.mit.smart.fmsurvey.android.utilities.apputils.AppUtils;

import java.util.ArrayList;

/**
 * What the stop, travel and gap rows share: the listener, the pending delayed tasks, the end
 * time, the verified and selected looks and the action panel that a left swipe opens. Views that
 * a row's layout lacks stay null.
 */
public class TimelineViewHolder extends RecyclerView.ViewHolder {
    public TripDiaryAdapter.OnItemClickListener itemClickListener;
    public Context mContext;
    /**
     * Only Handlers added to this list are cleared by cancelHandlers; a task posted any other way
     * keeps running.
     */
    public ArrayList<Handler> postDelayedHandler = new ArrayList<>();
    public TextView tvTimeTaken;
    public TextView tvEndTime;
    public TextView tvDetails;
    public View viewNextDay;
    public View layoutMain;
    public View separator;
    public View rlParentView;
    public View rlVerify;
    public View rlSegmentAction;
    public View rlSplit;
    public View rlDelete;
    public View rlClose;
    public LinearLayout llTimeNavigate;
    public ImageView iconVerify;
    public ImageView iconVerifyDetails;
    public ImageView iconSurvey;
    public ImageView iconEdit;
    public ImageView ivRecyclerViewGradientLeft;
    public ImageView ivRecyclerViewGradientRight;
    public RecyclerView rvTravelList;
    /**
     * X of the last ACTION_DOWN inside the row, which ACTION_UP compares against to measure how
     * far the finger moved left.
     */
    private float touchDownX;

    public TimelineViewHolder(View view, Context context, TripDiaryAdapter.OnItemClickListener listener) {
        super(view);
        mContext = context;
        itemClickListener = listener;
        tvTimeTaken = view.findViewById(R.id.tvTimeTaken);
        tvEndTime = view.findViewById(R.id.tvEndTime);
        tvDetails = view.findViewById(R.id.tvDetails);
        viewNextDay = view.findViewById(R.id.viewNextDay);
        layoutMain = view.findViewById(R.id.layoutMain);
        separator = view.findViewById(R.id.separator);
        rlParentView = view.findViewById(R.id.rlParentView);
        rlVerify = view.findViewById(R.id.rlVerify);
        rlSegmentAction = view.findViewById(R.id.rlSegmentAction);
        rlSplit = view.findViewById(R.id.rlSplit);
        rlDelete = view.findViewById(R.id.rlDelete);
        rlClose = view.findViewById(R.id.rlClose);
        llTimeNavigate = view.findViewById(R.id.llTimeNavigate);
        iconVerify = view.findViewById(R.id.iconVerify);
        iconVerifyDetails = view.findViewById(R.id.iconVerifyDetails);
        iconSurvey = view.findViewById(R.id.iconSurvey);
        iconEdit = view.findViewById(R.id.iconEdit);
        ivRecyclerViewGradientLeft = view.findViewById(R.id.ivRecyclerViewGradientLeft);
        ivRecyclerViewGradientRight = view.findViewById(R.id.ivRecyclerViewGradientRight);
        rvTravelList = view.findViewById(R.id.rvTravelList);
        // An rlParentView marks a row layout with actions; the code then also needs rlClose to be
        // present.
        if (rlParentView != null) { // rows with actions
            // The handler returns false except on a completed left swipe, so ordinary taps still
            // reach the row's click listener.
            rlParentView.setOnTouchListener(this::onRowTouch);
            rlClose.setOnClickListener(v -> {
                // Closing zeroes both the verify area and the action panel, then hides the close
                // control itself.
                layoutSegmentWidthZero();
                rlClose.setVisibility(View.GONE);
            });
        }
    }

    /** A left swipe over the row opens the action panel instead of tapping the row. */
    private boolean onRowTouch(View view, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            touchDownX = event.getX();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && touchDownX - event.getX() > AppUtils.dpToPx(48, mContext)) {
            // Clearing the pressed state stops the row from staying highlighted, and returning
            // true consumes the up event so no row click fires after the swipe.
            view.setPressed(false);
            openSegmentAction();
            return true;
        }
        return false;
    }

    public void openSegmentAction() {
        rlSegmentAction.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Setting the params back is what requests a new layout; changing the width on the params
        // object alone wouldn't remeasure the view.
        rlSegmentAction.setLayoutParams(rlSegmentAction.getLayoutParams());
        rlClose.setVisibility(View.VISIBLE);
    }

    public void cancelHandlers() {
        for (Handler handler : postDelayedHandler) {
            // A null token removes every pending callback and message of the handler, so nothing
            // posted there runs later against a holder that has since been rebound.
            handler.removeCallbacksAndMessages(null);
        }
    }

    public void layoutSegmentWidthZero() {
        // Both widths go to zero, so the verify area disappears along with the action panel.
        rlVerify.getLayoutParams().width = 0;
        rlVerify.setLayoutParams(rlVerify.getLayoutParams());
        rlSegmentAction.getLayoutParams().width = 0;
        rlSegmentAction.setLayoutParams(rlSegmentAction.getLayoutParams());
    }

    /**
     * Shows the end time. An interval that ends after the selected day shows the day's closing
     * midnight, and only the last row then shows that it runs into the next day.
     */
    public void setEndTime(TimeInterval day, String endTime, boolean isLastElement) {
        // An end equal to the day's end counts as after the day, because the check is only "not
        // before"; an interval ending exactly at the closing midnight therefore takes the midnight
        // branch.
        boolean endsAfterDay = !UTCTime.parse(endTime).before(day.getDateEnd());
        if (!endsAfterDay) {
            tvEndTime.setText(UTCTime.utcTimeString(endTime, mContext));
        } else if (AppUtils.is24HourFormat(mContext)) {
            // In 24-hour format the closing midnight is the fixed text "00:00"; otherwise UTCTime
            // builds the 12-hour form from the arguments given.
            tvEndTime.setText("00:00");
        } else {
            tvEndTime.setText(UTCTime.utcMidnightStartDayTime(mContext, true, 12, 10));
        }
        // A row that ends past the day but isn't the last row shows midnight without the next-day
        // marker.
        viewNextDay.setVisibility(endsAfterDay && isLastElement ? View.VISIBLE : View.GONE);
    }

    public void setBackgroundOfView(ActivityIntervalModel sub) {
        layoutMain.setAlpha(1f);
        // Resetting alpha to 1 undoes a fade left by layoutAnimate; validated rows get the
        // verified color and all others turn transparent.
        layoutMain.setBackgroundColor(mContext.getColor(sub.validated ? R.color.color_verified_row : android.R.color.transparent));
        separator.setVisibility(sub.validated ? View.VISIBLE : View.GONE);
        iconVerifyDetails.setVisibility(sub.validated ? View.VISIBLE : View.GONE);
    }

    public void setSelectionEffect(ActivityIntervalModel sub) {
        // Only the background changes, so a later setBackgroundOfView replaces the selected color.
        layoutMain.setBackgroundColor(mContext.getColor(R.color.color_selected_row));
    }

    /** The uncollapsed row: no nested list, a survey icon when the type is unknown. */
    protected void setUncollapsed(ActivityIntervalModel sub, boolean unknownType) {
        // Hides the nested list together with both of its gradient edges.
        rvTravelList.setVisibility(View.GONE);
        ivRecyclerViewGradientLeft.setVisibility(View.GONE);
        ivRecyclerViewGradientRight.setVisibility(View.GONE);
        iconSurvey.setVisibility(unknownType ? View.VISIBLE : View.GONE);
        // The verify icon shows until the interval is validated and hides once it is.
        iconVerify.setVisibility(sub.validated ? View.GONE : View.VISIBLE);
    }
}
