/*
 * Runs the main screen under Robolectric on a day document read from disk and prints, for each
 * list row laid out, its view type and what it shows. start builds MainActivity with the document
 * as the "timeline" Intent extra. shown walks a row's view tree depth first and turns its texts
 * and icons into strings. show prints the rows and then draws the whole window into a PNG.
 * TripDiaryTest reuses start's pattern and shown.
 */
package edu.mit.smart.fmsurvey.android.mainui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mobilemarketmonitor.XING.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * The start: runs MainActivity under Robolectric on the day document given as -Dtimeline, prints
 * each row as it shows and saves the screen as target/day.png.
 * mvn -q test -Dtest=ShowDay -Dtimeline=examples/day.json
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShowDay {

    /** Starts MainActivity on a day document, as the launcher's Intent would carry it. */
    public static Activity start(String file) throws Exception {
        // The whole file is read as UTF-8 text and passed on unparsed, so a missing file fails
        // here before any activity is built.
        String timeline = new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
        // setup() takes the activity through create, start and resume, so its views exist before
        // get() returns it.
        return Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("timeline", timeline)).setup().get();
    }

    /**
     * @return the row's shown texts and icons in layout order: an icon as @ its drawable's name, or
     * as # its view's name where a colour draws it.
     */
    public static List<String> shown(View view) throws Exception {
        List<String> seen = new ArrayList<>();
        // Hidden views and zero-width views add nothing, and their children are skipped too, so
        // the list keeps only what the screen shows.
        if (!view.isShown() || view.getWidth() == 0) {
            return seen;
        }
        // An empty TextView falls through the other branches, because a TextView is neither an
        // ImageView nor a ViewGroup, so it adds nothing.
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            seen.add(((TextView) view).getText().toString());
        } else if (view instanceof ImageView && ((ImageView) view).getDrawable() instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap();
            // Every drawable resource is loaded and compared pixel by pixel with the shown bitmap.
            // Each match adds its name, so identical images add several entries and an unmatched
            // bitmap adds none.
            for (Field field : R.drawable.class.getFields()) {
                Drawable drawable = view.getContext().getDrawable(field.getInt(null));
                if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap().sameAs(bitmap)) {
                    seen.add("@" + field.getName());
                }
            }
        } else if (view instanceof ImageView) {
            // Images drawn by something other than a bitmap, such as a colour or shape, are named
            // by the view's resource id instead.
            seen.add("#" + view.getResources().getResourceEntryName(view.getId()));
        } else if (view instanceof ViewGroup) {
            // Children are visited in index order, which keeps the returned list in layout order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                seen.addAll(shown(((ViewGroup) view).getChildAt(i)));
            }
        }
        return seen;
    }

    @Test
    public void show() throws Exception {
        // Without -Dtimeline the bundled example day is used.
        Activity activity = start(System.getProperty("timeline", "examples/day.json"));
        RecyclerView list = (RecyclerView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // Only rows the RecyclerView has laid out are its children, so rows scrolled off screen
        // are not printed.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            System.out.println(list.getAdapter().getItemViewType(list.getChildAdapterPosition(row)) + " " + shown(row));
        }
        View screen = activity.getWindow().getDecorView();
        // The decor view is drawn onto an ARGB bitmap of its own size. Native graphics mode makes
        // this drawing real pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The target directory must already exist for the stream to open.
        try (FileOutputStream out = new FileOutputStream("target/day.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/day.png");
    }
}
