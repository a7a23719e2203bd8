package com.garmin.android.apps.golf.v3.activity.solrino.swingvideo

import android.media.MediaPlayer
import com.garmin.android.apps.golf.util.warn

/**
 * Moves the player to [progress], a fraction of the video's duration (the seek bar's value, as
 * pollVideoProgress writes it): 0.25 of a 10000 ms video seeks to 2500 ms. A player in the wrong
 * state only logs the failure.
 */
fun updatePlayback(mediaPlayer: MediaPlayer, progress: Float) {
    try {
        mediaPlayer.seekTo((mediaPlayer.duration * progress).toLong(), MediaPlayer.SEEK_CLOSEST)
    } catch (t: IllegalStateException) {
        warn("VideoPlayback", "updatePlayback: $t")
    }
}
