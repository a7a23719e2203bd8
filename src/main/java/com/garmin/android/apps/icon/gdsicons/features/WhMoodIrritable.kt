/*
 * Builds a 24 by 24 icon the first time this FeaturesGroup extension property is read, and keeps
 * it in a file-private field for every later read. Its single black path holds an outer circle of
 * radius 10 with three closed shapes inside it. The EvenOdd rule cuts each inner shape out of the
 * disc, whatever direction the shape is drawn in.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.EvenOdd
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

val FeaturesGroup.WhMoodIrritable: ImageVector get() {
    // Returns the cached instance; the builder below runs only while the field is still null.
    if (_whMoodIrritable != null) {
        return _whMoodIrritable!!
    }
    _whMoodIrritable = Builder(name = "WhMoodIrritable", defaultWidth = 24.0.dp, defaultHeight =
                24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f, autoMirror = true).apply {
        // EvenOdd fills a point only when a ray from it crosses the outline an odd number of
        // times, so points inside both an inner shape and the circle are crossed twice and stay
        // empty.
        path(fill = SolidColor(Color(0xFF000000)), fillAlpha = 1.0f, stroke = null, strokeAlpha =
                1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin = Miter,
                strokeLineMiter = 4.0f, pathFillType = EvenOdd) {
            // The circle is four quarter arcs around (12, 12); each control point sits 5.52 from
            // its end point, which is 0.552 of the radius 10 and gives the usual cubic
            // approximation of a circle.
            moveTo(12.0f, 22.0f)
            curveTo(17.52f, 22.0f, 22.0f, 17.52f, 22.0f, 12.0f)
            curveTo(22.0f, 6.48f, 17.52f, 2.0f, 12.0f, 2.0f)
            curveTo(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f)
            curveTo(2.0f, 17.52f, 6.48f, 22.0f, 12.0f, 22.0f)
            close()
            // The round part is centred near (9.29, 10.71) with a radius of about 1.56; it joins a
            // bar that runs from x 5.15 to 10.47 between y 9.15 and 10.09, with half-circle ends
            // of radius 0.47.
            moveTo(9.3f, 12.27f)
            curveTo(10.16f, 12.27f, 10.86f, 11.57f, 10.86f, 10.71f)
            curveTo(10.86f, 10.32f, 10.71f, 9.96f, 10.47f, 9.68f)
            curveTo(10.47f, 9.66f, 10.47f, 9.64f, 10.47f, 9.62f)
            curveTo(10.47f, 9.36f, 10.26f, 9.15f, 10.0f, 9.15f)
            horizontalLineTo(9.45f)
            curveTo(9.4f, 9.15f, 9.35f, 9.15f, 9.29f, 9.15f)
            curveTo(9.23f, 9.15f, 9.18f, 9.15f, 9.13f, 9.15f)
            horizontalLineTo(5.62f)
            curveTo(5.36f, 9.15f, 5.15f, 9.36f, 5.15f, 9.62f)
            curveTo(5.15f, 9.88f, 5.36f, 10.09f, 5.62f, 10.09f)
            horizontalLineTo(7.85f)
            curveTo(7.77f, 10.28f, 7.72f, 10.49f, 7.72f, 10.71f)
            curveTo(7.72f, 11.57f, 8.42f, 12.27f, 9.28f, 12.27f)
            horizontalLineTo(9.3f)
            close()
            // Built the same way as the left shape but shifted right by about 7.72, with its bar
            // running from x 12.96 to 18.28.
            moveTo(17.02f, 12.27f)
            curveTo(17.88f, 12.27f, 18.58f, 11.57f, 18.58f, 10.71f)
            curveTo(18.58f, 10.35f, 18.46f, 10.02f, 18.26f, 9.76f)
            curveTo(18.27f, 9.72f, 18.28f, 9.67f, 18.28f, 9.63f)
            curveTo(18.28f, 9.37f, 18.07f, 9.16f, 17.81f, 9.16f)
            horizontalLineTo(17.18f)
            curveTo(17.13f, 9.16f, 17.08f, 9.16f, 17.02f, 9.16f)
            curveTo(16.96f, 9.16f, 16.91f, 9.16f, 16.86f, 9.16f)
            horizontalLineTo(13.43f)
            curveTo(13.17f, 9.16f, 12.96f, 9.37f, 12.96f, 9.63f)
            curveTo(12.96f, 9.89f, 13.17f, 10.1f, 13.43f, 10.1f)
            horizontalLineTo(15.58f)
            curveTo(15.5f, 10.29f, 15.45f, 10.5f, 15.45f, 10.72f)
            curveTo(15.45f, 11.58f, 16.15f, 12.28f, 17.01f, 12.28f)
            lineTo(17.02f, 12.27f)
            close()
            // This band runs from about x 8.4 to 16.85 and is 0.94 thick; it arches up to y 14.02
            // in the middle and has rounded ends near y 16.2.
            moveTo(9.23f, 16.18f)
            curveTo(10.14f, 15.42f, 11.31f, 14.96f, 12.59f, 14.96f)
            curveTo(13.87f, 14.96f, 15.1f, 15.44f, 16.02f, 16.25f)
            curveTo(16.22f, 16.42f, 16.51f, 16.4f, 16.68f, 16.2f)
            curveTo(16.85f, 16.0f, 16.83f, 15.71f, 16.63f, 15.54f)
            curveTo(15.55f, 14.6f, 14.13f, 14.02f, 12.58f, 14.02f)
            curveTo(11.03f, 14.02f, 9.69f, 14.56f, 8.62f, 15.46f)
            curveTo(8.42f, 15.63f, 8.4f, 15.92f, 8.56f, 16.12f)
            curveTo(8.73f, 16.32f, 9.02f, 16.34f, 9.22f, 16.18f)
            horizontalLineTo(9.23f)
            close()
        }
    }.build()
    return _whMoodIrritable!!
}

private var _whMoodIrritable: ImageVector? = null
