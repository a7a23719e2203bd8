/*
 * Saves user settings through the Connect REST client and reads them back from a local GolfServer.
 * Before each test the server starts on a free port and its address goes into a system property,
 * and after each test both are undone. send builds a request for one endpoint, executes it and
 * waits on a shared queue for the response.
 */
package com.garmin.android.library.connectrestapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import androidx.test.core.app.ApplicationProvider;
import com.garmin.connectenvironment.ConnectEnvironment;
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
public class ConnectHttpRequestTest {

    private GolfServer server;
    /**
     * The listener adds every response to this queue and send takes one out. Calls must therefore
     * run one at a time, since an extra response left in the queue would be read by the next send.
     */
    private final BlockingQueue<ConnectAPIResponse> responses = new LinkedBlockingQueue<>();

    @Before
    public void startServer() throws Exception {
        server = GolfServer.start(0, Files.createTempDirectory("golf-server"));
        System.setProperty(ServerSetting.PROPERTY, "http://127.0.0.1:" + server.port());
    }

    @After
    public void stopServer() {
        System.clearProperty(ServerSetting.PROPERTY);
        server.stop();
    }

    private ConnectAPIResponse send(ConnectEndpoint endpoint, String body) throws InterruptedException {
        ConnectAPIRequest.Builder request = new ConnectAPIRequest.Builder();
        request.endpoint = endpoint;
        request.body = body;
        ConnectHttpRequest.Builder http = new ConnectHttpRequest.Builder();
        http.request = request.build();
        http.listener = responses::add;
        http.build().execute();
        // poll returns null after 20 s with no response. The assertion message then prints "null",
        // or the failed response.
        ConnectAPIResponse response = responses.poll(20, TimeUnit.SECONDS);
        assertTrue(String.valueOf(response), response != null && response.succeeded);
        return response;
    }

    /** Settings the app saves through its signed Connect client come back on the next read. */
    @Test
    public void savedUserSettingsComeBack() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        // Sets up the client with the TEST environment and fixed credentials before any request is
        // sent.
        ConnectConfigurator.createClient(context, ConnectEnvironment.TEST, "key", "secret", "token", "tokenSecret");

        // The body nests measurementSystem under userData, the same shape that the read below
        // expects.
        send(ConnectEndpoint.user_updateSettings, "{\"userData\":{\"measurementSystem\":\"metric\"}}");
        // The read sends no body, and its data is taken as the JSON text of the reply.
        JsonObject settings = JsonParser.parseString((String) send(ConnectEndpoint.user_getSettings, null).data)
                .getAsJsonObject();

        assertEquals("metric", settings.getAsJsonObject("userData").get("measurementSystem").getAsString());
    }
}
