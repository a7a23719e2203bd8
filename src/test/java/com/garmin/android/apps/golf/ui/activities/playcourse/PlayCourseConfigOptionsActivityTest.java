/*
 * Tests of the round settings screen shown before a round starts. Each test takes course 1001 from
 * a GolfServiceSession and launches the screen with that course and its first tee box as extras.
 * It waits until the social profile has loaded, then picks the second entry of the round type
 * dialog, which is the front nine. The first test leaves by back and reads the result intent
 * handed to the tee screen. The second presses Start and relays the app's service starts to a
 * scorecard service it built itself, until the round shows on the back end.
 */
package com.garmin.android.apps.golf.ui.activities.playcourse;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.dto.omt.GolfCourseDetailsDTO;
import com.garmin.android.apps.golf.dto.omt.TeeboxDTO;
import com.garmin.android.apps.golf.service.GolfServiceSession;
import com.garmin.android.apps.golf.service.ScorecardService;
import com.garmin.android.apps.golf.ui.activities.StartedAppScreens;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

public class PlayCourseConfigOptionsActivityTest extends StartedAppScreens {

    /** Round settings: the picked tee is shown, and a round type chosen there goes back to the tee screen on back. */
    @Test
    public void chosenRoundTypeGoesBackWithTheTee() throws Exception {
        // The session is closed by try-with-resources when the test ends, even if an assertion
        // fails.
        try (GolfServiceSession session = new GolfServiceSession()) {
            GolfCourseDetailsDTO course = session.course(1001);
            TeeboxDTO tee = course.Teeboxes[0];
            // As the tee box screen starts it for a full round.
            PlayCourseConfigOptionsActivity activity = launch(new Intent(app, PlayCourseConfigOptionsActivity.class)
                    .putExtra(PlayCourseConfigOptionsActivity.EXTRA_COURSE_DETAILS, course)
                    .putExtra(PlayCourseConfigOptionsActivity.EXTRA_COURSE_TEEBOX, tee));
            // The profile arrives asynchronously, so the screen's rows are checked only after
            // waitFor has seen it set.
            GolfServiceSession.waitFor("the social profile never reached the screen", () -> activity.socialProfile != null);
            assertEquals(tee.Name, activity.mTeeBox.getText().toString());
            // With no choice made, the round type defaults to all holes.
            assertEquals(app.getString(R.string.golf_round_type_all_holes), activity.mRoundTypeTextView.getText().toString());

            activity.mRoundTypeLayout.performClick();
            ListView types = activity.getRoundTypeDialog().getListView();
            // Position 1 with id 1 is the dialog's second entry, which the next assertion shows is
            // the front nine.
            types.performItemClick(types.getChildAt(1), 1, 1);
            // Running the main looper lets the dialog's click handling finish before the label is
            // read.
            ShadowLooper.idleMainLooper();
            assertEquals(app.getString(R.string.golf_round_type_front_9), activity.mRoundTypeTextView.getText().toString());

            // Back, not Start: the screen hands its choices back with RESULT_OK instead of
            // starting a round.
            activity.getOnBackPressedDispatcher().onBackPressed();
            ShadowActivity shadow = Shadows.shadowOf(activity);
            assertEquals(Activity.RESULT_OK, shadow.getResultCode());
            Intent result = shadow.getResultIntent();
            // The round type travels as its name string, here "FRONT_9".
            assertEquals("FRONT_9", result.getStringExtra(PlayCourseConfigOptionsActivity.EXTRA_COURSE_ROUND_TYPE));
            TeeboxDTO kept = result.getParcelableExtra(PlayCourseConfigOptionsActivity.EXTRA_COURSE_TEEBOX);
            assertEquals(tee.Name, kept.Name);
            // The sharing value in the result equals what the screen reports through
            // shareScorecardSetting.
            assertEquals(activity.shareScorecardSetting(),
                    result.getIntExtra(PlayCourseConfigOptionsActivity.EXTRA_SHARE_SCORECARD, -1));
        }
    }

    /**
     * Start: the round starts on the scorecard service with the options chosen on the screen (the front nine here),
     * reaches the golf service, and the screen closes with the tee box screen below it.
     */
    @Test
    public void startStartsTheRoundWithTheChosenRoundType() throws Exception {
        try (GolfServiceSession session = new GolfServiceSession()) {
            GolfCourseDetailsDTO course = session.course(1001);
            // The service is only created, not started, so it sees commands only when the test
            // relays them below.
            ScorecardService scorecards = Robolectric.buildService(ScorecardService.class).create().get();
            PlayCourseConfigOptionsActivity activity = launch(new Intent(app, PlayCourseConfigOptionsActivity.class)
                    .putExtra(PlayCourseConfigOptionsActivity.EXTRA_COURSE_DETAILS, course)
                    .putExtra(PlayCourseConfigOptionsActivity.EXTRA_COURSE_TEEBOX, course.Teeboxes[0]), scorecards);
            GolfServiceSession.waitFor("the social profile never reached the screen", () -> activity.socialProfile != null);
            activity.mRoundTypeLayout.performClick();
            ListView types = activity.getRoundTypeDialog().getListView();
            types.performItemClick(types.getChildAt(1), 1, 1);
            ShadowLooper.idleMainLooper();

            activity.findViewById(R.id.start_button).performClick();
            // A one-element array lets the lambda count commands, so each relayed start gets the
            // next start id: 1, 2 and so on.
            int[] starts = {0};
            GolfServiceSession.waitFor("the screen never closed on a round that reached the golf service", () -> {
                // Drains every service start recorded since the last poll and delivers only those
                // aimed at ScorecardService, in order, so the round's commands reach the built
                // service.
                for (Intent next; (next = Shadows.shadowOf(app).getNextStartedService()) != null; ) {
                    if (next.getComponent() != null
                            && ScorecardService.class.getName().equals(next.getComponent().getClassName())) {
                        scorecards.onStartCommand(next, 0, ++starts[0]);
                    }
                }
                // Done only when both hold: the screen is finishing and the back end lists exactly
                // one scorecard.
                return activity.isFinishing() && session.scorecards().get("totalRows").getAsInt() == 1;
            });
            JsonObject card = session.scorecards().getAsJsonArray("scorecardSummaries").get(0).getAsJsonObject();
            // The front nine chosen on the screen reaches the back end as the scorecard's
            // roundType.
            assertEquals("FRONT_9", card.get("roundType").getAsString());
            // Start sets no result, so the result code stays RESULT_CANCELED.
            assertEquals(Activity.RESULT_CANCELED, Shadows.shadowOf(activity).getResultCode());
        }
    }
}
