/*
 * Adapter of a row's nested horizontal list: it gets the child intervals and the modes model,
 * inflates one rv_layout_interval_item per child and fills its icon and text. A travel child goes
 * through TravelViewHolder.showMode, so it shows the same mode icon and name as a travel row. Any
 * other child is drawn as a change of mode with its duration. The list is held by reference, so
 * whoever changes it must notify this adapter afterwards.
 */
package edu.mit.smart.fmsurvey.android.mainui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mobilemarketmonitor.XING.R;

import edu.mit.smart.fmsurvey.android.mainui.model.ActivityIntervalModel;
import edu.mit.smart.fmsurvey.android.mainui.model.ModesModel;
import edu.mit.smart.fmsurvey.android.utilities.UTCTime;

import java.util.List;

/**
 * The nested horizontal list of a row with children: a travel child shows its mode, a stop child
 * the change-mode icon and its duration.
 */
public class IntervalsAdapter extends RecyclerView.Adapter<IntervalsAdapter.IntervalViewHolder> {

    public Context mContext;
    public List<ActivityIntervalModel> mIntervals;
    /**
     * May be null; showMode then falls back to the unknown mode's icon and an empty name.
     */
    public ModesModel mModesModel;

    public IntervalsAdapter(Context mContext, List<ActivityIntervalModel> mIntervals, ModesModel mModesModel) {
        this.mContext = mContext;
        this.mIntervals = mIntervals;
        this.mModesModel = mModesModel;
    }

    @Override
    public int getItemCount() {
        return mIntervals.size();
    }

    @NonNull
    @Override
    public IntervalViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflating against viewGroup with attachToRoot false gives the item proper layout params
        // while leaving RecyclerView to add the view itself.
        return new IntervalViewHolder(LayoutInflater.from(mContext).inflate(R.layout.rv_layout_interval_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull IntervalViewHolder holder, int position) {
        ActivityIntervalModel sub = mIntervals.get(position);
        // A child with a travel part counts as travel even if it also has a stop part.
        if (sub.travel != null) {
            TravelViewHolder.showMode(mModesModel, sub.travel.modeId, holder.ivIntervalIcon, holder.tvIntervalText);
        } else {
            holder.ivIntervalIcon.setImageResource(R.drawable.ic_activity_change_mode);
            // The text is the end minus the start: a child from 10:00 to 10:15 shows a 15-minute
            // difference, formatted by getTimeStampStringForDate.
            holder.tvIntervalText.setText(UTCTime.getTimeStampStringForDate(UTCTime.differenceBetweenTwoDateStrings(sub.startTime, sub.endTime)));
        }
    }

    /**
     * Looks up its two views once when created, so rebinding a recycled item does no further view
     * searches.
     */
    public static class IntervalViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivIntervalIcon;
        public TextView tvIntervalText;

        public IntervalViewHolder(View view) {
            super(view);
            ivIntervalIcon = view.findViewById(R.id.ivIntervalIcon);
            tvIntervalText = view.findViewById(R.id.tvIntervalText);
        }
    }
}
