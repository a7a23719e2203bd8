package com.garmin.android.apps.golf.ui.activities.playcourse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.garmin.android.apps.golf.dto.omt.GolfCourseDetailsDTO;
import com.garmin.android.apps.golf.service.GolfServiceSession;
import com.garmin.android.apps.golf.service.ScorecardService;
import com.garmin.android.apps.golf.ui.activities.BaseGolfActivity;
import com.garmin.android.apps.golf.ui.activities.StartedAppScreens;

import org.junit.After;
import org.junit.Test;
import org.robolectric.android.controller.ServiceController;

public class PlayScorecardActivityTest extends StartedAppScreens {

    /**
     * Scorecard editing: the screen opens in edit mode, joins the scorecard service and takes the golfer's scorecard
     * of the service's round on the course.
     */
    @Test
    public void editModeTakesTheGolfersScorecardFromTheScorecardService() throws Exception {
        try (GolfServiceSession session = new GolfServiceSession()) {
            GolfCourseDetailsDTO course = session.course(1001);
            ServiceController<ScorecardService> service = session.roundStarted(course);

            // As ScorecardDetailsActivity's edit button starts it.
            PlayScorecardActivity activity = launch(new Intent(app, PlayScorecardActivity.class)
                    .putExtra("HoleKey", 0).putExtra("edit.mode", true), service.get());
            assertTrue(PlayScorecardActivity.isEditMode());
            GolfServiceSession.waitFor("the service's scorecard never reached the screen",
                    () -> activity.getFitScorecardForSignedInUser() != null);
            assertEquals(course.Holes.length, activity.getFitScorecardForSignedInUser().courseHoleInfos.size());
            service.destroy();
        }
    }

    /** Edit mode is kept in a static of the process, which ends with the test. */
    @After
    public void leaveEditMode() {
        BaseGolfActivity.setMIsEditMode(false);
    }
}
