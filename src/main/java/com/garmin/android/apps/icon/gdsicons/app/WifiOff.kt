/*
 * Builds the WifiOff icon as a 24 by 24 Compose vector of one black even-odd path and caches it.
 * The getter returns the private wifiOff field once it is set. Otherwise it builds the vector and
 * stores it through also, so later reads get the same instance.
 */
package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.AppGroup

private var wifiOff: ImageVector? = null

public val AppGroup.WifiOff: ImageVector
    get() {
        wifiOff?.let { return it }

        // The viewport matches the default size, so one path unit draws as one dp. autoMirror true
        // flips the icon horizontally in right-to-left layouts.
        return ImageVector.Builder(
            name = "WifiOff",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true,
        ).apply {
            // Because stroke is null, the stroke width, cap, join and miter arguments have no
            // visible effect. With EvenOdd fill, any area enclosed by two of the subpaths is left
            // unpainted.
            path(
            fill = SolidColor(Color(0xFF000000)),
            fillAlpha = 1f,
            stroke = null,
            strokeAlpha = 1f,
            strokeLineWidth = 0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4f,
            pathFillType = PathFillType.EvenOdd,
            ) {
                moveTo(4.95f, 12f)
                lineToRelative(1.2f, 1.1f)
                arcToRelative(8f, 8f, 0f, false, true, 5.3f, -2.5f)
                lineToRelative(1.8f, -1.6f)
                lineTo(12f, 8.9f)
                arcTo(9.65f, 9.65f, 0f, false, false, 4.95f, 12f)
                close()

                // This one outline holds the slash and the right parts of the three waves.
                // Relative steps chain from the current point, so editing one shifts every later
                // relative point. The slash runs from (21.2,3.65) down to (2,20.35) and returns
                // via (2.8,21.25) and (11.2,13.95).
                moveTo(22f, 4.55f)
                lineToRelative(-0.8f, -0.9f)
                lineToRelative(-3.6f, 3.15f)

                lineTo(16.25f, 8f)
                lineTo(14.7f, 9.35f)
                lineToRelative(-1.55f, 1.35f)
                lineToRelative(-1.9f, 1.65f)
                lineTo(8.15f, 15f)
                lineTo(2f, 20.35f)
                lineToRelative(0.8f, 0.9f)
                lineToRelative(8.4f, -7.3f)
                lineToRelative(0.8f, -0.1f)
                arcToRelative(4.699f, 4.699f, 0f, false, true, 3.45f, 1.5f)
                lineToRelative(1.2f, -1.1f)

                arcToRelative(6.35f, 6.35f, 0f, false, false, -3.6f, -1.9f)
                lineTo(14.6f, 11f)
                arcToRelative(8.05f, 8.05f, 0f, false, true, 3.25f, 2.1f)
                lineToRelative(1.2f, -1.1f)

                arcTo(9.65f, 9.65f, 0f, false, false, 16f, 9.8f)
                lineToRelative(1.45f, -1.3f)

                arcToRelative(11.45f, 11.45f, 0f, false, true, 2.9f, 2.25f)
                lineToRelative(1.2f, -1.1f)

                arcToRelative(13.05f, 13.05f, 0f, false, false, -2.8f, -2.25f)
                lineTo(22f, 4.55f)
                close()

                moveTo(12f, 7.15f)
                curveToRelative(0.98f, 0.007f, 1.955f, 0.142f, 2.9f, 0.4f)
                lineToRelative(1.45f, -1.25f)

                arcToRelative(13f, 13f, 0f, false, false, -13.9f, 3.35f)

                lineToRelative(1.2f, 1.1f)
                arcTo(11.4f, 11.4f, 0f, false, true, 12f, 7.15f)

                close()

                // This is the bottom wedge: lines go to (12,18.55) and (14.25,16.45), then an arc
                // of -4.5 in x lands back on (9.75,16.45). The fill closes it even without
                // close().
                moveTo(9.75f, 16.45f)
                lineTo(12f, 18.55f)
                lineTo(14.25f, 16.45f)

                arcToRelative(3.142f, 3.142f, 0f, false, false, -4.5f, 0f)
            }
        }.build().also { wifiOff = it }
    }
