/*
 * Plays a swing video clip in a VideoView, with a seek bar, a play/pause button and a share button
 * that hide themselves. When the fragment becomes visible with a clip path, showVideoSnapshot
 * loads the clip and wires the touch and share handlers. startPlayback starts updateTimeTask,
 * which runs every 100 ms on the base handler mUIHandler. It moves the seek bar to the playback
 * position and posts hideControlsTask after a timeout. The controlsAutoHidden flag is shared by
 * the update task, the touch handler and the key handler, so a hide is posted only once. Dragging
 * the bar stops the loop, releasing it restarts it, and onPause removes it.
 */
package com.garmin.android.apps.golf.ui.fragments.solrino

import android.app.Activity
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.SeekBar
import android.widget.VideoView

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer

import butterknife.BindString

import app.dispatch.TaskRunnable2
import app.ui.clicks.DispatchingClickListener
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.golf.ui.activities.coursestats.CoursestatsSwitchLambda
import com.garmin.android.apps.golf.ui.activities.solrino.viewmodel.SolriNoVideoViewModel
import com.garmin.android.apps.golf.ui.activities.settings.rts.transforms.CallbackTransform
import com.garmin.android.apps.golf.ui.widget.solrino.SolriNoTopStats
import com.garmin.android.apps.golf.util.AccessibilityUtility
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.apps.golf.util.info
import com.google.android.material.button.MaterialButton

class VideoPlaybackSolriNoFragment : SolriNoBaseFragment(), SeekBar.OnSeekBarChangeListener {

    @BindString(R.string.playback_snapshot_null)
    lateinit var mNoVideoAvailable: String

    @BindString(R.string.playback_snapshot_no_swing)
    lateinit var mNoVideoStartSwing: String

    /**
     * Nullable. onCreateView only relabels it when the widget is found and starts INVISIBLE.
     */
    var topStats: SolriNoTopStats? = null
    /**
     * While this is null, setMenuVisibility and onResume skip loading and starting the clip.
     */
    var videoClipPath: String? = null
    var mediaPlayer: MediaPlayer? = null
    lateinit var videoView: VideoView
    lateinit var seekBar: SeekBar
    lateinit var playbackButton: ImageButton
    lateinit var shareButton: ImageButton
    val viewModel: SolriNoVideoViewModel by activityViewModels()
    /**
     * True once a hide has been posted, so updateTimeTask does not post another. startPlayback
     * clears it, and so does progress falling below the timeout.
     */
    var controlsAutoHidden: Boolean = false
    var isPrepared: Boolean = false
    /**
     * While this is false, onProgressChanged copies every progress value into seekProgress.
     */
    var progressLocked: Boolean = false
    var seekProgress: Int = 0
    /**
     * Kept in step with the VideoView by pausePlayback and resumePlayback.
     */
    var paused: Boolean = false
    var menuVisible: Boolean = false

    /*
     * Called when fragment is kicked into view/out of view
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        this.menuVisible = menuVisible
        if (menuVisible) {
            if (videoClipPath != null) {
                showVideoSnapshot()
            }
        } else {
            if (::videoView.isInitialized) {
                videoView.clearFocus()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        var view = inflater.inflate(R.layout.fragment_video_playback_tm, parent, false)
        videoView = view.findViewById(R.id.videoPlayer)
        seekBar = view.findViewById(R.id.seekBar)
        playbackButton = view.findViewById(R.id.playbackBtn)
        shareButton = view.findViewById(R.id.shareBtn)
        topStats = view.findViewById(R.id.swing_metrics_small_video)

        // The observers are tied to viewLifecycleOwner, so they stop when the fragment's view is
        // destroyed.
        mCurrentShotViewModel.launchData.observe(
            viewLifecycleOwner,
            Observer { CallbackTransform(this, 2)(it) })

        viewModel.state.observe(viewLifecycleOwner, Observer { CoursestatsSwitchLambda(17)(it) })

        topStats?.let {
            if (it.visibility == View.INVISIBLE) {
                it.leftStatTitle.text = "Total Distance (yds)"
                it.centerStatTitle.text = "Swing Tempo"
                it.rightStatTitle.text = "Club Speed (mph)"
            }
        }
        return view
    }

    /**
     * Stops the seek callbacks and the 100 ms update loop while paused. onResume puts the listener
     * back, but the loop restarts only through startPlayback.
     */
    override fun onPause() {
        seekBar.setOnSeekBarChangeListener(null)
        mUIHandler.removeCallbacks(updateTimeTask)
        super.onPause()
    }

