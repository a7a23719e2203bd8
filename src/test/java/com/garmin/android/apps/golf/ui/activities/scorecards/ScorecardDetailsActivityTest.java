package com.garmin.android.apps.golf.ui.activities.scorecards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.garmin.android.apps.golf.dto.gcs.ScorecardDetailDTO;
import com.garmin.android.apps.golf.ui.activities.SignedInAppScreens;
import com.garmin.android.consent.GarminConsent;
import com.garmin.android.consent.data.ConsentTypeId;

import java.util.ArrayList;
import java.util.List;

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
        long scorecard = savedRound();
        ScorecardDetailsActivity activity = opened(scorecard);

        assertFalse(activity.isFinishing());
        ScorecardDetailDTO round = activity.scorecardDetailsJson.scorecardDetails[0].scorecard;
        assertEquals(scorecard, round.id.longValue());
        assertEquals(9, round.strokes.intValue());
    }

    /** Once fetched, the details show on opening, not only after a turn of the phone: the course and the strokes. */
    @Test
    public void savedRoundsDetailsShowOnOpening() throws Exception {
        ScorecardDetailsActivity activity = opened(savedRound());
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }

        List<String> shown = texts(activity.findViewById(android.R.id.content), new ArrayList<>());
        assertTrue(shown.toString(), shown.contains("Cedar Hollow Golf Club - North"));
        assertTrue(shown.toString(), shown.contains("9"));
    }

    private long savedRound() throws Exception {
        return saveRound("\"courseGlobalId\": 1001, \"startTime\": \"2026-05-01T10:00:00.000Z\", "
                + "\"endTime\": \"2026-05-01T12:00:00.000Z\", "
                + "\"holes\": [{\"number\": 1, \"strokes\": 5}, {\"number\": 2, \"strokes\": 4}]");
    }

    /** Scorecard details opened on the scorecard, once its details have been fetched. */
    private ScorecardDetailsActivity opened(long scorecard) throws Exception {
        // The user's upload consent, as the home's start reads it.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, done) -> GarminConsent.INSTANCE.fetchConsent(ConsentTypeId.DI_CONNECT_UPLOAD, false, done));
        ScorecardDetailsActivity activity = launch(new Intent(app, ScorecardDetailsActivity.class)
                .putExtra("scorecard_id", scorecard));
        for (int i = 0; i < 200 && activity.scorecardDetailsJson == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        return activity;
    }
}
