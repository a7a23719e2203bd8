/*
 * Tests the played-course stats details screen opened through its static start method, with a bare
 * activity in place of the played-courses list. The first test stops the server and checks the
 * title, the version date header and the state left after the stats fetch fails. The second puts
 * two rounds and one tee shot on the test server and waits for the round-type tabs. It then checks
 * the longest-drive card, follows the scorecards, where-are-my-stats and view-scorecard actions,
 * and launches the round details. Started intents come from Robolectric's shadow queue, so
 * leftover intents must be cleared before a later action is read.
 */
package com.garmin.android.apps.golf.ui.activities.coursestats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.garmin.android.apps.golf.AppProcess;
import com.garmin.android.apps.golf.AppWindows;
import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.dto.gcs.coursestats.CourseLayoutVersionDTO;
import com.garmin.android.apps.golf.dto.gcs.coursestats.CourseSnapshotPlayerDTO;
import com.garmin.android.apps.golf.dto.gcs.coursestats.CourseStatsDTO;
import com.garmin.android.apps.golf.ui.activities.SignedInAppScreens;
import com.garmin.android.apps.golf.v3.activity.GolfActivityDetailsScreenActivity;
import com.google.android.material.tabs.TabLayout;

import org.joda.time.DateTime;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlayedCourseStatsDetailsActivityTest extends SignedInAppScreens {

    /**
     * A played course's stats, opened as the played-courses list opens them: the course name heads the screen and the
     * newest layout version's date the header; the stats fetch, when the back end can't be reached, ends in the error
     * dialog.
     */
    @Test
    public void playedCourseShowsItsVersionAndTheFailedFetch() throws Exception {
        // With the server stopped, the stats fetch fails and ends in the error dialog.
        server.stop();
        CourseSnapshotPlayerDTO course = new CourseSnapshotPlayerDTO();
        course.setCourseGlobalId(7001);
        course.setCourseSnapshotId(88);
        course.setName("Pebble Beach Golf Links");
        CourseLayoutVersionDTO version = new CourseLayoutVersionDTO();
        version.setCourseGlobalId(7001);
        version.setReleaseDate(new DateTime(2023, 4, 1, 0, 0));
        ArrayList<CourseLayoutVersionDTO> versions = new ArrayList<>();
        versions.add(version);

        // start() sends its intent from this activity; the shadow records it, and launch then
        // builds the details screen from it.
        Activity playedCourses = Robolectric.buildActivity(Activity.class).create().get();
        PlayedCourseStatsDetailsActivity.start(playedCourses, "Pebble Beach Golf Links", course, versions, 7001);
        PlayedCourseStatsDetailsActivity activity = launch(Shadows.shadowOf(playedCourses).getNextStartedActivity());
        assertEquals("Pebble Beach Golf Links", activity.getSupportActionBar().getTitle());
        assertEquals(Integer.valueOf(7001), activity.getCourseGlobalId());
        // The header shows the version's release date as year-month-day.
        assertEquals("2023-04-01", activity.binding.statsHeader.courseVersionDetails.getText().toString());

        errorDialog(activity);
        // After the failed fetch the op id reads back as -1 and the summary holds only the course
        // name, with no par, rounds or average lines.
        assertEquals(-1L, activity.getCourseStatsOpId());
        assertEquals("Pebble Beach Golf Links", activity.binding.courseStatsSummary.getText().toString());
    }

    /**
     * A played course's stats, opened as the played-courses list opens them, over two rounds the back end holds on the
     * course (18 holes with a 239 m drive kept on hole 1, and the front nine): its round types are its tabs, the 18
     * holes' longest drive shows in its card, on the card's image, with its distance measured from the shot's positions
     * (261 yds), and opens its round's details, and the course scorecards button opens the scorecards of the tab shown.
     */
    @Test
    public void playedCourseOpensItsRoundTypesLongestDriveAndScorecards() throws Exception {
        AppProcess.online();
        // An animator duration scale of 0 makes animator-driven transitions, such as the tab
        // indicator's, finish at once.
        Settings.Global.putFloat(app.getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 0f);
        // saveRound returns the new scorecard's id, which the shot upload below uses in its path;
        // this round has 18 holes of 4 strokes each.
        long round = saveRound(scores(18) + ", \"startTime\": \"2026-05-01T09:00:00.000Z\"");
        post("/gcs-golfcommunity/api/v2/scorecard", "{\"scoreType\": \"STROKE_PLAY\", \"roundType\": \"FRONT_9\", "
                + scores(9) + ", \"startTime\": \"2026-05-08T09:00:00.000Z\"}");
        // Puts one tee shot on hole 1 whose start and end differ only in latitude; the screen
        // derives the drive's length from these positions, and 239 m is about 261 yards.
        put("/gcs-golfcommunity/api/v2/shot/scorecard/" + round + "/hole/1", "[{\"shotType\": \"TEE\", "
                + "\"startLoc\": {\"lat\": 464805000, \"lon\": -1129452000}, "
                + "\"endLoc\": {\"lat\": 464830649, \"lon\": -1129452000}}]");
        CourseSnapshotPlayerDTO course = new CourseSnapshotPlayerDTO();
        course.setCourseGlobalId(1001);
        course.setCourseSnapshotId(4);
        course.setName("Cedar Hollow Golf Club - North");
        CourseLayoutVersionDTO version = new CourseLayoutVersionDTO();
        version.setCourseGlobalId(1001);
        version.setReleaseDate(new DateTime(2024, 3, 1, 0, 0));

        Activity playedCourses = Robolectric.buildActivity(Activity.class).create().get();
        PlayedCourseStatsDetailsActivity.start(playedCourses, course.getName(), course, new ArrayList<>(List.of(version)), 1001);
        PlayedCourseStatsDetailsActivity activity = launch(Shadows.shadowOf(playedCourses).getNextStartedActivity());
        // Polls about ten seconds for the tab bar to become visible, which marks the end of the
        // stats load.
        for (int i = 0; i < 200 && activity.binding.navigationLayout.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        TabLayout tabs = activity.navigationLayoutBinding.navigateTabs;
        assertEquals(2, tabs.getTabCount());
        assertEquals(activity.getString(R.string.golf_round_type_all_holes), tabs.getTabAt(0).getText().toString());
        assertEquals(activity.getString(R.string.golf_round_type_front_9), tabs.getTabAt(1).getText().toString());
        AppWindows.waitFor(activity.getString(R.string.golf_longest_drive));
        // Waiting for 261 checks the distance computed from the shot positions, and the next check
        // shows that the shot image loaded.
        AppWindows.waitFor("261");
        assertFalse(AppWindows.texts().toString(), AppWindows.texts().contains(activity.getString(R.string.shot_image_failed_to_load)));

        tabs.getTabAt(1).select();
        ShadowLooper.idleMainLooper();
        // The scorecard was posted with the round type FRONT_9, but the stats report its tab as
        // FRONT_9_HOLES.
        assertEquals("FRONT_9_HOLES", activity.getRoundTypeStats().getStatsRoundType());
        activity.findViewById(R.id.course_scorecards_button).performClick();
        ShadowActivity.IntentForResult scorecards = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CourseScorecardsActivity.class.getName(), scorecards.intent.getComponent().getClassName());
        // The scorecards intent carries the tab selected at the moment of the click, together with
        // the stats of both round types.
        assertEquals(1, scorecards.intent.getIntExtra("EXTRA_COURSESTATS_INITIAL_SELECTED_TAB", -1));
        assertEquals(2, ((CourseStatsDTO) scorecards.intent.getParcelableExtra("EXTRA_COURSESTATS_DTO"))
                .getRoundTypeStats().size());
        activity.findViewById(R.id.where_are_my_stats_button).performClick();
        assertEquals(WhereAreMyStatsActivity.class.getName(),
                Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The 18 holes' longest drive opens its round's details.
        Shadows.shadowOf(activity).clearNextStartedActivities();
        // Switching back to the 18-hole tab brings back the card that holds the longest drive
        // before view scorecard is tapped.
        tabs.getTabAt(0).select();
        AppWindows.click(activity.getString(R.string.view_scorecard));
        Intent details = null;
        for (int i = 0; i < 200 && details == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            details = Shadows.shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(GolfActivityDetailsScreenActivity.class.getName(), details.getComponent().getClassName());
        // Launching the details proves the started intent is complete enough to load and show the
        // round's course.
        launch(details);
        AppWindows.waitFor(course.getName());
    }

    /** The holes of a finished round on the stand-in course 1001, a 4 on each, as scorecard fields. */
    private static String scores(int holes) {
        // Builds bare JSON fields with no surrounding braces, so callers add them; scores(2), for
        // example, gives "courseGlobalId": 1001, "inProgress": false, "holes": [{"number": 1,
        // "strokes": 4}, {"number": 2, "strokes": 4}].
        StringBuilder scores = new StringBuilder();
        for (int n = 1; n <= holes; n++) {
            scores.append(n > 1 ? ", " : "").append("{\"number\": ").append(n).append(", \"strokes\": 4}");
        }
        return "\"courseGlobalId\": 1001, \"inProgress\": false, \"holes\": [" + scores + "]";
    }
}
