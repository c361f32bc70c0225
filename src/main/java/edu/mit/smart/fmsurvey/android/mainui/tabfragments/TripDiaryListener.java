/*
 * Handles each row action by changing the fragment's adapter list or the interval in place and
 * then notifying the adapter. Every path that changes data gets the adapter through adapter(),
 * which first clears the highlight range, so only a split, which sets a new range afterwards,
 * leaves rows highlighted. Notes and the activity choice open an AlertDialog and apply a change
 * only when the user confirms or picks an item. Row 0 repeats the first interval as a header, and
 * delete keeps that copy in step.
 */
package edu.mit.smart.fmsurvey.android.mainui.tabfragments;

import android.app.AlertDialog;
import android.widget.EditText;

import com.google.gson.Gson;
import com.mobilemarketmonitor.XING.R;

import edu.mit.smart.fmsurvey.android.mainui.adapter.TripDiaryAdapter;
import edu.mit.smart.fmsurvey.android.mainui.model.ActivityIntervalModel;
import edu.mit.smart.fmsurvey.android.mainui.model.ActivityModel;
import edu.mit.smart.fmsurvey.android.utilities.UTCTime;

import java.util.ArrayList;
import java.util.Date;

/** The row actions of the fragment's timeline. */
public class TripDiaryListener implements TripDiaryAdapter.OnItemClickListener {

    public final TripDiaryFragment fragment;

    public TripDiaryListener(TripDiaryFragment fragment) {
        this.fragment = fragment;
    }

    /** @return the adapter, its highlight cleared: a highlight lasts until the next change. */
    private TripDiaryAdapter adapter() {
        fragment.adapter.animateStartIndex = -1;
        fragment.adapter.animateEndIndex = -1;
        return fragment.adapter;
    }

    @Override
    public void onItemClick(int position, ActivityIntervalModel interval) {
        adapter().selectedItemIndex = position;
        // A full refresh also rebinds the row that was selected before, so it loses its selection
        // look.
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onDetailsClick(int position, ActivityIntervalModel interval) {
        interval.isExpanded = !interval.isExpanded;
        // Only the toggled row is rebound.
        adapter().notifyItemChanged(position);
    }

    @Override
    public void onNotesClick(int position, ActivityIntervalModel interval) {
        EditText text = new EditText(fragment.getActivity());
        // With no notes yet, the box starts empty.
        if (interval.myNotes != null) {
            text.setText(interval.myNotes.text);
        }
        new AlertDialog.Builder(fragment.getActivity()).setTitle(R.string.notes).setView(text)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // The notes object is created only on OK; cancel leaves a null myNotes as it
                    // was.
                    if (interval.myNotes == null) {
                        interval.myNotes = new ActivityIntervalModel.MyNotesEntity();
                    }
                    interval.myNotes.text = text.getText().toString();
                    adapter().notifyItemChanged(position);
                })
                .setNegativeButton(android.R.string.cancel, null).show();
    }

    /** Splits the interval in two at its middle time, and highlights both halves. */
    @Override
    public void onSplitClick(int position, ActivityIntervalModel interval) {
        // The middle is the mean of the two times in milliseconds: 10:00 and 11:00 give 10:30, and
        // integer division drops a leftover half millisecond.
        String middle = UTCTime.format(new Date((UTCTime.parse(interval.startTime).getTime() + UTCTime.parse(interval.endTime).getTime()) / 2));
        Gson gson = new Gson();
        // A Gson round trip builds new objects, so the second half gets its own stop, travel,
        // notes and sub-intervals rather than sharing the first half's.
        ActivityIntervalModel second = gson.fromJson(gson.toJson(interval), ActivityIntervalModel.class);
        interval.endTime = middle;
        // The halves meet exactly: the first ends at the time the second begins.
        second.startTime = middle;
        interval.source = "user_split";
        second.source = "user_split";
        TripDiaryAdapter adapter = adapter();
        // The second half goes right after the first, so splitting position 3 leaves halves at 3
        // and 4 and shifts the rows below by one. Splitting position 1 also shortens the header,
        // which is the same object.
        adapter.mActivityList.add(position + 1, second);
        adapter.animateStartIndex = position;
        adapter.animateEndIndex = position + 1;
        // A full refresh is used because every row after the insert has moved.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDeleteClick(int position, ActivityIntervalModel interval) {
        ArrayList<ActivityIntervalModel> list = adapter().mActivityList;
        list.remove(position);
        if (list.size() > 1) {
            // For example, [A, A, B] with position 1 deleted becomes [A, B] and then [B, B], so
            // the header follows the new first interval.
            list.set(0, list.get(1)); // the header row shows the first interval
        } else {
            // With only the header left, e.g. [A, A] after deleting position 1, the list is
            // emptied so no header stands without intervals.
            list.clear();
        }
        fragment.adapter.notifyDataSetChanged();
    }

    /** Lets the user pick the stop's main activity from the day's activities. */
    @Override
    public void onActivityIconLongClick(int position, ActivityIntervalModel interval) {
        ArrayList<ActivityModel.ActivityDetails> activities = fragment.adapter.mActivityModel.activities;
        // With no "activities" list in the document, no dialog opens.
        if (activities == null) {
            return;
        }
        String[] names = new String[activities.size()];
        // Names keep the model's order, so the dialog's index "which" maps straight back to
        // activities.
        for (int i = 0; i < names.length; i++) {
            names[i] = activities.get(i).name;
        }
        new AlertDialog.Builder(fragment.getActivity()).setTitle(R.string.choose_activity).setItems(names, (dialog, which) -> {
            int id = activities.get(which).id;
            ActivityIntervalModel.UserActivitiesEntity chosen = null;
            // Assumes interval.stop is non-null, which holds for stop rows.
            if (interval.stop.userActivities == null) {
                interval.stop.userActivities = new ArrayList<>();
            }
            for (ActivityIntervalModel.UserActivitiesEntity entity : interval.stop.userActivities) {
                // Every existing entry is recomputed, so earlier main choices are cleared; if the
                // id appears twice, both entries become main and the later one becomes chosen.
                entity.mainActivity = entity.userActivityId == id;
                if (entity.mainActivity) {
                    chosen = entity;
                }
            }
            // An id not yet in the list is appended as a new main entry.
            if (chosen == null) {
                chosen = new ActivityIntervalModel.UserActivitiesEntity();
                chosen.userActivityId = id;
                chosen.mainActivity = true;
                interval.stop.userActivities.add(chosen);
            }
            adapter().notifyItemChanged(position);
        }).show();
    }
}
