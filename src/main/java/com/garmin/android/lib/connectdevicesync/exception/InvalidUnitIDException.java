package com.garmin.android.lib.connectdevicesync.exception;

/**
 * The unit id given to the device interface names no known device.
 */
public class InvalidUnitIDException extends Exception {

    public InvalidUnitIDException() {
        super("Invalid unit ID");
    }
}
