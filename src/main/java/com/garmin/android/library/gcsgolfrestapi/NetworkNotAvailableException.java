package com.garmin.android.library.gcsgolfrestapi;

/**
 * An Exception for when a network connection is required but none is available.
 */
public class NetworkNotAvailableException extends Exception {

    /**
     * The message is always the same fixed text and carries no cause.
     */
    public NetworkNotAvailableException() {
        super("Network not available.");
    }
}
