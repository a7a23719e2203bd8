package com.garmin.realtimesettings.app.constants

/**
 * The state a custom settings row shows (a device row, the preferred activity tracker row, a row with an
 * accessory status): its default look, or where pairing, scanning or a running action stands.
 */
enum class CustomViewState {
    DEFAULT,
    INITIALIZING,
    SCANNING,
    IN_PROGRESS,
    IN_USE,
    DEVICE_PAIRED,
    PAIRING_COMPLETED,
    PREFERRED_ACTIVITY_DEVICE_SELECTED,
    ERROR
}
