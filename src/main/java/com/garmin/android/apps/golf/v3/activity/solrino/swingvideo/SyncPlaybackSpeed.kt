/*
 * Watches a Compose speed state and pushes each new value to the current MediaPlayer, but only
 * while playing.
 */
package com.garmin.android.apps.golf.v3.activity.solrino.swingvideo

import android.media.MediaPlayer

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow

/**
 * Apply a change in playback speed to the running video.
 */
internal suspend fun syncPlaybackSpeed(
    playbackSpeed: State<Float>,
    playing: MutableState<Boolean>,
    mediaPlayer: MutableState<MediaPlayer?>
) {
    // snapshotFlow emits only when the read value changes, so repeated identical speeds are not
    // collected again.
    snapshotFlow { playbackSpeed.value }.collect { newSpeed ->
        if (playing.value) {
            mediaPlayer.value?.run {
                val sp = playbackParams.speed
                // Skips the update when the player's current speed reads zero or already equals
                // the new speed.
                if (sp != 0.0f && sp != newSpeed) {
                    setPlaybackSpeed(this, newSpeed)
                }
            }
        }
    }
}
