package com.garmin.android.apps.golf.ui.activities.tournament;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.ui.activities.SignedInAppScreens;
import com.garmin.android.apps.golf.ui.adapters.tournament.SelectableInvitee;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

public class EditPlayersActivityTest extends SignedInAppScreens {

    /**
     * Invite players' player count opens the picked invitees, checked; add hands them back through invite players to
     * its caller.
     */
    @Test
    public void pickedInviteesAreShownAndHandedBack() throws Exception {
        ArrayList<SelectableInvitee> invited = new ArrayList<>();
        invited.add(new SelectableInvitee(2001, "pat", "Pat Partner", null, null, false, true));
        InvitePlayersActivity invite = launch(new Intent(app, InvitePlayersActivity.class)
                .putParcelableArrayListExtra("extra.tournament.invitees", invited));
        for (int i = 0; i < 200 && invite.getShowInviteesFragment() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        invite.mPlayerCountBtn.performClick();
        ShadowActivity.IntentForResult edit = Shadows.shadowOf(invite).getNextStartedActivityForResult();

        EditPlayersActivity activity = launch(edit.intent);
        assertEquals(activity.getString(R.string.golf_lbl_invites) + " (1)", activity.getSupportActionBar().getTitle());
        View row = activity.mRecyclerView.getChildAt(0);
        assertEquals("Pat Partner", ((TextView) row.findViewById(R.id.player_name)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.checkmark).getVisibility());

        Shadows.shadowOf(activity).clickMenuItem(R.id.action_add);
        assertTrue(activity.isFinishing());
        Shadows.shadowOf(invite).receiveResult(edit.intent, Shadows.shadowOf(activity).getResultCode(),
                Shadows.shadowOf(activity).getResultIntent());
        assertTrue(invite.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(invite).getResultCode());
        assertEquals(invited, Shadows.shadowOf(invite).getResultIntent()
                .getParcelableArrayListExtra("extra.tournament.invitees", SelectableInvitee.class));
    }
}
