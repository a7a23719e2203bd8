package com.garmin.android.apps.golf.service;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Service;
import android.content.Intent;

import com.garmin.android.apps.golf.AppProcess;
import com.garmin.android.apps.golf.GolfGson;
import com.garmin.android.apps.golf.biz.managers.UserBizMgr;
import com.garmin.android.apps.golf.dto.omt.GolfCourseDetailsDTO;
import com.garmin.android.library.gcsgolfrestapi.GCSGolfAPIEndpoint;
import com.garmin.android.library.gcsgolfrestapi.GCSGolfAPIRequest;
import com.garmin.android.library.gcsgolfrestapi.GCSGolfAPIResponse;
import com.garmin.android.library.gcsgolfrestapi.GCSGolfHttpRequest;
import com.garmin.android.consent.GarminConsent;
import com.garmin.android.library.mobileauth.AuthenticationHelper;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import standin.auth.SsoPortalStandIn;
import standin.net.ServerSetting;
import standin.server.GolfServer;

/**
 * A signed-in golfer's session of the started app over the stand-in back end, for the tests of the app's services:
 * what the services send reaches the back end, and what it keeps can be read back the way the app reads it.
 */
public final class GolfServiceSession implements AutoCloseable {

    final Application app = RuntimeEnvironment.getApplication();
    private final GolfServer server;

    /** Starts the back end, signs the golfer in through the stand-in portal, loads the profile and refreshes the libraries. */
    public GolfServiceSession() throws Exception {
        server = GolfServer.start(0, Files.createTempDirectory("golf-server"));
        System.setProperty(ServerSetting.PROPERTY, "http://127.0.0.1:" + server.port());
        SsoPortalStandIn.INSTANCE.signIn(app, "golfer", AuthenticationHelper.INSTANCE.getEnvironment(), false);
        AppProcess.loadProfile();
        // The golfer allows uploads (the privacy screen's device upload switch).
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> GarminConsent.INSTANCE.updateDeviceUploadConsent(true, continuation));
        AppProcess.refreshLibraries();
    }

    /** The course's details as the course service serves them at the app's endpoint, parsed as the app parses them. */
    public GolfCourseDetailsDTO course(int globalId) throws Exception {
        URL url = new URL("http://127.0.0.1:" + server.port() + "/CourseViewData/course-layouts/" + globalId
                + "/releases/latest");
        try (InputStream in = url.openStream()) {
            return GolfGson.getDefaultInstance().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8),
                    GolfCourseDetailsDTO.class);
        }
    }

    /** The golfer's options for a round on the course from its first tee box, as the start-a-round screen sets them. */
    public static PlayerRoundOptionsDTO golfer(GolfCourseDetailsDTO course) {
        PlayerRoundOptionsDTO player = new PlayerRoundOptionsDTO();
        player.scoreKeeperProfileID = player.playerProfileID = UserBizMgr.getSignedInUserProfileIDFromCache();
        player.fitRoundTypeValue = (short) 0;
        player.playerCourseHandicap = (short) 0;
        player.allowGolfLiveScoring = false;
        player.makeGolfScorecardPrivate = true;
        player.teeBoxName = course.Teeboxes[0].Name;
        player.teeBoxRating = course.Teeboxes[0].Rating;
        player.teeBoxSlope = course.Teeboxes[0].Slope;
        return player;
    }

    /** The scorecard service running a round of the golfer on the course, started as the start-a-round screen does. */
    public ServiceController<ScorecardService> roundStarted(GolfCourseDetailsDTO course) {
        return Robolectric.buildService(ScorecardService.class,
                new Intent(app, ScorecardService.class).setAction("action.start.round")
                        .putExtra(ScorecardService.EXTRA_COURSE_DETAILS_DTO, course)
                        .putExtra(ScorecardService.EXTRA_PLAYERS_ROUND_OPTIONS_DTOS,
                                new PlayerRoundOptionsDTO[] {golfer(course)}))
                .create().startCommand(0, 1);
    }

    /** The first page of the golfer's scorecards on the golf service, as the app asks for it. */
    JsonObject scorecards() throws InterruptedException {
        BlockingQueue<GCSGolfAPIResponse> answers = new LinkedBlockingQueue<>();
        GCSGolfAPIRequest.Builder list = new GCSGolfAPIRequest.Builder();
        list.endpoint = GCSGolfAPIEndpoint.scorecardListGet;
        list.pathSegments = new String[] {"1", "10", "en-US"};
        GCSGolfHttpRequest.Builder http = new GCSGolfHttpRequest.Builder();
        http.request = list.build();
        http.listener = answers::add;
        http.build().execute(app);
        GCSGolfAPIResponse answer = answers.poll(20, TimeUnit.SECONDS);
        assertTrue("no scorecard list", answer != null && answer.succeeded);
        return JsonParser.parseString((String) answer.data).getAsJsonObject();
    }

    /** The last intent that started the given service, which the system hands to the service. */
    static Intent startedService(Class<? extends Service> service) {
        Intent last = null;
        Application app = RuntimeEnvironment.getApplication();
        for (Intent started; (started = Shadows.shadowOf(app).getNextStartedService()) != null; ) {
            if (started.getComponent() != null && service.getName().equals(started.getComponent().getClassName())) {
                last = started;
            }
        }
        assertNotNull(service.getSimpleName() + " was not started", last);
        return last;
    }

    /** Something the test waits for while the main looper runs. */
    public interface Condition {
        boolean holds() throws Exception;
    }

    /** Runs the main looper until the condition holds, for at most 20 seconds. */
    public static void waitFor(String failure, Condition done) throws Exception {
        long end = System.currentTimeMillis() + 20_000;
        while (!done.holds()) {
            assertTrue(failure, System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
    }

    /** Stops the back end. */
    @Override
    public void close() {
        System.clearProperty(ServerSetting.PROPERTY);
        server.stop();
    }
}
