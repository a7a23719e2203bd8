package com.garmin.connectiq.common.devices;

/**
 * The devices XML is not valid.
 */
public class DeviceException extends Exception {

    public DeviceException(String message) {
        super(message);
    }
}
