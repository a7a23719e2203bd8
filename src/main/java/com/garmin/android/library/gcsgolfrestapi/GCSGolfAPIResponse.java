package com.garmin.android.library.gcsgolfrestapi;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Response object for a web service request.
 */
public class GCSGolfAPIResponse {

    public final Object data;
    public final int httpResponseCode;
    public final boolean succeeded;
    public final Exception exception;
    public final Map<String, List<String>> headers;

    /**
     * Constructor for an Exception GCSGolfAPIResponse.
     *
     * @param exception Exception from connectivity or json parsing.
     */
    public GCSGolfAPIResponse(@NonNull Exception exception) {
        // -1 marks that no HTTP response code was received. Data and headers are null.
        this(false, null, -1, null, exception);
    }

    /**
     * Constructor for an Exception GCSGolfAPIResponse.
     *
     * @param responseCode HTTP response code from the web service call.
     * @param headers Headers of the response.
     * @param exception Exception from connectivity or json parsing.
     */
    public GCSGolfAPIResponse(int responseCode, @Nullable Map<String, List<String>> headers, @NonNull Exception exception) {
        // Failure with a known HTTP code: succeeded is always false and data is null.
        this(false, null, responseCode, headers, exception);
    }

    /**
     * @param didSucceed Determines whether HTTP response code is as an expected non-error value.
     * @param data Response body of the web service.
     * @param responseCode HTTP response code from the web service call.
     * @param headers Headers of the response.
     * @param exception Exception from connectivity or json parsing.
     */
    public GCSGolfAPIResponse(boolean didSucceed, @Nullable Serializable data, int responseCode, @Nullable Map<String, List<String>> headers, @Nullable Exception exception) {
        // Headers and data are kept by reference, not copied. succeeded is taken as given and is
        // not derived from the response code.
        this.succeeded = didSucceed;
        this.data = data;
        this.httpResponseCode = responseCode;
        this.headers = headers;
        this.exception = exception;
    }

    /**
     * Provides string value of web service response.
     *
     * @return The string value of the web service response.
     */
    @Override
    @NonNull
    public final String toString() {
        StringBuilder description = new StringBuilder();
        description.append("GCSGolfAPIResponse.toString()");
        description.append("\n  mDidSucceed:").append(this.succeeded);
        description.append("\n  mHttpResponseCode:").append(this.httpResponseCode);
        description.append("\n");

        // Only the exception message is included, not its type or stack trace.
        if (null != this.exception) {
            description.append("  mException:").append(this.exception.getMessage());
            description.append("\n");
        }

        // Only String data is printed in full. Any other type gets a fixed placeholder.
        if (null != this.data) {
            if (this.data instanceof String) {
                description.append("  mData:").append(this.data);
                description.append("\n");
            } else {
                description.append("  mData:not string type");
            }
        }

        return description.toString();
    }
}
