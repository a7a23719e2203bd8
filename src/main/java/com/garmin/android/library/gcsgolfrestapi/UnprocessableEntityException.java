package com.garmin.android.library.gcsgolfrestapi;

/**
 * Representation of the 422 Unprocessable Entity HTTP response code
 */
public class UnprocessableEntityException extends Exception {

    /**
     * Fixed message. FitFileParseException inherits it unchanged.
     */
    public UnprocessableEntityException() {
        super("Unprocessable entity.");
    }
}
