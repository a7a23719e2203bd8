/*
 * Writes a Joda DateTime, LocalDate or DateTimeZone, or a GCSGolfStandardDateTime, as one JSON
 * string primitive, picking the conversion by the kind number fixed at construction. The kinds
 * match GolfJsonDeserializer, which parses these strings back.
 */
package com.garmin.android.apps.golf;

import com.garmin.android.apps.golf.dto.gcs.GCSGolfStandardDateTime;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;

public final class GolfJsonSerializer implements JsonSerializer {
    public final int kind;

    public GolfJsonSerializer(int kind) {
        this.kind = kind;
    }

    @Override
    public final JsonElement serialize(Object src, Type type,
                                       JsonSerializationContext jsonSerializationContext) {
        // src is cast to the type the kind expects, so an adapter registered for the wrong type
        // throws ClassCastException. Joda's toString gives the ISO form for the two date types and
        // the zone ID for DateTimeZone, which are the forms the deserializer's constructors and
        // forID accept.
        switch (kind) {
            case 0:
                DateTime dateTime = (DateTime) src;
                return new JsonPrimitive(dateTime.toString());
            case 1:
                LocalDate localDate = (LocalDate) src;
                return new JsonPrimitive(localDate.toString());
            case 2:
                DateTimeZone dateTimeZone = (DateTimeZone) src;
                return new JsonPrimitive(dateTimeZone.toString());
            // Any kind other than 0 to 2 lands here, and the stored form is whatever toPrimitive
            // returns.
            default:
                GCSGolfStandardDateTime gCSGolfStandardDateTime = (GCSGolfStandardDateTime) src;
                return new JsonPrimitive(gCSGolfStandardDateTime.toPrimitive());
        }
    }
}
