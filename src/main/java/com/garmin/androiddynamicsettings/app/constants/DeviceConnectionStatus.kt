package com.garmin.androiddynamicsettings.app.constants

/**
 * Only two states exist; there is no unknown or connecting state.
 */
enum class DeviceConnectionStatus {
    CONNECTED, NOT_CONNECTED
}
