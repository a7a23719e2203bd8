/*
 * Builds the ski icon as a Compose vector image once, on first read of the `ActivityGroup.Ski`
 * extension property, and then returns the cached copy on every later read. The getter checks a
 * file-private nullable variable, and only when it is null it runs an `ImageVector.Builder` that
 * adds three black-filled paths on a 24 by 24 viewport and stores the result. The first two paths
 * use non-zero filling, while the third path holds two subpaths and uses even-odd filling.
 */
package com.garmin.android.apps.icon.gdsicons.activity

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.EvenOdd
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.PathData
import androidx.compose.ui.unit.dp

import com.garmin.android.apps.icon.gdsicons.ActivityGroup

/**
 * Cache for the built icon. It is null until the first getter call and is assigned only inside
 * that getter, because it is private to this file.
 */
private var ski: ImageVector? = null

/**
 * Returns the cached vector when one exists, so the path data is parsed and built at most once per
 * cache fill rather than on each recomposition that reads the property.
 */
public val ActivityGroup.Ski: ImageVector get() {
    if (ski != null) {
        return ski!!
    }
    // The 24-unit viewport maps onto 24 dp, so one path unit equals 1 dp at default size. Drawn at
    // 48 dp, the point x = 12 lands at 24 dp. With autoMirror set to true, the image is flipped
    // horizontally in right-to-left layouts, so x = 3.0 renders at 24 − 3.0 = 21.0.
    ski = Builder(name = "Ski", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp,
                viewportWidth = 24.0f, viewportHeight = 24.0f, autoMirror = true).apply {
        // Five cubic segments that end back at the starting point (20.7244, 5.4981) form one
        // closed, rounded outline.
        addPath(pathData = PathData {
            moveTo(20.7244f, 5.4981f)
            curveTo(21.5709f, 5.1166f, 22.0014f, 4.1121f, 21.7048f, 3.2404f)
            curveTo(21.5685f, 2.8398f, 21.2976f, 2.4989f, 20.9382f, 2.2756f)
            curveTo(20.2062f, 1.8209f, 19.2269f, 1.9498f, 18.6375f, 2.5785f)
            curveTo(18.0482f, 3.2072f, 17.9828f, 4.1929f, 18.4839f, 4.8939f)
            curveTo(18.9851f, 5.595f, 19.9388f, 5.8522f, 20.7244f, 5.4981f)
            close()
        }, fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
            strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
            pathFillType = NonZero)
        // Straight-line outline. horizontalLineTo keeps the current y, so the move from (3.0,
        // 14.6809) to 13.4784 ends at (13.4784, 14.6809).
        addPath(pathData = PathData {
            moveTo(19.7296f, 22.0001f)
            lineTo(3.0f, 14.6809f)
            horizontalLineTo(13.4784f)
            lineTo(11.8475f, 17.3492f)
            lineTo(11.2603f, 16.6152f)
            lineTo(13.0378f, 11.544f)
            lineTo(10.4761f, 8.4072f)
            curveTo(10.3944f, 8.3164f, 10.341f, 8.2037f, 10.3224f, 8.083f)
            curveTo(10.3039f, 7.9623f, 10.3209f, 7.8388f, 10.3716f, 7.7276f)
            lineTo(14.188f, 9.5574f)
            lineTo(15.1813f, 11.8054f)
            lineTo(11.903f, 17.3735f)
            lineTo(19.7296f, 20.7976f)
            horizontalLineTo(20.7752f)
            lineTo(21.8209f, 21.3204f)
            lineTo(19.7296f, 22.0001f)
            close()
        }, fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
            strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
            pathFillType = NonZero)
        // Even-odd filling paints a region only when a ray from it crosses an odd number of edges.
        // Where the small triangle starting at (15.096, 7.6959) lies inside the first outline,
        // that overlap is left unfilled, while non-zero filling would paint it.
        addPath(pathData = PathData {
            moveTo(18.6841f, 9.296f)
            lineTo(18.1613f, 6.1592f)
            lineTo(16.7497f, 4.2248f)
            lineTo(15.2928f, 4.8075f)
            lineTo(11.9449f, 6.1456f)
            lineTo(6.6596f, 3.5452f)
            verticalLineTo(4.6954f)
            lineTo(17.1689f, 9.8659f)
            lineTo(17.3248f, 10.4461f)
            lineTo(20.723f, 11.6486f)
            lineTo(21.3504f, 11.0212f)
            lineTo(18.6841f, 9.296f)
            close()
            moveTo(15.096f, 7.6959f)
            lineTo(16.8128f, 8.5406f)
            lineTo(16.4004f, 7.0053f)
            lineTo(15.096f, 7.6959f)
            close()
        }, fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
            strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
            pathFillType = EvenOdd)
    }
    .build()
    // The variable was assigned just above, so the non-null assertion holds on this path.
    return ski!!
}
