package com.garmin.android.apps.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.shape.RoundedCornerShape
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.util.angleToDirectionFull
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.abs

/**
 * Displays a compass button that represents the current orientation of the map used to determine geographic directions (north, south, east,
 * west) for user interaction. Rotates dynamically to match the map orientation. It displays a directional label (north, south, east, or west)
 * at its center, corresponding to the current orientation of the map. It provides a descriptive accessibility label for screen readers
 * indicating the button's action and the compass's current bearing.
 *
 * @param orientation Current map orientation in degrees (0-360). If zero, compass shows north.
 * @param onResetOrientation Callback invoked when the compass is clicked.
 * @param modifier Modifier for this composable.
 * @param visible Whether the compass hides itself after a delay once aligned; when false it is always shown.
 * @param targetOrientation Orientation at which the compass counts as aligned.
 */
@Composable
fun MapCompass(
    orientation: Float,
    onResetOrientation: () -> Unit,
    modifier: Modifier,
    visible: Boolean,
    targetOrientation: Float,
) {
    // Tolerance used to compare for alignment on angles in compass rose to decide whether to show compass button on map or not.
    val compassAligmentTolerance = 0.1f
    // Whether the map is already turned to the target orientation.
    val isAligned = abs(orientation - targetOrientation) < compassAligmentTolerance
    // The initial value is computed only once, because remember has no keys. After that, the
    // LaunchedEffect below drives visibility. The compass starts hidden only in auto-hide mode
    // when it is already aligned.
    val visibleState = remember { mutableStateOf(!visible || !isAligned) }
    val jobState = remember { mutableStateOf<Job?>(null) }

    // A change to any key cancels this block and restarts it. The hide job is launched in this
    // block's scope, so a restart also cancels a pending hide.
    LaunchedEffect(orientation, visible, targetOrientation) {
        // Cancel any existing hide job when either orientation changes or visibility changes to prevent multiple timers running simultaneously.
        jobState.value?.cancel()
        when {
            visible && isAligned -> {
                // Hide compass after delay if it's visible and aligned.
                jobState.value = launch {
                    // The compass hides only after it has stayed aligned for 2 seconds with none
                    // of the keys changing.
                    delay(2_000)
                    // Check the alignment again before hiding.
                    if (abs(orientation - targetOrientation) < compassAligmentTolerance) {
                        visibleState.value = false
                    }
                }
            }

            visible && !isAligned -> {
                // Show compass while it is not aligned.
                visibleState.value = true
            }

            // With auto-hide off, the compass stays shown whatever the orientation.
            !visible -> {
                visibleState.value = true
            }
        }
    }

    // Cleanup when composable is disposed.
    DisposableEffect(Unit) {
        onDispose {
            // Stops a pending hide from writing to the state after the compass leaves composition.
            jobState.value?.cancel()
        }
    }

    // Showing and hiding both use a 300 ms fade.
    AnimatedVisibility(
        visible = visibleState.value,
        enter = fadeIn(animationSpec = tween(300), initialAlpha = 0f),
        exit = fadeOut(animationSpec = tween(300), targetAlpha = 0f)
    ) {
        MapCompassContent(
            orientation = orientation,
            onResetOrientation = onResetOrientation,
            targetOrientation = targetOrientation,
            modifier = modifier
        )
    }
}

@Composable
private fun MapCompassContent(
    orientation: Float,
    onResetOrientation: () -> Unit,
    targetOrientation: Float,
    modifier: Modifier,
) {
    val compassDirection = rememberCompassDirection(orientation)
    val currentBearing = angleToDirectionFull(orientation)
    val targetBearing = angleToDirectionFull(targetOrientation)
    // The label joins the reset action, the target bearing and the current bearing into one spoken
    // sentence.
    val accessibilityLabel = stringResource(R.string.gak_reset_map_orientation) + " $targetBearing. " +
            stringResource(R.string.gak_current_direction) + " $currentBearing"

    IconButton(
        onClick = onResetOrientation,
        modifier = modifier
            .shadow(
                elevation = 4.dp,
                shape = RoundedCornerShape(Gds.defaultDimensions.radius.extraLarge),
                clip = false
            )
            .clip(RoundedCornerShape(Gds.defaultDimensions.radius.extraLarge))
            .background(Gds.colors.backgrounds.base)
            .clearAndSetSemantics {
                // This replaces the semantics of all children, so the screen reader announces only
                // this combined label, not the inner text.
                contentDescription = accessibilityLabel
            }
    ) {
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier
                .size(48.dp)
                .clearAndSetSemantics { }
        ) {
            // The icon is rotated by the negated orientation so that its drawn north follows the
            // map's north as the map turns.
            Icon(
                imageVector = ImageVector.vectorResource(R.drawable.compass_outline),
                contentDescription = null, // Decorative, overall button already has a content description.
                modifier = Modifier
                    .size(40.dp)
                    .rotate(-orientation),
                tint = Color.Unspecified, // Keep the drawable's own colors.
            )

            // Font scale is pinned to 1 so that the bold label still fits inside the 48 dp box
            // when the system font size is large.
            CompositionLocalProvider(LocalDensity provides Density(LocalDensity.current.density, fontScale = 1f)) {
                Text(
                    text = compassDirection,
                    color = Gds.colors.stroke.base,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }
}

/**
 * Returns a localized string representing the compass direction based on the given orientation angle.
 *
 * @param orientation The map orientation angle in degrees (0-360) representing the direction the map's north
 * is facing, where 0 means north is pointing up.
 * @return Localized compass direction string ("North", "East", "South", or "West").
 */
@Composable
private fun rememberCompassDirection(orientation: Float): String {
    // Kotlin's % keeps the sign of the dividend, so adding 360 before the second modulo maps
    // negative angles into [0, 360). For example, -30 becomes (-30 + 360) % 360 = 330, which reads
    // as North, and 725 becomes 5.
    val normalizedAngle = (orientation % 360 + 360) % 360

    return when {
        // North covers the wrap-around range [315, 360) and [0, 45). Each later branch takes the
        // next 90-degree sector: East is [45, 135), South is [135, 225), and West is the rest. For
        // example, 90 gives East and 225 gives West.
        normalizedAngle < 45f || normalizedAngle >= 315f -> {
            stringResource(R.string.gak_lbl_compass_north)
        }

        normalizedAngle < 135f -> {
            stringResource(R.string.gak_lbl_compass_east)
        }

        normalizedAngle < 225f -> {
            stringResource(R.string.gak_lbl_compass_south)
        }

        else -> stringResource(R.string.gak_lbl_compass_west)
    }
}
