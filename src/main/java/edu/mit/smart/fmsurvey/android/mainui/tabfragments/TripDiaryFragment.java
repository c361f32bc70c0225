/*
 * Builds the diary screen as a bare vertical RecyclerView whose adapter starts empty and is filled
 * from the Intent's JSON before it is attached. readDay parses the document with Gson into the
 * activity model, the modes model, the selected day and the intervals, stores the verify flag in
 * CrossProcessLock, and duplicates the first interval as a header row. If any interval asks for a
 * swipe hint, the whole list pulses in alpha until cancelPulsation stops it. Row actions go to a
 * TripDiaryListener, which holds this fragment and reaches the adapter through its field.
 */
package edu.mit.smart.fmsurvey.android.mainui.tabfragments;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.installations.CrossProcessLock;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import edu.mit.smart.fmsurvey.android.mainui.adapter.TripDiaryAdapter;
import edu.mit.smart.fmsurvey.android.mainui.model.ActivityIntervalModel;
import edu.mit.smart.fmsurvey.android.mainui.model.ActivityModel;
import edu.mit.smart.fmsurvey.android.mainui.model.ModesModel;
import edu.mit.smart.fmsurvey.android.utilities.Day;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The day's trip diary: a vertical timeline of the day document that the activity's Intent
 * carries as the extra "timeline".
 */
public class TripDiaryFragment extends Fragment {

    public RecyclerView recyclerView;
    public TripDiaryAdapter adapter;
    public ObjectAnimator pulsation;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        recyclerView = new RecyclerView(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The listener reads fragment.adapter only when a row is clicked, and by then this
        // assignment has run.
        adapter = new TripDiaryAdapter(getActivity(), new ArrayList<>(), new TripDiaryListener(this));
        // Without the extra the list stays empty. Text that isn't JSON makes parseString throw,
        // and a JSON value that isn't an object makes getAsJsonObject throw.
        String timeline = getActivity().getIntent().getStringExtra("timeline");
        if (timeline != null) {
            readDay(JsonParser.parseString(timeline).getAsJsonObject());
        }
        // Attaching after readDay means the first layout already sees the full list.
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    /** Fills the adapter from the day document: its day, models and intervals. */
    private void readDay(JsonObject document) {
        Gson gson = new Gson();
        adapter.mActivityModel = gson.fromJson(document, ActivityModel.class);
        // Both models are read from the same top-level object: each picks up only its own list
        // field, and Gson skips the other keys. A missing key leaves that list null.
        adapter.mModesModel = gson.fromJson(document, ModesModel.class);
        if (document.has("day")) {
            // Without "day", mSelectedDay keeps whatever the adapter held before.
            adapter.mSelectedDay = new Day(document.get("day").getAsString());
        }
        if (document.has("verify")) {
            // The flag goes to preferences, so it outlasts this screen.
            CrossProcessLock.getInstance(getActivity()).setVerify(document.get("verify").getAsBoolean());
        }
        if (document.has("intervals")) {
            // Each array element becomes one interval; boolean fields absent from the JSON stay
            // false.
            Collections.addAll(adapter.mActivityList, gson.fromJson(document.get("intervals"), ActivityIntervalModel[].class));
        }
        if (!adapter.mActivityList.isEmpty()) {
            // The same object sits at index 0 and index 1, so [A, B] becomes [A, A, B] and any
            // edit to A shows in both rows.
            adapter.mActivityList.add(0, adapter.mActivityList.get(0)); // row 0 is only the header
        }
        for (ActivityIntervalModel interval : adapter.mActivityList) {
            if (interval.cellSwipeGesture) { // draws the eye to the row that will show the swipe hint
                // Only the first flagged interval starts a pulse, and the break stops the search;
                // the list swings between alpha 1 and 0.5, taking 700 ms each way, and reverses
                // forever.
                pulsation = ObjectAnimator.ofFloat(recyclerView, View.ALPHA, 1f, .5f);
                pulsation.setRepeatCount(ValueAnimator.INFINITE);
                pulsation.setRepeatMode(ValueAnimator.REVERSE);
                pulsation.setDuration(700L);
                pulsation.start();
                break;
            }
        }
    }

    public void cancelPulsation() {
        if (pulsation != null) {
            pulsation.cancel();
        }
        // Cancel leaves the view at its mid-pulse alpha, so full opacity is set explicitly.
        recyclerView.setAlpha(1f);
    }
}
