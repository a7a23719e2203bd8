package com.garmin.android.apps.golf.ui.activities.scorecards.clubtrack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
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

import app.ui.actions.ActionRunner;

public class ClubTrackPerformanceStatsActivityTest extends SignedInAppScreens {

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
     * Performance stats of a new user, on a phone at 360x640dp: the screen scrolls down to View details, whose tap
     * opens the shot overview on the drive tab.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void viewDetailsOpensTheShotOverview() throws Exception {
        ClubTrackPerformanceStatsActivity activity = fromStats(app.getString(R.string.lbl_performance_stats));
        Button viewDetails = activity.getShotOverviewBinding().viewDetailsBtn;
        for (int i = 0; i < 200 && !viewDetails.isShown(); i++) {
            AppWindows.idle();
        }

        assertEquals(activity.getString(R.string.golf_lbl_view_details), viewDetails.getText().toString());
        tapOnScreen(viewDetails);
        Intent overview = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(ClubTrackActivity.class.getName(), overview.getComponent().getClassName());
        assertEquals("DRIVE", overview.getStringExtra(ClubTrackActivity.KEY_TAB_POSITION));
    }
}
