package com.garmin.android.apps.golf.service;

import static com.garmin.android.apps.golf.service.GolfServiceSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.garmin.android.apps.golf.AppProcess;
import com.garmin.android.apps.golf.ManifestProvidersTestRunner;
import com.garmin.android.apps.golf.biz.managers.UserBizMgr;
import com.garmin.android.apps.golf.db.GolfDatabase;
import com.garmin.android.apps.golf.db.entity.ScorecardFilePathEntity;
import com.garmin.android.apps.golf.dto.omt.GolfCourseDetailsDTO;
import com.garmin.android.apps.golf.network.common.HttpClientManager;
import com.garmin.android.apps.golf.v3.retrofit.ScorecardRetrofitManager;
import com.garmin.android.lib.networking.exceptions.NoNetworkException;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNotificationManager;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import standin.net.ServerSetting;

/**
 * The scorecard service's round start and upload work, in the started app of a signed-in golfer over the stand-in back
 * end.
 */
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

    /**
     * A round kept on the phone for upload stays there when the phone has lost its network as the upload work runs: its
     * fit file is kept and the work is retried.
     */
    @Test
    public void keptRoundStaysForTheRetryWhenItsUploadFindsNoNetwork() throws Exception {
        session = new GolfServiceSession();
        File fit = new File(FitContentDiskBase.getCompletedScorecardAbsolutePath(session.app,
                UserBizMgr.getSignedInUserProfileIDFromCache(), 7L, 1_100_000_000L));
        fit.getParentFile().mkdirs();
        Files.write(fit.toPath(), new byte[] {14, 16});
        ArrayList<ScorecardFilePathEntity> paths = new ArrayList<>(List.of(new ScorecardFilePathEntity(fit.getPath())));
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, done) -> GolfDatabase.getDatabase(session.app).getScorecardFilePathsDAO().insert(paths, done));

        // The phone has no network as the work runs; the app's client, made afresh, finds none.
        Shadows.shadowOf(session.app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        freshClients();
        OkHttpClient client = HttpClientManager.getDiAuth2HttpClient();
        waitFor("the app's client still finds a network", () -> {
            try {
                client.newCall(new Request.Builder().url(ServerSetting.base()).build()).execute().close();
                return false;
            } catch (NoNetworkException e) {
                return true;
            }
        });
        // The upload work, as WorkManager runs it.
        Data upload = new Data.Builder().putString(FitContentCloudSyncWorker.getJobTypeArg(),
                FitContentCloudSyncWorker.JobType.UPLOAD.name()).build();
        ListenableWorker.Result result = new FitContentCloudSyncWorker(session.app, new WorkerParameters(
                UUID.randomUUID(), upload, Collections.emptyList(), new WorkerParameters.RuntimeExtras(), 0, 0,
                Runnable::run, Dispatchers.getDefault(), null, null, null, null))
                .startWork().get(20, TimeUnit.SECONDS);

        assertTrue("the kept fit file was deleted", fit.exists());
        assertEquals(ListenableWorker.Result.retry(), result);
    }

    /**
     * The app's HTTP clients and the scorecard manager that holds one, made once per process and kept by Robolectric
     * between tests, are made again on their next use, following this Application's network.
     */
    private static void freshClients() {
        HttpClientManager.closeClients();
        ScorecardRetrofitManager.INSTANCE = null;
    }

    /** The process ends with the test (AppProcess.end), its HTTP clients with it; the back end stops. */
    @After
    public void endProcess() throws ReflectiveOperationException {
        AppProcess.end();
        freshClients();
        if (session != null) {
            session.close();
        }
    }
}
