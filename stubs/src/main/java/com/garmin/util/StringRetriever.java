package com.garmin.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the app's native string store (the JNI side of the "app" library that the
 * Application loads), which is not rebuilt here. It hands the app the client ids and secrets
 * (OAuth consumer keys) of the services it calls, by index. Here those services are the stand-in
 * back end (stubs/server), so the strings come from the setting golf.strings (JVM system property,
 * else the environment variable GOLF_STRINGS): a file with one string a line, line i being index i,
 * such as the back end's made-up clients.txt. Without the setting every index answers null and the
 * caller falls back to an empty string.
 */
public final class StringRetriever {

    public static final String PROPERTY = "golf.strings";

    private StringRetriever() {}

    /** The string at index idx in the setting's file, or null without the setting or past its end. */
    public static String getString(int idx, Context context) {
        String file = System.getProperty(PROPERTY);
        if (file == null || file.isEmpty()) {
            file = System.getenv("GOLF_STRINGS");
        }
        if (file == null || file.isEmpty()) {
            return null;
        }
        try (BufferedReader in = new BufferedReader(
                new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {
            String line = in.readLine();
            for (int i = 0; i < idx && line != null; i++) {
                line = in.readLine();
            }
            return line;
        } catch (IOException e) {
            throw new IllegalStateException(PROPERTY + " names no readable file: " + file, e);
        }
    }
}
