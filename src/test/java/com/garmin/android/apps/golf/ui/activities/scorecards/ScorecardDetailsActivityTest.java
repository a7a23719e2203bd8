package com.garmin.android.apps.golf.ui.activities.scorecards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.garmin.android.apps.golf.dto.gcs.ScorecardDetailDTO;
import com.garmin.android.apps.golf.ui.activities.SignedInAppScreens;
import com.garmin.android.consent.GarminConsent;
import com.garmin.android.consent.data.ConsentTypeId;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

public class ScorecardDetailsActivityTest extends SignedInAppScreens {

    /**
     * Scorecard details opened for a saved round's scorecard id (nothing in the code starts this screen; it is opened
     * with the extra it reads) fetch the round's details from the back end and stay open with them.
     */
    @Test
    public void savedRoundsDetailsAreFetched() throws Exception {
        long scorecard = saveRound("\"courseGlobalId\": 1001, \"startTime\": \"2026-05-01T10:00:00.000Z\", "
                + "\"endTime\": \"2026-05-01T12:00:00.000Z\", "
                + "\"holes\": [{\"number\": 1, \"strokes\": 5}, {\"number\": 2, \"strokes\": 4}]");
        // The user's upload consent, as the home's start reads it.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, done) -> GarminConsent.INSTANCE.fetchConsent(ConsentTypeId.DI_CONNECT_UPLOAD, false, done));
        ScorecardDetailsActivity activity = launch(new Intent(app, ScorecardDetailsActivity.class)
                .putExtra("scorecard_id", scorecard));
        for (int i = 0; i < 200 && activity.scorecardDetailsJson == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }

        assertFalse(activity.isFinishing());
        ScorecardDetailDTO round = activity.scorecardDetailsJson.scorecardDetails[0].scorecard;
        assertEquals(scorecard, round.id.longValue());
        assertEquals(9, round.strokes.intValue());
    }
}
