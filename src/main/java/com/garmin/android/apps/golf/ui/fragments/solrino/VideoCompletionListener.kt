/*
 * Schedules a follow-up task on the video view two seconds after playback finishes.
 */
package com.garmin.android.apps.golf.ui.fragments.solrino

import android.media.MediaPlayer

import app.dispatch.TaskRunnable

class VideoCompletionListener(
    val fragment: VideoPlaybackSolriNoFragment
) : MediaPlayer.OnCompletionListener {

    override fun onCompletion(player: MediaPlayer) {
        // The 2000L delay is in milliseconds.
        fragment.videoView.postDelayed(
            TaskRunnable(24, player, fragment),
            2000L
        )
    }
}
