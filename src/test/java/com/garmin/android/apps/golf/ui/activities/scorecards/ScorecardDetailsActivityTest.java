package com.garmin.android.apps.golf.ui.activities.scorecards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.garmin.android.apps.golf.ui.activities.SignedInAppScreens;
import com.garmin.android.apps.golf.ui.activities.StartupActivity;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

public class ScorecardDetailsActivityTest extends SignedInAppScreens {

    /**
     * Scorecard details opened for a scorecard id go back to start-up when the round cannot be fetched (the
     * golf-community call stops for want of the OAuth1 consumer key), rather than staying on an empty screen.
     */
    @Test
    public void unfetchableRoundGoesBackToStartUp() throws Exception {
        ScorecardDetailsActivity activity = launch(new Intent(app, ScorecardDetailsActivity.class)
                .putExtra("scorecard_id", 5L));
        for (int i = 0; i < 200 && !activity.isFinishing(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(activity.isFinishing());
        assertNull(activity.scorecardDetailsJson);
        assertEquals(StartupActivity.class.getName(),
                Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
