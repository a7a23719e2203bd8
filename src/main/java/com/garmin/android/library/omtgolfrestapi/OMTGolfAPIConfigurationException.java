package com.garmin.android.library.omtgolfrestapi;

/**
 * The OMT golf library is not configured (e.g. no environment).
 */
public class OMTGolfAPIConfigurationException extends Exception {

    public OMTGolfAPIConfigurationException(String message) {
        super(message);
    }
}
