/*
 * Draws a video control overlay in Compose: a full-width column with a transparent-to-dark
 * vertical gradient holds a row with the play/pause and menu buttons above a seek slider. All
 * playback state (prepared, playing, dragging, slider position and the current MediaPlayer) lives
 * in state holders that the caller owns and passes in. The composable reads their values for
 * display and hands the holders themselves to the callback objects it builds. Each callback is
 * wrapped in remember, so the same instance survives recomposition.
 */
package com.garmin.android.apps.golf.v3.activity.solrino.swingvideo

import android.content.Context
import android.media.MediaPlayer
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.A_2
import androidx.compose.foundation.hoverable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity

import com.garmin.android.apps.golf.v3.ComposeUtils
import com.garmin.android.apps.golf.v3.activity.solrino.StateValueSetter
import com.garmin.android.apps.ui.theme.Gds
import lambdas.LambdaDispatcher

/**
 * Holds the overlay's inputs; the MutableState and MutableFloatState fields are the caller's own
 * holders, so this class and its owner see the same values.
 */
internal class AnimatedVideoControls(
    private val interactionSource: MutableInteractionSource,
    private val enabled: Boolean,
    private val controlsSpacing: Float,
    private val onPlayingChanged: (Boolean) -> Unit,
    private val onSeek: (Float) -> Unit,
    private val context: Context,
    private val videoUrl: String,
    private val isPrepared: MutableState<Boolean>,
    private val isPlaying: MutableState<Boolean>,
    private val mediaPlayer: MutableState<MediaPlayer?>,
    private val sliderPosition: MutableFloatState,
    private val isDragging: MutableState<Boolean>,
) {
    @Composable
    fun AnimatedVisibilityScope.Content() {
        // Padding comes after the background in the modifier chain, so the gradient also fills the
        // padded edge.
        Column(
            Modifier
                .fillMaxWidth()
                .background(
                    Brush.verticalGradient(
                        listOf(
                            Color.Transparent,
                            Color.Black.copy(alpha = 0.75f)
                        )
                    )
                )
                .padding(Gds.defaultDimensions.spacing.large),
            verticalArrangement = Arrangement.spacedBy(Gds.defaultDimensions.spacing.medium),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // SpaceBetween puts play/pause at the start edge and the menu button at the end edge.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Both buttons share one density-based size modifier
                val buttonModifier = ComposeUtils.fontScaledSize(
                    LocalDensity.current,
                    Gds.defaultDimensions.icon.dotSize,
                    Modifier
                )

                // Play/Pause Button in Row
                playPauseButton(
                    boxModifier = buttonModifier,
                    isPlaying = isPlaying.value,
                    isPrepared = isPrepared.value,
                    tint = Color.White,
                    onClick = remember {
                        // Remembered without keys, so one instance serves the whole composition;
                        // it gets the mediaPlayer and isPrepared holders rather than their current
                        // values.
                        PlaybackSettingCallback(2, mediaPlayer, isPrepared)
                    },
                )

                // Menu Button
                menuButton(
                    boxModifier = buttonModifier,
                    isPlaying = isPlaying.value,
                    tint = Color.White,
                    enabled = enabled,
                    controlSpacing = controlsSpacing,
                    onPlayingChanged = onPlayingChanged,
                    onSeek = remember(onSeek) {
                        // Keyed on onSeek, so a new seek lambda from the caller replaces the
                        // dispatcher; the state holders are the same objects across recompositions
                        // and need not be keys.
                        LambdaDispatcher(onSeek, mediaPlayer, isPrepared, 19)
                    },
                    onShare = remember(context, videoUrl) {
                        // Rebuilt only when context or videoUrl change, so sharing always uses the
                        // current URL.
                        ClickHandler(
                            context = context,
                            videoUrl = videoUrl,
                            mediaPlayer = mediaPlayer,
                            isPrepared = isPrepared
                        )
                    },
                )
            }

            // Seek Bar in Column
            val colors = SliderDefaults.colors().copy(
                thumbColor = Color.White,
                activeTrackColor = Color.White,
                inactiveTrackColor = Color.Black.copy(alpha = 0.5f),
                disabledThumbColor = Color.White.copy(alpha = 0.5f),
                disabledActiveTrackColor = Color.White.copy(alpha = 0.5f),
                disabledInactiveTrackColor = Color.Black.copy(alpha = 0.5f),
            )
            // With no valueRange given, the Slider uses 0f..1f, so sliderPosition is read in that
            // range; the bar is enabled only while isPlaying is true, so a paused video can't be
            // scrubbed here.
            Slider(
                modifier = Modifier.fillMaxWidth(),
                value = sliderPosition.floatValue,
                enabled = isPlaying.value,
                onValueChange = remember {
                    // Remembered without keys, so one instance handles every value change; it gets
                    // the dragging flag, player and position holders themselves, not snapshots.
                    LambdaDispatcher(isDragging, mediaPlayer, sliderPosition, 20)
                },
                onValueChangeFinished = remember { StateValueSetter(isDragging, 18) },
                colors = colors,
                steps = 0,
                thumb = {
                    Spacer(
                        modifier = ComposeUtils.fontScaledSize(
                            LocalDensity.current,
                            Gds.defaultDimensions.icon.large,
                            Modifier
                        )
                            .background(color = Color.White, shape = CircleShape)
                            .hoverable(interactionSource = interactionSource)
                    )
                },
                interactionSource = interactionSource,
                track = { sliderState ->
                    val dotDiameter = with(LocalDensity.current) { Gds.defaultDimensions.spacing.medium.toPx() }
                    Canvas(
                        Modifier.fillMaxWidth(),
                        onDraw = remember(colors, dotDiameter, sliderState) {
                            // The dot diameter is the medium spacing converted to pixels at the
                            // current density; the draw lambda is rebuilt when colors, that
                            // diameter or the slider state change.
                            A_2(colors, dotDiameter, sliderState, 4)
                        }
                    )
                }
            )
        }
    }
}
