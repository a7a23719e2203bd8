/*
 * Plays one video file in a VideoView hosted inside Compose, with an overlay of play/pause, seek
 * and settings controls that a tap on the video shows or hides. SolriNoVideoPlayback reads the
 * loop and speed settings as flows from SolriNoDataStoreHelper and writes changes back in
 * coroutines, so VideoPlayback only ever sees persisted values. When the VideoView is prepared,
 * its MediaPlayer is captured into state, the current speed is applied, playback starts, and a
 * per-frame coroutine copies the player position into the slider. play, pause and setPlaybackSpeed
 * wrap MediaPlayer calls, logging IllegalStateException rather than throwing, and leave isPlaying
 * unchanged when the call throws.
 */
package com.garmin.android.apps.golf.v3.activity.solrino.swingvideo

import android.media.MediaPlayer
import android.widget.VideoView
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.withFrameMillis
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.zIndex
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.datastore.SolriNoDataStoreHelper
import com.garmin.android.apps.golf.util.error as e
import com.garmin.android.apps.golf.v3.profile.settings.systemofmeasurement.SingleChoiceDialogWithConfirm
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.app.Overflow
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

@Composable
fun SolriNoVideoPlayback(
    modifier: Modifier,
    videoPath: String
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // Remembered without a key, so one helper instance serves every recomposition of this
    // composable.
    val solriNoDataStoreHelper = remember {
        SolriNoDataStoreHelper(context)
    }
    // Until the data store emits, loop reads as false and speed as 1.0f, so the first frames show
    // those defaults.
    val loopEnabledState = solriNoDataStoreHelper.videoPlaybackLoopEnabled.collectAsState(initial = false)

    VideoPlayback(
        modifier = modifier,
        videoPath = videoPath,
        playbackSpeed = solriNoDataStoreHelper.videoPlaybackSpeed.collectAsState(initial = 1.0f).value,
        loopEnabled = loopEnabledState.value,
        onLoopChanged = { loopEnabled ->
            coroutineScope.launch {
                // The write runs in the composition's scope, and the new value comes back to
                // VideoPlayback only when the flow re-emits it; the callback does not change any
                // UI state directly.
                applyVideoPlaybackLoop(solriNoDataStoreHelper, loopEnabled)
            }
        },
        onPlaybackSpeedChanged = { playbackSpeed ->
            coroutineScope.launch {
                applyVideoPlaybackSpeed(solriNoDataStoreHelper, playbackSpeed)
            }
        }
    )
}

