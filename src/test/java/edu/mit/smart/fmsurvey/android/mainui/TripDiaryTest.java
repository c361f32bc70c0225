/*
 * Tests the trip diary screen end to end under Robolectric. Each test builds MainActivity on the
 * example day document, or on an edited copy of it. It then reads rows back through ShowDay.shown
 * or the view holders' fields, and drives clicks, touches and dialogs. start stores the list and
 * adapter in fields that every row helper reads, so the helpers always apply to the latest start.
 * The helpers run the main looper forward before reading, so posted layout and animation steps can
 * land.
 */
package edu.mit.smart.fmsurvey.android.mainui;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.measurement.TimelineIcons;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mobilemarketmonitor.XING.R;

import edu.mit.smart.fmsurvey.android.mainui.adapter.TimelineViewHolder;
import edu.mit.smart.fmsurvey.android.mainui.adapter.TripDiaryAdapter;
import edu.mit.smart.fmsurvey.android.mainui.tabfragments.TripDiaryFragment;
import edu.mit.smart.fmsurvey.android.utilities.Day;
import edu.mit.smart.fmsurvey.android.utilities.UTCTime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;

/** The app as MainActivity starts it on a day document, row by row and action by action. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TripDiaryTest {

    /**
     * Replaced on each start. A test that starts twice reads the second activity from then on.
     */
    private RecyclerView list;
    private TripDiaryAdapter adapter;

    /**
     * The file is parsed afresh on each call, so a test can edit the returned object without
     * affecting later calls.
     */
    private static JsonObject example() throws Exception {
        return JsonParser.parseString(new String(Files.readAllBytes(Paths.get("examples/day.json")))).getAsJsonObject();
    }

    /**
     * Counts from one, so that it lines up with list rows, where row 0 is the header.
     * interval(day, 1) is intervals[0], and an index past the array's end throws.
     */
    private static JsonObject interval(JsonObject day, int row) {
        return day.getAsJsonArray("intervals").get(row - 1).getAsJsonObject();
    }

    private TripDiaryFragment start(JsonObject day) {
        // The possibly edited document goes in as a JSON string. The fragment is looked up in the
        // content frame once setup has resumed the activity.
        TripDiaryFragment fragment = (TripDiaryFragment) Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("timeline", day.toString()))
                .setup().get().getFragmentManager().findFragmentById(android.R.id.content);
        list = fragment.recyclerView;
        adapter = (TripDiaryAdapter) list.getAdapter();
        return fragment;
    }

    /**
     * Advances the main looper's clock by millis and runs the messages and animations due within
     * that span.
     */
    private void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private TimelineViewHolder holder(int row) {
        // A short idle lets pending rebinds land before the lookup. A row that is not laid out
        // gives null.
        idle(20);
        return (TimelineViewHolder) list.findViewHolderForAdapterPosition(row);
    }

    private List<String> row(int row) throws Exception {
        idle(20);
        return ShowDay.shown(list.findViewHolderForAdapterPosition(row).itemView);
    }

    private int background(int row) {
        // Assumes layoutMain's background is a ColorDrawable. The tests read 0, which is
        // transparent, as no highlight.
        return ((ColorDrawable) holder(row).layoutMain.getBackground()).getColor();
    }

    private static int color(int id) {
        return getApplication().getColor(id);
    }

    @Test
    public void startShowsHeaderAndARowPerInterval() throws Exception {
        start(example());
        // Expected view types in row order: 103 for the header, then one per interval row. There
        // are ten children, so all rows are laid out.
        int[] types = {103, 100, 101, 100, 100, 100, 101, 102, 100, 100};
        assertEquals(types.length, list.getChildCount());
        for (int i = 0; i < types.length; i++) {
            assertEquals(types[i], list.getChildViewHolder(list.getChildAt(i)).getItemViewType());
        }
        // With no intervals the adapter holds no rows at all, not even the header.
        start(JsonParser.parseString("{\"day\": \"2026-12-10\", \"intervals\": []}").getAsJsonObject());
        assertEquals(0, adapter.getItemCount());
    }

    @Test
    public void headerShowsTheStartOrTheMidnightOfARowBegunTheDayBefore() throws Exception {
        start(example());
        assertEquals(asList("12:00 AM"), row(0));
        View side = list.getChildAt(0).findViewById(R.id.sideView);
        assertEquals(color(R.color.color_blue_three), ((GradientDrawable) side.getBackground()).getColor().getDefaultColor());
        JsonObject day = example();
        // Turning the first interval from a stop into a travel interval makes the header show its
        // dash.
        interval(day, 1).remove("stop");
        interval(day, 1).add("travel", new JsonObject());
        start(day);
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.dash).getVisibility());
        // Once the first interval starts inside the day, the header shows that start in place of
        // midnight.
        interval(day, 1).addProperty("startTime", "2026-12-10T06:15:00Z");
        start(day);
        assertEquals(asList("6:15 AM"), row(0));
    }

    @Test
    public void stopRowShowsItsActivityIconOrTheSurveyIcon() throws Exception {
        start(example());
        // Rows show their end time. The 10h 30m home stay (37800 s: 37800/3600 = 10 h, remainder
        // 1800 s = 30 m) ends at 7:30 AM, and the 35m bus row after it ends at 8:05 AM.
        assertEquals(asList("@ic_activity_home", "12 Kent Ridge Rd", "10h 30m", "7:30 AM", "#ivRightDisclosureArrow", "@ic_empty_note_icon"), row(1));
        assertEquals("@ic_activity_work", row(3).get(0)); // no main activity: the last one
        // An unknown activity is followed by the survey icon.
        assertEquals(asList("@ic_activity_unknown", "#iconSurvey"), row(4).subList(0, 2));
    }

    @Test
    public void rowsWithChildrenShowThemCollapsedAndVerifiedOnlyWhenAllAre() throws Exception {
        JsonObject day = example();
        // Marks the first child of rows 5 and 6 verified. Row 6 still has an unverified second
        // child, so it gets neither the icon nor the colour until that child is verified too.
        for (int row = 5; row <= 6; row++) interval(day, row).getAsJsonArray("subActivities").get(0).getAsJsonObject().addProperty("validated", true);
        start(day);
        // Collapsed, a row lists its children's modes around a change-mode icon and the 5m between
        // them, then the nested list's gradient edges and a details toggle.
        assertEquals(asList("@ic_mode_walk", "Walk", "@ic_activity_change_mode", "5m", "@ic_mode_train", "Train",
                "#ivRecyclerViewGradientLeft", "#ivRecyclerViewGradientRight", "1:10 PM", "details", "@ic_empty_note_icon"), row(5));
        assertEquals(0, background(6));
        assertFalse(row(6).contains("#iconVerifyDetails")); // row 5 is checked whole above
        interval(day, 6).getAsJsonArray("subActivities").get(1).getAsJsonObject().addProperty("validated", true);
        start(day);
        assertTrue(row(6).contains("#iconVerifyDetails"));
        assertEquals(color(R.color.color_verified_row), background(6));
    }

    @Test
    public void travelRowShowsItsModeAndTheVerifySettingsLayout() throws Exception {
        start(example());
        assertEquals(asList("@ic_mode_bus", "#ivProfessionaldriver", "Bus", "35m", "8:05 AM", "#iconRightArrow", "@ic_empty_note_icon"), row(2));
        // Sizes are compared in pixels, so dp values are scaled by the density, with one pixel of
        // tolerance for rounding.
        float dp = getApplication().getResources().getDisplayMetrics().density;
        assertEquals(150 * dp, holder(6).ivRecyclerViewGradientRight.getWidth(), 1);
        JsonObject day = example();
        // The top-level verify flag switches row 6 to a layout where the nested list has a -13dp
        // right margin and the note icon is gone.
        day.addProperty("verify", true);
        start(day);
        View nested = holder(6).itemView.findViewById(R.id.llRecyclerView);
        assertEquals(-13 * dp, ((ViewGroup.MarginLayoutParams) nested.getLayoutParams()).rightMargin, 1);
        assertEquals(View.GONE, holder(6).iconEdit.getVisibility());
    }

    @Test
    public void gapRowShowsItsDurationAndALastRowEndsAtMidnight() throws Exception {
        JsonObject day = example();
        // Interval 7 is moved to end at 02:00 UTC the next day, and intervals 9 and 8 are removed
        // back to front so the first removal does not shift the second. Interval 7 is then last
        // and runs past midnight.
        interval(day, 7).addProperty("endTime", "2026-12-11T02:00:00Z");
        day.getAsJsonArray("intervals").remove(8);
        day.getAsJsonArray("intervals").remove(7);
        start(day);
        // The last row is shown ending at midnight, with its next-day marker visible.
        assertEquals(asList("12h 0m", "12:00 AM"), row(7));
        assertEquals(View.VISIBLE, holder(7).viewNextDay.getVisibility());
    }

    @Test
    public void tapSelectsTheRow() throws Exception {
        start(example());
        // Tapping a second row moves the selection. Only the last tapped row keeps the selected
        // colour, and the earlier one goes back to 0.
        holder(2).rlParentView.performClick();
        holder(3).rlParentView.performClick();
        assertEquals(3, adapter.selectedItemIndex);
        assertEquals(color(R.color.color_selected_row), background(3));
        assertEquals(0, background(2));
    }

    @Test
    public void detailsTogglesARowWithChildren() throws Exception {
        start(example());
        // The first tap expands the children, adding their stops and durations and relabelling the
        // toggle "hide". The second tap collapses them back to "details".
        holder(5).tvDetails.performClick();
        assertTrue(row(5).containsAll(asList("Buona Vista", "30m", "hide")));
        holder(5).tvDetails.performClick();
        assertTrue(row(5).contains("details"));
        assertFalse(row(5).contains("Buona Vista"));
    }

    @Test
    public void notesFillTheNoteIconOnlyWithText() throws Exception {
        start(example());
        // Saves a note, then saves an empty one through the same dialog, so the icon fills and
        // then empties again. Index 5 is the note icon's place in a stop row.
        for (String text : new String[] {"Bought milk", ""}) {
            holder(1).iconEdit.performClick();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            ((EditText) shadowOf(dialog).getView()).setText(text);
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            assertEquals(text.isEmpty() ? "@ic_empty_note_icon" : "@ic_filled_note_icon", row(1).get(5));
        }
    }

    @Test
    public void splitMakesTwoHighlightedHalvesOfALongInterval() throws Exception {
        JsonObject day = example();
        interval(day, 4).addProperty("endTime", "2026-12-10T12:03:00Z");
        start(day);
        // After this edit, splitting row 4 leaves the count at 10, so no row is added. Splitting
        // row 1 then yields rows 1 and 2, marked as the animated range.
        holder(4).rlSplit.performClick();
        assertEquals(10, adapter.getItemCount());
        holder(1).rlSplit.performClick();
        assertEquals(asList(1, 2), asList(adapter.animateStartIndex, adapter.animateEndIndex));
        // The halves end at the midpoint and at the old end. The stay began at 9:00 PM (7:30 AM
        // minus 10h 30m), and half of it, 5h 15m, ends at 2:15 AM.
        assertEquals(asList("edit", "2:15 AM"), row(1).subList(2, 4));
        assertEquals(asList("edit", "7:30 AM"), row(2).subList(2, 4));
        // Alpha back at 1 shows the highlight fade finished during the idle, which leaves no
        // background colour.
        assertEquals(1f, holder(2).layoutMain.getAlpha(), 0f); // the fade ended
        assertEquals(0, background(2));
    }

    @Test
    public void deleteRemovesTheIntervalAndTheHeaderFollowsTheFirst() throws Exception {
        start(example());
        // After the first interval is deleted, the header shows 7:30 AM, the bus's start, and the
        // bus row moves up to row 1.
        holder(1).rlDelete.performClick();
        assertEquals(9, adapter.getItemCount());
        assertEquals(asList("7:30 AM"), row(0));
        assertEquals("@ic_mode_bus", row(1).get(0));
    }

    @Test
    public void iconLongClickChoosesTheStopsActivity() throws Exception {
        start(example());
        // Long-pressing a stop's icon opens a list of activities. Choosing item index 2 sets the
        // meal activity and keeps the place name.
        holder(4).itemView.findViewById(R.id.rlIconLayout).performLongClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertEquals(asList("@ic_activity_meal", "Food court"), row(4).subList(0, 2));
    }

    @Test
    public void swipeOpensTheActionPanelAndTheHintOpensItOnceUnlessRebound() throws Exception {
        start(example());
        View parent = holder(1).rlParentView;
        // A press at x 300 and a release at x 100 50 ms later make a leftward swipe. It adds
        // Split, Delete and Close after the row's six items, and Close takes it back to six.
        parent.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 20, 0));
        parent.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 100, 20, 0));
        assertEquals(asList("Split", "Delete", "Close"), row(1).subList(6, 9));
        holder(1).rlClose.performClick();
        assertEquals(6, row(1).size());

        JsonObject day = example();
        // With interval 2 flagged, the pulsation is not yet running right after start, and 2.1 s
        // of idle opens row 2's panel. After a fresh start, deleting that row and idling opens no
        // row's panel.
        interval(day, 2).addProperty("cellSwipeGesture", true);
        assertFalse(start(day).pulsation.isRunning());
        idle(2100);
        assertTrue(row(2).contains("Close"));
        start(day);
        holder(2).rlDelete.performClick();
        idle(2100);
        for (int i = 1; i < list.getChildCount(); i++) {
            assertFalse(row(i).contains("Close"));
        }
    }

    @Test
    public void timesDurationsAndIconsFollowTheirRules() throws Exception {
        // 08:00 to 08:45 is 45 × 60 = 2700 s, shown as 45m because the hours part is dropped below
        // an hour. 7500 s is 7200 + 300, so it shows as 2h 5m.
        assertEquals(2700, UTCTime.differenceBetweenTwoDateStrings("2026-12-10T08:00:00Z", "2026-12-10T08:45:00Z"));
        assertEquals("45m", UTCTime.getTimeStampStringForDate(2700));
        assertEquals("2h 5m", UTCTime.getTimeStampStringForDate(7500));
        Day day = new Day("2026-12-10");
        // Both sides are compared as local yyyyMMdd, and the Day starts at local midnight. So
        // these hold where the local zone keeps 23:59:59Z on the 10th and 00:00:00Z on the 11th.
        assertTrue(UTCTime.checkStartTimeisSameDay(day.getDateStart(), "2026-12-10T23:59:59Z"));
        assertFalse(UTCTime.checkStartTimeisSameDay(day.getDateStart(), "2026-12-11T00:00:00Z"));
        Spanned midnight = (Spanned) UTCTime.utcMidnightStartDayTime(getApplication(), true, 12, 10);
        // The second span covers characters 6 to 8, "AM", and carries the marker size of 10.
        assertEquals(10, midnight.getSpans(6, 8, AbsoluteSizeSpan.class)[0].getSize());
        // Stop type names map to fixed numbers, such as 0 for activity-home and 17 for
        // activity-skydiving. An unrecognised mode name gets the unknown mode icon.
        assertEquals(0, TimelineIcons.getStopEnumForType("activity-home"));
        assertEquals(17, TimelineIcons.getStopEnumForType("activity-skydiving"));
        assertEquals(R.drawable.ic_mode_unknown, TimelineIcons.getModeIcon("mode-rocket"));

        // Setting the system clock to 24-hour before start makes times render as HH:mm. The header
        // reads "00:00" with trailing spaces, and rows show 07:30 and 00:00.
        Settings.System.putString(getApplication().getContentResolver(), Settings.System.TIME_12_24, "24");
        start(example());
        assertEquals(asList("00:00   "), row(0));
        assertEquals("00:00", row(9).get(3));
        assertEquals("07:30", row(1).get(3));
    }
}
