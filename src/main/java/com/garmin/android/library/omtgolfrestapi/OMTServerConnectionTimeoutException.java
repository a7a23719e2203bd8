package com.garmin.android.library.omtgolfrestapi;

/**
 * The connection to the OMT server timed out.
 */
public class OMTServerConnectionTimeoutException extends Exception {

    public OMTServerConnectionTimeoutException() {
        super("OMT server connection timed out.");
    }
}
