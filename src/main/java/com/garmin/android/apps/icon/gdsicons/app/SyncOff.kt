/*
 * Builds the AppGroup.SyncOff icon, a 24 by 24 dp ImageVector, on first read and keeps it in a
 * file-private cache so later reads reuse the same instance. Its one black, even-odd path has
 * three subpaths: a diagonal bar joined to the lower-right arc and its arrowhead, the upper arc
 * band, and the left arrowhead with its arc.
 */
package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.EvenOdd
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.AppGroup

/**
 * Null until the getter first runs; after that it holds the built icon, and nothing in this file
 * resets it.
 */
private var syncOffIcon: ImageVector? = null

/**
 * Standard size:
 * - Size:      24 x 24 dp
 * - ViewBox:   0 0 24 24
 */
internal val AppGroup.SyncOff: ImageVector
    get() {
        // Returning early here means the Builder and path commands below run only while the cache
        // is empty.
        if (syncOffIcon != null) {
            return syncOffIcon!!
        }
        syncOffIcon = Builder(
            name = "SyncOff",
            defaultWidth = 24.0.dp, defaultHeight = 24.0.dp,
            viewportWidth = 24.0f, viewportHeight = 24.0f,
        ).apply {
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4.0f,
                pathFillType = EvenOdd,
            ) {
                // Relative steps from (18.2, 7.85) reach (22.0, 4.55) and then (21.2, 3.65) while
                // tracing the diagonal bar toward (2.0, 20.35). The arcs have radius 7.45 on the
                // outside and 5.95 on the inside, so each curved band is 1.5 units wide.
                moveTo(18.2f, 7.85f)
                lineToRelative(3.80f, -3.30f)
                lineToRelative(-0.80f, -0.90f)
                lineToRelative(-3.70f, 3.25f)
                lineToRelative(-1.15f, 1.0f)
                lineToRelative(-9.05f, 7.85f)
                lineToRelative(-1.15f, 1.0f)
                lineTo(2.0f, 20.35f)
                lineToRelative(0.8f, 0.9f)
                lineTo(7.0f, 17.6f)
                arcToRelative(7.45f, 7.45f, 0.0f, false, false, 9.05f, 0.70f)
                lineTo(15.0f, 17.20f)
                arcToRelative(5.95f, 5.95f, 0.0f, false, true, -6.85f, -0.6f)
                lineToRelative(8.95f, -7.75f)
                curveToRelative(0.589f, 0.945f, 0.90f, 2.036f, 0.90f, 3.15f)
                // From (18.0, 12.0), stepping back 2.5 to (15.5, 12.0), dropping to (18.75, 15.4)
                // and running to (22.0, 12.0) forms the arrowhead at the end of the lower-right
                // arc.
                horizontalLineToRelative(-2.50f)
                lineToRelative(3.250f, 3.4f)
                lineTo(22.0f, 12.0f)
                horizontalLineToRelative(-2.5f)
                arcToRelative(7.45f, 7.45f, 0.0f, false, false, -1.30f, -4.15f)
                close()
                moveTo(12.0f, 6.0f)
                arcToRelative(5.95f, 5.95f, 0.0f, false, true, 3.45f, 1.10f)
                lineToRelative(1.15f, -1.0f)
                arcToRelative(7.45f, 7.45f, 0.0f, false, false, -8.70f, -0.35f)
                lineToRelative(1.050f, 1.10f)
                arcTo(5.950f, 5.950f, 0.0f, false, true, 12.0f, 6.0f)
                close()
                moveTo(5.5f, 15.70f)
                lineTo(6.65f, 14.7f)
                arcTo(5.95f, 5.95f, 0.0f, false, true, 6.0f, 12.0f)
                horizontalLineToRelative(2.50f)
                lineTo(5.25f, 8.60f)
                lineTo(2.0f, 12.0f)
                horizontalLineToRelative(2.5f)
                arcToRelative(7.45f, 7.45f, 0.0f, false, false, 1.0f, 3.70f)
            }
        }.build()

        return syncOffIcon!!
    }
