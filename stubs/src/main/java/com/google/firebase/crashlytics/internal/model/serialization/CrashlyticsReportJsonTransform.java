/*
 * Stand-in for Crashlytics' report JSON transform (com.google.firebase.crashlytics.internal.model.serialization),
 * which the registry does not serve. Only the member the app calls, under the name its caller uses: the encoder that
 * writes a report as JSON text, built with the served JSON data encoder (firebase-encoders-json). It writes an empty
 * object: the stand-in report model (internal/model/CrashlyticsReport) holds no fields. Nothing is sent out.
 */
package com.google.firebase.crashlytics.internal.model.serialization;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.encoders.DataEncoder;
import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;

public final class CrashlyticsReportJsonTransform {
    /**
     * Encodes a report as JSON text (encode(report) gives the text). Reports are subclasses of the report model, so
     * they are matched as the fallback; any other type is refused as the JSON encoder refuses a type it has no encoder
     * for.
     */
    public static final DataEncoder a = new JsonDataEncoderBuilder()
            .registerFallbackEncoder((value, context) -> {
                if (!(value instanceof CrashlyticsReport)) {
                    throw new EncodingException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
                }
                // The stand-in report model holds no fields, so nothing is written inside the object.
            })
            .ignoreNullValues(true)
            .build();

    private CrashlyticsReportJsonTransform() {
    }
}
