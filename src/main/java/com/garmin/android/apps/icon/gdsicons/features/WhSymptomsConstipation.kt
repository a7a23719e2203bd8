/*
 * Lazily builds and caches a 24 by 24 black vector icon behind an extension property on
 * FeaturesGroup, storing it in a private nullable variable on first read. Its one closed contour
 * outlines a winding band about 1.8 units wide. The band starts as a short stub from the top edge,
 * then zigzags through horizontal runs joined by rounded turns that alternate right and left, and
 * ends in a stub to the bottom edge.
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

val FeaturesGroup.WhSymptomsConstipation: ImageVector
    get() {
        whSymptomsConstipationIcon?.let { return it }

        whSymptomsConstipationIcon = ImageVector.Builder(
            name = "WhSymptomsConstipation",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            autoMirror = true,
        ).apply {
            // Even-odd fill: the band is a single contour that does not cross itself, so no holes
            // appear.
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.EvenOdd,
            ) {
                // Tracing starts on the upper edge of the third run at y 10.9927 and follows one
                // side of the band, turn by turn, up to the opening at y 2.
                moveTo(16.3749f, 10.9927f)
                horizontalLineTo(6.6251f)
                curveTo(6.174f, 10.9927f, 5.8065f, 10.6154f, 5.8065f, 10.1473f)
                verticalLineTo(10.0446f)
                curveTo(5.8065f, 9.5785f, 6.174f, 9.1993f, 6.6251f, 9.1993f)
                horizontalLineTo(14.129f)
                curveTo(15.5427f, 9.1993f, 16.688f, 8.0162f, 16.688f, 6.5586f)
                curveTo(16.688f, 5.1009f, 15.5427f, 3.9159f, 14.129f, 3.9159f)
                horizontalLineTo(12.7367f)
                curveTo(12.552f, 3.9159f, 12.4042f, 3.7618f, 12.4042f, 3.5722f)
                verticalLineTo(2.1086f)
                // Top opening: the band ends flush with y 2 between x 10.6075 and 12.3945, a width
                // of 1.787.
                curveTo(12.4042f, 2.0711f, 12.3984f, 2.0356f, 12.3945f, 2.0f)
                horizontalLineTo(10.6075f)
                curveTo(10.6036f, 2.0356f, 10.5977f, 2.0711f, 10.5977f, 2.1086f)
                // From here the contour walks down the opposite side of the band, through every
                // turn, to the bottom opening.
                verticalLineTo(3.5742f)
                curveTo(10.5977f, 4.7928f, 11.5544f, 5.7823f, 12.7367f, 5.7823f)
                horizontalLineTo(14.129f)
                curveTo(14.5451f, 5.7823f, 14.8815f, 6.13f, 14.8815f, 6.5586f)
                curveTo(14.8815f, 6.9872f, 14.5451f, 7.3348f, 14.129f, 7.3348f)
                horizontalLineTo(6.6251f)
                curveTo(5.1745f, 7.3348f, 4.0f, 8.5495f, 4.0f, 10.0466f)
                verticalLineTo(10.1493f)
                curveTo(4.0f, 11.6465f, 5.1745f, 12.8612f, 6.6251f, 12.8612f)
                horizontalLineTo(16.3749f)
                curveTo(16.828f, 12.8612f, 17.1935f, 13.2404f, 17.1935f, 13.7065f)
                curveTo(17.1935f, 14.1726f, 16.826f, 14.5518f, 16.3749f, 14.5518f)
                horizontalLineTo(9.2502f)
                curveTo(7.8171f, 14.5518f, 6.6562f, 15.7507f, 6.6562f, 17.2301f)
                curveTo(6.6562f, 18.7095f, 7.8171f, 19.9084f, 9.2502f, 19.9084f)
                horizontalLineTo(10.7514f)
                curveTo(10.9964f, 19.9084f, 11.1947f, 20.1138f, 11.1947f, 20.3666f)
                // Bottom opening at y 22.002, between x 11.1947 and 13.0012, which makes it 1.8065
                // wide.
                verticalLineTo(22.002f)
                horizontalLineTo(13.0012f)
                verticalLineTo(20.3666f)
                curveTo(13.0012f, 19.0828f, 11.9939f, 18.0419f, 10.7494f, 18.0419f)
                horizontalLineTo(9.2483f)
                curveTo(8.8146f, 18.0419f, 8.4607f, 17.6785f, 8.4607f, 17.2281f)
                curveTo(8.4607f, 16.7778f, 8.8127f, 16.4144f, 9.2483f, 16.4144f)
                horizontalLineTo(16.373f)
                curveTo(17.8236f, 16.4144f, 18.9981f, 15.1997f, 18.9981f, 13.7025f)
                curveTo(18.9981f, 12.2054f, 17.8216f, 10.9927f, 16.373f, 10.9927f)
                // Final 0.0019 step back to the start x at the start y, so the segment that
                // close() adds has zero length.
                horizontalLineTo(16.3749f)
                close()
            }
        }.build()

        // The !! relies on the assignment just above, because a mutable top-level property cannot
        // be smart-cast to non-null.
        return whSymptomsConstipationIcon!!
    }

@Suppress("ObjectPropertyName")
private var whSymptomsConstipationIcon: ImageVector? = null
