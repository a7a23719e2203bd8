/*
 * Builds the Unlock icon once as a 24 by 24 ImageVector and caches it in cachedUnlock for every
 * later read of AppGroup.unlock. The icon is one black even-odd path. ArcPathFinisher.startArc
 * starts the path and four relative arcs trace it. IconPathsPrimary.addAlternatingCut adds to the
 * same builder, and PathNodes.closeVerticalNodes supplies the final path data.
 */
package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.AppGroup
import paths.ArcPathFinisher
import paths.IconPathsPrimary
import paths.PathNodes

// Built on first access and reused afterwards.
var cachedUnlock: ImageVector? = null

val AppGroup.unlock: ImageVector
    get() {
        // The builder below runs only while cachedUnlock is null.
        cachedUnlock?.let { return it }

        val vector =
            ImageVector.Builder(
                name = "Unlock",
                defaultWidth = 24.dp,
                defaultHeight = 24.dp,
                viewportWidth = 24f,
                viewportHeight = 24f,
                autoMirror = true,
            ).apply {
                // The two arcs of radius about 3.2, with sweep flag true, move 6.452 right. After
                // the 1.935 step, the two arcs of radius about 5.1 sweep the other way and move
                // 10.322 left, which is 6.452 plus 1.935 twice. EvenOdd leaves empty any area
                // covered an even number of times.
                addPath(
                    pathData =
                        ArcPathFinisher.startArc(8.774f, 10.742f, 7.226f)
                            .arcToRelative(3.29f, 3.29f, 0f, false, true, 3.032f, -3.29f)
                            .arcToRelative(3.161f, 3.161f, 0f, false, true, 3.42f, 3.226f)
                            .horizontalLineToRelative(1.935f)
                            .arcToRelative(5.097f, 5.097f, 0f, false, false, -3.548f, -4.904f)
                            .arcToRelative(5.161f, 5.161f, 0f, false, false, -6.774f, 4.904f)
                            .also { IconPathsPrimary.addAlternatingCut(it, 3.58f, -2.58f, 22f, 15.483f) }
                            .let { PathNodes.closeVerticalNodes(it, 10.742f, 8.774f) },
                    fill = SolidColor(Color(0xFF000000)),
                    pathFillType = PathFillType.EvenOdd,
                )
            }.build()

        cachedUnlock = vector
        return vector
    }
