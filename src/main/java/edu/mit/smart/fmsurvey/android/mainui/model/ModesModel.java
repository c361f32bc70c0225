package edu.mit.smart.fmsurvey.android.mainui.model;

import java.util.ArrayList;

/** The travel modes a travel can take, from the day document. */
public class ModesModel {
    public ArrayList<ModeDetails> modes;

    public static class ModeDetails {
        /**
         * Matched against a travel's modeId. image is the name that TimelineIcons maps to a
         * drawable.
         */
        public int id;
        public String name;
        public String image;
    }
}