@Composable
fun MenuButton(
    modifier: Modifier,
    enabled: Boolean,
    tint: Color,
    loopEnabled: Boolean,
    speed: Float,
    onLoopChanged: (Boolean) -> Unit,
    onPlaybackSpeedChanged: (Float) -> Unit,
    onDismiss: () -> Unit
) {
    // expanded controls the dropdown, and each dialog flag shows its confirm dialog; all three
    // reset to false when MenuButton leaves composition.
    val expanded = remember { mutableStateOf(false) }
    val loopDialog = remember { mutableStateOf(false) }
    val playbackSpeedDialog = remember { mutableStateOf(false) }

    // The Box anchors the dropdown at the top-start corner of the overflow button.
    Box(contentAlignment = Alignment.TopStart) {
        DropdownMenu(expanded = expanded.value, onDismissRequest = { expanded.value = false }) {
            DropdownMenuItem(
                text = {
                    Column {
                        Text(text = stringResource(R.string.video_loop))
                        Text(text = stringResource(if (loopEnabled) R.string.lbl_on else R.string.lbl_off))
                    }
                },
                onClick = {
                    loopDialog.value = true
                }
            )
            DropdownMenuItem(
                text = {
                    Column {
                        Text(text = stringResource(R.string.playback_speed))
                        // Shows the float as Kotlin prints it, for example "0.5" or "1.0".
                        Text(text = speed.toString())
                    }
                },
                onClick = {
                    playbackSpeedDialog.value = true
                }
            )
            HorizontalDivider()
            // Only Cancel and a dialog's Save close the menu; choosing Loop or Playback speed
            // keeps it open behind the dialog.
            DropdownMenuItem(
                text = { Text(text = stringResource(R.string.lbl_cancel)) },
                onClick = {
                    expanded.value = false
                    onDismiss()
                },
                leadingIcon = { Icon(imageVector = Icons.Default.Close, contentDescription = null) }
            )
        }

        IconButton(onClick = { expanded.value = true }, enabled = enabled) {
            Icon(
                imageVector = GdsIcons.Overflow,
                contentDescription = stringResource(R.string.main_menu_button),
                modifier = modifier,
                tint = tint
            )
        }
    }

    // The else-if means at most one dialog is composed, and the loop dialog wins if both flags are
    // set.
    if (loopDialog.value) {
        // Remembered inside the branch, so the state is created each time the dialog opens and is
        // dropped when it closes, starting every opening from the current loopEnabled.
        val currentLoopEnabled = remember { mutableStateOf(loopEnabled) }
        val initialLoopEnabled = remember { currentLoopEnabled.value }
        SingleChoiceDialogWithConfirm(
            stringResource(R.string.video_loop),
            null,
            persistentListOf(true, false),
            persistentListOf(stringResource(R.string.lbl_on), stringResource(R.string.lbl_off)),
            currentLoopEnabled.value,
            true,
            { selected -> currentLoopEnabled.value = selected },
            stringResource(R.string.lbl_save),
            {
                // Compares against the value at opening. Opening with On, picking Off and then On,
                // then saving fires no callback.
                if (currentLoopEnabled.value != initialLoopEnabled) {
                    onLoopChanged(currentLoopEnabled.value)
                }
                // Save closes both the dialog and the menu, while the Cancel lambda below clears
                // only the dialog flag and leaves the menu expanded.
                loopDialog.value = false
                expanded.value = false
            },
            stringResource(R.string.lbl_cancel),
            { loopDialog.value = false }
        )
    } else if (playbackSpeedDialog.value) {
        // Same snapshot-and-compare pattern as the loop dialog, with the choices limited to 0.25,
        // 0.5 and 1.0.
        val currentPlaybackSpeed = remember { mutableFloatStateOf(speed) }
        val initialPlaybackSpeed = remember { currentPlaybackSpeed.floatValue }

        SingleChoiceDialogWithConfirm(
            stringResource(R.string.playback_speed),
            null,
            persistentListOf(0.25f, 0.5f, 1.0f),
            persistentListOf("0.25", "0.5", "1.0"),
            currentPlaybackSpeed.floatValue,
            true,
            { selected -> currentPlaybackSpeed.floatValue = selected },
            stringResource(R.string.lbl_save),
            {
                // Exact float equality is enough here because both sides come from the same fixed
                // list of choices or the passed-in speed.
                if (currentPlaybackSpeed.floatValue != initialPlaybackSpeed) {
                    onPlaybackSpeedChanged(currentPlaybackSpeed.floatValue)
                }
                playbackSpeedDialog.value = false
                expanded.value = false
            },
            stringResource(R.string.lbl_cancel),
            { playbackSpeedDialog.value = false }
        )
    }
}

/**
 * Hands the current isPlaying to onClick so the caller decides whether to pause or play; modifier
 * is applied to the icon, not to the button.
 */
@Composable
fun PlayPauseButton(
    modifier: Modifier,
    enabled: Boolean,
    isPlaying: Boolean,
    tint: Color,
    onClick: (Boolean) -> Unit
) {
    IconButton(
        onClick = {
            onClick(isPlaying)
        },
        modifier = Modifier.wrapContentSize(),
        enabled = enabled
    ) {
        if (isPlaying) {
            Icon(
                painter = painterResource(R.drawable.ic_pause),
                contentDescription = stringResource(R.string.golf_video_pause),
                modifier = modifier,
                tint = tint
            )
        } else {
            Icon(
                painter = painterResource(R.drawable.ic_play),
                contentDescription = stringResource(R.string.golf_video_play),
                modifier = modifier,
                tint = tint
            )
        }
    }
}

