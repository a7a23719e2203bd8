package com.garmin.android.apps.golf.v3.activity.solrino.swingvideo

import android.media.MediaPlayer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Completion listener of the swing video (as VideoPlayback's): with [isPlaying] (the loop flag)
 * set, the video plays again after playAfterDelay's pause; otherwise the playing flag
 * [isCompleted] (the flag VideoPreparedListener plays with) is cleared.
 */
class PlaybackObserverFunction(
    private val isPlaying: State<Boolean>,
    private val scope: CoroutineScope,
    private val isCompleted: MutableState<Boolean>,
    private val mediaPlayer: MutableState<MediaPlayer?>,
) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer?) {
        if (isPlaying.value) {
            scope.launch { playAfterDelay(isCompleted, mediaPlayer) }
        } else {
            isCompleted.value = false
        }
    }
}
