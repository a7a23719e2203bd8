/*
 * Tests the settings screen opened during a round. The test starts a round on course 1001 through
 * the session and launches the screen for the signed-in golfer, handing it the running scorecard
 * service. It waits for the current sharing label, then picks sharing during the round. On back,
 * it checks that one update intent carries the golfer's new options. The screen stays open until
 * the test delivers that intent to the service, and it finishes only after the scorecard has
 * changed.
 */
package com.garmin.android.apps.golf.ui.activities.playcourse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.biz.managers.UserBizMgr;
import com.garmin.android.apps.golf.dto.omt.GolfCourseDetailsDTO;
import com.garmin.android.apps.golf.service.GolfServiceSession;
import com.garmin.android.apps.golf.service.PlayerRoundOptionsDTO;
import com.garmin.android.apps.golf.service.ScorecardService;
import com.garmin.android.apps.golf.ui.activities.StartedAppScreens;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

public class PlayCourseModifyRoundSettingsActivityTest extends StartedAppScreens {

    /**
     * Round settings during a round: the round's sharing is shown, and sharing during the round chosen there is sent
     * to the scorecard service on back; the screen closes once the service changed the scorecard.
     */
    @Test
    public void chosenSharingIsSentToTheScorecardService() throws Exception {
        try (GolfServiceSession session = new GolfServiceSession()) {
            GolfCourseDetailsDTO course = session.course(1001);
            ServiceController<ScorecardService> service = session.roundStarted(course);
            // The cached signed-in profile id serves both as the screen's extra and as the id the
            // update must carry.
            long golfer = UserBizMgr.getSignedInUserProfileIDFromCache();

            // As the in-round leaderboard starts it for a round not eligible for posting.
            PlayCourseModifyRoundSettingsActivity activity = launch(
                    new Intent(app, PlayCourseModifyRoundSettingsActivity.class).putExtra("player.profile.id", golfer),
                    service.get());
            String off = app.getString(R.string.lbl_share_scorecard_off);
            // The round starts with sharing off, so this label shows the screen has read the
            // round's settings.
            GolfServiceSession.waitFor("the round's settings were never shown",
                    () -> off.contentEquals(activity.mShareScorecardEditText.getText()));

            activity.mShareScorecardLayout.performClick();
            ListView choices = activity.shareScorecardDialog.getListView();
            // The dialog's first entry is sharing during the round.
            choices.performItemClick(choices.getChildAt(0), 0, 0);
            assertEquals(app.getString(R.string.lbl_share_scorecard_during_round),
                    activity.mShareScorecardEditText.getText().toString());

            // Clearing drops the starts made while the round began, so the next started service
            // read is the one back sends.
            Shadows.shadowOf(app).clearStartedServices();
            activity.getOnBackPressedDispatcher().onBackPressed();
            Intent update = Shadows.shadowOf(activity).getNextStartedService();
            assertEquals(ScorecardService.IClientAction.ACTION_UPDATE_ROUND_OPTIONS, update.getAction());
            PlayerRoundOptionsDTO sent = (PlayerRoundOptionsDTO) update.getParcelableArrayExtra(
                    ScorecardService.EXTRA_PLAYERS_ROUND_OPTIONS_DTOS)[0];
            assertEquals(Long.valueOf(golfer), sent.playerProfileID);
            // Sharing during the round maps to live scoring allowed and the scorecard not private.
            assertTrue(sent.allowGolfLiveScoring);
            assertFalse(sent.makeGolfScorecardPrivate);

            // Back alone does not close the screen; it waits for the service to apply the change.
            assertFalse(activity.isFinishing());
            // The test delivers the update itself with start id 2, since the recorded intent is
            // not run on its own.
            service.withIntent(update).startCommand(0, 2);
            GolfServiceSession.waitFor("the screen stayed after the service changed the round", activity::isFinishing);
            // The service is destroyed before the session closes.
            service.destroy();
        }
    }
}
