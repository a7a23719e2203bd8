package com.garmin.android.deviceinterface.connection.ble;

/**
 * Why a connection to a device is made: a persistent link to a paired device, or a link made while pairing.
 */
public enum ConnectType {
    PERSISTENT,
    PAIRING
}
