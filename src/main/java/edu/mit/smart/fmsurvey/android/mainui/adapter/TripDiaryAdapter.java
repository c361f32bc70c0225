/*
 * Fills a RecyclerView timeline from a list of ActivityIntervalModel entries, using four row
 * kinds: a header at position 0, stop rows, travel rows and gap rows. getItemViewType picks the
 * kind from which of stop or travel is set on the interval. onCreateViewHolder inflates the
 * matching layout and hands the listener and the activity and mode models to the new holder.
 * onBindViewHolder then fills that holder from the interval at the same position. Stop and travel
 * rows with more than one sub-activity show them in a nested horizontal list and switch between an
 * expanded and a collapsed summary through isExpanded. The public index fields and mSelectedDay
 * are read on every bind, so they must hold their intended values before rows are bound or
 * refreshed.
 */
package edu.mit.smart.fmsurvey.android.mainui.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.measurement.TimelineIcons;
import com.google.firebase.installations.CrossProcessLock;
import com.mobilemarketmonitor.XING.R;

import edu.mit.smart.fmsurvey.android.mainui.model.ActivityIntervalModel;
import edu.mit.smart.fmsurvey.android.mainui.model.ActivityModel;
import edu.mit.smart.fmsurvey.android.mainui.model.ModesModel;
import edu.mit.smart.fmsurvey.android.mainui.tabfragments.TripDiaryListener;
import edu.mit.smart.fmsurvey.android.utilities.Day;
import edu.mit.smart.fmsurvey.android.utilities.UTCTime;
import edu.mit.smart.fmsurvey.android.utilities.apputils.AppUtils;

import java.util.ArrayList;

