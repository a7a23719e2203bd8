package com.garmin.android.library.connectrestapi;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.Map;
import java.util.TreeMap;

/**
 * A data object that contains the response to an HTTP request.
 * <p>
 * This object is returned with {@link ConnectAPIResponseListener#onComplete(ConnectAPIResponse)}.
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public class ConnectAPIResponse {

    // Holds whatever the full constructor received, so it is Serializable or null. toString prints
    // it only when it is a String.
    public final Object data;
    public final int httpResponseCode;
    public final Exception exception;
    public final boolean succeeded;

    /**
     * Constructor.<br>
     * This constructor can be called when there is {@link Exception} during the execution of the
     * request.
     *
     * @param exception The exception.
     */
    public ConnectAPIResponse(@NonNull Exception exception) {
        // Exception-only path. It reports failure with httpResponseCode -1 and no data, so -1
        // marks "no HTTP response was received".
        this(false, null, -1, null, exception);
    }

    /**
     * Constructor.<br>
     * Initialize the request with the external result of the request execution.
     *
     * @param didSucceed       {@code true} when the request was executed successfully.
     * @param data             The returned data.
     * @param httpResponseCode The http request code.
     * @param header           The http response header (not stored).
     * @param ex               The exception.
     */
    public ConnectAPIResponse(boolean didSucceed, @Nullable Serializable data
            , int httpResponseCode, @Nullable Map header, @Nullable Exception ex) {
        // The header map is accepted but dropped. Callers cannot read response headers from this
        // object.
        this.succeeded = didSucceed;
        this.data = data;
        this.httpResponseCode = httpResponseCode;
        this.exception = ex;
    }

    /**
     * toString() override to dump the object's state
     *
     * @return The string containing the objects state
     */
    @NonNull
    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("ConnectAPIResponse.toString()\n");
        sb.append("  mDidSucceed:").append(this.succeeded).append("\n");
        sb.append("  mHttpResponseCode:").append(this.httpResponseCode).append("\n");
        // Guarded because exception may still be null at run time despite the @NonNull annotation.
        if (this.exception != null) {
            sb.append("  mException:").append(this.exception.getMessage()).append("\n");
        }
        if (this.data != null) {
            if (this.data instanceof String) {
                sb.append("  mData:").append(this.data).append("\n");
            } else {
                // Non-string data is not printed, and this line adds no trailing newline.
                sb.append("  mData:").append("not string type");
            }
        }
        return sb.toString();
    }

}
