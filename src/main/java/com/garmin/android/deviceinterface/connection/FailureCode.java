package com.garmin.android.deviceinterface.connection;

/**
 * Reason a device connection failed. {@link ConnectionFailureEvent} reads these by position (recoverable: 2, 3, 6;
 * timeouts: 11, 12), so the named codes stand at those positions; positions no caller names are held by RESERVED_n.
 */
public enum FailureCode {
    UNKNOWN,
    BLE_NO_SERVICE_SUBSCRIBER,
    GFDI_PREMATURE_DISCONNECT,
    HANDSHAKE_FAILURE,
    RESERVED_4,
    RESERVED_5,
    RESERVED_6,
    RESERVED_7,
    RESERVED_8,
    RESERVED_9,
    RESERVED_10,
    HANDSHAKE_TIMEOUT,
    BLE_CONNECT_GATT_TIMEOUT
}