    /**
     * Changes made by updateTimeTask also arrive here, with fromUser false. Only user drags seek
     * the player, using progress as a millisecond position: dragging to 2500 calls seekTo(2500L,
     * SEEK_CLOSEST).
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        if (!progressLocked) {
            seekProgress = progress
        }
        if (fromUser) {
            ScorecardShotsMapCallbacks.logWithNumber(
                progress,
                "onProgressChanged : setProgress = ",
                TAG
            )
            mediaPlayer?.seekTo(progress.toLong(), MediaPlayer.SEEK_CLOSEST)
        }
    }

    /**
     * An existing handler is reused. Otherwise a main-looper handler is made and playback is
     * started if there is a clip. In both cases the video is resumed and the seek listener is
     * attached.
     */
    override fun onResume() {
        super.onResume()
        if (mUIHandler != null) {
            info(TAG, "onViewCreated: mUIHandler ready")
        } else {
            mUIHandler = Handler(Looper.getMainLooper())
            if (videoClipPath != null) {
                startPlayback()
            }
        }
        videoView.resume()
        seekBar.setOnSeekBarChangeListener(this)
    }

    /**
     * Pausing and removing the update loop keeps it from overwriting the position the user is
     * dragging to. Removing the completion listener stops it from firing during the drag.
     */
    override fun onStartTrackingTouch(seekbar: SeekBar?) {
        info(TAG, "onStartTrackingTouch: ")
        seekbar?.let {
            pausePlayback()
            videoView.setOnCompletionListener(null)
            playbackButton.setImageResource(R.drawable.play)
            playbackButton.contentDescription = getString(R.string.golf_video_play)
            mUIHandler.removeCallbacks(updateTimeTask)
        }
    }