/**
 * Owns the MediaPlayer and playback state, while loop and speed come in as parameters and changes
 * go out through the callbacks.
 */
@Composable
fun VideoPlayback(
    modifier: Modifier,
    videoPath: String,
    playbackSpeed: Float,
    loopEnabled: Boolean,
    onLoopChanged: (Boolean) -> Unit,
    onPlaybackSpeedChanged: (Float) -> Unit,
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // Null until the VideoView reports it is prepared; play, pause and seek calls do nothing on
    // the player while it is null.
    val mediaPlayer = remember { mutableStateOf<MediaPlayer?>(null) }
    val isPlaying = remember { mutableStateOf(false) }
    val isSeeking = remember { mutableStateOf(false) }
    val isPrepared = remember { mutableStateOf(false) }
    // Holds the position-tracking coroutine so a later preparation can cancel the earlier loop.
    val positionJob = remember { mutableStateOf<Job?>(null) }
    // rememberUpdatedState lets the listeners, which are created once in the AndroidView factory,
    // read the latest loop and speed values without recreating the view.
    val currentLoopEnabled = rememberUpdatedState(loopEnabled)
    val currentPlaybackSpeed = rememberUpdatedState(playbackSpeed)
    val controlsVisible = remember { mutableStateOf(true) }
    // Playback position in milliseconds, kept as a Float because Slider works in floats.
    val currentPosition = remember { mutableFloatStateOf(0f) }
    val interactionSource = remember { MutableInteractionSource() }

    // Applies speed changes to the player once it is prepared
    LaunchedEffect(Unit) {
        // snapshotFlow emits the current speed first and then each change. Values that arrive
        // before preparation are dropped here, because the prepared listener applies the current
        // speed itself.
        snapshotFlow { currentPlaybackSpeed.value }.collect { speed ->
            val player = mediaPlayer.value
            if (isPrepared.value && player != null) {
                setPlaybackSpeed(player, speed)
                // A non-zero speed on a prepared player starts playback.
                if (speed != 0f) isPlaying.value = true
            }
        }
    }

    // Tapping anywhere on the video toggles the overlay, with no ripple.
    Box(
        modifier = modifier
            .background(Color.Black)
            .clickable(interactionSource = null, indication = null) {
                controlsVisible.value = !controlsVisible.value
            },
        contentAlignment= Alignment.TopStart
    ) {
        // The factory runs once per view. Each run of update opens videoPath again, and each
        // resulting preparation fires the prepared listener, which replaces the stored player and
        // tracking job.
        AndroidView(
            factory = {
                VideoView(context).apply {
                    setOnPreparedListener { player ->
                        mediaPlayer.value = player
                        isPrepared.value = true
                        // Speed is set before start so playback begins at the stored rate.
                        setPlaybackSpeed(player, currentPlaybackSpeed.value)
                        play(mediaPlayer, isPlaying)
                        // Tracks the playback position once per frame, replacing the loop of any
                        // earlier player
                        positionJob.value?.cancel()
                        // Launched in the composition's scope, so the loop is cancelled when
                        // VideoPlayback leaves composition.
                        positionJob.value = coroutineScope.launch {
                            while (isActive) {
                                // Suspends until the next frame, so the position is sampled once
                                // per frame, about 60 times a second on a 60 Hz display.
                                withFrameMillis { }
                                // Skipped while paused, and also while the user drags the slider
                                // so the drag value is not overwritten.
                                if (isPlaying.value && !isSeeking.value) {
                                    try {
                                        currentPosition.floatValue = player.currentPosition.toFloat()
                                    } catch (exception: IllegalStateException) {
                                        e("VideoPlayback", "position: $exception")
                                    }
                                }
                            }
                        }
                    }
                    // In loop mode, start() after completion plays the clip again from the
                    // beginning. Otherwise isPlaying goes false so the button shows play, and the
                    // slider keeps its last tracked position.
                    setOnCompletionListener {
                        if (currentLoopEnabled.value) {
                            play(mediaPlayer, isPlaying)
                        } else {
                            isPlaying.value = false
                        }
                    }
                }
            },
            update = { videoView -> videoView.setVideoPath(videoPath) },
            modifier = Modifier.matchParentSize()
        )
        // zIndex keeps the fading controls drawn above the video view.
        AnimatedVisibility(
            visible = controlsVisible.value,
            modifier = Modifier
                .zIndex(1f)
                .align(Alignment.BottomCenter),
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // Keeps taps on the controls from toggling their visibility
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(interactionSource = interactionSource, indication = null) { },
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Enabled only after preparation, because before that there is no player to start
                // or pause.
                PlayPauseButton(
                    modifier = Modifier,
                    enabled = isPrepared.value,
                    isPlaying = isPlaying.value,
                    tint = Color.White,
                    onClick = { playing ->
                        if (playing) {
                            pause(mediaPlayer, isPlaying)
                        } else {
                            play(mediaPlayer, isPlaying)
                        }
                    }
                )
                // Dragging sets isSeeking and moves only the thumb, and the player seeks once on
                // release. For a 10 s clip the range is 0..10000, and releasing at 2500.7 calls
                // seekTo(2500). Before preparation the range is 0..0.
                Slider(
                    value = currentPosition.floatValue,
                    onValueChange = { position ->
                        isSeeking.value = true
                        currentPosition.floatValue = position
                    },
                    modifier = Modifier.weight(1f),
                    enabled = isPrepared.value,
                    valueRange = 0f..(mediaPlayer.value?.duration?.toFloat() ?: 0f),
                    onValueChangeFinished = {
                        mediaPlayer.value?.seekTo(currentPosition.floatValue.toInt())
                        isSeeking.value = false
                    }
                )
                // Receives the raw loopEnabled and playbackSpeed parameters, so the menu shows the
                // persisted values, and dismissing the menu needs no action here.
                MenuButton(
                    modifier = Modifier,
                    enabled = isPrepared.value,
                    tint = Color.White,
                    loopEnabled = loopEnabled,
                    speed = playbackSpeed,
                    onLoopChanged = onLoopChanged,
                    onPlaybackSpeedChanged = onPlaybackSpeedChanged,
                    onDismiss = { }
                )
            }
        }
    }
}

