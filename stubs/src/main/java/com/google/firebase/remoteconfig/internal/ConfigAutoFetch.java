/*
 * Stand-in for Firebase Remote Config's realtime stream reader
 * (com.google.firebase.remoteconfig.internal.ConfigAutoFetch, firebase-config), which the registry does not
 * serve. Only the member the app's files call: listening on an open stream until it ends. With no Remote
 * Config server, nothing arrives that would call for a fetch, so the messages read are not acted on.
 */
package com.google.firebase.remoteconfig.internal;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;

public class ConfigAutoFetch {
    private final HttpURLConnection connection;

    public ConfigAutoFetch(HttpURLConnection connection) {
        this.connection = connection;
    }

    /** Reads the stream until the server closes it, then closes it here too. */
    public void c() throws IOException {
        InputStream in = connection.getInputStream();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            while (reader.readLine() != null) {
                // Update messages name a newer template version; there is none to fetch here.
            }
        }
    }
}