    /**
     * Restores the loop and the completion listener through startPlayback, then starts the video
     * itself.
     */
    override fun onStopTrackingTouch(seekbar: SeekBar?) {
        info(TAG, "onStopTrackingTouch: ")
        seekbar?.let {
            startPlayback()
            resumePlayback()
            playbackButton.setImageResource(R.drawable.pause)
            playbackButton.contentDescription = getString(R.string.golf_video_pause)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fills displayMetrics from the activity's default display. With no context, the metrics
        // keep their defaults.
        val displayMetrics = DisplayMetrics()
        (context as Activity?)?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
    }

    /**
     * Clears the hidden flag, schedules the first update 100 ms later and sets the completion
     * listener. It does not start the video, so onStopTrackingTouch follows it with
     * resumePlayback.
     */
    fun startPlayback() {
        controlsAutoHidden = false
        mUIHandler.postDelayed(updateTimeTask, 100)
        videoView.setOnCompletionListener(VideoCompletionListener(this))
    }

    /**
     * The bar is moved before the update loop starts. A target of 0 skips the player seek.
     */
    fun seekToPosition(progress: Int) {
        seekBar.progress = progress
        startPlayback()
        if (progress != 0) {
            mediaPlayer?.seekTo(progress.toLong(), MediaPlayer.SEEK_CLOSEST)
        }
    }

    /*
     * Show the video view and its controls for the current clip
     */
    fun showVideoSnapshot() {
        // Does nothing without a clip path. Each call sets the path again and replaces the
        // prepared, share and touch handlers.
        videoClipPath?.let {
            videoView.visibility = View.VISIBLE
            seekBar.visibility = View.VISIBLE
            shareButton.visibility = View.VISIBLE
            playbackButton.visibility = View.VISIBLE
            debug(TAG, "showVideoSnapshot : ... mVideoClipPath = $it")
            videoView.setVideoPath(it)
            videoView.setOnPreparedListener(MediaPreparedListener(this, 0))
            shareButton.setOnClickListener(DispatchingClickListener(11, it, this))
            videoView.setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                    // Touching the video before the clip ends hides the controls
                    when (event?.action) {
                        MotionEvent.ACTION_DOWN -> {
                            // An INVISIBLE bar blocks the hide, and progress below max means the
                            // clip has not ended. With max 4000 and progress 4000, touching hides
                            // nothing.
                            if (seekBar.visibility == View.VISIBLE || seekBar.visibility == View.GONE) {
                                if (seekBar.progress < seekBar.max) {
                                    controlsAutoHidden = true
                                    mUIHandler.post(hideControlsTask)
                                }
                            }
                        }
                        else -> {
                            debug(TAG, "video player touch listener, no action to take")
                        }
                    }
                    // Hands the event on to the view's own handling. A null view counts as
                    // consumed.
                    return v?.onTouchEvent(event) ?: true
                }
            })
        }
    }

    fun pausePlayback() {
        videoView.pause()
        paused = true
    }

    fun resumePlayback() {
        videoView.start()
        paused = false
    }

    // Update time view handler
    val updateTimeTask = object : Runnable {
        override fun run() {
            // Controls hide after 1 s of playback, or 5 s when accessibility is on
            val timeOut = context?.let {
                if (AccessibilityUtility.run { it.isAccessibilityEnabled() }) {
                    5000L
                } else {
                    1000L
                }
            } ?: 1000L

            // Setting progress also calls onProgressChanged. The task reschedules itself every 100
            // ms until onPause or a drag removes it.
            seekBar.progress = (videoView.currentPosition)
            mUIHandler.postDelayed(this, 100)

            // With accessibility off, a progress of 1200 ms exceeds 1000. One hide is then posted
            // if the bar is not GONE and no control has focus.
            if (seekBar.progress > timeOut) {
                if (!controlsAutoHidden) {
                    if (seekBar.visibility != View.GONE && !playbackButton.isFocused && !seekBar.isFocused && !shareButton.isFocused) {
                        controlsAutoHidden = true
                        mUIHandler.post(hideControlsTask)
                    }
                }
            }

            // Dropping back below the timeout, for example after seeking to 500 ms, allows another
            // auto hide. A progress exactly equal to the timeout neither hides nor resets the
            // flag.
            if (seekBar.progress < timeOut) {
                controlsAutoHidden = false
            }
        }
    }

    /**
     * Posted by the touch handler, the Enter key and the update loop whenever the controls should
     * hide.
     */
    val hideControlsTask = TaskRunnable2(this, 23)

    /**
     * Only key-down events for Enter and Tab do anything. All other keys and actions are ignored.
     */
    fun handleKeyEvent(keyCode: Int, event: KeyEvent) {
        // Enter hides the controls while the clip has not reached its end
        if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
            if (seekBar.progress < seekBar.max) {
                controlsAutoHidden = true
                mUIHandler.post(hideControlsTask)
            }
        }
        // Tab moves the focus to the playback button, or to the back arrow when the button is not shown
        else if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_TAB) {
            if (playbackButton.visibility == View.VISIBLE) {
                playbackButton.requestFocus()
            } else {
                activity?.findViewById<MaterialButton>(R.id.playback_back_arrow)?.requestFocus()
            }
        }
    }

    companion object {
        /**
         * Log tag used by every log call in this fragment.
         */
        private const val TAG = "VideoPlaybackDRFragment"
    }
}
