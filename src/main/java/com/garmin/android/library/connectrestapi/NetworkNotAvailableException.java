package com.garmin.android.library.connectrestapi;

import java.io.IOException;

/**
 * Thrown by {@link NetworkNotAvailableInterceptor} when the device has no connected network, before
 * anything is sent; the call fails with it and the listener gets it as the response's exception.
 * Written from its callers.
 */
public class NetworkNotAvailableException extends IOException {

    public NetworkNotAvailableException() {
        super("Network not available.");
    }
}
