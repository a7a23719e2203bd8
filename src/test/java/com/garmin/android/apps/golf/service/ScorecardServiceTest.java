package com.garmin.android.apps.golf.service;

import static com.garmin.android.apps.golf.service.GolfServiceSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.garmin.android.apps.golf.AppProcess;
import com.garmin.android.apps.golf.ManifestProvidersTestRunner;
import com.garmin.android.apps.golf.dto.omt.GolfCourseDetailsDTO;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNotificationManager;

import java.io.File;

/** The scorecard service's round start, in the started app of a signed-in golfer over the stand-in back end. */
@RunWith(ManifestProvidersTestRunner.class)
public class ScorecardServiceTest {

    private GolfServiceSession session;

    /** Starting a round keeps the player's scorecard in progress on disk, uploads the round and notifies it. */
    @Test
    public void startedRoundIsKeptOnDiskUploadedAndNotified() throws Exception {
        session = new GolfServiceSession();
        GolfCourseDetailsDTO course = session.course(1001);
        PlayerRoundOptionsDTO player = GolfServiceSession.golfer(course);
        Intent start = new Intent(session.app, ScorecardService.class).setAction("action.start.round")
                .putExtra(ScorecardService.EXTRA_COURSE_DETAILS_DTO, course)
                .putExtra(ScorecardService.EXTRA_PLAYERS_ROUND_OPTIONS_DTOS, new PlayerRoundOptionsDTO[] {player});

        ServiceController<ScorecardService> service =
                Robolectric.buildService(ScorecardService.class, start).create().startCommand(0, 1);

        File inProgress = new File(session.app.getFilesDir(), "scorecards/in_progress");
        waitFor("no scorecard kept in progress", () -> inProgress.list() != null && inProgress.list().length == 1);
        assertTrue(inProgress.list()[0].startsWith(player.playerProfileID + "_"));
        ShadowNotificationManager notifications = Shadows.shadowOf(
                (NotificationManager) session.app.getSystemService(Context.NOTIFICATION_SERVICE));
        waitFor("no round notification", () -> notifications.getNotification(1) != null);
        assertEquals(course.Name,
                notifications.getNotification(1).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        waitFor("the round never reached the golf service",
                () -> session.scorecards().get("totalRows").getAsInt() == 1);
        JsonObject card = session.scorecards().getAsJsonArray("scorecardSummaries").get(0).getAsJsonObject();
        assertEquals(course.Name, card.get("courseName").getAsString());
        service.destroy();
    }

    /** The process ends with the test (AppProcess.end); the back end stops. */
    @After
    public void endProcess() throws ReflectiveOperationException {
        AppProcess.end();
        if (session != null) {
            session.close();
        }
    }
}
