package com.garmin.android.library.gcsgolfrestapi;

import androidx.annotation.NonNull;

/**
 * Exception for incorrect configuration during GCSGolfRestAPI configuration
 */
public class GCSGolfAPIConfigurationException
        extends Exception {

    /**
     * Constructor for a new GCSGolfAPIConfigurationException
     *
     * @param message Message to be used for exception.
     */
    public GCSGolfAPIConfigurationException(@NonNull String message) {
        // Raised by configure for a null environment or any null or empty credential.
        super(message);
    }
}
