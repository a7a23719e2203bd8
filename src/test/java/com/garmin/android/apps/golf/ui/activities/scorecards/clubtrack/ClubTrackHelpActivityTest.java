/*
 * Opens the club track help screen through its static starter from a bare caller activity, then
 * launches the intent the starter recorded. The performance stats topic is opened with a beginner
 * round three days old, and the shot overview topic with none. The banner test launches the screen
 * twice from the same caller, so the second launch shows whether closing the banner was
 * remembered. The await helper polls by idling the main looper, because the banner's visibility
 * and title are set some time after launch.
 */
package com.garmin.android.apps.golf.ui.activities.scorecards.clubtrack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.garmin.android.apps.golf.ComposeNodes;
import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.ui.activities.GarminWebViewActivity;
import com.garmin.android.apps.golf.ui.activities.StartedAppScreens;
import com.garmin.android.apps.golf.v3.ui.widget.InfoBannerView;

import org.joda.time.DateTime;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

public class ClubTrackHelpActivityTest extends StartedAppScreens {

    /** Performance stats help: a recent beginner round shows the banner; closing it is saved, so the next help screen keeps it hidden. */
    @Test
    public void closedBeginnerBannerStaysClosed() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).create().get();
        // A round three days before now is recent enough to show the banner; it is passed as the
        // DateTime's text form.
        String lastBeginnerRound = DateTime.now().minusDays(3).toString();
        ClubTrackHelpActivity.start(caller, "PERFORMANCE_STATS", lastBeginnerRound);
        ClubTrackHelpActivity activity = launch(Shadows.shadowOf(caller).getNextStartedActivity());
        assertEquals(activity.getString(R.string.lbl_performance_stats), activity.getSupportActionBar().getTitle());
        InfoBannerView banner = activity.findViewById(R.id.info_banner);
        await(() -> banner.getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.you_have_rounds_excluded), banner.getTitle());

        // The close control lives in the compose tree, so it is found by its label rather than by
        // a view id.
        ComposeNodes.click(activity, activity.getString(R.string.gak_lbl_close));
        // The closed banner has to reach GONE, not just INVISIBLE.
        await(() -> banner.getVisibility() == View.GONE);

        // The caller and the round date are the same as before, so only the saved closing can keep
        // the second banner hidden.
        ClubTrackHelpActivity.start(caller, "PERFORMANCE_STATS", lastBeginnerRound);
        ClubTrackHelpActivity again = launch(Shadows.shadowOf(caller).getNextStartedActivity());
        InfoBannerView bannerAgain = again.findViewById(R.id.info_banner);
        // This waits on the title, not the visibility, because GONE could also be the state before
        // the banner is set up; a title shows the screen has made its decision.
        await(() -> bannerAgain.getTitle() != null);
        assertEquals(View.GONE, bannerAgain.getVisibility());
    }

    /** Shot overview help (the club track screen's help): no banner, and the strokes-gained link opens the article. */
    @Test
    public void shotOverviewHelpOpensTheStrokesGainedArticle() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).create().get();
        // A null beginner-round date is accepted for this topic.
        ClubTrackHelpActivity.start(caller, "SHOT_OVERVIEW", null);
        ClubTrackHelpActivity activity = launch(Shadows.shadowOf(caller).getNextStartedActivity());
        assertEquals(activity.getString(R.string.golf_lbl_shot_overview), activity.getSupportActionBar().getTitle());
        assertEquals(View.GONE, activity.findViewById(R.id.info_banner).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.beginner_golfer_block).getVisibility());

        activity.findViewById(R.id.strokes_gained_link).performClick();
        Intent article = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(GarminWebViewActivity.class.getName(), article.getComponent().getClassName());
        // Only the ending of the link's path is checked, not the host.
        assertTrue(article.getStringExtra("URL").endsWith("/technology/golf-science/golfapp/strokes-gained/"));
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // The wait is at most 200 polls of 50 ms, ten seconds; the final assertion re-reads the
        // condition, so a success on the last poll still passes.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue("the screen never got there in ten seconds", condition.getAsBoolean());
    }
}
