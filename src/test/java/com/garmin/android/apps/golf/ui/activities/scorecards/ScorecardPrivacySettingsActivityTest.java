package com.garmin.android.apps.golf.ui.activities.scorecards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.dto.gcs.LeaderboardDTO;
import com.garmin.android.apps.golf.ui.activities.SignedInAppScreens;

import org.joda.time.DateTime;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

public class ScorecardPrivacySettingsActivityTest extends SignedInAppScreens {

    /** Removing a scorecard from its privacy settings asks for confirmation first, and cancel keeps the screen. */
    @Test
    public void removeAsksForConfirmationAndCancelKeepsTheScorecard() throws Exception {
        LeaderboardDTO weekly = new LeaderboardDTO();
        weekly.id = 11L;
        weekly.startTime = DateTime.now().minusDays(2);
        weekly.finishTime = weekly.startTime.plusDays(7);
        ScorecardPrivacySettingsActivity activity = launch(new Intent(app, ScorecardPrivacySettingsActivity.class)
                .putExtra("key.scorecard.id", 5L).putExtra("key.leaderboard", weekly));

        activity.findViewById(R.id.delete_scorecard_button).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = activity.getAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.golf_lbl_remove_score_confirmation),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertNull(activity.getAlertDialog());
        assertFalse(activity.isFinishing());
    }
}
