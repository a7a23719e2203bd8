/*
 * Tests the invitee editor as reached from two callers, invite players and tournament settings.
 * Each test launches the caller, captures the intent it starts for a result, launches that intent,
 * acts on the editor, and feeds the editor's result code and intent back to the caller by hand.
 * The first test checks that a picked invitee is shown checked and passed back unchanged. The
 * second deletes one of two invitees and checks that the caller keeps the other and its count.
 */
package com.garmin.android.apps.golf.ui.activities.tournament;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.dto.omt.GolfCourseDTO;
import com.garmin.android.apps.golf.ui.activities.SignedInAppScreens;
import com.garmin.android.apps.golf.ui.adapters.tournament.SelectableInvitee;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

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
        // Invite players builds its invitee fragment later, so this loop sleeps 50 ms and runs the
        // main looper up to 200 times, about ten seconds. If the fragment never appears the loop
        // ends quietly and the later steps fail instead.
        for (int i = 0; i < 200 && invite.getShowInviteesFragment() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        invite.mPlayerCountBtn.performClick();
        ShadowActivity.IntentForResult edit = Shadows.shadowOf(invite).getNextStartedActivityForResult();

        EditPlayersActivity activity = launch(edit.intent);
        // The title counts the invitees passed in, so one invitee gives the invites label followed
        // by " (1)".
        assertEquals(activity.getString(R.string.golf_lbl_invites) + " (1)", activity.getSupportActionBar().getTitle());
        View row = activity.mRecyclerView.getChildAt(0);
        assertEquals("Pat Partner", ((TextView) row.findViewById(R.id.player_name)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.checkmark).getVisibility());

        Shadows.shadowOf(activity).clickMenuItem(R.id.action_add);
        assertTrue(activity.isFinishing());
        // Robolectric does not pass results between activities, so the editor's result code and
        // intent are delivered to the caller's onActivityResult here.
        Shadows.shadowOf(invite).receiveResult(edit.intent, Shadows.shadowOf(activity).getResultCode(),
                Shadows.shadowOf(activity).getResultIntent());
        assertTrue(invite.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(invite).getResultCode());
        // The list invite players returns must equal the one it was launched with, which shows the
        // editor's result reached it and it passed that list on to its own caller.
        assertEquals(invited, Shadows.shadowOf(invite).getResultIntent()
                .getParcelableArrayListExtra("extra.tournament.invitees", SelectableInvitee.class));
    }

    /**
     * Tournament settings' player count opens the invitees; edit, a tapped row, delete, confirm and save leave the
     * others, which back hands to tournament settings.
     */
    @Test
    public void deletedInviteeLeavesTheOthersWithTheTournament() throws Exception {
        GolfCourseDTO course = new GolfCourseDTO();
        course.GlobalLayoutId = 7001;
        course.Name = "Pebble Beach Golf Links";
        course.NumberOfHoles = 18;
        TournamentSettingsActivity settings = launch(new Intent(app, TournamentSettingsActivity.class)
                .putExtra("isModeCreate", true).putExtra("extra.course.dto", course));
        SelectableInvitee pat = new SelectableInvitee(2001, "pat", "Pat Partner", null, null, false, true);
        SelectableInvitee sam = new SelectableInvitee(2002, "sam", "Sam Swing", null, null, false, true);
        ArrayList<SelectableInvitee> invited = new ArrayList<>(Arrays.asList(pat, sam));
        // Settings gets invitees only through the invite-players result, so the test opens that
        // screen and answers it with two invitees instead of driving it.
        settings.findViewById(R.id.invite_players_btn).performClick();
        ShadowLooper.idleMainLooper(); // ButterKnife takes clicks again once the main looper has run
        Shadows.shadowOf(settings).receiveResult(Shadows.shadowOf(settings).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("extra.tournament.invitees", invited));
        settings.mPlayerCountButton.performClick();
        ShadowLooper.idleMainLooper();
        ShadowActivity.IntentForResult edit = Shadows.shadowOf(settings).getNextStartedActivityForResult();

        EditPlayersActivity activity = launch(edit.intent);
        // The steps follow the screen's own order: switch to edit mode, tap Pat's row, delete,
        // confirm in the alert, save, then press back, which finishes the editor with its result.
        Shadows.shadowOf(activity).clickMenuItem(R.id.action_edit);
        ShadowLooper.idleMainLooper();
        rowOf(activity, "Pat Partner").performClick();
        Shadows.shadowOf(activity).clickMenuItem(R.id.action_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Shadows.shadowOf(activity).clickMenuItem(R.id.action_save);
        ShadowLooper.idleMainLooper();
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());

        Shadows.shadowOf(settings).receiveResult(edit.intent, Shadows.shadowOf(activity).getResultCode(),
                Shadows.shadowOf(activity).getResultIntent());
        // Full names are compared, so the check depends only on which player remains.
        assertEquals(Collections.singletonList("Sam Swing"), names(settings.invitees));
        assertEquals("1", settings.mPlayerCountButton.getText().toString());
    }

    /**
     * Searches only the recycler's attached children, so a row scrolled out of view is not found.
     * A row without a player_name label is skipped, and finding no match throws an AssertionError
     * naming the player.
     */
    private static View rowOf(EditPlayersActivity activity, String name) {
        for (int i = 0; i < activity.mRecyclerView.getChildCount(); i++) {
            TextView label = activity.mRecyclerView.getChildAt(i).findViewById(R.id.player_name);
            if (label != null && name.contentEquals(label.getText())) {
                return activity.mRecyclerView.getChildAt(i);
            }
        }
        throw new AssertionError("no row for " + name);
    }

    /**
     * Maps invitees to their full names in list order; an empty list gives an empty result.
     */
    private static List<String> names(List<SelectableInvitee> invitees) {
        List<String> out = new ArrayList<>();
        for (SelectableInvitee invitee : invitees) {
            out.add(invitee.getFullName());
        }
        return out;
    }
}
