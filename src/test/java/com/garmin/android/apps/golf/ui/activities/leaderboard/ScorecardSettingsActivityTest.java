package com.garmin.android.apps.golf.ui.activities.leaderboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.dto.gcs.LeaderboardDTO;
import com.garmin.android.apps.golf.ui.activities.SignedInAppScreens;
import com.garmin.android.apps.golf.ui.fragments.dialog.ErrorDialogFragment;

import org.joda.time.DateTime;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

public class ScorecardSettingsActivityTest extends SignedInAppScreens {

    /**
     * A leaderboard row opens its scorecard's settings with the privacy and stats options of a user who consented to
     * uploads; when the scorecard cannot be fetched (the golf-community call stops for want of the OAuth1 consumer key)
     * the error dialog's cancel closes the screen.
     */
    @Test
    public void scorecardSettingsCloseWhenTheScorecardCannotBeFetched() throws Exception {
        LeaderboardDTO weekly = new LeaderboardDTO();
        weekly.id = 11L;
        weekly.courseGlobalId = 7001;
        weekly.courseName = "Pebble Beach Golf Links";
        weekly.roundType = "ALL";
        weekly.accessType = "PUBLIC";
        weekly.startTime = DateTime.now().minusDays(9);
        weekly.finishTime = weekly.startTime.plusDays(7);
        ScorecardSettingsActivity activity = launch(new Intent(app, ScorecardSettingsActivity.class)
                .putExtra("extra.scorecard.id", 5L)
                .putExtra("extra.leaderboard", weekly)
                .putExtra("extra.scorecard.type", "LATEST"));
        ErrorDialogFragment error = errorDialog(activity);
        assertEquals(activity.getString(R.string.golf_scorecard_settings_title), activity.getSupportActionBar().getTitle());
        assertEquals(View.VISIBLE, activity.mExcludeStatsLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.mShareScorecardOption.getVisibility());
        assertEquals(View.GONE, activity.mManagePermissionBanner.getVisibility());

        ((AlertDialog) error.requireDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }
}
