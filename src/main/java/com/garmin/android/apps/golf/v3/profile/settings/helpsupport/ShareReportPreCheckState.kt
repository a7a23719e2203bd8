package com.garmin.android.apps.golf.v3.profile.settings.helpsupport

/**
 * Outcome of the checks made before a report is shared: network, Wi-Fi and external storage.
 */
enum class ShareReportPreCheckState {
    SUCCESS,
    NO_NETWORK_CONNECTION,
    NOT_WIFI_CONNECTION,
    NULL_EXTERNAL_STORAGE,
    USB_CABLE_CONNECTED,
    UNKNOWN_EXTERNAL_STORAGE
}
