package com.garmin.android.music

import android.graphics.Bitmap

/** The playing track's attributes as sent to the device (track entity). */
data class EntityTrackData(
    val artist: String?,
    val album: String?,
    val title: String?,
    val duration: Long,
    val albumArt: Bitmap?,
)
