/*
 * Holds a device's unit id and MAC address, which default to -1 and null.
 */
package com.garmin.android.lib.connectdevicesync;

public class DeviceSyncResponse {
    public static final int INVALID_VALUE = -1;
    public long deviceId = -1;
    public String macAddress = null;
}
