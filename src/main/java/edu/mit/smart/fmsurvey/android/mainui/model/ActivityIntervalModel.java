/*
 * Gson fills it from the day document: an interval has a stop part or a travel part, optional
 * notes, nested sub-intervals, and flags that rows read and row actions set.
 */
package edu.mit.smart.fmsurvey.android.mainui.model;

import java.util.ArrayList;

/**
 * One interval of the day's timeline, as the day document gives it. Times are UTC strings of
 * the form yyyy-MM-dd'T'HH:mm:ss'Z'.
 */
public class ActivityIntervalModel {
    public String startTime;
    public String endTime;
    public String source;
    public StopEntity stop;
    public TravelEntity travel;
    public MyNotesEntity myNotes;
    public ArrayList<ActivityIntervalModel> subActivities;
    public boolean validated;
    public boolean isExpanded;
    public boolean isTypeUnknown;
    /**
     * When true, the row asks for a one-time swipe hint; SwipeHint clears it, and at load the
     * fragment pulses the list if any interval has it.
     */
    public boolean cellSwipeGesture;

    public static class StopEntity {
        public boolean changeModeActivity;
        public String address;
        public ArrayList<UserActivitiesEntity> userActivities;
    }

    public static class UserActivitiesEntity {
        public int userActivityId;
        /**
         * The activity dialog recomputes this for every entry, so after a pick only entries with
         * the chosen id are main.
         */
        public boolean mainActivity;
    }

    public static class TravelEntity {
        public int modeId;
        public boolean professionalDriver;
    }

    public static class MyNotesEntity {
        public String text;
    }
}
