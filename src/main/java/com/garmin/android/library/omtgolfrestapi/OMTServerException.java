package com.garmin.android.library.omtgolfrestapi;

/**
 * The OMT server answered with an error (HTTP 500); the message carries its body.
 */
public class OMTServerException extends Exception {

    public OMTServerException(String message) {
        super(message);
    }
}
