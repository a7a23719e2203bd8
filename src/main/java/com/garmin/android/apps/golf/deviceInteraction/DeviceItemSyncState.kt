package com.garmin.android.apps.golf.deviceInteraction

/**
 * Where a device's sync stands, as the device list shows it. The order matters: the states before
 * STARTED are the idle ones that a starting sync moves on from.
 */
enum class DeviceItemSyncState {
    NONE,
    INITIATED,
    STARTED,
    IN_PROGRESS_NO_SUB_STATUS,
    IN_PROGRESS_SUB_STATUS_SENDING_SOFTWARE_UPDATE_TO_DEVICE,
    FINISHED_SUCCESS,
    FINISHED_FAILURE,
}
