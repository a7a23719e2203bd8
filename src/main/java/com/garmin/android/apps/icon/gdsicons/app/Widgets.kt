/*
 * Exposes the Widgets icon as a cached ImageVector built on the first read. The first of its two
 * black paths holds two small discs stacked on the right. The second holds a larger disc with an
 * inner polygon left unfilled by the even-odd rule.
 */
package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.AppGroup
import paths.IconPathsPrimary
import paths.PathStarter

// Built on first access, then reused.
private var cachedImage: ImageVector? = null

val AppGroup.Widgets: ImageVector
    get() {
        cachedImage?.let {
            return it
        }

        val icon = ImageVector.Builder(
            name = "Widgets",
            defaultWidth = 24.dp, defaultHeight = 24.dp,
            viewportWidth = 24f, viewportHeight = 24f,
            autoMirror = true
        ).apply {
            addPath(
                pathData = PathStarter.startPath(14.893f, 7.263f).run {
                    // The large-arc half with radius 2.632 rises 5.263, which is the diameter, and
                    // the second half returns to the start. Together they form a circle centred at
                    // (14.893, 4.632). The pair after moveTo repeats this centred at (14.893,
                    // 19.369).
                    arcToRelative(2.632f, 2.632f, 0f, true, false, 0f, -5.263f)
                    arcToRelative(2.632f, 2.632f, 0f, false, false, 0f, 5.263f)
                    close()
                    moveTo(14.893f, 22f)
                    arcToRelative(2.632f, 2.632f, 0f, true, false, 0f, -5.263f)
                    arcToRelative(2.632f, 2.632f, 0f, false, false, 0f, 5.263f)
                    close()
                    nodes
                },
                fill = SolidColor(Color.Black)
            )

            addPath(
                pathData = PathStarter.startPath(8.282f, 8.542f).run {
                    // Moving 4.806 right and 6.91 down spans about 8.41, twice the 4.207 radius.
                    // The three arcs therefore close a disc centred near (10.69, 12.0).
                    arcToRelative(4.207f, 4.207f, 0f, true, true, 4.806f, 6.91f)
                    arcTo(4.208f, 4.208f, 0f, false, true, 7.23f, 14.4f)
                    arcToRelative(4.207f, 4.207f, 0f, false, true, 1.052f, -5.858f)
                    IconPathsPrimary.addClosedSegment(this, 8.956f, 11.784f, 10.777f, 12.558f)
                    // The points from here on outline a narrow polygon inside the disc. As an
                    // inner contour under EvenOdd, it is left unfilled.
                    lineTo(13.314f, 10.989f)
                    lineTo(12.724f, 10.037f)
                    lineTo(10.682f, 11.3f)
                    IconPathsPrimary.addTriangle(this, 9.392f, 10.753f, 8.956f, 11.784f)
                },
                fill = SolidColor(Color.Black),
                fillAlpha = 1f,
                pathFillType = PathFillType.EvenOdd
            )
        }.build()

        return icon.also {
            cachedImage = it
        }
    }
