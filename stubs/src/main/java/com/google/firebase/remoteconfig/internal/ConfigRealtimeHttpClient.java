/*
 * Stand-in for Firebase Remote Config's realtime update stream client
 * (com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient, firebase-config), which the registry does
 * not serve. Only the members the app's files call, under the short names they use: the stream's running flag
 * and retry count, the backoff kept in the metadata client, the request the stream is opened with, and the
 * handling of a closed stream. Written from those callers: there is no Remote Config server here, so the
 * stream's address fails to open, a retry only spends one of the remaining attempts, and a stream error is
 * kept (there are no update listeners).
 */
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.common.util.Clock;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.concurrent.TimeUnit;


public class ConfigRealtimeHttpClient {
    /** Minutes of backoff after the first, second, ... failed stream in a row (the last one repeats; this stand-in's own steps). */
    public static final int[] p = {1, 2, 4, 8};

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

    public ConfigRealtimeHttpClient(ConfigMetadataClient metadataClient, Clock clock, String projectNumber,
                                    String namespace, String apiKey) {
        this.o = metadataClient;
        this.n = clock;
        this.projectNumber = projectNumber;
        this.namespace = namespace;
    }

    /** The stream's address: there is no Remote Config server here, so there is none to open. */
    public URL c() throws IOException {
        throw new IOException("No Remote Config realtime server for project " + projectNumber + ", namespace " + namespace);
    }

    /** Prepares the stream request: a POST (the server would read the installation's id and token). */
    public void i(HttpURLConnection connection, String installationId, String installationToken) throws IOException {
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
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

    /** Whether a stream ended with this HTTP status is tried again: too many requests, or a server error (this stand-in's own rule). */
    public static boolean d(int statusCode) {
        return statusCode == 429 || statusCode >= 500;
    }

    /** Counts one more failed stream and keeps the end of its backoff, measured from the failure. */
    public synchronized void k(Date failedAt) {
        int failedStreams = o.a.getInt(ConfigMetadataClient.NUM_FAILED_REALTIME_STREAMS_KEY, 0) + 1;
        long backoffMillis = TimeUnit.MINUTES.toMillis(p[Math.min(failedStreams, p.length) - 1]);
        o.d(failedStreams, new Date(failedAt.getTime() + backoffMillis));
    }

    /** The text of a 403 answer's error body, or a plain message of this stand-in's own if it has none. */
    public static String f(InputStream errorStream) {
        String fallback = "Access to the server is forbidden. HTTP status code: 403";
        if (errorStream == null) {
            return fallback;
        }
        StringBuilder text = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(errorStream, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                text.append(line);
            }
        } catch (IOException e) {
            // Keep what was read.
        }
        return text.length() > 0 ? text.toString() : fallback;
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
