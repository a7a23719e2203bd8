package com.garmin.android.apps.golf.v3.activity.solrino.swingvideo

import android.media.MediaPlayer

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.delay

/**
 * Wait two seconds, then play if the flag is still set.
 */
internal suspend fun playAfterDelay(
    playing: MutableState<Boolean>,
    mediaPlayer: MutableState<MediaPlayer?>,
) {
    delay(2000L)
    // The flag is read again after the wait, so clearing it meanwhile skips playing.
    if (playing.value) play(mediaPlayer, playing)
}
