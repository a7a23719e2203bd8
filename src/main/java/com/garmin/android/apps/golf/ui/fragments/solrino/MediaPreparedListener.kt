/*
 * Reacts to a MediaPlayer finishing preparation by setting up one of two host fragments, chosen by
 * mode. For mode 0 it hands the prepared player to the playback fragment, adds key handling to its
 * video view and sizes the seek bar to the clip. It then either restores a locked seek position or
 * restarts from the beginning, and keeps the play/pause button icon and description in step with
 * the resulting state. For any other mode it plays the clip silently on a loop inside the help
 * bottom sheet. The playback fragment's progressLocked, seekProgress and isPrepared fields are
 * read and reset here, so they must be set before preparation completes.
 */
package com.garmin.android.apps.golf.ui.fragments.solrino

import android.media.MediaPlayer

import androidx.fragment.app.Fragment

import app.clicks.ClickDispatcher

import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.ui.widget.bottomsheets.SwingCaptureHelpBottomSheet
import com.garmin.android.apps.golf.util.info

/**
 * Mode 0 requires a VideoPlaybackSolriNoFragment and any other value a
 * SwingCaptureHelpBottomSheet. A mismatched fragment throws ClassCastException in onPrepared.
 */
class MediaPreparedListener(
    val fragment: Fragment,
    val mode: Int
) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer) {
        when (mode) {
            0 -> {
                val playbackFragment: VideoPlaybackSolriNoFragment =
                    fragment as VideoPlaybackSolriNoFragment
                playbackFragment.mediaPlayer = mp
                playbackFragment.videoView.requestFocus()
                playbackFragment.videoView.setOnKeyListener(
                    VideoPlaybackKeyListener(playbackFragment)
                )
                // The seek bar range matches the clip duration in milliseconds, so a 4500 ms clip
                // gives a max of 4500.
                playbackFragment.seekBar.max = mp.duration

                info(
                    "VideoPlaybackDRFragment",
                    "showVideoSnapshot. onPreparedListener - Duration = " +
                        playbackFragment.videoView.duration
                )
                if (playbackFragment.progressLocked) {
                    playbackFragment.seekToPosition(playbackFragment.seekProgress)
                    // When isPrepared is true, playback is restored in a paused state and the flag
                    // is reset, so the next locked preparation resumes instead.
                    if (playbackFragment.isPrepared) {
                        playbackFragment.pausePlayback()
                        playbackFragment.playbackButton
                            .setImageResource(R.drawable.play)
                        playbackFragment.playbackButton.contentDescription =
                            playbackFragment.getString(R.string.golf_video_play)
                        playbackFragment.isPrepared = false
                    } else {
                        playbackFragment.resumePlayback()
                        playbackFragment.playbackButton
                            .setImageResource(R.drawable.pause)
                        playbackFragment.playbackButton.contentDescription =
                            playbackFragment.getString(R.string.golf_video_pause)
                    }
                    // Clearing the lock makes the next preparation start again from position 0.
                    playbackFragment.progressLocked = false
                } else {
                    playbackFragment.seekToPosition(0)
                    playbackFragment.resumePlayback()
                    playbackFragment.playbackButton
                        .setImageResource(R.drawable.pause)
                    playbackFragment.playbackButton.contentDescription =
                        playbackFragment.getString(R.string.golf_video_pause)
                }
                // The click listener is set again on every preparation and replaces any earlier
                // one.
                playbackFragment.playbackButton.setOnClickListener(
                    ClickDispatcher(
                        playbackFragment,
                        9
                    )
                )
            }
            else -> {
                val helpBottomSheet: SwingCaptureHelpBottomSheet =
                    fragment as SwingCaptureHelpBottomSheet
                // Zero volume on both channels mutes the looping help clip.
                mp.setVolume(0.0f, 0.0f)
                mp.isLooping = true
                helpBottomSheet.videoView.requestFocus()
                helpBottomSheet.videoView.start()
            }
        }
        return
    }
}
