/*
 * Polls a VideoView every 100 ms and writes its position as a fraction of its duration into a
 * progress state.
 */
package com.garmin.android.apps.golf.v3.activity.solrino.swingvideo

import android.widget.VideoView

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState

import kotlinx.coroutines.delay

internal suspend fun pollVideoProgress(
    view: VideoView,
    playing: MutableState<Boolean>,
    progress: MutableFloatState,
) {
    // The loop has no exit; it ends only when the calling coroutine is cancelled at the delay.
    while (true) {
        delay(100L)
        // Progress is written only while the playing flag is false.
        if (!playing.value)
            // Float division, so position 500 of duration 2000 gives 0.25; a zero duration gives
            // Infinity or NaN.
            progress.floatValue = view.currentPosition.toFloat() / view.duration
    }
}
