package com.garmin.android.library.omtgolfrestapi;

/**
 * The phone has no network connection, so the OMT golf request was not sent.
 */
public class NetworkNotAvailableException extends Exception {

    public NetworkNotAvailableException() {
        super("Network not available.");
    }
}
