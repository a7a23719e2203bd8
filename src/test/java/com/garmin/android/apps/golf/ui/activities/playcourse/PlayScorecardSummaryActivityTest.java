package com.garmin.android.apps.golf.ui.activities.playcourse;

import android.content.Intent;

import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.dto.omt.GolfCourseDetailsDTO;
import com.garmin.android.apps.golf.service.GolfServiceSession;
import com.garmin.android.apps.golf.service.ScorecardService;
import com.garmin.android.apps.golf.ui.activities.StartedAppScreens;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

public class PlayScorecardSummaryActivityTest extends StartedAppScreens {

    /** The round's scorecard summary, as the simulator's scorecard button opens it: the golfer's page of the round. */
    @Test
    public void portraitShowsTheRoundsScorecardPage() throws Exception {
        openSummaryUntilItShows("Cedar Hollow Golf Club - North", "Drives");
    }

    /** Turned sideways, the summary shows the landscape scorecard: hole numbers, pars and the totals column. */
    @Test
    public void landscapeShowsTheWholeScorecardTable() throws Exception {
        RuntimeEnvironment.setQualifiers("+land");
        openSummaryUntilItShows("18", app.getString(R.string.golf_scorecards_totals));
    }

    /** Opens the summary of a started round and waits until it shows the texts (it builds its table after layout). */
    private void openSummaryUntilItShows(String... shown) throws Exception {
        try (GolfServiceSession session = new GolfServiceSession()) {
            GolfCourseDetailsDTO course = session.course(1001);
            ServiceController<ScorecardService> service = session.roundStarted(course);
            PlayScorecardSummaryActivity activity = launch(new Intent(app, PlayScorecardSummaryActivity.class)
                    .putExtra("in.progress.scorecard", true), service.get());
            GolfServiceSession.waitFor("the summary never showed " + List.of(shown), () ->
                    texts(activity.getWindow().getDecorView(), new ArrayList<>()).containsAll(List.of(shown)));
            service.destroy();
        }
    }
}
