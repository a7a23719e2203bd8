/*
 * Builds the Breathwork icon as an ActivityGroup extension property and caches it in the public
 * breathwork variable. A read returns the stored vector if there is one. Otherwise it runs
 * ImageVector.Builder over a 24 by 24 viewport, adds five paths in order, builds the vector, and
 * stores it through also before returning it. Every path is filled opaque black, and only the
 * fourth uses even-odd filling. The outlines combine helpers from the paths and segments packages
 * with plain PathBuilder calls such as curveTo and lineTo.
 */
package com.garmin.android.apps.icon.gdsicons.activity

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.ActivityGroup
import paths.addCut
import paths.addDiagonalVerticalCut
import paths.closeTriangle
import paths.startDiagonalPath
import paths.startPath
import segments.lineRectHalf

/**
 * Null means the icon has not been built yet. Because this is a public var, it can be reset to
 * null from anywhere, and the next read of Breathwork then builds and stores a new vector.
 */
public var breathwork: ImageVector? = null

public val ActivityGroup.Breathwork: ImageVector
    get() {
        breathwork?.let { return it }

        // A 24dp default size over a 24-unit viewport maps one path unit to one dp. autoMirror =
        // true lets Compose flip the icon horizontally in right-to-left layouts.
        return Builder(
            name = "Breathwork",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true
        ).apply {
            // The outline starts at (16.468, 2.0178), and its last curve ends on that same point
            // before close(). addPath takes the .nodes of the builder filled in by apply.
            addPath(
                pathData = startPath(16.468f, 2.0178f).apply {
                    // curveTo takes two control points and then the end point, all in absolute
                    // coordinates, to draw one cubic Bézier.
                    curveTo(17.7937f, 1.8568f, 18.996f, 2.8014f, 19.157f, 4.1271f)
                    curveTo(19.318f, 5.4528f, 18.3734f, 6.6551f, 17.0477f, 6.8107f)
                    lineRectHalf(
                        x1 = 17.0423f,
                        y1 = 6.8161f,
                        x2 = 11.863f,
                        y2 = 7.4441f
                    )
                    lineTo(11.7342f, 6.376f)
                    addDiagonalVerticalCut(
                        x1 = 16.8759f,
                        y1 = 5.7534f,
                        x2 = 5.748f,
                        y2 = 16.9189f
                    )
                    curveTo(17.6542f, 5.6621f, 18.1802f, 4.9913f, 18.0889f, 4.2559f)
                    curveTo(18.0031f, 3.5206f, 17.3322f, 2.9946f, 16.5969f, 3.0859f)
                    curveTo(15.7517f, 3.1846f, 15.2393f, 4.0519f, 15.4858f, 4.841f)
                    lineTo(14.4178f, 4.9698f)
                    curveTo(14.0758f, 3.6021f, 15.0604f, 2.1888f, 16.468f, 2.0178f)
                    close()
                }.nodes,
                fill = SolidColor(Color(0xFF000000))
            )

            // Four curves pass through (9.2867, 9.3655), (10.0703, 6.435), (7.1559, 5.6461) and
            // (6.3723, 8.5712) and return to the start, giving one closed loop.
            addPath(
                pathData = startPath(9.2867f, 9.3655f).apply {
                    curveTo(10.3065f, 8.7751f, 10.6607f, 7.4655f, 10.0703f, 6.435f)
                    curveTo(9.4799f, 5.4099f, 8.1757f, 5.0557f, 7.1559f, 5.6461f)
                    curveTo(6.1362f, 6.2365f, 5.7819f, 7.5461f, 6.3723f, 8.5712f)
                    curveTo(6.9627f, 9.6071f, 8.2669f, 9.9559f, 9.2867f, 9.3655f)
                    close()
                }.nodes,
                fill = SolidColor(Color(0xFF000000))
            )

            // There is no apply block here: the result of closeTriangle goes straight to pathData.
            // Its x2/y2 repeat the opening x1/y1 (14.1172, 21.9999), so the shape ends at its
            // start.
            addPath(
                pathData = startDiagonalPath(
                    x1 = 14.1172f,
                    y1 = 21.9999f,
                    x2 = 15.1906f,
                    y2 = 20.4112f
                ).closeTriangle(
                    x1 = 11.9703f,
                    y1 = 21.4417f,
                    x2 = 14.1172f,
                    y2 = 21.9999f
                ),
                fill = SolidColor(Color(0xFF000000))
            )

            // EvenOdd fills a point only if a ray from it crosses the outline an odd number of
            // times. Areas enclosed twice therefore stay empty, whereas the default NonZero rule
            // would fill them.
            addPath(
                pathData = startDiagonalPath(
                    x1 = 5.7443f,
                    y1 = 10.3531f,
                    x2 = 9.4209f,
                    y2 = 11.185f
                ).apply {
                    lineTo(11.4121f, 15.0226f)
                    lineTo(15.7435f, 17.4969f)
                    lineTo(15.6898f, 18.4093f)
                    lineTo(15.0081f, 18.1839f)
                    lineTo(15.196f, 19.2949f)

                    // The first control point equals the current point (15.196, 19.2949), so the
                    // curve leaves that corner heading toward the second control point.
                    curveTo(
                        x1 = 15.196f,
                        y1 = 19.2949f,
                        x2 = 14.0528f,
                        y2 = 19.7242f,
                        x3 = 13.4731f,
                        y3 = 19.8745f
                    )
                    curveTo(
                        x1 = 13.4061f,
                        y1 = 19.8916f,
                        x2 = 13.2745f,
                        y2 = 19.9266f,
                        x3 = 13.0927f,
                        y3 = 19.9749f
                    )
                    curveTo(
                        x1 = 11.8471f,
                        y1 = 20.3058f,
                        x2 = 8.2469f,
                        y2 = 21.2623f,
                        x3 = 6.8983f,
                        y3 = 21.3934f
                    )
                    curveTo(
                        x1 = 5.3901f,
                        y1 = 21.5384f,
                        x2 = 5.0573f,
                        y2 = 21.2807f,
                        x3 = 5.009f,
                        y3 = 20.0946f
                    )
                    // The second control point equals the end point (5.1217, 12.3658), so the
                    // curve arrives along the line from the first control point.
                    curveTo(
                        x1 = 4.9607f,
                        y1 = 18.9084f,
                        x2 = 5.1217f,
                        y2 = 12.3658f,
                        x3 = 5.1217f,
                        y3 = 12.3658f
                    )

                    // addCut reuses the start point (5.7443, 10.3531) as x1/y1, and its x2/y2
                    // (9.0291, 14.5664) are also the last point passed to closeTriangle.
                    addCut(
                        x1 = 5.7443f,
                        y1 = 10.3531f,
                        x2 = 9.0291f,
                        y2 = 14.5664f
                    )

                    lineTo(8.7339f, 18.259f)
                    lineTo(14.2031f, 17.9316f)
                }.closeTriangle(
                    x1 = 10.3816f,
                    y1 = 16.6166f,
                    x2 = 9.0291f,
                    y2 = 14.5664f
                ),
                pathFillType = PathFillType.EvenOdd,
                fill = SolidColor(Color(0xFF000000))
            )

            // Starts at (15.5825, 8.056), and the final curve comes back to that point before
            // close().
            addPath(
                pathData = startPath(15.5825f, 8.056f).apply {
                    curveTo(15.5771f, 8.056f, 15.5704f, 8.0573f, 15.5637f, 8.0586f)
                    curveTo(15.557f, 8.06f, 15.5503f, 8.0613f, 15.5449f, 8.0613f)
                    lineTo(10.9345f, 8.6195f)
                    lineTo(11.0633f, 9.6876f)
                    lineTo(15.6737f, 9.1294f)
                    horizontalLineTo(15.6791f)
                    curveTo(15.6854f, 9.1294f, 15.6916f, 9.1275f, 15.6969f, 9.126f)
                    curveTo(15.7005f, 9.1249f, 15.7037f, 9.124f, 15.7059f, 9.124f)
                    horizontalLineTo(15.7166f)
                    curveTo(16.1514f, 9.0757f, 16.5539f, 9.387f, 16.6022f, 9.8217f)
                    curveTo(16.6559f, 10.2619f, 16.3392f, 10.659f, 15.9045f, 10.7127f)
                    curveTo(15.5932f, 10.7503f, 15.3034f, 10.6f, 15.1423f, 10.3585f)
                    lineTo(14.4661f, 11.2226f)
                    curveTo(14.8633f, 11.6305f, 15.4322f, 11.8559f, 16.0333f, 11.7862f)
                    curveTo(17.0638f, 11.6627f, 17.7991f, 10.7234f, 17.6757f, 9.6929f)
                    curveTo(17.5522f, 8.6678f, 16.613f, 7.9271f, 15.5825f, 8.056f)
                    close()
                }.nodes,
                fill = SolidColor(Color(0xFF000000))
            )
        }.build().also { breathwork = it }
    }
