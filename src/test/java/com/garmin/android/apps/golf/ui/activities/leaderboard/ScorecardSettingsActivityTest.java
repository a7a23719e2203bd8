package com.garmin.android.apps.golf.ui.activities.leaderboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.ui.activities.SignedInAppScreens;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

public class ScorecardSettingsActivityTest extends SignedInAppScreens {

    /**
     * A leaderboard row opens its scorecard's settings (as LatestLeaderboardFragment.onScorecardClicked does) with the
     * saved scorecard's values: its tee box and course handicap, shared on the leaderboard and left out of the stats.
     */
    @Test
    public void scorecardSettingsOpenWithTheSavedValues() throws Exception {
        long scorecard = saveRound("\"courseGlobalId\": 1001, \"teeBox\": \"White\", \"playerHandicap\": 12, "
                + "\"publicRound\": true, \"excludeFromStats\": true, \"startTime\": \"2026-05-01T10:00:00.000Z\", "
                + "\"endTime\": \"2026-05-01T12:00:00.000Z\", \"holes\": [{\"number\": 1, \"strokes\": 5}]");
        ScorecardSettingsActivity activity = launch(new Intent(app, ScorecardSettingsActivity.class)
                .putExtra("extra.scorecard.id", scorecard)
                .putExtra("extra.leaderboard", tournament(""))
                .putExtra("extra.scorecard.type", "LATEST"));
        for (int i = 0; i < 200 && activity.mTeeBoxView.getText().length() == 0; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }

        assertEquals(activity.getString(R.string.golf_scorecard_settings_title), activity.getSupportActionBar().getTitle());
        assertEquals("White", activity.mTeeBoxView.getText().toString());
        assertEquals("12", activity.mPlayerHandicapView.getText().toString());
        assertTrue(activity.mShareScorecardSwitch.isChecked());
        assertTrue(activity.mExcludeStatsSwitch.isChecked());
    }
}
