package com.garmin.android.library.connectrestapi;

/**
 * Exception thrown when an invalid configuration is passed to {@link ConnectConfigurator}.
 */
@SuppressWarnings("WeakerAccess")
public class ConfigurationException extends Exception {

    /**
     * Initializes a ConfigurationException with the given message.
     *
     * @param message The exception message.
     */
    public ConfigurationException(String message) {
        super(message);
    }

}
