package com.garmin.android.lib.connectdevicesync.exception;

/**
 * The remote device interface service is gone, so the call could not be made.
 */
public class RemoteGdiServiceDeadException extends Exception {

    public RemoteGdiServiceDeadException() {
        super("Remote GDI service is dead");
    }
}
