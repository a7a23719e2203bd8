/*
 * Builds a 24 by 24 black vector icon once and returns the same ImageVector on every later read of
 * the property. The getter checks the file-private cache first. Otherwise it assembles a single
 * path, mixing builder commands with static helpers that each receive the builder as this and add
 * to the same path in call order, then stores the result and returns it. Each icon file declares
 * its own private cachedImage, so the caches stay separate even though they share a name.
 */
package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.AppGroup
import paths.IconPathsPrimary
import paths.IconPathsSecondary
import paths.PathNodes
import paths.PathStarter

// Built on first access, then reused.
private var cachedImage: ImageVector? = null

val AppGroup.VoiceMessage: ImageVector
    get() {
        cachedImage?.let {
            return it
        }

        // The viewport and the default size are both 24, so one path unit is 1 dp at the default
        // size. autoMirror flips the icon horizontally in right-to-left layouts.
        val icon = ImageVector.Builder(
            name = "VoiceMessage",
            defaultWidth = 24.dp, defaultHeight = 24.dp,
            viewportWidth = 24f, viewportHeight = 24f,
            autoMirror = true
        ).apply {
            addPath(
                pathData = PathStarter.startBookmarkPath(10f, 3.333f, 1.333f, 17.333f).run {
                    IconPathsSecondary.addDiagonalTriangle(this, 10f, 20.666f, 10f, 3.333f)
                    IconPathsPrimary.addRelativeStep(this, 18f, 6f, 1.333f, 12f)
                    IconPathsSecondary.addDiagonalTriangle(this, 18f, 18f, 18f, 6f)
                    // The explicit commands here trace a bar 1.333 units wide, from x 4.667 to 6,
                    // running 6.667 down to y 15.333. The next helper call is then given the
                    // remaining corners (4.667, 15.333) and (4.667, 8.666).
                    moveTo(4.667f, 8.666f)
                    lineTo(6f, 8.666f)
                    verticalLineToRelative(6.667f)
                    IconPathsSecondary.addDiagonalTriangle(this, 4.667f, 15.333f, 4.667f, 8.666f)
                    moveTo(3.333f, 10.666f)
                    com.google.firebase.c.i(this, 2f, 10.666f, 2.667f, 1.333f)
                    // The value of the last call in this run block becomes pathData, so the chain
                    // has to end with something addPath accepts as a node list.
                    PathStarter.addCurveStep(this, -2.667f, 22f, 10.666f, -1.333f)
                    PathNodes.arcSegment(this, 2.667f, 22f, 13.333f, -2.667f)
                    IconPathsPrimary.addRelativeStep(this, 16.667f, 8.666f, -1.334f, 6.667f)
                    PathNodes.addArcSegment(this, 1.334f, 16.667f, 8.666f)
                    moveTo(8.667f, 6f)
                    com.google.firebase.c.i(this, 7.333f, 6f, 12f, 1.334f)
                    PathStarter.closeAndMoveTo(this, 8.667f, 6f, 14f, 6f)
                    PathStarter.addCurveCorner(this, -1.333f, 12f, 14f, 18f)
                    PathNodes.closeAt(this, 14f, 6f)
                },
                fill = SolidColor(Color.Black)
            )
        }.build()

        return icon.also {
            cachedImage = it
        }
    }
