package com.garmin.android.apps.golf.v3.activity.solrino.swingvideo

import android.media.MediaPlayer
import androidx.compose.runtime.MutableState

/**
 * Error listener of the swing video: an error marks the video as not prepared and is reported as
 * handled, so the view raises no completion and the other states stay as they are.
 */
class ClickAction(
    private val isPrepared: MutableState<Boolean>,
) : MediaPlayer.OnErrorListener {
    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        isPrepared.value = false
        return true
    }
}
