/*
 * Builds the UserBlocked icon on the first read of AppGroup.userBlocked, keeps it in
 * cachedUserBlocked, and returns that same ImageVector afterwards. The icon has three opaque black
 * paths in a 24 by 25 viewport, added in order so later ones paint over earlier ones. The first
 * uses even-odd fill: a radius 5 circle about (17, 17.5) with a smaller circle inside it, split by
 * two parallel diagonal cuts. The other two are a radius 4 disc about (10, 9) and a shape whose
 * base lies at y 20.5.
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

// Built on first access and reused afterwards.
var cachedUserBlocked: ImageVector? = null

val AppGroup.userBlocked: ImageVector
    get() {
        // An already built vector is returned here without rebuilding.
        cachedUserBlocked?.let { return it }

        // Height is 25 in both dp and viewport, so units still map one to one. Most y values sit
        // about 0.5 lower than in UserAdd, as with the head centre at y 9 against 8.4961.
        val vector =
            ImageVector.Builder(
                name = "UserBlocked",
                defaultWidth = 24.dp,
                defaultHeight = 25.dp,
                viewportWidth = 24f,
                viewportHeight = 25f,
                autoMirror = true,
            ).apply {
                // The first cut runs at 45 degrees from (19.948, 19.3874) to (15.1126, 14.552).
                // The second piece ends at (18.8874, 20.448), and closeCircle receives (14.052,
                // 15.6126). Each of those points is shifted by (-1.0606, +1.0606), which is 1.5
                // units perpendicular to the cut. That matches the 5 minus 3.5 gap between the
                // radius 3.5 inner circle and the outer circle from moveTo. Under EvenOdd, areas
                // covered twice render empty.
                addPath(
                    pathData =
                        PathStarter.start(17f, 14f)
                            .curveTo(18.933f, 14f, 20.5f, 15.567f, 20.5f, 17.5f)
                            .curveTo(20.5f, 18.1951f, 20.2974f, 18.8428f, 19.948f, 19.3874f)
                            .lineTo(15.1126f, 14.552f)
                            .curveTo(15.6572f, 14.2026f, 16.3049f, 14f, 17f, 14f)
                            .also { IconPathsPrimary.closeCircle(it, 18.8874f, 20.448f, 14.052f, 15.6126f) }
                            .curveTo(13.7026f, 16.1572f, 13.5f, 16.8049f, 13.5f, 17.5f)
                            .curveTo(13.5f, 19.433f, 15.067f, 21f, 17f, 21f)
                            .curveTo(17.6951f, 21f, 18.3428f, 20.7974f, 18.8874f, 20.448f)
                            .close()
                            .moveTo(17f, 12.5f)
                            .curveTo(19.7614f, 12.5f, 22f, 14.7386f, 22f, 17.5f)
                            .curveTo(22f, 20.2614f, 19.7614f, 22.5f, 17f, 22.5f)
                            .curveTo(14.2386f, 22.5f, 12f, 20.2614f, 12f, 17.5f)
                            .curveTo(12f, 14.7386f, 14.2386f, 12.5f, 17f, 12.5f)
                            .close()
                            .nodes,
                    fill = SolidColor(Color(0xFF000000)),
                    pathFillType = PathFillType.EvenOdd,
                )
                // Four cubics with 2.21 control offsets approximate a radius 4 circle about (10,
                // 9), closed directly into its node list.
                addPath(
                    pathData =
                        PathStarter.start(10f, 5f)
                            .curveTo(7.79f, 5f, 6f, 6.79f, 6f, 9f)
                            .curveTo(6f, 11.21f, 7.79f, 13f, 10f, 13f)
                            .curveTo(12.21f, 13f, 14f, 11.21f, 14f, 9f)
                            .curveTo(14f, 6.79f, 12.21f, 5f, 10f, 5f)
                            .close()
                            .nodes,
                    fill = SolidColor(Color(0xFF000000)),
                )
                // The right edge bows from (10.9307, 14.01) in to x 10 at y 17.5 and ends at
                // (10.6736, 20.5). That leaves 2 units before the outer circle's leftmost point at
                // x 12. finishNodes receives the start x 10.9307.
                addPath(
                    pathData =
                        PathStarter.start(10.9307f, 14.01f)
                            .curveTo(10.3387f, 15.0373f, 10f, 16.2291f, 10f, 17.5f)
                            .curveTo(10f, 18.5736f, 10.2417f, 19.5907f, 10.6736f, 20.5f)
                            .horizontalLineTo(3f)
                            .curveTo(3f, 20.5f, 4.455f, 16.12f, 4.555f, 15.9f)
                            .curveTo(4.65f, 15.695f, 4.895f, 15.46f, 5.04f, 15.345f)
                            .curveTo(5.27f, 15.165f, 6.335f, 14.395f, 6.5f, 14.285f)
                            .curveTo(6.745f, 14.13f, 7.195f, 14.01f, 7.38f, 14.01f)
                            .let { IconPathsPrimary.finishNodes(it, 10.9307f) },
                    fill = SolidColor(Color(0xFF000000)),
                )
            }.build()

        // Storing the vector here makes every later read take the early return.
        cachedUserBlocked = vector
        return vector
    }
