/*
 * Shows a full-screen help sheet that plays a video bundled in the app's raw resources, with a
 * button that closes it. The video's position is stored when the sheet pauses and restored when it
 * resumes. This lets playback continue from the same point after the sheet goes to the background.
 */
package com.garmin.android.apps.golf.ui.widget.bottomsheets

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.VideoView

import androidx.compose.runtime.internal.StabilityInferred

import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.ui.fragments.solrino.MediaPreparedListener

@StabilityInferred(parameters = 0)
class SwingCaptureHelpBottomSheet : FullScreenBottomSheet() {

    /**
     * Playback position in milliseconds, written in onPause and read in onResume; it starts at 0,
     * so the first resume seeks to the beginning.
     */
    private var savedPosition: Int = 0
    lateinit var videoView: VideoView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(com.garmin.android.apps.golf.R.layout.fragment_swing_capture_help, container, false)
        view.findViewById<ImageButton>(com.garmin.android.apps.golf.R.id.swingCaptureHelpCloseBtn).setOnClickListener {
            dismiss()
        }
        videoView = view.findViewById(com.garmin.android.apps.golf.R.id.swingCaptureHelpVideoView)
        // The URI joins the app package with the raw resource id, so the video is read from inside
        // the APK and not from storage.
        videoView.setVideoURI(Uri.parse("android.resource://com.garmin.android.apps.golf/${com.garmin.android.apps.golf.R.raw.swing_capture_help_video}"))
        videoView.setOnPreparedListener(MediaPreparedListener(this, 1))
        videoView.contentDescription = getString(com.garmin.android.apps.golf.R.string.swing_capture_help_video_description)
        videoView.isFocusable = false
        return view
    }

    override fun onPause() {
        super.onPause()
        // The position is read before pausing so the next onResume can seek back to it.
        savedPosition = videoView.currentPosition
        videoView.pause()
    }

    override fun onResume() {
        super.onResume()
        // Seeking before resume() makes playback continue from the stored point instead of from
        // wherever the view last was.
        videoView.seekTo(savedPosition)
        videoView.resume()
    }
}
