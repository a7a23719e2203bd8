/*
 * Reads one JSON string primitive into a Joda date type or a GCSGolfStandardDateTime, picking the
 * type by the kind number fixed at construction, with the same numbering as GolfJsonSerializer.
 */
package com.garmin.android.apps.golf;

import com.garmin.android.apps.golf.dto.gcs.GCSGolfStandardDateTime;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.text.ParseException;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;

public final class GolfJsonDeserializer implements JsonDeserializer {
    public final int kind;

    public GolfJsonDeserializer(int i) {
        kind = i;
    }

    @Override
    public final Object deserialize(JsonElement json, Type typeOfT,
                                    JsonDeserializationContext context) {
        switch (kind) {
            case 0:
                // getAsJsonPrimitive throws if the element is an object or array, and Joda throws
                // for strings it cannot parse. Only the GCSGolfStandardDateTime branch recovers
                // from a failure.
                return new DateTime(json.getAsJsonPrimitive().getAsString());
            case 1:
                return new LocalDate(json.getAsJsonPrimitive().getAsString());
            case 2:
                return DateTimeZone.forID(json.getAsJsonPrimitive().getAsString());
            // Any kind other than 0 to 2 is treated as GCSGolfStandardDateTime. A ParseException
            // yields null, so that value becomes null instead of failing the whole parse.
            default:
                try {
                    return new GCSGolfStandardDateTime(
                            json.getAsJsonPrimitive().getAsString());
                } catch (ParseException unused) {
                    return null;
                }
        }
    }
}
