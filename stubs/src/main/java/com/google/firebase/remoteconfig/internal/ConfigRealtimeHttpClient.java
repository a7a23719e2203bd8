/*
 * Stand-in for Firebase Remote Config's realtime update stream client
 * (com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient, firebase-config), which the registry does
 * not serve. Only the members the app's files call, under the short names they use: the stream's running flag
 * and retry count, the backoff kept in the metadata client, the request the stream is opened with, and the
 * handling of a closed stream. There is no Remote Config server here: nothing opens a stream, a retry only
 * spends one of the remaining attempts, and a stream error is kept (there are no update listeners).
 */
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.common.util.Clock;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigRealtimeHttpClient {
    /** Minutes of backoff after the first, second, ... failed stream in a row (the last one repeats). */
    public static final int[] p = {2, 4, 8, 16, 32, 64, 128, 256};

    /** Whether a stream connection is open. */
    public boolean b;
    /** Stream attempts left before the client stops retrying. */
    public int c = 8;
    /** The clock the backoff is measured with. */
    public final Clock n;
    /** Where the backoff after failed streams is kept. */
    public final ConfigMetadataClient o;

    /** The last stream error, kept in place of telling update listeners. */
    public FirebaseRemoteConfigException lastError;

    private final String projectNumber;
    private final String namespace;
    private final String apiKey;

    public ConfigRealtimeHttpClient(ConfigMetadataClient metadataClient, Clock clock, String projectNumber,
                                    String namespace, String apiKey) {
        this.o = metadataClient;
        this.n = clock;
        this.projectNumber = projectNumber;
        this.namespace = namespace;
        this.apiKey = apiKey;
    }

    /** The stream's address for this project and namespace. */
    public URL c() {
        try {
            return new URL("https://firebaseremoteconfigrealtime.googleapis.com/v1/projects/" + projectNumber
                    + "/namespaces/" + namespace + ":streamFetchInvalidations");
        } catch (MalformedURLException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Prepares the stream request: a POST carrying the installation's auth token and id. */
    public void i(HttpURLConnection connection, String installationId, String installationToken) throws IOException {
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("X-Goog-Api-Key", apiKey);
        connection.setRequestProperty("X-Goog-Firebase-Installations-Auth", installationToken);
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("Accept", "application/json");
        JSONObject body = new JSONObject();
        try {
            body.put("project", projectNumber);
            body.put("namespace", namespace);
            body.put("appInstanceId", installationId);
        } catch (JSONException e) {
            throw new IOException(e);
        }
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The reader of an open stream. */
    public ConfigAutoFetch j(HttpURLConnection connection) {
        return new ConfigAutoFetch(connection);
    }

    /** Closes a stream's input and drops the connection; null is ignored. */
    public static void b(HttpURLConnection connection) {
        if (connection == null) {
            return;
        }
        connection.disconnect();
        try {
            connection.getInputStream().close();
        } catch (IOException ignored) {
            // Already closed.
        }
    }

    /** Whether a stream ended with this HTTP status is tried again: timeouts, throttling and server unavailability. */
    public static boolean d(int statusCode) {
        return statusCode == 408 || statusCode == 429 || statusCode == 502 || statusCode == 503 || statusCode == 504;
    }

    /** Counts one more failed stream and keeps the end of its backoff, measured from the failure. */
    public synchronized void k(Date failedAt) {
        int failedStreams = o.a.getInt(ConfigMetadataClient.NUM_FAILED_REALTIME_STREAMS_KEY, 0) + 1;
        long backoffMillis = TimeUnit.MINUTES.toMillis(p[Math.min(failedStreams, p.length) - 1]);
        o.d(failedStreams, new Date(failedAt.getTime() + backoffMillis));
    }

    /** The server's message in a 403 answer's JSON error body, or a plain one if it has none. */
    public static String f(InputStream errorStream) {
        String fallback = "Unable to connect to the server, access is forbidden. HTTP status code: 403";
        if (errorStream == null) {
            return fallback;
        }
        StringBuilder text = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(errorStream, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                text.append(line);
            }
            return new JSONObject(text.toString()).getJSONObject("error").getString("message");
        } catch (IOException | JSONException e) {
            return text.length() > 0 ? "Unable to connect to the server. HTTP status code: 403. " + text : fallback;
        }
    }

    /** A stream error; kept, as no update listener is registered here. */
    public synchronized void g(FirebaseRemoteConfigException error) {
        lastError = error;
    }

    /** A retry once the backoff ends: spends one attempt (there is no stream to reopen here). */
    public synchronized void h() {
        if (c > 0) {
            c--;
        }
    }
}
