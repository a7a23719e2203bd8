package com.garmin.android.consent.ui

/**
 * What to do about device upload once a consent changed.
 */
enum class DeviceUploadAction {
    NO_ACTION,
    ASK_FOR_DEVICE_UPLOAD,
    UPDATE_DEVICE_UPLOAD_AUTOMATICALLY
}
