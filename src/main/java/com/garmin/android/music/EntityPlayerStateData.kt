package com.garmin.android.music

/** The player's playback info as sent to the device: state, rate and elapsed time. */
data class EntityPlayerStateData(
    val playbackState: Int,
    val playbackRate: Float,
    val elapsedTime: Float,
)
