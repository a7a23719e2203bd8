/*
 * Creates a VideoView each time it is invoked as a (Context) -> VideoView factory. The view's
 * prepared, completion and error listeners are each given the shared Compose state holders, and a
 * coroutine launched in the caller's scope polls the view's progress into the slider position.
 * Each invocation creates new listeners and a new polling coroutine.
 */
package com.garmin.android.apps.golf.v3.activity.solrino.swingvideo

import android.content.Context
import android.media.MediaPlayer
import android.widget.VideoView
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class VideoViewFactory(
    private val scope: CoroutineScope,
    private val playbackSpeed: State<Number>,
    private val isPrepared: MutableState<Boolean>,
    private val mediaPlayer: MutableState<MediaPlayer?>,
    private val isCompleted: MutableState<Boolean>,
    private val isPlaying: State<Boolean>,
    private val isSeeking: MutableState<Boolean>,
    private val sliderPosition: MutableFloatState,
) : (Context) -> VideoView {
    override fun invoke(context: Context): VideoView =
        VideoView(context).apply {
            setOnPreparedListener(
                VideoPreparedListener(
                    playbackSpeed = playbackSpeed,
                    isPrepared = isPrepared,
                    mediaPlayer = mediaPlayer,
                    isCompleted = isCompleted
                )
            )
            // this@VideoViewFactory is required because inside apply a bare isPlaying would
            // resolve to the VideoView's own isPlaying.
            setOnCompletionListener(
                PlaybackObserverFunction(
                    isPlaying = this@VideoViewFactory.isPlaying,
                    scope = scope,
                    isCompleted = isCompleted,
                    mediaPlayer = mediaPlayer
                )
            )
            // The error listener receives only isPrepared.
            setOnErrorListener(
                ClickAction(
                    isPrepared = isPrepared
                )
            )
            // This coroutine belongs to the caller's scope, not to the view, so it runs until that
            // scope is cancelled unless pollVideoProgress returns first; isSeeking is passed as
            // its playing argument.
            scope.launch {
                pollVideoProgress(
                    view = this@apply,
                    playing = isSeeking,
                    progress = sliderPosition
                )
            }
        }
}
