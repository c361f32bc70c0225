/*
 * Holder of a travel row: on top of the shared row views it binds the mode icon, mode name,
 * professional-driver badge and arrow. findMode searches the modes model by id, and showMode turns
 * the result into an icon through TimelineIcons by its image name; IntervalsAdapter reuses
 * showMode for travel children. layoutAnimate fades a highlighted row to 0.15 alpha on a gold
 * background over one second, then FadeEnd restores alpha and background through
 * setBackgroundOfView.
 */
package edu.mit.smart.fmsurvey.android.mainui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.internal.measurement.TimelineIcons;
import com.mobilemarketmonitor.XING.R;

import edu.mit.smart.fmsurvey.android.mainui.model.ActivityIntervalModel;
import edu.mit.smart.fmsurvey.android.mainui.model.ModesModel;

/** A travel row: its mode, or its legs in a nested list. */
public class TravelViewHolder extends TimelineViewHolder {
    public ModesModel modesModel;
    public ImageView iconTravelMode;
    public ImageView ivProfessionaldriver;
    public ImageView iconRightArrow;
    public TextView tvTravelModeName;
    public View llRecyclerView;
    public View llTimeDetails;

    public TravelViewHolder(View view, Context context, TripDiaryAdapter.OnItemClickListener listener, ModesModel modesModel) {
        super(view, context, listener);
        this.modesModel = modesModel;
        iconTravelMode = view.findViewById(R.id.iconTravelMode);
        ivProfessionaldriver = view.findViewById(R.id.ivProfessionaldriver);
        iconRightArrow = view.findViewById(R.id.iconRightArrow);
        tvTravelModeName = view.findViewById(R.id.tvTravelModeName);
        llRecyclerView = view.findViewById(R.id.llRecyclerView);
        llTimeDetails = view.findViewById(R.id.llTimeDetails);
    }

    /** @return the mode of that id, or null when the modes model lacks it. */
    static ModesModel.ModeDetails findMode(ModesModel modesModel, int modeId) {
        // A null model or a null modes list counts as not found; if ids repeat, the first match
        // wins.
        if (modesModel != null && modesModel.modes != null) {
            for (ModesModel.ModeDetails mode : modesModel.modes) {
                if (mode.id == modeId) {
                    return mode;
                }
            }
        }
        return null;
    }

    /** Shows the mode of that id, or the unknown mode's icon and no name when the model lacks it. */
    static void showMode(ModesModel modesModel, int modeId, ImageView icon, TextView name) {
        ModesModel.ModeDetails mode = findMode(modesModel, modeId);
        // A missing mode passes a null image name, which matches nothing in TimelineIcons and so
        // yields the unknown icon. A known mode whose image name isn't in that list also gets the
        // unknown icon but keeps its name.
        icon.setImageResource(TimelineIcons.getModeIcon(mode == null ? null : mode.image));
        name.setText(mode == null ? "" : mode.name);
    }

    public void setTravelIcon(ActivityIntervalModel sub) {
        showMode(modesModel, sub.travel.modeId, iconTravelMode, tvTravelModeName);
        // Requires sub.travel to be non-null, as does setQuickPick.
        ivProfessionaldriver.setVisibility(sub.travel.professionalDriver ? View.VISIBLE : View.GONE);
    }

    public void setQuickPick(ActivityIntervalModel sub) {
        iconTravelMode.setVisibility(View.VISIBLE);
        tvTravelModeName.setVisibility(View.VISIBLE);
        // The type counts as unknown when the mode id is missing from the model: a modeId of 9
        // that no mode has makes the survey icon show.
        setUncollapsed(sub, findMode(modesModel, sub.travel.modeId) == null);
    }

    public void checkVerified(ActivityIntervalModel sub) {
        setBackgroundOfView(sub);
    }

    public void layoutAnimate(ActivityIntervalModel sub) {
        layoutMain.setBackgroundColor(mContext.getColor(R.color.color_gold_one));
        // withEndAction runs FadeEnd only if the fade ends normally; a cancelled fade leaves alpha
        // and the gold background as they were.
        layoutMain.animate().alpha(.15f).setDuration(1000L).withEndAction(new FadeEnd(this, sub));
    }
}