/**
 * Marks the video as playing after start(). If start() throws IllegalStateException, the flag
 * keeps its old value and the error is logged.
 */
fun play(mediaPlayer: MutableState<MediaPlayer?>,
         isPlaying: MutableState<Boolean>) {
    try {
        mediaPlayer.value?.start()
        isPlaying.value = true
    } catch (exception: IllegalStateException) {
        e("VideoPlayback", "play: $exception")
    }
}

/**
 * Mirror of play: clears isPlaying after pause(), and leaves it unchanged when pause() throws.
 */
fun pause(mediaPlayer: MutableState<MediaPlayer?>,
          isPlaying: MutableState<Boolean>) {
    try {
        mediaPlayer.value?.pause()
        isPlaying.value = false
    } catch (exception: IllegalStateException) {
        e("VideoPlayback", "pause: $exception")
    }
}

/**
 * Reads the player's current PlaybackParams, changes only the speed and writes them back, so the
 * other playback settings are kept. An IllegalStateException from the player is logged instead of
 * propagating.
 */
fun setPlaybackSpeed(mediaPlayer: MediaPlayer,
                     speed: Float) {
    try {
        mediaPlayer.playbackParams = mediaPlayer.playbackParams.setSpeed(speed)
    } catch (exception: IllegalStateException) {
        e("VideoPlayback", "setPlaybackSpeed: $exception")
    }
}
