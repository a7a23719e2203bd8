package com.garmin.android.lib.garminmobileanalytics

/**
 * The device events reported to OMT analytics, with the event type each is sent under.
 */
enum class AnalyticEventType(val omtEventTypeValue: String) {
    GARMIN_DEVICE_PAIRING("GarminDevicePairing"),
    GARMIN_DEVICE_HANDSHAKE("GarminDeviceHandshake"),
    GARMIN_DEVICE_SYNC("GarminDeviceSync"),
    GARMIN_DEVICE_DISCONNECT("GarminDeviceDisconnect")
}
