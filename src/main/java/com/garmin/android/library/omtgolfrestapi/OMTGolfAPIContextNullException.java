package com.garmin.android.library.omtgolfrestapi;

/**
 * A request was executed without a context.
 */
public class OMTGolfAPIContextNullException extends Exception {

    public OMTGolfAPIContextNullException() {
        super("Context is null.");
    }
}
