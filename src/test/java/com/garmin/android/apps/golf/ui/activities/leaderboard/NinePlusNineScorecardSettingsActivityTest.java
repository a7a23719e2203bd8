package com.garmin.android.apps.golf.ui.activities.leaderboard;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.ui.activities.SignedInAppScreens;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

public class NinePlusNineScorecardSettingsActivityTest extends SignedInAppScreens {

    /**
     * A row of a leaderboard whose event has a back-nine course opens the nine-plus-nine settings (as
     * LatestLeaderboardFragment.onScorecardClicked does), with a tee box field for each nine holding the saved
     * scorecard's tee box on that nine's course, and its course handicap.
     */
    @Test
    public void ninePlusNineSettingsShowEachNinesTeeBox() throws Exception {
        long scorecard = saveRound("\"courseGlobalId\": 1001, \"backNineCourseGlobalId\": 1002, \"teeBox\": \"White\", "
                + "\"backNineTeeBox\": \"Gold\", \"playerHandicap\": 12, \"startTime\": \"2026-05-01T10:00:00.000Z\", "
                + "\"endTime\": \"2026-05-01T12:00:00.000Z\", \"holes\": [{\"number\": 1, \"strokes\": 5}]");
        NinePlusNineScorecardSettingsActivity activity = launch(new Intent(app, NinePlusNineScorecardSettingsActivity.class)
                .putExtra("extra.scorecard.id", scorecard)
                .putExtra("extra.leaderboard", tournament(", \"backNineCourseGlobalId\": 1002"))
                .putExtra("extra.scorecard.type", "LATEST"));
        for (int i = 0; i < 200 && activity.backNineCourseTeeBox.getText().length() == 0; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }

        String teeBox = activity.getString(R.string.golf_lbl_tee_box);
        assertEquals(teeBox + " 1", activity.teeBoxLabel.getHint().toString());
        assertEquals("White", activity.mTeeBoxView.getText().toString());
        assertEquals(teeBox + " 2", activity.backNineCourseTeeBoxLabel.getHint().toString());
        assertEquals("Gold", activity.backNineCourseTeeBox.getText().toString());
        assertEquals("12", activity.mPlayerHandicapView.getText().toString());
    }
}
