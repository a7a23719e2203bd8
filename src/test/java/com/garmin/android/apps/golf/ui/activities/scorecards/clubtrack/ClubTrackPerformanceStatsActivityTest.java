package com.garmin.android.apps.golf.ui.activities.scorecards.clubtrack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.garmin.android.apps.golf.AppWindows;
import com.garmin.android.apps.golf.ComposeNodes;
import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.ui.activities.SearchForCourseActivity;
import com.garmin.android.apps.golf.ui.activities.SignedInAppScreens;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.stream.Collectors;
import java.util.stream.IntStream;

import app.ui.actions.ActionRunner;

public class ClubTrackPerformanceStatsActivityTest extends SignedInAppScreens {

    /** A finished round on North: 5 strokes and 2 putts a hole. */
    private static final String ROUND = "\"courseGlobalId\": 1001, \"inProgress\": false, \"startTime\": "
            + "\"2026-06-02T09:00:00.000Z\", \"holes\": [" + IntStream.rangeClosed(1, 18)
            .mapToObj(n -> "{\"number\": " + n + ", \"strokes\": 5, \"putts\": 2}").collect(Collectors.joining(", ")) + "]";

    /**
     * Performance stats from the Stats tab: the stats call fails (the back end can't be reached), so the screen says
     * so, shows no values and a "no stats" banner whose tap opens course search in its place.
     */
    @Test
    public void statsThatFailToLoadLeadToARound() throws Exception {
        server.stop();
        Activity stats = Robolectric.buildActivity(Activity.class).create().get();
        new ActionRunner(stats, ActionRunner.ACTION_ID_CLUB_TRACK_PERFORMANCE_STATS).invoke();
        ClubTrackPerformanceStatsActivity activity = launch(Shadows.shadowOf(stats).getNextStartedActivity());
        assertEquals(activity.getString(R.string.lbl_performance_stats), activity.getTitle().toString());

        Dialog dialog = null;
        for (int i = 0; i < 200 && (dialog = ShadowDialog.getLatestDialog()) == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(activity.getString(R.string.epoch_try_again_msg),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals(activity.getString(R.string.no_value), activity.binding.handicapValue.getText().toString());
        assertEquals(View.VISIBLE, activity.binding.infoBanner.getVisibility());
        assertEquals(activity.getString(R.string.no_performance_stats_available), activity.binding.infoBanner.getTitle());

        ShadowActivity shadow = Shadows.shadowOf(activity);
        ComposeNodes.click(activity, activity.getString(R.string.no_performance_stats_available));
        ShadowLooper.idleMainLooper();
        assertEquals(SearchForCourseActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /**
     * Performance stats on a phone at 360x640dp, for a user with a round on North (5 strokes and 2 putts a hole) whose
     * first hole (365 m) keeps the shots of a driver (234 m) and a 7 iron (120 m): the graphs show, and a tap on the
     * drive's shows the user's strokes gained a round by the shipped baseline (a drive from the tee at 365 m to the
     * fairway at 131 m, 0.05 a hole) against those of a similar handicap (18: a fifth of it lost in drives); the ranking's
     * values lie below its tabs; View details lies a few screens down, and its tap opens the shot overview on the drive tab.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void graphsOfTheUsersShotsLeadToTheShotOverview() throws Exception {
        long round = saveRound(ROUND);
        put("/gcs-golfcommunity/api/v2/shot/scorecard/" + round + "/hole/1",
                "[" + shot(club("Driver", 1), 234) + ", " + shot(club("7 iron", 9), 120) + "]");

        ClubTrackPerformanceStatsActivity activity = fromStats(app.getString(R.string.lbl_performance_stats));
        Button viewDetails = activity.getShotOverviewBinding().viewDetailsBtn;
        for (int i = 0; i < 200 && !viewDetails.isShown(); i++) {
            AppWindows.idle();
        }
        int[] tabs = new int[2];
        int[] drive = new int[2];
        activity.getRankingBinding().rankingTabs.getLocationInWindow(tabs);
        activity.getRankingBinding().drivePercentage.getLocationInWindow(drive);
        assertTrue("the ranking's values lie under its tabs",
                drive[1] >= tabs[1] + activity.getRankingBinding().rankingTabs.getHeight());
        tapOnScreen(activity.getShotOverviewBinding().driveGraph);
        assertEquals(activity.getString(R.string.leaderboard_current_user_name) + ": 0.94\n"
                        + activity.getString(R.string.golf_similar_handicap) + ": -3.60",
                ((TextView) activity.getMCustomView().findViewById(android.R.id.text1)).getText().toString());

        ScrollView screen = activity.findViewById(R.id.performance_stats_scroll_view);
        Rect at = new Rect();
        screen.offsetDescendantRectToMyCoords(viewDetails, at);
        assertTrue(at.top + " px down", at.top < 5 * screen.getHeight());
        assertEquals(activity.getString(R.string.golf_lbl_view_details), viewDetails.getText().toString());
        tapOnScreen(viewDetails);
        Intent overview = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(ClubTrackActivity.class.getName(), overview.getComponent().getClassName());
        assertEquals("DRIVE", overview.getStringExtra(ClubTrackActivity.KEY_TAB_POSITION));
    }

    /**
     * The ranking among all golfers on a phone at 360x640dp: the user's drive (234 m on North's first hole) is the
     * longer of the two golfers' drives that the back end keeps (another golfer's is 200 m), so the user's drive
     * distance is first of two: 50%.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anotherGolfersDriveRanksTheUsersDriveDistance() throws Exception {
        long driver = club("Driver", 1);
        put("/gcs-golfcommunity/api/v2/shot/scorecard/" + saveRound(ROUND) + "/hole/1", "[" + shot(driver, 234) + "]");
        put("/gcs-golfcommunity/api/v2/shot/scorecard/" + saveRound("\"playerProfileId\": 77, \"roundPlayerName\": "
                + "\"Sam Putter\", " + ROUND) + "/hole/1", "[" + shot(driver, 200) + "]");

        ClubTrackPerformanceStatsActivity activity = fromStats(app.getString(R.string.lbl_performance_stats));
        Button viewDetails = activity.getShotOverviewBinding().viewDetailsBtn;
        for (int i = 0; i < 200 && !viewDetails.isShown(); i++) {
            AppWindows.idle();
        }
        TextSwitcher distance = activity.getRankingBinding().driveDistancePercentage;
        assertTrue(distance.isShown());
        assertEquals("50%", ((TextView) distance.getCurrentView()).getText().toString());
    }
}
