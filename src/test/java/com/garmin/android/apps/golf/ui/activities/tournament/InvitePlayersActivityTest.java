package com.garmin.android.apps.golf.ui.activities.tournament;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.dto.omt.GolfCourseDTO;
import com.garmin.android.apps.golf.ui.activities.StartedAppScreens;
import com.garmin.android.apps.golf.ui.fragments.dialog.ErrorDialogFragment;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

public class InvitePlayersActivityTest extends StartedAppScreens {

    /**
     * Tournament settings' invite players opens the player picker; with no signed-in user's name to look connections
     * up by, the picker reports a failed load (no list) in an error dialog.
     */
    @Test
    public void invitePlayersWithoutAUserNameReportsTheFailedLoad() throws Exception {
        GolfCourseDTO course = new GolfCourseDTO();
        course.GlobalLayoutId = 7001;
        course.Name = "Pebble Beach Golf Links";
        course.NumberOfHoles = 18;
        TournamentSettingsActivity settings = launch(new Intent(app, TournamentSettingsActivity.class)
                .putExtra("isModeCreate", true).putExtra("extra.course.dto", course));
        settings.findViewById(R.id.invite_players_btn).performClick();
        Intent invite = Shadows.shadowOf(settings).getNextStartedActivityForResult().intent;

        InvitePlayersActivity activity = launch(invite);
        for (int i = 0; i < 200 && activity.getSupportFragmentManager().findFragmentByTag("ErrorDialogFragment") == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(activity.getString(R.string.golf_lbl_invite_players), activity.getSupportActionBar().getTitle());
        assertNull(activity.viewModel.getInvitees().getValue());
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("ErrorDialogFragment") instanceof ErrorDialogFragment);
    }
}
