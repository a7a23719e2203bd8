/*
 * Builds the Units icon on the first read of AppGroup.units, stores it in the top-level
 * cachedUnits, and returns that same ImageVector on every later read. The icon is a single opaque
 * black path in a 24 by 24 viewport. IconPathsPrimary.startPath begins the path, explicit line and
 * arc commands trace it, and IconPathsPrimary.closeCircle and
 * IconPathsSecondary.closeRelativeTriangle are spliced into the chain.
 */
package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.AppGroup
import paths.IconPathsPrimary
import paths.IconPathsSecondary

// Built on first access and reused afterwards.
var cachedUnits: ImageVector? = null

val AppGroup.units: ImageVector
    get() {
        // A non-null cache ends the getter at once, and this getter never clears cachedUnits, so
        // the first vector stored is the one served afterwards.
        cachedUnits?.let { return it }

        // The viewport and the default size are both 24, so one path unit draws as one dp.
        // autoMirror true lets Compose flip the icon horizontally in right-to-left layouts.
        val vector =
            ImageVector.Builder(
                name = "Units",
                defaultWidth = 24.dp,
                defaultHeight = 24.dp,
                viewportWidth = 24f,
                viewportHeight = 24f,
                autoMirror = true,
            ).apply {
                // The outline runs (2.165, 15.053), then 0.847 down to (2.165, 15.9), then (3.8,
                // 17.482), (4.025, 17.708), (8.139, 21.833), (8.984, 21.833) and (21.834, 8.95),
                // and returns to (21.834, 8.103), the first pair given to startPath. closeCircle
                // is called through also, so the chain continues on the same builder. Next, eleven
                // steps along (+1, -1) alternate with five out-and-back perpendicular pairs of
                // about 1.18, 2.03, 1.18, 2.03 and 1.18. The run nets about +11.61 in x and -11.64
                // in y. closeRelativeTriangle, called through let, supplies the path data.
                addPath(
                    pathData =
                        IconPathsPrimary.startPath(21.834f, 8.103f, 15.916f, 2.17f)
                            .arcToRelative(0.508f, 0.508f, 0f, false, false, -0.394f, -0.17f)
                            .arcToRelative(0.675f, 0.675f, 0f, false, false, -0.45f, 0.17f)
                            .lineTo(2.165f, 15.053f)
                            .arcToRelative(0.622f, 0.622f, 0f, false, false, 0f, 0.847f)
                            .lineTo(3.8f, 17.482f)
                            .lineToRelative(0.225f, 0.226f)
                            .lineToRelative(4.114f, 4.125f)
                            .arcToRelative(0.619f, 0.619f, 0f, false, false, 0.845f, 0f)
                            .lineTo(21.834f, 8.95f)
                            .arcToRelative(0.623f, 0.623f, 0f, false, false, 0f, -0.847f)
                            .also { IconPathsPrimary.closeCircle(it, 8.534f, 20.138f, 5.04f, 16.691f) }
                            .lineToRelative(1.071f, -1.073f)
                            .lineToRelative(1.184f, 1.186f)
                            .lineToRelative(1.07f, -1.073f)
                            .lineToRelative(-1.183f, -1.187f)
                            .lineToRelative(1.014f, -1.017f)
                            .lineToRelative(2.029f, 2.034f)
                            .lineToRelative(1.07f, -1.073f)
                            .lineToRelative(-2.028f, -2.034f)
                            .lineToRelative(1.07f, -1.074f)
                            .lineToRelative(1.184f, 1.186f)
                            .lineToRelative(1.07f, -1.073f)
                            .lineToRelative(-1.183f, -1.187f)
                            .lineToRelative(1.071f, -1.073f)
                            .lineToRelative(2.029f, 2.034f)
                            .lineToRelative(1.014f, -1.017f)
                            .lineToRelative(-2.029f, -2.034f)
                            .lineToRelative(1.071f, -1.074f)
                            .lineToRelative(1.184f, 1.187f)
                            .lineToRelative(1.07f, -1.074f)
                            .lineToRelative(-1.183f, -1.186f)
                            .lineToRelative(1.014f, -1.018f)
                            .let { IconPathsSecondary.closeRelativeTriangle(it, 3.438f, 3.447f, -11.553f, 11.64f) },
                    fill = SolidColor(Color(0xFF000000)),
                )
            }.build()

        // Storing before returning makes the next read take the early return.
        cachedUnits = vector
        return vector
    }
