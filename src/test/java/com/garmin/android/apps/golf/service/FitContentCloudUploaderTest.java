/*
 * Checks that FitContentCloudUploader sends a round's FIT scorecard to a GolfServer on a local
 * port and that the server then lists it. startServer points ServerSetting's system property at
 * the server before each test, and stopServer clears it afterwards. roundFit builds the FIT bytes.
 * The Recorder callback and the list request's listener both feed one queue, and next takes one
 * entry at a time and requires it to be a GCSGolfAPIResponse.
 */
package com.garmin.android.apps.golf.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.util.SparseArray;
import androidx.annotation.NonNull;
import androidx.test.core.app.ApplicationProvider;
import com.garmin.android.apps.golf.fit.FitScorecard;
import com.garmin.android.apps.golf.fit.GolfScorecardFitSerializer;
import com.garmin.android.library.gcsgolfrestapi.GCSGolfAPIEndpoint;
import com.garmin.android.library.gcsgolfrestapi.GCSGolfAPIRequest;
import com.garmin.android.library.gcsgolfrestapi.GCSGolfAPIResponse;
import com.garmin.android.library.gcsgolfrestapi.GCSGolfConfigurator;
import com.garmin.android.library.gcsgolfrestapi.GCSGolfHttpRequest;
import com.garmin.android.library.gcsgolfrestapi.PlayersFitContentMap;
import com.garmin.fit.DateTime;
import com.garmin.fit.Factory;
import com.garmin.fit.FileCreatorMesg;
import com.garmin.fit.FileIdMesg;
import com.garmin.fit.PlayerHoleStatsMesg;
import com.garmin.fit.RoundInfo2Mesg;
import com.garmin.fit.RoundInfoMesg;
import com.garmin.fit.RoundResultsMesg;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.nio.file.Files;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import standin.net.ServerSetting;
import standin.server.GolfServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FitContentCloudUploaderTest {

    private GolfServer server;
    /**
     * Collects upload callbacks and list responses in arrival order. Failures are stored as text
     * or as the exception, so next's message shows them.
     */
    private final BlockingQueue<Object> results = new LinkedBlockingQueue<>();

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the server pick a free port, which port() reads back for the URL; the
        // server's data goes in a fresh temporary directory.
        server = GolfServer.start(0, Files.createTempDirectory("golf-server"));
        System.setProperty(ServerSetting.PROPERTY, "http://127.0.0.1:" + server.port());
    }

    @After
    public void stopServer() {
        // Cleared so later tests do not inherit this server's address.
        System.clearProperty(ServerSetting.PROPERTY);
        server.stop();
    }

    /** A round on course 1001: hole 1 in 4 strokes, hole 2 in 6. */
    private static byte[] roundFit() {
        FitScorecard card = new FitScorecard();
        card.roundInfo = new RoundInfoMesg();
        card.roundInfo.p(0, 65535, 1001L);
        // The two times differ by 7,200 seconds, or two hours.
        card.roundInfo.p(3, 65535, new DateTime(1_100_000_000L).c());
        card.roundInfo.p(4, 65535, new DateTime(1_100_007_200L).c());
        card.roundInfo2 = new RoundInfo2Mesg();
        card.roundResults = (RoundResultsMesg) Factory.b(191);
        card.playerHoleStats = new SparseArray<>();
        // Holes 1 and 2 get 2 + 2 × hole strokes, that is 4 and 6, which sum to the 10 strokes the
        // scorecard summary must report.
        for (int hole = 1; hole <= 2; hole++) {
            PlayerHoleStatsMesg stats = new PlayerHoleStatsMesg();
            stats.p(1, 65535, (short) hole);
            stats.p(2, 65535, (byte) (2 + 2 * hole));
            // The SparseArray is keyed by hole number.
            card.playerHoleStats.put(hole, stats);
        }
        FileIdMesg fileId = new FileIdMesg();
        fileId.p(0, 65535, (short) 38);
        FileCreatorMesg creator = new FileCreatorMesg(Factory.b(49), 0);
        creator.p(0, 65535, 760);
        return new GolfScorecardFitSerializer(fileId, creator, card).serialize();
    }

    private Object next() throws InterruptedException {
        // A timeout returns null, which fails with "no answer: null". A non-response entry, such
        // as "server error", fails with its text.
        Object result = results.poll(20, TimeUnit.SECONDS);
        assertTrue("no answer: " + result, result instanceof GCSGolfAPIResponse);
        return result;
    }

    /** The app's upload of a round's FIT file reaches the golf service, and the round comes back in its scorecard list. */
    @Test
    public void uploadedRoundComesBackInTheScorecardList() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        // Configures the golf client for the TEST environment before any request is built.
        GCSGolfConfigurator.configure(context, GCSGolfConfigurator.Environment.TEST, "key", "secret", "token", "tokenSecret");
        PlayersFitContentMap content = new PlayersFitContentMap(1001L);
        content.addContent(1L, roundFit());

        // Constructing the uploader starts the upload; its outcome arrives only through Recorder.
        new FitContentCloudUploader(context, content, new Recorder(), null, null, false);
        assertTrue(((GCSGolfAPIResponse) next()).succeeded);

        GCSGolfAPIRequest.Builder list = new GCSGolfAPIRequest.Builder();
        list.endpoint = GCSGolfAPIEndpoint.scorecardListGet;
        list.pathSegments = new String[] {"1", "10", "en-US"};
        GCSGolfHttpRequest.Builder http = new GCSGolfHttpRequest.Builder();
        http.request = list.build();
        // Puts the list response in the same queue, so next reads it after the upload result.
        http.listener = results::add;
        http.build().execute(context);

        JsonObject page = JsonParser.parseString((String) ((GCSGolfAPIResponse) next()).data).getAsJsonObject();
        // Exactly one row: the round just uploaded is the only scorecard on the fresh server.
        assertEquals(1, page.get("totalRows").getAsInt());
        JsonObject card = page.getAsJsonArray("scorecardSummaries").get(0).getAsJsonObject();
        assertEquals("Cedar Hollow Golf Club - North", card.get("courseName").getAsString());
        // 10 is the 4 + 6 strokes recorded in roundFit.
        assertEquals(10, card.get("strokes").getAsInt());
    }

    /**
     * Every outcome is added to the queue, so a failed upload ends next's wait at once with a
     * readable message instead of running out the 20 seconds.
     */
    private final class Recorder implements FitContentCloudBase.Callback {
        @Override public void onSucceed(@NonNull GCSGolfAPIResponse response, Boolean wasStartedFromDevice) { results.add(response); }
        @Override public void onNetworkNotAvailable() { results.add("no network"); }
        @Override public void onUserNotAuthenticated() { results.add("not authenticated"); }
        @Override public void onUserNotAuthorizedToPerformAction() { results.add("not authorized"); }
        @Override public void onServerError() { results.add("server error"); }
        @Override public void onResourceGone() { results.add("gone"); }
        @Override public void onFitFileParseError() { results.add("parse error"); }
        @Override public void onUnknownError(@NonNull Exception e) { results.add(e); }
    }
}
