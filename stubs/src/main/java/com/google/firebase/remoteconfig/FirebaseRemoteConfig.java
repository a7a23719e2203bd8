/*
 * Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig, firebase-config), which the
 * registry does not serve. Only the members the app calls, under the names its callers use. There is no
 * Remote Config server: a fetch brings nothing new, so the active values stay the defaults the app set
 * (setDefaultsAsync with its defaults XML); unknown keys read as "" and false, as in the library. Nothing is sent out. Works with the real FirebaseApp and components
 * (firebase-common, firebase-components), which are served.
 */
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

/** One namespace of remote values. */
public class FirebaseRemoteConfig {
    public static final int LAST_FETCH_STATUS_SUCCESS = -1;
    public static final int LAST_FETCH_STATUS_NO_FETCH_YET = 0;
    public static final int LAST_FETCH_STATUS_FAILURE = 1;
    public static final int LAST_FETCH_STATUS_THROTTLED = 2;

    private static final List<String> TRUE_VALUES = Arrays.asList("1", "true", "t", "yes", "y", "on");

    private final Context context;
    private final String namespace;
    private final Map<String, String> values = new HashMap<>();
    private long lastFetchTimeMillis = -1;
    private int lastFetchStatus = LAST_FETCH_STATUS_NO_FETCH_YET;

    FirebaseRemoteConfig(Context context, String namespace) {
        this.context = context;
        this.namespace = namespace;
    }

    /**
     * Takes the default values from an XML resource of entry elements, each holding a key and a value
     * element. With no server they are also the active values.
     */
    public Task<Void> setDefaultsAsync(int resourceId) {
        Map<String, String> defaults = new HashMap<>();
        try (XmlResourceParser parser = context.getResources().getXml(resourceId)) {
            String key = null;
            String value = null;
            String tag = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName()) && key != null && value != null) {
                        defaults.put(key, value);
                    }
                    if ("entry".equals(parser.getName())) {
                        key = null;
                        value = null;
                    }
                    tag = null;
                } else if (event == XmlPullParser.TEXT && tag != null) {
                    if ("key".equals(tag)) key = parser.getText();
                    else if ("value".equals(tag)) value = parser.getText();
                }
            }
        } catch (Exception e) {
            return Tasks.forException(e);
        }
        synchronized (this) {
            values.putAll(defaults);
        }
        return Tasks.forResult(null);
    }

    /** The active value of the key, or "" when it has none. */
    public synchronized String getString(String key) {
        String value = values.get(key);
        return value == null ? "" : value;
    }

    /** True when the active value is one of 1, true, t, yes, y, on (any case); false otherwise. */
    public synchronized boolean getBoolean(String key) {
        String value = values.get(key);
        return value != null && TRUE_VALUES.contains(value.toLowerCase(java.util.Locale.ROOT));
    }

    /**
     * Fetches and activates. With no server nothing new comes, so the task succeeds with false (no
     * values were changed) and the fetch is recorded as successful.
     */
    public Task<Boolean> fetchAndActivate() {
        synchronized (this) {
            lastFetchTimeMillis = System.currentTimeMillis();
            lastFetchStatus = LAST_FETCH_STATUS_SUCCESS;
        }
        return Tasks.forResult(false);
    }

    /** The state of the last fetch. */
    public synchronized FirebaseRemoteConfigInfo getInfo() {
        final long time = lastFetchTimeMillis;
        final int status = lastFetchStatus;
        return new FirebaseRemoteConfigInfo() {
            @Override
            public long a() {
                return time;
            }

            @Override
            public int b() {
                return status;
            }
        };
    }
}
