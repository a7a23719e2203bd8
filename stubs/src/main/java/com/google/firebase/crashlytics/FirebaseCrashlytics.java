/*
 * Stand-in for Firebase Crashlytics (com.google.firebase.crashlytics.FirebaseCrashlytics), which the
 * registry does not serve. Only the members the app calls. It keeps the exceptions recorded and the custom
 * keys set in memory, and sends nothing out; it installs no crash handler.
 */
package com.google.firebase.crashlytics;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    /** The non-fatal exceptions recorded, oldest first. */
    final List<Throwable> exceptions = new ArrayList<>();
    /** The custom keys set, with their latest value as text. */
    final Map<String, String> customKeys = new LinkedHashMap<>();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void recordException(Throwable throwable) {
        if (throwable == null) {
            return;
        }
        synchronized (exceptions) {
            exceptions.add(throwable);
        }
    }

    public void setCustomKey(String key, boolean value) {
        putKey(key, Boolean.toString(value));
    }

    public void setCustomKey(String key, double value) {
        putKey(key, Double.toString(value));
    }

    public void setCustomKey(String key, float value) {
        putKey(key, Float.toString(value));
    }

    public void setCustomKey(String key, int value) {
        putKey(key, Integer.toString(value));
    }

    public void setCustomKey(String key, long value) {
        putKey(key, Long.toString(value));
    }

    public void setCustomKey(String key, String value) {
        putKey(key, value);
    }

    private void putKey(String key, String value) {
        synchronized (customKeys) {
            customKeys.put(key, value);
        }
    }
}
