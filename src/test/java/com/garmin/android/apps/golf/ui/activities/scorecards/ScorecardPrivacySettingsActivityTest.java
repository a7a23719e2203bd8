/*
 * Checks the privacy screen for a scorecard saved through the signed-in base's round helper. The
 * lock button's icon is polled until it appears, and then the remove button's confirmation dialog
 * is shown and cancelled. The polling and looper idling are needed because the icon is set some
 * time after launch returns.
 */
package com.garmin.android.apps.golf.ui.activities.scorecards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.ui.activities.SignedInAppScreens;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

public class ScorecardPrivacySettingsActivityTest extends SignedInAppScreens {

    /**
     * A played leaderboard's row opens its scorecard's privacy settings (as PlayedLeaderboardFragment does) with the
     * saved scorecard's setting, shared (unlocked); removing the scorecard asks for confirmation first, and cancel
     * keeps the screen.
     */
    @Test
    public void privacyOpensWithTheSavedSettingAndRemoveAsksFirst() throws Exception {
        // The saved round is public, and the unlocked icon checked below stands for that setting.
        long scorecard = saveRound("\"courseGlobalId\": 1001, \"publicRound\": true, "
                + "\"startTime\": \"2026-05-01T10:00:00.000Z\", \"endTime\": \"2026-05-01T12:00:00.000Z\", "
                + "\"holes\": [{\"number\": 1, \"strokes\": 5}]");
        ScorecardPrivacySettingsActivity activity = launch(new Intent(app, ScorecardPrivacySettingsActivity.class)
                .putExtra("key.scorecard.id", scorecard)
                .putExtra("key.leaderboard", tournament("")));
        ImageButton privacy = activity.findViewById(R.id.change_scorecard_privacy_button);
        // The wait is at most 200 polls of 50 ms, about ten seconds; if the icon never appears the
        // loop just ends and the check below fails.
        for (int i = 0; i < 200 && privacy.getDrawable() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // The drawable is checked by the resource it was created from, since comparing drawables
        // themselves says nothing about which icon was loaded.
        assertEquals(R.drawable.ic_unlock, Shadows.shadowOf(privacy.getDrawable()).getCreatedFromResId());

        activity.findViewById(R.id.delete_scorecard_button).performClick();
        // Running the queued main-thread work lets the click's dialog show before it is read.
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = activity.getAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.golf_lbl_remove_score_confirmation),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        // Cancel must also drop the activity's reference to the dialog, not only dismiss it.
        assertNull(activity.getAlertDialog());
        assertFalse(activity.isFinishing());
    }
}
