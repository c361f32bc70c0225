package com.google.android.gms.internal.measurement;

import com.mobilemarketmonitor.XING.R;

import java.util.Arrays;
import java.util.List;

/**
 * This app's own icon helper (not a Play services class): maps the day document's activity and
 * mode image names to their drawables.
 */
public class TimelineIcons {

    /**
     * Order matters: an image name's index here is its stop type, and must match the drawable at
     * the same index in ACTIVITY_ICONS. The last entry, index 17, is the unknown type.
     */
    private static final List<String> STOP_TYPES = Arrays.asList("activity-home", "activity-work",
            "activity-work-related", "activity-education", "activity-pick-up-drop-off", "activity-meal",
            "activity-shopping", "activity-personal-errand", "activity-medical", "activity-social",
            "activity-recreation", "activity-sports", "activity-religious", "activity-accompany",
            "activity-change-mode", "activity-loading-unloading", "activity-other", "activity-unknown");

    private static final int[] ACTIVITY_ICONS = {R.drawable.ic_activity_home, R.drawable.ic_activity_work,
            R.drawable.ic_activity_work_related, R.drawable.ic_activity_education,
            R.drawable.ic_activity_pick_up_drop_off, R.drawable.ic_activity_meal, R.drawable.ic_activity_shopping,
            R.drawable.ic_activity_personal_errand, R.drawable.ic_activity_medical, R.drawable.ic_activity_social,
            R.drawable.ic_activity_recreation, R.drawable.ic_activity_sports, R.drawable.ic_activity_religious,
            R.drawable.ic_activity_accompany, R.drawable.ic_activity_change_mode,
            R.drawable.ic_activity_loading_unloading, R.drawable.ic_activity_other, R.drawable.ic_activity_unknown};

    /**
     * Same pairing as the stop types: each mode name's index picks the drawable at that index in
     * MODE_ICONS.
     */
    private static final List<String> MODES = Arrays.asList("mode-walk", "mode-bicycle", "mode-motorcycle",
            "mode-car", "mode-taxi", "mode-bus", "mode-train");

    private static final int[] MODE_ICONS = {R.drawable.ic_mode_walk, R.drawable.ic_mode_bicycle,
            R.drawable.ic_mode_motorcycle, R.drawable.ic_mode_car, R.drawable.ic_mode_taxi, R.drawable.ic_mode_bus,
            R.drawable.ic_mode_train};

    /** @return the stop type of an activity image name, 17 (unknown) for any other name. */
    public static int getStopEnumForType(String image) {
        // indexOf gives -1 for a null or unlisted name, e.g. "activity-hike", which maps to 17.
        int type = STOP_TYPES.indexOf(image);
        return type < 0 ? 17 : type;
    }

    /**
     * type must be 0 to 17, as getStopEnumForType returns; any other value throws
     * ArrayIndexOutOfBoundsException.
     */
    public static int getActivityIcon(int type) {
        return ACTIVITY_ICONS[type];
    }

    /** @return the icon of a mode image name, the unknown mode's for any other name. */
    public static int getModeIcon(String image) {
        // A null name, as showMode passes for a missing mode, gives -1 here.
        int mode = MODES.indexOf(image);
        return mode < 0 ? R.drawable.ic_mode_unknown : MODE_ICONS[mode];
    }
}
