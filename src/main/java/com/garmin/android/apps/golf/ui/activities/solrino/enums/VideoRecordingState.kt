package com.garmin.android.apps.golf.ui.activities.solrino.enums

/**
 * State of the shot video recorder: the recording activity moves between IDLE, RECORDING and
 * CREATE_SNAPSHOT; the video toggle button follows DISABLED, RECORDING_PRESSED, STOP_RECORDING
 * and STOP_RECORDING_DONE.
 */
enum class VideoRecordingState {
    IDLE,
    RECORDING,
    CREATE_SNAPSHOT,
    DISABLED,
    RECORDING_PRESSED,
    STOP_RECORDING,
    STOP_RECORDING_DONE
}