public class TripDiaryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Built from the constructor's context and used by onCreateViewHolder to inflate all four row
     * layouts.
     */
    public LayoutInflater mInflater;
    /**
     * Passed to every stop, travel and gap holder when it is created. For stop and travel rows
     * flagged for a swipe hint it is cast to TripDiaryListener, so in that case it must be one.
     */
    public OnItemClickListener listener;
    public Context mContext;
    /**
     * Read only in onCreateViewHolder, where it is handed to new stop holders; holders receive
     * whatever value the field has at the moment they are created.
     */
    public ActivityModel mActivityModel;
    /**
     * Handed to new stop and travel holders in onCreateViewHolder, which use it to build the
     * nested sub-activity list when it is non-null.
     */
    public ModesModel mModesModel;
    /**
     * The day the timeline shows. Rows compare times against it, and the header calls
     * getDateStart() on it, so it must be set before position 0 is bound.
     */
    public Day mSelectedDay;
    /**
     * Held by reference, not copied, so changes the caller makes to this list show up after the
     * adapter is notified. Position 0 of this list always feeds the header row.
     */
    public ArrayList<ActivityIntervalModel> mActivityList;
    /**
     * Together with animateEndIndex this marks an inclusive range of positions that get the gold
     * fade. For example, start 2 and end 4 animate rows 2, 3 and 4. At the default -1 and -1 no
     * position qualifies, because positions start at 0.
     */
    public int animateStartIndex = -1;
    public int animateEndIndex = -1;
    /**
     * Position drawn with the selection style when it is not also in the animation range; -1 means
     * no row is selected.
     */
    public int selectedItemIndex = -1;

    /**
     * Listener for interactions with the timeline rows
     */
    public interface OnItemClickListener {
        /**
         * Each callback receives the adapter position and the interval bound there. This single
         * listener is shared by every row holder the adapter creates.
         */
        void onItemClick(int position, ActivityIntervalModel interval);

        void onDetailsClick(int position, ActivityIntervalModel interval);

        void onNotesClick(int position, ActivityIntervalModel interval);

        void onSplitClick(int position, ActivityIntervalModel interval);

        void onDeleteClick(int position, ActivityIntervalModel interval);

        void onActivityIconLongClick(int position, ActivityIntervalModel interval);
    }

    /**
     * Activity Adapter constructor
     *
     * @param mContext       The context used to inflate the rows.
     * @param mActivityList  The processed user's activity's list to be displayed as timeline
     * @param listener       The listener notified of row interactions.
     */
    public TripDiaryAdapter(Context mContext, ArrayList<ActivityIntervalModel> mActivityList, OnItemClickListener listener) {
        // The inflater comes from the constructor's context, while holders receive the parent view
        // group's context in onCreateViewHolder.
        this.mInflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
        this.mActivityList = mActivityList;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list would throw here, so the constructor must be given a non-null list; an empty
        // list shows no rows, not even the header.
        return mActivityList.size();
    }

    @Override
    public int getItemViewType(int i) {
        // Position 0 is always the header, whatever the interval holds, so the first list entry is
        // never drawn as a stop, travel or gap row.
        if (i == 0) {
            return 103;
        } else {
            ActivityIntervalModel sub = mActivityList.get(i);
            // stop is checked first, so an interval with both stop and travel set renders as a
            // stop (100). Only when both are null is it a gap (102).
            return sub.stop != null ? 100 : (sub.travel != null) ? 101 : 102;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The view type is recomputed from the position, so the switch assumes the holder was
        // created for this same type; a mismatch would fail the casts below.
        int viewType = getItemViewType(position);
        boolean isLastElement = (mActivityList.size() - 1) == position; //indicates that current segment is the last segment of all segments
        boolean isAnimationEnabled = this.animateStartIndex <= position && position <= this.animateEndIndex; //indicates that the row lies within the range to animate
        boolean isSelected = this.selectedItemIndex == position;
        // Recycled holders keep the state of the interval they last showed, so each case resets
        // visibility, colors, listeners and widths on every bind rather than relying on layout
        // defaults.
        switch (viewType) {
            case 100: { //setup stop view holder
                StopViewHolder stopViewHolder = (StopViewHolder) viewHolder;
                ActivityIntervalModel sub1 = mActivityList.get(position);
                Day day = mSelectedDay;

                // The holder may come from another interval, so delayed tasks it posted earlier
                // (such as the swipe hint below) are cancelled before it is reused.
                stopViewHolder.cancelHandlers(); // cancel all handlers of holder asynchronous tasks
                stopViewHolder.layoutSegmentWidthZero(); // restore layout segment to 0 width;
                stopViewHolder.tvTimeTaken.setVisibility(View.VISIBLE); //Make Time Visible;
                stopViewHolder.iconVerifyDetails.setVisibility(View.GONE); // hide the BlueVerified Check Icon
                // This duration drives both the time label and the split threshold further down.
                // In the change-mode branch with several sub-activities it is recomputed.
                long difference = UTCTime.differenceBetweenTwoDateStrings(sub1.startTime, sub1.endTime); // difference between current startTime and endTime
                // Reset on every bind because a recycled holder may have had its line limit
                // changed elsewhere.
                stopViewHolder.tvStopAddress.setMaxLines(3);

                // Regular stop: blue styling, a stop icon chosen from the activity type, and a
                // long-press handler on the icon.
                if (!sub1.stop.changeModeActivity) {//if the stop is not a change-mode activity
                    stopViewHolder.llTimeNavigate.setGravity(Gravity.CENTER);
                    stopViewHolder.tvDetails.setVisibility(View.GONE);
                    stopViewHolder.iconStop.setVisibility(View.VISIBLE);
                    stopViewHolder.ivChangeModeActivity.setVisibility(View.GONE);
                    stopViewHolder.setEndTime(day, sub1.endTime, isLastElement); // setting time according to pattern
                    stopViewHolder.tvStopAddress.setTextColor(ContextCompat.getColor(stopViewHolder.mContext, R.color.color_blue_three));
                    stopViewHolder.rlSideView.setBackground(stopViewHolder.mContext.getDrawable(R.drawable.shape_rectangle_blue));
                    stopViewHolder.viewNextDay.setBackground(stopViewHolder.mContext.getDrawable(R.drawable.shape_rectangle_blue));
                    ActivityIntervalModel.UserActivitiesEntity userActivitiesEntity = null;

                    // Picks the interval's activity: the first entry flagged mainActivity wins,
                    // otherwise the last entry. For example, entries with ids 5 and 9, neither
                    // flagged main, pick id 9.
                    if (sub1.stop.userActivities != null) {
                        for (ActivityIntervalModel.UserActivitiesEntity f : sub1.stop.userActivities) {
                            if (f.mainActivity) {
                                userActivitiesEntity = f;
                                break;
                            }
                        }
                    }
                    if (userActivitiesEntity == null) {
                        if (sub1.stop.userActivities != null && sub1.stop.userActivities.size() > 0) {
                            userActivitiesEntity = sub1.stop.userActivities.get(sub1.stop.userActivities.size() - 1);
                        }
                    }

                    // Stays "activity-unknown" when there is no user activity or when its id has
                    // no match in the holder's activity model. Otherwise it takes the matching
                    // entry's image name.
                    String actname = "activity-unknown";
                    if (userActivitiesEntity != null) {
                        int id = userActivitiesEntity.userActivityId;
                        ActivityModel.ActivityDetails activityDetail = null;
                        if (stopViewHolder.mActivityModel != null && stopViewHolder.mActivityModel.activities != null && stopViewHolder.mActivityModel.activities.size() > 0) {
                            for (ActivityModel.ActivityDetails f : stopViewHolder.mActivityModel.activities) {
                                if (f.id == id) {
                                    activityDetail = f;
                                    break;
                                }
                            }
                        }

                        if (activityDetail != null) {
                            actname = activityDetail.image;
                        }
                    }

                    // The image name is mapped to an enum value and then to an icon resource; the
                    // comparison below records whether the mapped value is 17.
                    int type = TimelineIcons.getStopEnumForType(actname);
                    stopViewHolder.iconStop.setImageResource(TimelineIcons.getActivityIcon(type));
                    // Binding writes back into the model: isTypeUnknown is set on the interval
                    // whenever a regular stop row is bound.
                    sub1.isTypeUnknown = type == 17;

                    // Only regular stops get a long-press on the icon area; the change-mode branch
                    // clears this listener so that a recycled holder keeps none.
                    stopViewHolder.rlIconLayout.setOnLongClickListener(new IconLongClick(stopViewHolder, sub1));
                    // Background priority is animation first, then selection, then the normal
                    // style; the same three-way choice is repeated in each stop and travel branch.
                    if (isAnimationEnabled) {
                        stopViewHolder.layoutMain.setBackgroundColor(stopViewHolder.mContext.getColor(R.color.color_gold_one));
                        // Fades the row to 0.15 alpha over 1000 ms on a gold background, then runs
                        // FadeEnd with this holder and interval.
                        stopViewHolder.layoutMain.animate().alpha(.15f).setDuration(1000L).withEndAction(new FadeEnd(stopViewHolder, sub1));
                    } else if (isSelected) {
                        stopViewHolder.setSelectionEffect(sub1);
                    } else {
                        stopViewHolder.setBackgroundOfView(sub1);
                    }

                    // Intervals whose source is "user_split" show the edit label in blue instead
                    // of a duration and hide the disclosure arrow.
                    if (sub1.source != null && sub1.source.equals("user_split")) {
                        stopViewHolder.ivRightDisclosureArrow.setVisibility(View.INVISIBLE);
                        stopViewHolder.tvTimeTaken.setText(stopViewHolder.mContext.getString(R.string.edit));
                        stopViewHolder.tvTimeTaken.setTextColor(ContextCompat.getColor(stopViewHolder.mContext, R.color.color_blue_three));
                    } else {
                        stopViewHolder.ivRightDisclosureArrow.setVisibility(View.VISIBLE);
                        stopViewHolder.tvTimeTaken.setText(UTCTime.getTimeStampStringForDate(difference));
                        stopViewHolder.tvTimeTaken.setTextColor(ContextCompat.getColor(stopViewHolder.mContext, R.color.color_gray_three));
                    }

                    stopViewHolder.setViewsVisibility(sub1);
                } else {
                    // Change-mode stop: green styling, no stop icon, and no icon long-press.
                    stopViewHolder.iconStop.setVisibility(View.INVISIBLE);
                    stopViewHolder.tvStopAddress.setTextColor(ContextCompat.getColor(stopViewHolder.mContext, R.color.color_green_two));
                    stopViewHolder.rlSideView.setBackground(stopViewHolder.mContext.getDrawable(R.drawable.shape_rectangle_green));
                    stopViewHolder.viewNextDay.setBackground(stopViewHolder.mContext.getDrawable(R.drawable.shape_rectangle_green));
                    stopViewHolder.rlIconLayout.setOnLongClickListener(null);


                    // With two or more sub-activities the row shows them as a horizontal nested
                    // list. With zero or one it falls through to the plain layout in the else
                    // branch.
                    if (sub1.subActivities != null && sub1.subActivities.size() > 1) {
                        if (stopViewHolder.mModesModel != null) {
                            // A new IntervalsAdapter and horizontal LinearLayoutManager are
                            // attached on each bind, but only when the holder has a modes model.
                            IntervalsAdapter rangeAdapter = new IntervalsAdapter(stopViewHolder.mContext, sub1.subActivities, stopViewHolder.mModesModel);
                            stopViewHolder.rvTravelList.setAdapter(rangeAdapter);
                            stopViewHolder.rvTravelList.setLayoutManager(new LinearLayoutManager(stopViewHolder.mContext, LinearLayoutManager.HORIZONTAL, false));
                        }
                        // Each validated entry applies the verified style, and the first
                        // unvalidated entry applies the unverified style and stops the loop. So
                        // the row ends up verified only if every sub-activity is validated; for
                        // [true, false, true] it ends unverified after index 1.
                        for (int i = 0; i < sub1.subActivities.size(); i++) {
                            if (sub1.subActivities.get(i).validated) {
                                stopViewHolder.iconVerifyDetails.setVisibility(View.VISIBLE);
                                stopViewHolder.layoutMain.setBackgroundColor(stopViewHolder.mContext.getColor(R.color.color_verified_row));
                                stopViewHolder.separator.setVisibility(View.VISIBLE);
                                stopViewHolder.ivRecyclerViewGradientRight.setImageDrawable(stopViewHolder.mContext.getDrawable(R.drawable.timeline_segment_gradient_verified));
                                stopViewHolder.ivRecyclerViewGradientLeft.setImageDrawable(stopViewHolder.mContext.getDrawable(R.drawable.timeline_segment_gradient_verified));
                            } else {
                                stopViewHolder.iconVerifyDetails.setVisibility(View.GONE); // hide the BlueVerified Check Icon
                                stopViewHolder.layoutMain.setBackgroundColor(stopViewHolder.mContext.getColor(android.R.color.transparent));
                                stopViewHolder.separator.setVisibility(View.GONE);
                                stopViewHolder.ivRecyclerViewGradientRight.setImageDrawable(stopViewHolder.mContext.getDrawable(R.drawable.timeline_segment_gradient_unverified));
                                stopViewHolder.ivRecyclerViewGradientLeft.setImageDrawable(stopViewHolder.mContext.getDrawable(R.drawable.timeline_segment_gradient_unverified));

                                break;
                            }
                        }

                        //if Expanded the timeline
                        if (sub1.isExpanded) {
                            difference = UTCTime.differenceBetweenTwoDateStrings(sub1.startTime, sub1.endTime);
                            stopViewHolder.tvDetails.setText(R.string.hide);
                            stopViewHolder.ivChangeModeActivity.setVisibility(View.VISIBLE);
                            stopViewHolder.tvTimeTaken.setText(UTCTime.getTimeStampStringForDate(difference));
                            stopViewHolder.setEndTime(day, sub1.endTime, isLastElement);
                            stopViewHolder.ivRightDisclosureArrow.setVisibility(View.VISIBLE);
                            stopViewHolder.iconVerifyDetails.setVisibility(View.GONE); // hide the BlueVerified Check Icon
                            // Runs after the verified icon is hidden, so any visibility changes
                            // made by setViewsVisibility take effect last.
                            stopViewHolder.setViewsVisibility(sub1);
                            if (isAnimationEnabled) {
                                stopViewHolder.layoutMain.setBackgroundColor(stopViewHolder.mContext.getColor(R.color.color_gold_one));
                                stopViewHolder.layoutMain.animate().alpha(.15f).setDuration(1000L).withEndAction(new FadeEnd(stopViewHolder, sub1));
                            } else if (isSelected) {
                                stopViewHolder.setSelectionEffect(sub1);
                            } else {
                                stopViewHolder.setBackgroundOfView(sub1);
                            }
                        } else {//Expanded false
                            stopViewHolder.ivChangeModeActivity.setVisibility(View.INVISIBLE);
                            stopViewHolder.tvStopAddress.setVisibility(View.INVISIBLE);
                            stopViewHolder.iconVerify.setVisibility(View.INVISIBLE);
                            stopViewHolder.ivStar.setVisibility(View.GONE);

                            // Safe to take the last entry because this branch requires more than
                            // one sub-activity.
                            ActivityIntervalModel actlast = sub1.subActivities.get(sub1.subActivities.size() - 1);

                            // The collapsed span runs from the interval's start to the last
                            // sub-activity's end. This value, not the interval's own end, then
                            // decides whether splitting is allowed below.
                            difference = UTCTime.differenceBetweenTwoDateStrings(sub1.startTime, actlast.endTime);
                            stopViewHolder.tvDetails.setText(R.string.details);
                            stopViewHolder.rvTravelList.setVisibility(View.VISIBLE);
                            stopViewHolder.ivRecyclerViewGradientRight.setVisibility(View.VISIBLE);
                            stopViewHolder.ivRecyclerViewGradientLeft.setVisibility(View.VISIBLE);
                            stopViewHolder.iconSurvey.setVisibility(View.GONE);
                            // The text is still set even though the label is made invisible a few
                            // lines later.
                            stopViewHolder.tvTimeTaken.setText(UTCTime.getTimeStampStringForDate(difference));
                            stopViewHolder.setEndTime(day, actlast.endTime, isLastElement);
                            stopViewHolder.ivRightDisclosureArrow.setVisibility(View.INVISIBLE);
                            stopViewHolder.tvTimeTaken.setVisibility(View.INVISIBLE);
                        }
                        // Rows with a nested list align the time block to the bottom and always
                        // show the details toggle.
                        stopViewHolder.llTimeNavigate.setGravity(Gravity.BOTTOM);
                        stopViewHolder.tvDetails.setVisibility(View.VISIBLE);
                    } else {    //No Children Activities
                        stopViewHolder.llTimeNavigate.setGravity(Gravity.CENTER);
                        stopViewHolder.tvDetails.setVisibility(View.GONE);
                        stopViewHolder.ivChangeModeActivity.setVisibility(View.VISIBLE);
                        stopViewHolder.setViewsVisibility(sub1);
                        stopViewHolder.setEndTime(day, sub1.endTime, isLastElement);
                        if (isAnimationEnabled) {
                            stopViewHolder.layoutMain.setBackgroundColor(stopViewHolder.mContext.getColor(R.color.color_gold_one));
                            stopViewHolder.layoutMain.animate().alpha(.15f).setDuration(1000L).withEndAction(new FadeEnd(stopViewHolder, sub1));
                        } else if (isSelected) {
                            stopViewHolder.setSelectionEffect(sub1);
                        } else {
                            stopViewHolder.setBackgroundOfView(sub1);
                        }

                        if (sub1.source != null && sub1.source.equals("user_split")) {
                            stopViewHolder.ivRightDisclosureArrow.setVisibility(View.INVISIBLE);
                            stopViewHolder.tvTimeTaken.setText(stopViewHolder.mContext.getString(R.string.edit));
                            stopViewHolder.tvTimeTaken.setTextColor(ContextCompat.getColor(stopViewHolder.mContext, R.color.color_blue_three));
                        } else {
                            stopViewHolder.ivRightDisclosureArrow.setVisibility(View.VISIBLE);
                            stopViewHolder.tvTimeTaken.setText(UTCTime.getTimeStampStringForDate(difference));
                            stopViewHolder.tvTimeTaken.setTextColor(ContextCompat.getColor(stopViewHolder.mContext, R.color.color_gray_three));
                        }
                    }
                }

                // Swipe-revealed verify and action panels are collapsed to zero width on every
                // bind so a recycled holder never opens already swiped.
                stopViewHolder.rlVerify.getLayoutParams().width = 0; //initial width
                stopViewHolder.rlVerify.setLayoutParams(stopViewHolder.rlVerify.getLayoutParams());

                stopViewHolder.rlSegmentAction.getLayoutParams().width = 0;
                stopViewHolder.rlSegmentAction.setLayoutParams(stopViewHolder.rlSegmentAction.getLayoutParams());

                // For unvalidated intervals flagged for a swipe gesture, the hosting fragment's
                // pulsation is cancelled and a SwipeHint is scheduled 2000 ms later. The Handler
                // is kept in a fresh list so the next bind's cancelHandlers can stop it.
                if (sub1.cellSwipeGesture && !sub1.validated) {
                    // stop the pulsation in the hosting fragment
                    ((TripDiaryListener) stopViewHolder.itemClickListener).fragment.cancelPulsation();
                    stopViewHolder.postDelayedHandler = new ArrayList<>();
                    Handler handler = new Handler();
                    handler.postDelayed(new SwipeHint(stopViewHolder, sub1), 2000L);
                    stopViewHolder.postDelayedHandler.add(handler);
                }
                // Every click wrapper is built with both the holder and the interval, so it acts
                // on the data bound at the time of this bind.
                stopViewHolder.tvDetails.setOnClickListener(new DetailsClick(stopViewHolder, sub1));
                stopViewHolder.rlDelete.setOnClickListener(new DeleteClick(stopViewHolder, sub1));
                // Splitting is only wired when the span exceeds 180 in the units
                // differenceBetweenTwoDateStrings returns. Otherwise the split view gets no click
                // handler, replacing any left from a previous bind.
                if (difference > 180L) {
                    stopViewHolder.rlSplit.setOnClickListener(new SplitClick(stopViewHolder, sub1));
                } else {
                    stopViewHolder.rlSplit.setOnClickListener(null);
                }
                // A note counts as present only when myNotes, its text and a non-empty string all
                // exist; it then gets the filled green icon, otherwise the empty gray one.
                if (sub1.myNotes != null && sub1.myNotes.text != null && !sub1.myNotes.text.isEmpty()) {
                    stopViewHolder.iconEdit.setImageDrawable(stopViewHolder.mContext.getResources().getDrawable(R.drawable.ic_filled_note_icon));
                    stopViewHolder.iconEdit.setColorFilter(stopViewHolder.mContext.getColor(R.color.color_green_two));
                } else {
                    stopViewHolder.iconEdit.setImageDrawable(stopViewHolder.mContext.getResources().getDrawable(R.drawable.ic_empty_note_icon));
                    stopViewHolder.iconEdit.setColorFilter(stopViewHolder.mContext.getColor(R.color.color_gray_three));
                }
                stopViewHolder.iconEdit.setOnClickListener(new NotesClick(stopViewHolder, sub1));
                // When getVerify() is false the verify icon is hidden and the edit icon shown;
                // when true only the edit icon is hidden, and the verify icon keeps whatever
                // visibility it already had.
                if (!CrossProcessLock.getInstance(stopViewHolder.mContext).getVerify()) {
                    stopViewHolder.iconVerify.setVisibility(View.GONE);
                    stopViewHolder.iconEdit.setVisibility(View.VISIBLE);
                } else {
                    stopViewHolder.iconEdit.setVisibility(View.GONE);
                }

                // Tapping anywhere on the row goes through RowClick with this holder and interval.
                stopViewHolder.rlParentView.setOnClickListener(new RowClick(stopViewHolder, sub1));

                // Only stop rows hide rlClose on bind; the travel case does not touch it.
                stopViewHolder.rlClose.setVisibility(View.GONE);
                break;
            }
            case 101: { //TRAVEL
                final TravelViewHolder travelViewHolder = (TravelViewHolder) viewHolder;
                final ActivityIntervalModel sub2 = mActivityList.get(position);
                Day day2 = mSelectedDay;
                travelViewHolder.cancelHandlers(); // cancel all handlers of holder asynchronous tasks
                travelViewHolder.layoutSegmentWidthZero(); // restore layout segment to 0 width;
                travelViewHolder.tvTimeTaken.setVisibility(View.VISIBLE); //Make Time Visible;
                travelViewHolder.iconVerifyDetails.setVisibility(View.GONE); // hide the BlueVerified Check Icon

                // Declared without a value; each branch below assigns it, so it is always set
                // before the split check at the end of this case.
                long difference;
                // Mirrors the stop case: two or more sub-activities give a nested horizontal list
                // with an expanded or collapsed summary. The same verified loop then leaves the
                // verified style only if every entry is validated.
                if (sub2.subActivities != null && sub2.subActivities.size() > 1) {
                    if (travelViewHolder.modesModel != null) {
                        IntervalsAdapter rangeAdapter = new IntervalsAdapter(travelViewHolder.mContext, sub2.subActivities, travelViewHolder.modesModel);
                        travelViewHolder.rvTravelList.setAdapter(rangeAdapter);
                        travelViewHolder.rvTravelList.setLayoutManager(new LinearLayoutManager(travelViewHolder.mContext, LinearLayoutManager.HORIZONTAL, false));
                    }
                    for (int i = 0; i < sub2.subActivities.size(); i++) {
                        if (sub2.subActivities.get(i).validated) {
                            travelViewHolder.iconVerifyDetails.setVisibility(View.VISIBLE);
                            travelViewHolder.layoutMain.setBackgroundColor(travelViewHolder.mContext.getColor(R.color.color_verified_row));
                            travelViewHolder.separator.setVisibility(View.VISIBLE);
                            travelViewHolder.ivRecyclerViewGradientRight.setImageDrawable(travelViewHolder.mContext.getDrawable(R.drawable.timeline_segment_gradient_verified));
                            travelViewHolder.ivRecyclerViewGradientLeft.setImageDrawable(travelViewHolder.mContext.getDrawable(R.drawable.timeline_segment_gradient_verified));
                        } else {
                            travelViewHolder.iconVerifyDetails.setVisibility(View.GONE); // hide the BlueVerified Check Icon
                            travelViewHolder.layoutMain.setBackgroundColor(travelViewHolder.mContext.getColor(android.R.color.transparent));
                            travelViewHolder.separator.setVisibility(View.GONE);
                            travelViewHolder.ivRecyclerViewGradientRight.setImageDrawable(travelViewHolder.mContext.getDrawable(R.drawable.timeline_segment_gradient_unverified));
                            travelViewHolder.ivRecyclerViewGradientLeft.setImageDrawable(travelViewHolder.mContext.getDrawable(R.drawable.timeline_segment_gradient_unverified));

                            break;
                        }
                    }
                    // The travel icon is set in both branches before the expanded and collapsed
                    // logic adjusts the other views.
                    travelViewHolder.setTravelIcon(sub2);
                    //if Expanded the timeline
                    if (sub2.isExpanded) {
                        // Expanded uses the interval's own span and shows the quick-pick state for
                        // the interval.
                        difference = UTCTime.differenceBetweenTwoDateStrings(sub2.startTime, sub2.endTime);
                        travelViewHolder.tvDetails.setText(R.string.hide);
                        travelViewHolder.setQuickPick(sub2);
                        travelViewHolder.tvTimeTaken.setText(UTCTime.getTimeStampStringForDate(difference));
                        travelViewHolder.setEndTime(day2, sub2.endTime, isLastElement);
                        travelViewHolder.iconRightArrow.setVisibility(View.VISIBLE);
                        if (isAnimationEnabled) {
                            travelViewHolder.layoutAnimate(sub2);
                        } else if (isSelected) {
                            travelViewHolder.setSelectionEffect(sub2);
                        } else {
                            travelViewHolder.checkVerified(sub2);
                        }

                        // Hidden after the background choice so that checkVerified or the
                        // selection styling cannot leave the verified check visible on an expanded
                        // row.
                        travelViewHolder.iconVerifyDetails.setVisibility(View.GONE); // hide the BlueVerified Check Icon
                    } else {//Expanded false
                        travelViewHolder.iconVerify.setVisibility(View.INVISIBLE);

                        ActivityIntervalModel actlast = sub2.subActivities.get(sub2.subActivities.size() - 1);

                        // Collapsed uses the span up to the last sub-activity's end. It also hides
                        // the single-mode icon, driver marker and mode name, since the nested list
                        // shows the modes instead.
                        difference = UTCTime.differenceBetweenTwoDateStrings(sub2.startTime, actlast.endTime);
                        travelViewHolder.tvDetails.setText(R.string.details);
                        travelViewHolder.rvTravelList.setVisibility(View.VISIBLE);
                        travelViewHolder.ivRecyclerViewGradientRight.setVisibility(View.VISIBLE);
                        travelViewHolder.ivRecyclerViewGradientLeft.setVisibility(View.VISIBLE);
                        travelViewHolder.iconTravelMode.setVisibility(View.GONE);
                        travelViewHolder.ivProfessionaldriver.setVisibility(View.GONE);
                        travelViewHolder.iconSurvey.setVisibility(View.GONE);
                        travelViewHolder.tvTimeTaken.setText(UTCTime.getTimeStampStringForDate(difference));
                        travelViewHolder.setEndTime(day2, actlast.endTime, isLastElement);
                        travelViewHolder.iconRightArrow.setVisibility(View.INVISIBLE);
                        travelViewHolder.tvTravelModeName.setVisibility(View.GONE);
                        travelViewHolder.tvTimeTaken.setVisibility(View.INVISIBLE);
                    }
                    travelViewHolder.llTimeNavigate.setGravity(Gravity.BOTTOM);
                    travelViewHolder.tvDetails.setVisibility(View.VISIBLE);
                } else {    //No Children Activities
                    // A travel row without a nested list gets its own span, centred time block and
                    // quick-pick state, plus the same "user_split" label rule as stops.
                    travelViewHolder.setTravelIcon(sub2);
                    difference = UTCTime.differenceBetweenTwoDateStrings(sub2.startTime, sub2.endTime);
                    travelViewHolder.tvDetails.setVisibility(View.GONE);
                    travelViewHolder.setEndTime(day2, sub2.endTime, isLastElement);
                    travelViewHolder.llTimeNavigate.setGravity(Gravity.CENTER);

                    if (isAnimationEnabled) {
                        travelViewHolder.layoutAnimate(sub2);
                    } else if (isSelected) {
                        travelViewHolder.setSelectionEffect(sub2);
                    } else {
                        travelViewHolder.checkVerified(sub2);
                    }

                    if (sub2.source != null && sub2.source.equals("user_split")) {
                        travelViewHolder.iconRightArrow.setVisibility(View.INVISIBLE);
                        travelViewHolder.tvTimeTaken.setText(travelViewHolder.mContext.getString(R.string.edit));
                        travelViewHolder.tvTimeTaken.setTextColor(ContextCompat.getColor(travelViewHolder.mContext, R.color.color_blue_three));
                    } else {
                        travelViewHolder.iconRightArrow.setVisibility(View.VISIBLE);
                        travelViewHolder.tvTimeTaken.setText(UTCTime.getTimeStampStringForDate(difference));
                        travelViewHolder.tvTimeTaken.setTextColor(ContextCompat.getColor(travelViewHolder.mContext, R.color.color_gray_three));
                    }
                    travelViewHolder.setQuickPick(sub2);
                }

                // The edge gradients track the nested list's scroll position. Example: with 3
                // items all visible, the first visible is 0 and the last is 2, which equals count
                // - 1, so both gradients hide. Once scrolled to the end only the left one shows.
                travelViewHolder.rvTravelList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        // Assumes the nested list uses a LinearLayoutManager, which both travel
                        // branches that attach an adapter also set.
                        LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
                        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                        if ((firstVisibleItemPosition == 0) && (lastVisibleItemPosition == layoutManager.getItemCount() - 1)) {
                            travelViewHolder.ivRecyclerViewGradientLeft.setVisibility(View.INVISIBLE);
                            travelViewHolder.ivRecyclerViewGradientRight.setVisibility(View.INVISIBLE);
                        } else if (firstVisibleItemPosition == 0) {
                            travelViewHolder.ivRecyclerViewGradientLeft.setVisibility(View.INVISIBLE);
                            travelViewHolder.ivRecyclerViewGradientRight.setVisibility(View.VISIBLE);
                        } else if (lastVisibleItemPosition == layoutManager.getItemCount() - 1) {
                            travelViewHolder.ivRecyclerViewGradientLeft.setVisibility(View.VISIBLE);
                            travelViewHolder.ivRecyclerViewGradientRight.setVisibility(View.INVISIBLE);
                        } else {
                            travelViewHolder.ivRecyclerViewGradientLeft.setVisibility(View.VISIBLE);
                            travelViewHolder.ivRecyclerViewGradientRight.setVisibility(View.VISIBLE);
                        }
                    }
                });
                travelViewHolder.rlVerify.getLayoutParams().width = 0; //initial width
                travelViewHolder.rlVerify.setLayoutParams(travelViewHolder.rlVerify.getLayoutParams());

                travelViewHolder.rlSegmentAction.getLayoutParams().width = 0;
                travelViewHolder.rlSegmentAction.setLayoutParams(travelViewHolder.rlSegmentAction.getLayoutParams());

                // Same delayed swipe hint as stop rows, replacing the holder's handler list so
                // cancelHandlers can find the new Handler.
                if (sub2.cellSwipeGesture && !sub2.validated) {
                    // stop the pulsation in the hosting fragment
                    ((TripDiaryListener) travelViewHolder.itemClickListener).fragment.cancelPulsation();
                    travelViewHolder.postDelayedHandler = new ArrayList<>();
                    Handler handler = new Handler();
                    handler.postDelayed(new SwipeHint(travelViewHolder, sub2), 2000L);
                    travelViewHolder.postDelayedHandler.add(handler);
                }
                travelViewHolder.tvDetails.setOnClickListener(new DetailsClick(travelViewHolder, sub2));
                travelViewHolder.rlDelete.setOnClickListener(new DeleteClick(travelViewHolder, sub2));


                if (sub2.myNotes != null && sub2.myNotes.text != null && !sub2.myNotes.text.isEmpty()) {
                    travelViewHolder.iconEdit.setImageDrawable(travelViewHolder.mContext.getResources().getDrawable(R.drawable.ic_filled_note_icon));
                    travelViewHolder.iconEdit.setColorFilter(travelViewHolder.mContext.getColor(R.color.color_green_two));
                } else {
                    travelViewHolder.iconEdit.setImageDrawable(travelViewHolder.mContext.getResources().getDrawable(R.drawable.ic_empty_note_icon));
                    travelViewHolder.iconEdit.setColorFilter(travelViewHolder.mContext.getColor(R.color.color_gray_three));
                }
                travelViewHolder.iconEdit.setOnClickListener(new NotesClick(travelViewHolder, sub2));

                RelativeLayout.LayoutParams layoutParamsLlRecyclerView;
                RelativeLayout.LayoutParams lpIvRecyclerViewGradientRight;
                // Because getLayoutParams() is typed as ViewGroup.LayoutParams, this constructor
                // copies only width and height. So the LEFT_OF rule, the margins and the right
                // alignment that the row needs are all set again on every bind.
                layoutParamsLlRecyclerView = new RelativeLayout.LayoutParams(travelViewHolder.llRecyclerView.getLayoutParams());
                layoutParamsLlRecyclerView.addRule(RelativeLayout.LEFT_OF, travelViewHolder.llTimeDetails.getId());
                lpIvRecyclerViewGradientRight = new RelativeLayout.LayoutParams(travelViewHolder.ivRecyclerViewGradientRight.getLayoutParams());
                lpIvRecyclerViewGradientRight.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

                // When getVerify() is false the nested list gets a 14 dp left margin and the right
                // gradient is 150 dp wide. When true the right margin is -13 dp and the gradient
                // shrinks to 100 dp. Sizes go through AppUtils.dpToPx for the holder's context.
                if (!CrossProcessLock.getInstance(travelViewHolder.mContext).getVerify()) {
                    travelViewHolder.iconVerify.setVisibility(View.GONE);
                    travelViewHolder.iconEdit.setVisibility(View.VISIBLE);
                    layoutParamsLlRecyclerView.setMargins(AppUtils.dpToPx(14, travelViewHolder.mContext), 0, 0, 0);
                    lpIvRecyclerViewGradientRight.width = AppUtils.dpToPx(150, travelViewHolder.mContext);
                } else {
                    travelViewHolder.iconEdit.setVisibility(View.GONE);
                    layoutParamsLlRecyclerView.setMargins(AppUtils.dpToPx(14, travelViewHolder.mContext), 0, AppUtils.dpToPx(-13, travelViewHolder.mContext), 0);
                    lpIvRecyclerViewGradientRight.width = AppUtils.dpToPx(100, travelViewHolder.mContext);
                }
                // The rebuilt parameters are applied only after both branches have set them, so
                // each bind fully replaces the previous layout for these two views.
                travelViewHolder.llRecyclerView.setLayoutParams(layoutParamsLlRecyclerView);
                travelViewHolder.ivRecyclerViewGradientRight.setLayoutParams(lpIvRecyclerViewGradientRight);

                // Uses whichever span the branch above computed, so a collapsed group is measured
                // up to its last sub-activity's end.
                if (difference > 180L) {
                    travelViewHolder.rlSplit.setOnClickListener(new SplitClick(travelViewHolder, sub2));
                } else {
                    travelViewHolder.rlSplit.setOnClickListener(null);
                }
                travelViewHolder.rlParentView.setOnClickListener(new RowClick(travelViewHolder, sub2));
                break;
            }
            // Gap rows delegate all binding to the holder, passing the interval, the selected day
            // and whether it is the last row.
            case 102://let's prepare gap holder
                GapViewHolder gapViewHolder = (GapViewHolder) viewHolder;
                gapViewHolder.bindData(mActivityList.get(position), mSelectedDay, isLastElement);

                break;
            case 103:
                // The header shows the start time of the first list entry and draws a connector
                // that matches that entry's kind.
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) viewHolder;
                ActivityIntervalModel sub4 = mActivityList.get(position);
                // Both connectors are hidden first so a recycled header starts without them; only
                // the other-day branch may turn one back on.
                headerViewHolder.dash.setVisibility(View.GONE);
                headerViewHolder.sideView.setVisibility(View.GONE);
                CharSequence timeEnd = UTCTime.utcTimeString(sub4.startTime, mContext);
                // In 24-hour format the time is padded with three trailing spaces, the same
                // padding used for the "00:00" label below.
                if (AppUtils.is24HourFormat(mContext))
                    timeEnd = timeEnd + "   ";
                // If the first interval starts on the selected day, its own start time is shown.
                // Otherwise it began on an earlier day, so the label shows the start of the day
                // instead.
                if (UTCTime.checkStartTimeisSameDay(mSelectedDay.getDateStart(), sub4.startTime)) {
                    headerViewHolder.tvEndTime.setText(timeEnd);
                } else {
                    if (AppUtils.is24HourFormat(mContext))
                        headerViewHolder.tvEndTime.setText("00:00   ");
                    else
                        headerViewHolder.tvEndTime.setText(UTCTime.utcMidnightStartDayTime(mContext, true, 12, 10));
                    // For an interval carried over from another day: travel shows the dash, and
                    // anything else shows the side bar. The bar is green for a change-mode stop,
                    // blue for a regular stop, and gold when there is no stop, which is a gap.
                    if (sub4.travel != null)
                        headerViewHolder.dash.setVisibility(View.VISIBLE);
                    else {
                        headerViewHolder.sideView.setVisibility(View.VISIBLE);
                        if (sub4.stop != null) {
                            if (sub4.stop.changeModeActivity)
                                headerViewHolder.sideView.setBackground(mContext.getDrawable(R.drawable.shape_rectangle_green));
                            else
                                headerViewHolder.sideView.setBackground(mContext.getDrawable(R.drawable.shape_rectangle_blue));
                        } else
                            headerViewHolder.sideView.setBackground(mContext.getDrawable(R.drawable.shape_rectangle_gold_one));

                    }
                }
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Maps view types to layouts: 103 header, 100 stop, 101 travel. Any other value, including
        // 102, inflates a gap row.
        if (i == 103) {
            View mItemView = mInflater.inflate(R.layout.rv_layout_timeline_header, viewGroup,false);
            return new HeaderViewHolder(mItemView);
        } else if (i == 100) {
            View mItemView = mInflater.inflate(R.layout.rv_layout_stop_row, viewGroup, false);
            // Holders get the parent's context plus the adapter's current listener and models, so
            // the models must be assigned before the first rows are created.
            return new StopViewHolder(mItemView, viewGroup.getContext(), listener, mActivityModel, mModesModel);
        } else if (i == 101) {
            View mItemView = mInflater.inflate(R.layout.rv_layout_travel_row, viewGroup, false);
            return new TravelViewHolder(mItemView, viewGroup.getContext(), listener, mModesModel);
        } else {
            View mItemView = mInflater.inflate(R.layout.rv_layout_gap_row, viewGroup, false);
            return new GapViewHolder(mItemView, viewGroup.getContext(), listener);
        }
    }

    /**
     * Caches the three header views looked up once at creation, so binding can set the time text
     * and toggle the two connectors without searching the view tree again.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView tvEndTime;
        public View sideView;
        public LinearLayout dash;

        public HeaderViewHolder(View view) {
            super(view);
            tvEndTime = view.findViewById(R.id.tvEndTime);
            sideView = view.findViewById(R.id.sideView);
            dash = view.findViewById(R.id.dash);
        }
    }

}
