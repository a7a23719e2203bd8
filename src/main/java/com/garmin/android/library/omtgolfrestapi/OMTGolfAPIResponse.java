package com.garmin.android.library.omtgolfrestapi;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.Map;

/**
 * Response object for an OMT golf web service request.
 */
public class OMTGolfAPIResponse {

    public final boolean success;
    public final Object data;
    public final int httpResponseCode;
    public final Map<String, List<String>> headers;
    public final Exception exception;

    /**
     * A failure before any HTTP response (no connectivity, a bad request, a timeout): no code (-1), no data.
     */
    public OMTGolfAPIResponse(@NonNull Exception exception) {
        this(false, null, -1, null, exception);
    }

    public OMTGolfAPIResponse(boolean success, @Nullable Object data, int httpResponseCode,
                              @Nullable Map<String, List<String>> headers, @Nullable Exception exception) {
        this.success = success;
        this.data = data;
        this.httpResponseCode = httpResponseCode;
        this.headers = headers;
        this.exception = exception;
    }

    @Override
    @NonNull
    public String toString() {
        return "OMTGolfAPIResponse{success=" + success + ", httpResponseCode=" + httpResponseCode
                + (exception != null ? ", exception=" + exception.getMessage() : "") + "}";
    }
}
