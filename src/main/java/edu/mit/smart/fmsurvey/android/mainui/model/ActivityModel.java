package edu.mit.smart.fmsurvey.android.mainui.model;

import java.util.ArrayList;

/** The activities a stop can be, from the day document. */
public class ActivityModel {
    public ArrayList<ActivityDetails> activities;

    public static class ActivityDetails {
        /**
         * Matched against a stop's userActivityId when its main activity is picked.
         */
        public int id;
        public String name;
        public String image;
    }
}
