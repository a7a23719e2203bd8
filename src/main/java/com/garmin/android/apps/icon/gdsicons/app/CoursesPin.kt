/*
 * Builds the CoursesPin icon, a map pin with a round hole standing on a flat bar, once on first
 * read and caches it in a file-private variable. Both parts use the light grey F4F4F4 rather than
 * black. The getter returns the cache when it is set. Otherwise it adds the pin path and then the
 * bar path, builds the vector, stores it and returns it.
 */
package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp

import com.garmin.android.apps.icon.gdsicons.AppGroup

/**
 * Assigned only by the getter after build returns; null before the first read.
 */
private var coursesPin: ImageVector? = null

public val AppGroup.CoursesPin: ImageVector
    get() {
        // Inline also lets this return leave the getter, so later reads skip building.
        coursesPin?.also {
            return it
        }
        return ImageVector.Builder(
            name = "CoursesPin",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true,
        ).apply {
            // The pin's outer loop is mirror-symmetric about x 12; for example, 9.3044 and 14.6955
            // each lie about 2.6955 from it. The loop runs from its top near y 2.0008 down to the
            // tip at (12, 20). The inner loop is a ring of cubics around (12, 8.88) reaching out
            // to x 15.7687, a radius near 3.7. EvenOdd makes that inner loop a hole whichever way
            // it winds.
            addPath(
                pathData = PathBuilder().moveTo(x = 9.3044f, y = 2.4956f)
                    .curveTo(x1 = 10.1601f, y1 = 2.1548f, x2 = 11.0768f, y2 = 1.9865f, x3 = 12.0f, y3 = 2.0008f)
                    .curveTo(x1 = 12.9231f, y1 = 1.9865f, x2 = 13.8398f, y2 = 2.1548f, x3 = 14.6955f, y3 = 2.4956f)
                    .curveTo(x1 = 15.5512f, y1 = 2.8364f, x2 = 16.3286f, y2 = 3.3428f, x3 = 16.9815f, y3 = 3.9847f)
                    .curveTo(x1 = 17.6343f, y1 = 4.6266f, x2 = 18.1493f, y2 = 5.391f, x3 = 18.4959f, y3 = 6.2324f)
                    .curveTo(x1 = 18.8425f, y1 = 7.0738f, x2 = 19.0136f, y2 = 7.9752f, x3 = 18.9991f, y3 = 8.8829f)
                    .curveTo(x1 = 19.0269f, y1 = 10.598f, x2 = 18.4355f, y2 = 12.2674f, x3 = 17.33f, y3 = 13.5944f)
                    .lineTo(x = 12.0f, y = 20.0f)
                    .lineTo(x = 6.8314f, y = 13.6474f)
                    .curveTo(x1 = 5.6597f, y1 = 12.3265f, x2 = 5.01f, y2 = 10.6355f, x3 = 5.0009f, y3 = 8.8829f)
                    .curveTo(x1 = 4.9863f, y1 = 7.9752f, x2 = 5.1574f, y2 = 7.0738f, x3 = 5.504f, y3 = 6.2324f)
                    .curveTo(x1 = 5.8506f, y1 = 5.391f, x2 = 6.3656f, y2 = 4.6266f, x3 = 7.0184f, y3 = 3.9847f)
                    .curveTo(x1 = 7.6713f, y1 = 3.3428f, x2 = 8.4487f, y2 = 2.8364f, x3 = 9.3044f, y3 = 2.4956f)
                    .close()
                    .moveTo(x = 9.9061f, y = 11.9641f)
                    .curveTo(x1 = 10.5259f, y1 = 12.3712f, x2 = 11.2546f, y2 = 12.5886f, x3 = 12.0f, y3 = 12.5886f)
                    .curveTo(x1 = 12.9995f, y1 = 12.5886f, x2 = 13.9581f, y2 = 12.1982f, x3 = 14.6649f, y3 = 11.5032f)
                    .curveTo(x1 = 15.3716f, y1 = 10.8082f, x2 = 15.7687f, y2 = 9.8657f, x3 = 15.7687f, y3 = 8.8829f)
                    .curveTo(x1 = 15.7687f, y1 = 8.15f, x2 = 15.5477f, y2 = 7.4335f, x3 = 15.1336f, y3 = 6.8241f)
                    .curveTo(x1 = 14.7194f, y1 = 6.2147f, x2 = 14.1308f, y2 = 5.7397f, x3 = 13.4422f, y3 = 5.4592f)
                    .curveTo(x1 = 12.7535f, y1 = 5.1788f, x2 = 11.9958f, y2 = 5.1054f, x3 = 11.2647f, y3 = 5.2484f)
                    .curveTo(x1 = 10.5336f, y1 = 5.3913f, x2 = 9.8621f, y2 = 5.7443f, x3 = 9.335f, y3 = 6.2625f)
                    .curveTo(x1 = 8.808f, y1 = 6.7808f, x2 = 8.449f, y2 = 7.4411f, x3 = 8.3036f, y3 = 8.1599f)
                    .curveTo(x1 = 8.1582f, y1 = 8.8788f, x2 = 8.2328f, y2 = 9.6239f, x3 = 8.5181f, y3 = 10.301f)
                    .curveTo(x1 = 8.8033f, y1 = 10.9781f, x2 = 9.2864f, y2 = 11.5569f, x3 = 9.9061f, y3 = 11.9641f)
                    .close()
                    .nodes,
                fill = SolidColor(value = Color(0xFFF4F4F4)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.EvenOdd,
            )
            // The bar starts at (12, 20), the pin's tip, and runs 14 units from x 5 to 19 and 2
            // units down to y 22, so the tip meets the middle of its top edge. As one simple
            // rectangle, its NonZero fill covers the same area EvenOdd would. It is added after
            // the pin, but the two shapes touch only at the tip.
            addPath(
                pathData = PathBuilder()
                    .moveTo(x = 12f, y = 20f)
                    .horizontalLineTo(x = 19f)
                    .verticalLineTo(y = 22f)
                    .horizontalLineTo(x = 5f)
                    .verticalLineTo(y = 20f)
                    .horizontalLineTo(x = 12f)
                    .close()
                    .nodes,
                fill = SolidColor(value = Color(0xFFF4F4F4)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero,
            )
        }.build()
            .also { coursesPin = it }
    }
