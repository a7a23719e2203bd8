/*
 * Wraps a Gson instance with paired adapters that write Joda DateTime, LocalDate and DateTimeZone
 * values, and GCSGolfStandardDateTime values, as JSON strings and read them back. Two shared
 * instances are created on first request: one leaves null fields out and one writes them. fromJson
 * turns any parsing failure into a logged error and a null result, so callers test for null
 * instead of catching.
 */
package com.garmin.android.apps.golf;

import androidx.annotation.NonNull;

import com.garmin.android.apps.golf.dto.gcs.GCSGolfStandardDateTime;
import com.garmin.android.apps.golf.util.Glog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;

public final class GolfGson {
    /**
     * Both instances are created lazily by their getters and stay null until then, so read them
     * through getDefaultInstance and getNullSerializingInstance.
     */
    public static GolfGson defaultInstance = null;
    public static GolfGson nullSerializingInstance = null;

    public final Gson gson;

    public static GolfGson getDefaultInstance() {
        if (defaultInstance == null) {
            defaultInstance = new GolfGson(false);
        }
        return defaultInstance;
    }

    public static GolfGson getNullSerializingInstance() {
        if (nullSerializingInstance == null) {
            nullSerializingInstance = new GolfGson(true);
        }
        return nullSerializingInstance;
    }

    /**
     * Catches every exception Gson throws, including malformed JSON and adapter failures, logs it
     * with the target type and returns null. A null result can therefore mean a failure or JSON
     * that Gson itself maps to null.
     */
    public final <T> T fromJson(@NonNull String jsonStr, @NonNull Type typeOfT) {
        try {
            return gson.fromJson(jsonStr, typeOfT);
        } catch (Exception e) {
            Glog.error2("GolfGson",
                    "Failed to parse JSON into " + typeOfT
                    + ". Exception: " + e);
            return null;
        }
    }

    /** The same as {@link #fromJson(String, Type)}, typed by the class asked for. */
    public final <T> T fromJson(@NonNull String jsonStr, @NonNull Class<T> classOfT) {
        return fromJson(jsonStr, (Type) classOfT);
    }

    public GolfGson(boolean serializeNulls) {
        GsonBuilder gsonBuilder = new GsonBuilder();

        // With serializeNulls, fields holding null are written as JSON null; without it they are
        // left out of the output.
        if (serializeNulls) {
            gsonBuilder.serializeNulls();
        }

        // Each type gets a serializer and a deserializer with the same kind number, because both
        // adapter classes switch on that number; 0 to 3 must name the same type in both classes.
        // Registering the two separately lets Gson use each one for its own direction.
        gsonBuilder.registerTypeAdapter(DateTime.class, new GolfJsonSerializer(0));
        gsonBuilder.registerTypeAdapter(DateTime.class, new GolfJsonDeserializer(0));

        gsonBuilder.registerTypeAdapter(LocalDate.class, new GolfJsonSerializer(1));
        gsonBuilder.registerTypeAdapter(LocalDate.class, new GolfJsonDeserializer(1));

        gsonBuilder.registerTypeAdapter(DateTimeZone.class, new GolfJsonSerializer(2));
        gsonBuilder.registerTypeAdapter(DateTimeZone.class, new GolfJsonDeserializer(2));

        gsonBuilder.registerTypeAdapter(GCSGolfStandardDateTime.class, new GolfJsonSerializer(3));
        gsonBuilder.registerTypeAdapter(GCSGolfStandardDateTime.class, new GolfJsonDeserializer(3));

        gson = gsonBuilder.create();
    }
}
