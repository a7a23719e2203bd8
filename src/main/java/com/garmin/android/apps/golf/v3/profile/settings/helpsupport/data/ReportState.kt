package com.garmin.android.apps.golf.v3.profile.settings.helpsupport.data

/**
 * Progress of a diagnostic report upload: in progress, sent, or failed.
 */
enum class ReportState {
    UPLOADING,
    UPLOAD_COMPLETED,
    ERROR
}
