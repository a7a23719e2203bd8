/*
 * Supplies the CameraFlashOff icon as a Compose ImageVector, built once on the first read of the
 * AppGroup extension property and cached in a private file-level field for later reads. It fills
 * two solid black contours with NonZero on a 24 by 24 viewport. Because autoMirror is false, the
 * drawing keeps its orientation in right-to-left layouts. Both contours pass their own starting
 * point as the last pair of arguments to closeTriangle.
 */
package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.Dp
import com.garmin.android.apps.icon.gdsicons.AppGroup
import paths.IconPathsPrimary
import paths.PathNodes

/**
 * Null until CameraFlashOff is first read; after that, the same vector is returned without
 * rebuilding.
 */
private var cameraFlashOff: ImageVector? = null

public val AppGroup.CameraFlashOff: ImageVector
    get() {
        if (cameraFlashOff != null) {
            return cameraFlashOff!!
        }
        cameraFlashOff = ImageVector.Builder(
            name = "CameraFlashOff",
            defaultWidth = Dp(24.0f),
            defaultHeight = Dp(24.0f),
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            autoMirror = false
        ).apply {
            // This contour starts at (21.9922, 4.5693), the point that closeTriangle's last pair
            // repeats. The two short ends, (2.7946, 21.2764) to (1.9922, 20.3535) and (21.9922,
            // 4.5693) to (21.1898, 3.6475), each step about 0.80 and 0.92 and lie at right angles
            // to the long edge. This forms a band about 1.22 units wide from corner to corner.
            addPath(
                pathData = IconPathsPrimary.closeTriangle(
                    PathNodes.nodesStartPath(21.9922f, 4.5693f, 15.1775f, 10.5f, 17.7028f).apply {
                        lineTo(9.9559f, 22.0f)
                        lineTo(11.2054f, 14.0f)
                        horizontalLineTo(11.1556f)
                        lineTo(2.7946f, 21.2764f)
                        lineTo(1.9922f, 20.3535f)
                    },
                    21.1898f,
                    3.6475f,
                    21.9922f,
                    4.5693f
                ),
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            )
            // This contour is listed after the band, so it is painted over it wherever they meet.
            // Because both use the same black fill, the order does not change how the icon looks.
            addPath(
                pathData = IconPathsPrimary.closeTriangle(
                    PathNodes.nodesStartPath(13.0025f, 9.1504f, 7.4305f, 14.0f, 6.3069f),
                    14.0539f,
                    2.0f,
                    13.0025f,
                    9.1504f
                ),
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            )
        }.build()
        // The field was assigned just above, so the !! here only satisfies the compiler.
        return cameraFlashOff!!
    }
