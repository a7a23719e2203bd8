/*
 * Lazily builds a 24 by 24 image from three black filled paths and returns the same instance on
 * every later access of this FeaturesGroup property. The private file-level cache is the only
 * state: the getter returns it when it is set, and otherwise runs ImageVector.Builder once and
 * stores the result. The third path uses even-odd filling, so its inner wedge comes out as a hole.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

/**
 * Null until the first get, then holds the built image; nothing in this file resets it.
 */
private var whContractionTimerSolidCache: ImageVector? = null

public val FeaturesGroup.WhContractionTimerSolid: ImageVector
    get() {
        if (whContractionTimerSolidCache != null) {
            // The !! is needed because a mutable top-level property cannot be smart-cast after the
            // null check.
            return whContractionTimerSolidCache!!
        }
        // autoMirror = true lets Compose flip the image in right-to-left layouts; the 24 unit
        // viewport on 24dp makes one path unit one dp at default size.
        whContractionTimerSolidCache = ImageVector.Builder(
            name = "WhContractionTimerSolid",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true
        ).apply {
            // Path #1
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            ) {
                // Rectangle spanning x 8.2175 to 13.6229 and y 2 to 3.6205.
                moveTo(13.6229f, 2f)
                horizontalLineTo(8.2175f)
                verticalLineTo(3.6205f)
                horizontalLineTo(13.6229f)
                verticalLineTo(2f)
                close()
            }
            // Path #2
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            ) {
                // Outlines two rectangles, x 17.9472 to 21.731 by y 12.8034 to 19.8255 and x
                // 14.1634 to 17.9472 by y 9.0222 to 15.5042, as one polygon that leaves out their
                // shared edge, so they fill as a single shape.
                moveTo(17.9472f, 19.8255f)
                horizontalLineTo(21.731f)
                verticalLineTo(12.8034f)
                horizontalLineTo(17.9472f)
                verticalLineTo(9.0222f)
                horizontalLineTo(14.1634f)
                verticalLineTo(15.5042f)
                horizontalLineTo(17.9472f)
                verticalLineTo(19.8255f)
                close()
            }
            // Path #3
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.EvenOdd
            ) {
                // As the first command, this relative move starts at absolute (17.3256, 7.5529).
                moveToRelative(17.3256f, 7.5529f)
                lineTo(13.0823f, 14.7264f)
                curveTo(12.9708f, 14.9149f, 12.9116f, 15.1297f, 12.9108f, 15.3486f)
                curveTo(12.91f, 15.5676f, 12.9677f, 15.7828f, 13.0778f, 15.9721f)
                curveTo(13.1879f, 16.1614f, 13.3466f, 16.318f, 13.5374f, 16.4256f)
                curveTo(13.7282f, 16.5333f, 13.9443f, 16.5881f, 14.1634f, 16.5845f)
                // This notch edge at y 16.5845 and the next one at x 16.8661 sit about 1.08 units
                // from path two's edges at y 15.5042 and x 17.9472.
                horizontalLineTo(16.8661f)
                verticalLineTo(19.6311f)
                curveTo(15.6185f, 20.8124f, 14.047f, 21.5954f, 12.3522f, 21.8803f)
                curveTo(10.6573f, 22.1652f, 8.9159f, 21.9389f, 7.3502f, 21.2305f)
                curveTo(5.7846f, 20.5221f, 4.4657f, 19.3636f, 3.5617f, 17.9028f)
                curveTo(2.6578f, 16.442f, 2.2099f, 14.7453f, 2.2752f, 13.029f)
                curveTo(2.3405f, 11.3127f, 2.916f, 9.6549f, 3.9283f, 8.2669f)
                curveTo(4.9406f, 6.8789f, 6.3437f, 5.8238f, 7.9587f, 5.2362f)
                curveTo(9.5736f, 4.6486f, 11.3272f, 4.5551f, 12.9955f, 4.9678f)
                curveTo(14.6638f, 5.3804f, 16.1713f, 6.2804f, 17.3256f, 7.5529f)
                close()
                // Close returns the current point to (17.3256, 7.5529), so this offset lands at
                // (5.104, 8.6765), which is also where the last curve below ends.
                moveToRelative(-12.2216f, 1.1236f)
                // Under EvenOdd, this wedge through (10.9202, 13.3435) and (10.9202, 5.7812) stays
                // unpainted where it overlaps the outer shape.
                lineTo(10.9202f, 13.3435f)
                verticalLineTo(5.7812f)
                curveTo(9.7912f, 5.7727f, 8.6761f, 6.0305f, 7.6655f, 6.5335f)
                curveTo(6.6549f, 7.0366f, 5.7773f, 7.7708f, 5.104f, 8.6765f)
                close()
            }
        }.build()
        return whContractionTimerSolidCache!!
    }
