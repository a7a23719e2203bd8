/*
 * Covers invite players against the HTTP back end the tests run. The first test stores one
 * connection for the signed-in user, opens the screen from tournament settings, waits for the
 * loaded invitees, picks the connection and delivers the result back to settings. The second stops
 * the server before launch and expects an error dialog with nothing loaded. putConnections writes
 * the connections JSON under a path keyed by the cached display name, so the screen finds it only
 * when it requests that same path.
 */
package com.garmin.android.apps.golf.ui.activities.tournament;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.biz.managers.UserBizMgr;
import com.garmin.android.apps.golf.dto.omt.GolfCourseDTO;
import com.garmin.android.apps.golf.ui.activities.SignedInAppScreens;
import com.garmin.android.apps.golf.ui.adapters.tournament.SelectableInvitee;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

public class InvitePlayersActivityTest extends SignedInAppScreens {

    /**
     * Invite players lists the signed-in user's connections from the back end; the one picked goes back to tournament
     * settings as its invitee.
     */
    @Test
    public void pickedConnectionBecomesTheTournamentsInvitee() throws Exception {
        // Connections are stored before settings is launched so they are present when invite
        // players requests them.
        putConnections("{\"userConnections\":[{\"userId\":2001,\"displayName\":\"pat\","
                + "\"fullName\":\"Pat Partner\"}]}");
        GolfCourseDTO course = new GolfCourseDTO();
        course.GlobalLayoutId = 7001;
        course.Name = "Pebble Beach Golf Links";
        course.NumberOfHoles = 18;
        TournamentSettingsActivity settings = launch(new Intent(app, TournamentSettingsActivity.class)
                .putExtra("isModeCreate", true).putExtra("extra.course.dto", course));
        settings.findViewById(R.id.invite_players_btn).performClick();
        ShadowActivity.IntentForResult invite = Shadows.shadowOf(settings).getNextStartedActivityForResult();

        InvitePlayersActivity activity = launch(invite.intent);
        // Invitees arrive from the network call asynchronously, so the loop sleeps 50 ms and runs
        // the main looper until the view model's value is non-null, for at most 200 rounds.
        for (int i = 0; i < 200 && activity.viewModel.getInvitees().getValue() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        RecyclerView list = activity.getShowInviteesFragment().requireView().findViewById(R.id.invitees_list);
        // The connection is read from child 1, not 0, so the list shows another row first.
        View row = list.getChildAt(1);
        assertEquals("Pat Partner", ((TextView) row.findViewById(R.id.player_name)).getText().toString());
        row.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("1", activity.mPlayerCountBtn.getText().toString());
        assertTrue(activity.getAddMenuItem().isEnabled());

        Shadows.shadowOf(activity).clickMenuItem(R.id.action_add);
        assertTrue(activity.isFinishing());
        Shadows.shadowOf(settings).receiveResult(invite.intent, Shadows.shadowOf(activity).getResultCode(),
                Shadows.shadowOf(activity).getResultIntent());
        List<SelectableInvitee> invited = new ArrayList<>();
        invited.add(new SelectableInvitee(2001, "pat", "Pat Partner", null, null, false, true));
        // The invitee settings keeps must equal one built from the connection's user id, display
        // name and full name, which shows the fields from the JSON carried all the way through.
        assertEquals(invited, settings.invitees);
        assertEquals("1", settings.mPlayerCountButton.getText().toString());
    }

    /** Connections that cannot be fetched (the back end does not answer) are reported in an error dialog. */
    @Test
    public void connectionsThatCannotBeFetchedAreReported() throws Exception {
        // With the server stopped before launch, the connection request fails, so the screen shows
        // an error dialog and never gets invitees or creates the invitee fragment.
        server.stop();
        InvitePlayersActivity activity = launch(new Intent(app, InvitePlayersActivity.class)
                .putParcelableArrayListExtra("extra.tournament.invitees", new ArrayList<SelectableInvitee>()));
        errorDialog(activity);
        assertEquals(activity.getString(R.string.golf_lbl_invite_players), activity.getSupportActionBar().getTitle());
        assertNull(activity.viewModel.getInvitees().getValue());
        assertNull(activity.getShowInviteesFragment());
    }

    /** Stores the signed-in user's connections on the stand-in back end. */
    private void putConnections(String json) throws Exception {
        put("/userprofile-service/socialProfile/connections/" + UserBizMgr.getSignedInUserDisplayNameFromCache(), json);
    }
}
