package com.garmin.android.apps.golf.ui.activities;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.garmin.android.apps.golf.AppProcess;
import com.garmin.android.apps.golf.AppWindows;
import com.garmin.android.apps.golf.GolfGson;
import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.dto.gcs.LeaderboardDTO;
import com.garmin.android.apps.golf.ui.fragments.dialog.ErrorDialogFragment;
import com.garmin.android.consent.GarminConsent;
import com.garmin.android.library.mobileauth.AuthenticationHelper;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import standin.auth.SsoPortalStandIn;
import standin.net.ServerSetting;
import standin.server.GolfServer;

/**
 * Classic screens of a signed-in user: the app talks to a fresh stand-in back end, the user is signed in through the
 * stand-in portal, the profile is loaded, the REST libraries are refreshed and the user's data-sync consent is read
 * from the back end, as after sign-in and start-up on a device.
 */
public abstract class SignedInAppScreens extends StartedAppScreens {

    protected GolfServer server;

    /** Starts the stand-in back end, signs the user in and reads the user's data-sync consent. */
    @Before
    public void signIn() throws Exception {
        server = GolfServer.start(0, Files.createTempDirectory("golf-server"));
        System.setProperty(ServerSetting.PROPERTY, "http://127.0.0.1:" + server.port());
        SsoPortalStandIn.INSTANCE.signIn(app, "golfer", AuthenticationHelper.INSTANCE.getEnvironment(), false);
        AppProcess.loadProfile();
        AppProcess.refreshLibraries();
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, done) -> GarminConsent.INSTANCE.fetchDataSyncIndicator(done));
    }

    /** Points the app away from the stand-in back end and stops it. */
    @After
    public void stopServer() {
        System.clearProperty(ServerSetting.PROPERTY);
        server.stop();
    }

    /** Keeps the JSON document at the path of the stand-in back end, as the service that holds it would. */
    protected void put(String path, String json) throws Exception {
        send(server, "PUT", path, json);
    }

    /** Sends the JSON body to the path of the given stand-in back end, as the service's other clients would. */
    public static void send(GolfServer server, String method, String path, String json) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + path)
                .openConnection();
        connection.setRequestMethod(method);
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        connection.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        assertEquals(200, connection.getResponseCode());
    }

    /**
     * Saves a stroke play round on the back end, as the user's watch (or, with playerProfileId and roundPlayerName
     * among the fields, another player's) sends it; answers its scorecard id.
     */
    protected long saveRound(String fields) throws Exception {
        String saved = post("/gcs-golfcommunity/api/v2/scorecard",
                "{\"scoreType\": \"STROKE_PLAY\", \"roundType\": \"ALL\", " + fields + "}");
        return JsonParser.parseString(saved).getAsJsonArray().get(0).getAsJsonObject().get("id").getAsLong();
    }

    /** Keeps a club of the type on the back end, as the user's bag does; answers its id. */
    protected long club(String name, int type) throws Exception {
        return JsonParser.parseString(post("/gcs-golfcommunity/api/v2/club",
                "{\"name\": \"" + name + "\", \"clubTypeId\": " + type + "}")).getAsJsonObject().get("id").getAsLong();
    }

    /** A shot with the club, the given meters due north (semicircles: 2^31 to 180 degrees). */
    protected static String shot(long club, double meters) {
        long north = Math.round(meters / (6371000 * Math.PI) * 2147483648.0);
        return "{\"clubId\": " + club + ", \"startLoc\": {\"lat\": 464805000, \"lon\": -1129452000}, "
                + "\"endLoc\": {\"lat\": " + (464805000 + north) + ", \"lon\": -1129452000}}";
    }

    /** A tournament on the back end's first course on 1 May 2026, with the given further fields, as the app reads it. */
    protected LeaderboardDTO tournament(String fields) throws Exception {
        String saved = post("/gcs-golfcommunity/api/v2/tournament", "{\"name\": \"Club championship\", "
                + "\"courseGlobalId\": 1001, \"roundType\": \"ALL\", \"startDate\": \"2026-05-01\", \"startHour\": 8"
                + fields + "}");
        return GolfGson.getDefaultInstance().fromJson(
                JsonParser.parseString(saved).getAsJsonObject().get("leaderboard").toString(), LeaderboardDTO.class);
    }

    /** Sends the JSON body to the stand-in back end, as the user's other devices or other players do; answers its reply. */
    protected String post(String path, String json) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + path)
                .openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        connection.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        // 200 OK, or 201 Created where the service answers so (a leaderboard comment)
        assertEquals(2, connection.getResponseCode() / 100);
        return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /**
     * The screen that the entry of the home screen's Stats tab opens for the signed-in golfer, started; what else the
     * home started (its permission requests) is set aside.
     */
    protected <T extends Activity> T fromStats(String entry) throws Exception {
        Activity home = home();
        AppWindows.click(home.getString(R.string.app_tour_stats_title));
        AppWindows.click(entry);
        Intent opened = Shadows.shadowOf(home).getNextStartedActivity();
        Shadows.shadowOf(home).clearNextStartedActivities();
        return launch(opened);
    }

    /** The error dialog that the screen shows once a background operation fails, waited for up to ten seconds. */
    protected static ErrorDialogFragment errorDialog(FragmentActivity activity) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper();
            if (activity.getSupportFragmentManager().findFragmentByTag("ErrorDialogFragment") instanceof ErrorDialogFragment) {
                return (ErrorDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ErrorDialogFragment");
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no error dialog");
    }
}
