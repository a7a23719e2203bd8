/*
 * Marks the video ready once its MediaPlayer finishes preparing, stores that player in shared
 * state, applies the current playback speed and starts playback.
 */
package com.garmin.android.apps.golf.v3.activity.solrino.swingvideo

import android.media.MediaPlayer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

class VideoPreparedListener(
    private val playbackSpeed: State<Number>,
    private val isPrepared: MutableState<Boolean>,
    private val mediaPlayer: MutableState<MediaPlayer?>,
    private val isCompleted: MutableState<Boolean>,
) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer?) {
        isPrepared.value = true // MediaPlayer is ready
        // Stored before play is called, since play receives the holder and not the player.
        mediaPlayer.value = mp   // Store MediaPlayer instance
        // mp!! throws if null arrives; the speed is read once here, so later changes to
        // playbackSpeed are not applied by this listener.
        setPlaybackSpeed(mp!!, playbackSpeed.value.toFloat())  // Set initial playback speed
        play(mediaPlayer, isCompleted)
    }
}
