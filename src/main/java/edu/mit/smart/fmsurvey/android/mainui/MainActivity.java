package edu.mit.smart.fmsurvey.android.mainui;

import android.app.Activity;
import android.os.Bundle;

import edu.mit.smart.fmsurvey.android.mainui.tabfragments.TripDiaryFragment;

/** Shows the trip diary of the day document in the Intent extra "timeline". */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a recreation the fragment manager restores the fragment itself; adding it again
        // would stack a second diary.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().add(android.R.id.content, new TripDiaryFragment()).commit();
        }
    }
}
