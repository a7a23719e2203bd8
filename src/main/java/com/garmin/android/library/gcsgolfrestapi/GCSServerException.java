package com.garmin.android.library.gcsgolfrestapi;

/**
 * Exception for an error reported by the GCS server.
 */
public class GCSServerException extends Exception {

    /**
     * The message is taken as given. Null or empty is not rejected here.
     */
    public GCSServerException(String message) {
        super(message);
    }
}
