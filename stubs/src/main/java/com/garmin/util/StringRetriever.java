package com.garmin.util;

import android.content.Context;

/**
 * Stand-in for the app's native string store (the JNI side of the "app" library that the
 * Application loads), which is not rebuilt here. It holds the OAuth consumer keys and secrets by
 * index; none are available in this build, so every index answers null and the caller falls back
 * to an empty string (sign-in goes through the stand-in portal, which checks no credentials).
 */
public final class StringRetriever {
    private StringRetriever() {}

    /** The secret string at index idx, or null: this stand-in holds none. */
    public static String getString(int idx, Context context) {
        return null;
    }
}
