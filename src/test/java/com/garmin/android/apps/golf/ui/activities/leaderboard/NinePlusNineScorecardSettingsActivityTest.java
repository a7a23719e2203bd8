package com.garmin.android.apps.golf.ui.activities.leaderboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.dto.gcs.LeaderboardDTO;
import com.garmin.android.apps.golf.ui.activities.SignedInAppScreens;
import com.garmin.android.apps.golf.ui.fragments.dialog.ErrorDialogFragment;

import org.joda.time.DateTime;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

public class NinePlusNineScorecardSettingsActivityTest extends SignedInAppScreens {

    /**
     * A row of a leaderboard whose event has a back-nine course opens the nine-plus-nine settings, with a tee box
     * field for each nine; the scorecard and the back nine's course cannot be fetched here (the golf-community calls
     * stop for want of the OAuth1 consumer key), and the error dialog's cancel closes the screen.
     */
    @Test
    public void ninePlusNineSettingsShowATeeBoxFieldForEachNine() throws Exception {
        LeaderboardDTO event = new LeaderboardDTO();
        event.id = 11L;
        event.courseGlobalId = 1001;
        event.backNineCourseGlobalId = 1002;
        event.courseName = "Cedar Hollow Golf Club";
        event.roundType = "ALL";
        event.accessType = "PUBLIC";
        event.startTime = DateTime.now().minusDays(9);
        event.finishTime = event.startTime.plusDays(7);
        // As LatestLeaderboardFragment.onScorecardClicked starts it for an event with a back-nine course.
        NinePlusNineScorecardSettingsActivity activity = launch(new Intent(app, NinePlusNineScorecardSettingsActivity.class)
                .putExtra("extra.scorecard.id", 5L)
                .putExtra("extra.leaderboard", event)
                .putExtra("extra.scorecard.type", "LATEST"));
        ErrorDialogFragment error = errorDialog(activity);
        String teeBox = activity.getString(R.string.golf_lbl_tee_box);
        assertEquals(teeBox + " 1", activity.teeBoxLabel.getHint().toString());
        assertEquals(teeBox + " 2", activity.backNineCourseTeeBoxLabel.getHint().toString());

        ((AlertDialog) error.requireDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }
}
