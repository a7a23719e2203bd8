package com.garmin.android.apps.golf.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.garmin.android.apps.golf.AppProcess;
import com.garmin.android.apps.golf.AppWindows;
import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.StartAppTest;
import com.garmin.android.apps.golf.service.GolfServiceSession;
import com.garmin.android.apps.golf.ui.activities.coursestats.PlayedCoursesListActivity;
import com.garmin.android.apps.golf.ui.activities.playcourse.PlayCourseTeeBoxOptionActivity;
import com.garmin.android.apps.golf.ui.activities.tournament.TournamentSettingsActivity;
import com.garmin.android.apps.golf.ui.adapters.courses.CoursesAdapter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The course search of a signed-in golfer, opened from course stats and from the Practice tile, over the stand-in back
 * end: a course found near the phone is downloaded and chosen by taps on its row.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SearchForCourseDownloadTest extends SignedInAppScreens {

    private static final String HARBOUR = "Harbour Point Links";

    /**
     * Course stats of a golfer with no round played, the phone in Kilrenny: Get started opens the course search, a tap
     * on Harbour Point Links, found near the phone, downloads it, its row then shows it downloaded, and a tap on it
     * opens the tee box choice with the course's tee boxes.
     */
    @Test
    public void aCourseDownloadedFromCourseStatsOpensItsTeeBoxChoice() throws Exception {
        Location here = StartAppTest.placePhoneAt(56.2371, -2.6843);
        AppProcess.online();
        Activity home = home();
        AppWindows.click(home.getString(R.string.app_tour_stats_title));
        AppWindows.click(home.getString(R.string.golf_courses_component_title_a));
        launch(started(PlayedCoursesListActivity.class));
        AppWindows.click(app.getString(R.string.golf_lbl_get_started));
        downloadAndChoose(launch(started(SearchForCourseActivity.class)), here);

        PlayCourseTeeBoxOptionActivity teeBoxes = launch(started(PlayCourseTeeBoxOptionActivity.class));
        List<String> shown = texts(teeBoxes.getWindow().getDecorView(), new ArrayList<>());
        assertTrue(shown.toString(), shown.containsAll(List.of("Championship", "Medal", HARBOUR)));
        assertEquals(2, teeBoxes.mTeeBoxAdapter.getCount());
    }

    /** The Practice tile's course search: Harbour Point Links, downloaded there by a tap, opens its tournament settings. */
    @Test
    public void aCourseDownloadedFromThePracticeTileOpensItsTournamentSettings() throws Exception {
        Location here = StartAppTest.placePhoneAt(56.2371, -2.6843);
        AppProcess.online();
        Activity home = home();
        AppWindows.click(home.getString(R.string.new_activity_btn_lbl));
        AppWindows.click(home.getString(R.string.golf_title_practice));
        downloadAndChoose(launch(started(SearchForCourseActivity.class)), here);

        TournamentSettingsActivity settings = launch(started(TournamentSettingsActivity.class));
        assertEquals(HARBOUR, settings.mCourseNameLabel.getText().toString());
    }

    /** Taps Harbour Point Links' row, waits until the row shows the course downloaded and taps it again. */
    private void downloadAndChoose(SearchForCourseActivity search, Location here) throws Exception {
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        GolfServiceSession.waitFor("no row shows " + HARBOUR, () -> {
            // the phone's GPS reports its fix to the search that asked for it
            Shadows.shadowOf(locations).simulateLocation(here);
            AppWindows.idle();
            return row(search, HARBOUR) != null;
        });
        assertEquals(CoursesAdapter.CourseStatus.NOT_DOWNLOADED, row(search, HARBOUR).getTag());
        tap(row(search, HARBOUR));
        GolfServiceSession.waitFor("the course download never completed", () -> {
            AppWindows.idle();
            return row(search, HARBOUR).getTag() == CoursesAdapter.CourseStatus.DOWNLOADED;
        });
        tap(row(search, HARBOUR));
    }

    /** The search list's row that shows the text, or null. */
    private static View row(SearchForCourseActivity search, String text) {
        for (int i = 0; i < search.mRecyclerView.getChildCount(); i++) {
            if (texts(search.mRecyclerView.getChildAt(i), new ArrayList<>()).contains(text)) {
                return search.mRecyclerView.getChildAt(i);
            }
        }
        return null;
    }

    /** Taps the middle of the row, as a user does (only a shown row takes the tap). */
    private static void tap(View row) throws InterruptedException {
        assertTrue("the row does not show", row.isShown());
        int[] at = new int[2];
        row.getLocationInWindow(at);
        float x = at[0] + row.getWidth() / 2f;
        float y = at[1] + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        row.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        row.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        AppWindows.idle();
    }

    /** The intent of the activity of the type that the app started last. */
    private Intent started(Class<?> type) throws Exception {
        Intent[] found = new Intent[1];
        GolfServiceSession.waitFor(type.getSimpleName() + " never opened", () -> {
            AppWindows.idle();
            for (Intent next; (next = Shadows.shadowOf(app).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }
}
