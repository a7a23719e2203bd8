/*
 * Builds a catalog demo screen for MapCompass around one remembered rotation value in degrees. A
 * Slider writes that value, two Text labels and a direction label read it, and MapCompass receives
 * it as its orientation. The compass's reset callback writes 0 back into the same state. Any write
 * therefore recomposes the compass, the labels and the slider thumb together, so no other syncing
 * is needed.
 */
package com.garmin.android.apps.ui.catalog.library.examples

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.garmin.android.apps.golf.v3.ComposeUtils
import com.garmin.android.apps.ui.MapCompass
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.default_.DefaultType

@Composable
fun MapCompassExamples() {
    // Track map rotation from 0° to 360°
    // 0° = default heading (map facing north)
    // 90° = East
    // 180° = South
    // 270° = West
    val mapRotation = remember { mutableFloatStateOf(0f) }

    // Children are spaced 16dp apart by the arrangement, centred horizontally, and inset 16dp from
    // the screen edges.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = "Map Compass",
            color = ComposeUtils.getTextColor(),
            style = DefaultType.headlineLarge
        )

        Text(
            text = "The compass automatically hides when the map returns the set default heading. It shows cardinal directions (N, E, S, W) and fades out 2 seconds after reaching default heading.",
            color = ComposeUtils.labelTextColor(),
            style = DefaultType.bodyLarge
        )

        // This spacer is added on top of the Column's own 16dp spacing, so the gap above the map
        // box is larger than the other gaps.
        ComposeUtils.spacer(16f, Modifier)

        // Simulate a map with compass overlay
        Box(
            modifier = Modifier
                .size(300.dp)
                .background(Gds.colors.surface.primary),
            contentAlignment = Alignment.BottomEnd
        ) {
            // Map content placeholder
            Text(
                text = "Map Rotated: ${mapRotation.floatValue.toInt()}°",
                modifier = Modifier.align(Alignment.Center),
                color = ComposeUtils.labelTextColor(),
                style = DefaultType.bodyLarge
            )

            // MapCompass overlay - auto-hides at 0° (default heading)
            MapCompass(
                orientation = mapRotation.floatValue,
                onResetOrientation = {
                    // Return the map to the default heading
                    mapRotation.floatValue = 0f
                },
                modifier = Modifier.padding(16.dp),
                visible = true,
                targetOrientation = 0f
            )
        }

        // Slider to simulate map rotation
        Spacer(modifier = Modifier.height(16.dp))

        // The text reads the same state the slider writes, so it updates on every drag. toInt
        // truncates rather than rounds, so 44.9 shows as 44°.
        Text(
            text = "Rotate Map: ${mapRotation.floatValue.toInt()}°",
            color = ComposeUtils.getTextColor(),
            style = DefaultType.titleSmall
        )

        // The range includes both ends, so 0 and 360 can both be selected. When the compass reset
        // sets the state to 0, this thumb jumps back to the start because it reads the same value.
        Slider(
            value = mapRotation.floatValue,
            onValueChange = { mapRotation.floatValue = it },
            valueRange = 0f..360f,
            modifier = Modifier.padding(horizontal = 16.dp)
        )

        // The branches are checked in order, and the first one takes the wrap-around around north,
        // so 10 and 350 both give "N (North)". Each later branch covers a half-open 45° sector
        // [start, end), so 100 gives "E (East)". Values from 292.5 up to 337.5, such as 300, fall
        // through to else.
        val currentDirection = when {
            mapRotation.floatValue < 22.5f || mapRotation.floatValue >= 337.5f -> "N (North)"
            mapRotation.floatValue >= 22.5f && mapRotation.floatValue < 67.5f -> "N (North-East boundary)"
            mapRotation.floatValue >= 67.5f && mapRotation.floatValue < 112.5f -> "E (East)"
            mapRotation.floatValue >= 112.5f && mapRotation.floatValue < 157.5f -> "S (South-East boundary)"
            mapRotation.floatValue >= 157.5f && mapRotation.floatValue < 202.5f -> "S (South)"
            mapRotation.floatValue >= 202.5f && mapRotation.floatValue < 247.5f -> "S (South-West boundary)"
            mapRotation.floatValue >= 247.5f && mapRotation.floatValue < 292.5f -> "W (West)"
            else -> "N (North-West boundary)"
        }

        // The label is recomputed from the rotation on each recomposition, so it always matches
        // the slider position.
        Text(
            text = "Current Direction: $currentDirection",
            color = ComposeUtils.labelTextColor(),
            style = DefaultType.labelLarge
        )

        // This is fixed text and does not depend on the rotation state.
        Text(
            text = "Compass will auto-hide 2s after returning to 0°",
            color = ComposeUtils.labelTextColor(),
            style = DefaultType.labelLarge
        )
    }
}
