package com.garmin.android.apps.golf.ui.activities.solrino;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.garmin.android.apps.golf.AppProcess;
import com.garmin.android.apps.golf.db.entity.SolriNoShotStatsEntity;
import com.garmin.android.apps.golf.dto.device.golfsimulator.WeatherConditionsDTO;
import com.garmin.android.apps.golf.service.GolfServiceSession;
import com.garmin.android.apps.golf.ui.activities.SignedInAppScreens;
import com.garmin.unity.apps.golf.NotificationUnityPlugin;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class SolriNoActivityTest extends SignedInAppScreens {

    /**
     * The range session, as the range settings start it: a shot that Unity's range scene has flown (its
     * ShotSimulationDidFinish notification, which the Unity page hands to the screen) is stored in the session and
     * becomes the shot on show.
     */
    @Test
    public void aShotFromUnityIsStoredInTheSession() throws Exception {
        SolriNoActivity screen = launch(new Intent(app, SolriNoActivity.class)
                .putExtra("GOLF_DEVICE_ID", 3_456_789_012L)
                .putExtra("EXTRA_DRIVING_RANGE_COURSE_ID", 0L)
                .putExtra(SolriNoSettingsActivity.EXTRA_WEATHER_CONDITIONS, new WeatherConditionsDTO())
                .putExtra("EXTRA_TEE_DISTANCE", 2.5f));
        GolfServiceSession.waitFor("no session", () -> screen.getActiveSessionId() != null);
        String session = screen.getActiveSessionId();

        NotificationUnityPlugin.getInstance().postNotificationStringValue("ShotSimulationDidFinish",
                "{\"clientShotKey\": \"shot-1\", \"clientSessionKey\": \"" + session + "\", \"shotNumber\": 1,"
                + " \"clubId\": -1, \"ballDataDTO\": {\"ballSpeed\": 61.5, \"launchAngle\": 12.0}}");
        GolfServiceSession.waitFor("the shot is not on show",
                () -> screen.getCurrentShotViewModel().getLaunchData().getValue() != null);
        assertEquals("shot-1", screen.getCurrentShotViewModel().getLaunchData().getValue().getClientShotKey());
        GolfServiceSession.waitFor("the shot was not stored", () -> shots(session).size() == 1);
        assertEquals("shot-1", shots(session).get(0).getClientShotKey());
        assertEquals(61.5f, shots(session).get(0).getBallSpeed(), 0.01f);
    }

    /**
     * A saved range session that the user resumes and then discards (the play menu's discard, confirmed in its dialog)
     * is deleted: the work that the deletion queues deletes it from the back end too, as WorkManager runs it in the
     * app's process.
     */
    @Test
    public void discardedSessionIsDeletedFromTheBackEnd() throws Exception {
        AppProcess.online();
        AppProcess.workAsInTheAppsProcess();
        send(server, "POST", "/gcs-golfcommunity/api/v2/sim/session",
                "{\"summary\": {\"clientKey\": \"range-1\", \"type\": \"DRIVING_RANGE\"}, \"shots\": []}");
        SolriNoActivity screen = launch(new Intent(app, SolriNoActivity.class)
                .putExtra("GOLF_DEVICE_ID", 3_456_789_012L)
                .putExtra("EXTRA_CLIENT_KEY", "range-1")
                .putExtra(SolriNoSettingsActivity.EXTRA_WEATHER_CONDITIONS, new WeatherConditionsDTO()));

        screen.confirmDiscardSession(true);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        GolfServiceSession.waitFor("the session is still on the back end", () -> status("range-1") == 404);
    }

    /** The HTTP status with which the back end answers for the session. */
    private int status(String session) {
        try {
            return ((HttpURLConnection) new URL("http://127.0.0.1:" + server.port()
                    + "/gcs-golfcommunity/api/v2/sim/session/" + session).openConnection()).getResponseCode();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The session's stored shots, read off the main thread as Room requires. */
    private static List<SolriNoShotStatsEntity> shots(String session) throws InterruptedException {
        List<List<SolriNoShotStatsEntity>> out = new ArrayList<>();
        Thread read = new Thread(() -> out.add(SolriNoSessionManager.getInstance().getShotStats(session)));
        read.start();
        read.join();
        return out.get(0);
    }
}
