/*
 * Builds a 24-by-24 vector icon from three filled black paths and exposes it through an
 * ActivityGroup extension property. The getter caches the result in a file-private variable. On
 * the first read it runs ImageVector.Builder and adds three paths: a large path made of two
 * subpaths, a small closed round shape at the upper right, and a closed shape at the upper left.
 * It then builds the vector and stores it, and reads after that return the stored instance. The
 * paths are painted in the order they are added, all in the same colour, so overlaps do not show.
 */
package com.garmin.android.apps.icon.gdsicons.activity

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

import com.garmin.android.apps.icon.gdsicons.ActivityGroup

/**
 * Cached icon, built on first access.
 */
private var snowboardBackcountryIcon: ImageVector? = null

/**
 * The ActivityGroup receiver is never read. Every receiver gets the same cached ImageVector.
 */
public val ActivityGroup.snowboardBackcountry: ImageVector
    get() {
        // Null means the vector has not been built yet. Only this getter assigns the private
        // cache, and it never writes null back.
        if (snowboardBackcountryIcon != null) {
            // The cache is a mutable top-level var, so Kotlin will not smart-cast it after the
            // check. The !! asserts the value that was just tested.
            return snowboardBackcountryIcon!!
        }
        // The 24-unit viewport at a 24dp default size gives one dp per unit, or 2dp per unit when
        // drawn at 48dp. autoMirror = true flips the icon horizontally in a right-to-left layout.
        snowboardBackcountryIcon = ImageVector.Builder(
            name = "SnowboardBackcountry",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            autoMirror = true,
        ).apply {
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero,
            ) {
                moveTo(x = 14.6807f, y = 3.708f)
                lineTo(x = 10.7239f, y = 2.0f)
                // verticalLineTo keeps x, so this segment runs from (10.7239, 2.0) down to
                // (10.7239, 2.8817).
                verticalLineTo(y = 2.8817f)
                lineTo(x = 12.9845f, y = 4.2784f)
                lineTo(x = 14.1127f, y = 5.9893f)
                // The first control point equals the current point (14.1127, 5.9893). The curve's
                // starting direction therefore comes from the second control point, (10.2608,
                // 8.3868).
                curveTo(
                    x1 = 14.1127f,
                    y1 = 5.9893f,
                    x2 = 10.2608f,
                    y2 = 8.3868f,
                    x3 = 9.7442f,
                    y3 = 8.711f,
                )
                curveTo(
                    x1 = 9.123f,
                    y1 = 9.1008f,
                    x2 = 9.1058f,
                    y2 = 9.4051f,
                    x3 = 9.0612f,
                    y3 = 10.1912f,
                )
                curveTo(
                    x1 = 9.0553f,
                    y1 = 10.2955f,
                    x2 = 9.0489f,
                    y2 = 10.4084f,
                    x3 = 9.0406f,
                    y3 = 10.531f,
                )
                // Keeps x = 9.0406 and moves from y = 10.531 to y = 13.3791.
                verticalLineTo(y = 13.3791f)
                lineTo(x = 6.5266f, y = 15.664f)
                curveTo(
                    x1 = 4.6323f,
                    y1 = 15.0726f,
                    x2 = 4.3619f,
                    y2 = 14.8443f,
                    x3 = 3.9708f,
                    y3 = 14.5139f,
                )
                lineTo(x = 3.9611f, y = 14.5058f)
                curveTo(
                    x1 = 3.7854f,
                    y1 = 14.6015f,
                    x2 = 3.5365f,
                    y2 = 14.7174f,
                    x3 = 3.2752f,
                    y3 = 14.8391f,
                )
                curveTo(
                    x1 = 2.7706f,
                    y1 = 15.0741f,
                    x2 = 2.2196f,
                    y2 = 15.3308f,
                    x3 = 2.0584f,
                    y3 = 15.5056f,
                )
                curveTo(
                    x1 = 1.7526f,
                    y1 = 15.8371f,
                    x2 = 2.7138f,
                    y2 = 16.4716f,
                    x3 = 3.3939f,
                    y3 = 16.7954f,
                )
                curveTo(
                    x1 = 3.6556f,
                    y1 = 16.9199f,
                    x2 = 4.8748f,
                    y2 = 17.2906f,
                    x3 = 5.9944f,
                    y3 = 17.631f,
                )
                curveTo(
                    x1 = 6.8417f,
                    y1 = 17.8885f,
                    x2 = 7.632f,
                    y2 = 18.1288f,
                    x3 = 7.9071f,
                    y3 = 18.232f,
                )
                curveTo(
                    x1 = 8.5457f,
                    y1 = 18.4714f,
                    x2 = 19.2825f,
                    y2 = 21.6435f,
                    x3 = 19.7563f,
                    y3 = 21.4949f,
                )
                curveTo(
                    x1 = 20.1559f,
                    y1 = 21.3696f,
                    x2 = 21.3554f,
                    y2 = 20.535f,
                    x3 = 21.817f,
                    y3 = 20.2138f,
                )
                curveTo(
                    x1 = 21.9026f,
                    y1 = 20.1542f,
                    x2 = 21.9629f,
                    y2 = 20.1123f,
                    x3 = 21.9879f,
                    y3 = 20.0958f,
                )
                // The first control point's x of 22.0832 is the largest x in this file. A cubic
                // Bézier stays inside the convex hull of its four points, so the drawn edge never
                // passes x = 22.0832 and remains inside the 24-unit viewport.
                curveTo(
                    x1 = 22.0832f,
                    y1 = 20.0332f,
                    x2 = 21.602f,
                    y2 = 19.9266f,
                    x3 = 21.0036f,
                    y3 = 19.7941f,
                )
                curveTo(
                    x1 = 20.783f,
                    y1 = 19.7452f,
                    x2 = 20.5457f,
                    y2 = 19.6926f,
                    x3 = 20.3163f,
                    y3 = 19.6376f,
                )
                curveTo(
                    x1 = 20.0741f,
                    y1 = 19.5795f,
                    x2 = 17.2977f,
                    y2 = 18.8782f,
                    x3 = 16.7613f,
                    y3 = 18.6848f,
                )
                curveTo(
                    x1 = 16.5663f,
                    y1 = 18.6145f,
                    x2 = 16.1077f,
                    y2 = 18.4734f,
                    x3 = 15.481f,
                    y3 = 18.287f,
                )
                // The second control point equals the end point (15.9561, 13.4604). The next
                // curve's first control point repeats that same point, so both curves flatten out
                // where they meet.
                curveTo(
                    x1 = 15.6955f,
                    y1 = 16.1626f,
                    x2 = 15.9561f,
                    y2 = 13.4604f,
                    x3 = 15.9561f,
                    y3 = 13.4604f,
                )
                curveTo(
                    x1 = 15.9561f,
                    y1 = 13.4604f,
                    x2 = 14.0274f,
                    y2 = 11.6094f,
                    x3 = 13.2681f,
                    y3 = 10.898f,
                )
                lineTo(x = 16.381f, y = 9.232f)
                lineTo(x = 17.5026f, y = 10.3568f)
                lineTo(x = 20.3299f, y = 11.3811f)
                lineTo(x = 21.4714f, y = 10.879f)
                lineTo(x = 18.0643f, y = 8.8309f)
                curveTo(
                    x1 = 18.0643f,
                    y1 = 8.8309f,
                    x2 = 16.8448f,
                    y2 = 6.5593f,
                    x3 = 15.7798f,
                    y3 = 5.1157f,
                )
                // This curve ends on the subpath's start point (14.6807, 3.708), so close() adds
                // no length.
                curveTo(
                    x1 = 15.3656f,
                    y1 = 4.5544f,
                    x2 = 14.6807f,
                    y2 = 3.708f,
                    x3 = 14.6807f,
                    y3 = 3.708f,
                )
                close()
                // The path has no stroke, so moving the pen from (14.6807, 3.708) to (14.107,
                // 17.8832) draws no line. It only begins the second subpath.
                moveTo(x = 14.107f, y = 17.8832f)
                curveTo(
                    x1 = 13.4135f,
                    y1 = 17.681f,
                    x2 = 12.6398f,
                    y2 = 17.457f,
                    x3 = 11.8475f,
                    y3 = 17.2277f,
                )
                curveTo(
                    x1 = 10.4416f,
                    y1 = 16.8207f,
                    x2 = 8.9773f,
                    y2 = 16.3968f,
                    x3 = 7.7998f,
                    y3 = 16.048f,
                )
                curveTo(
                    x1 = 8.7163f,
                    y1 = 15.4818f,
                    x2 = 11.0058f,
                    y2 = 13.9007f,
                    x3 = 11.0058f,
                    y3 = 13.9007f,
                )
                lineTo(x = 11.1503f, y = 11.8796f)
                lineTo(x = 14.107f, y = 14.5173f)
                // This segment reaches (14.107, 17.8832), the inner subpath's own start, so the
                // following close() adds nothing.
                verticalLineTo(y = 17.8832f)
                close()
            }

            // The curves pass through (18.6048, 7.2715), (20.7418, 6.1596), (19.6396, 4.0039) and
            // (17.5026, 5.1157) and then close. They form a round shape about 3.2 units across,
            // centred near (19.1, 5.6).
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero,
            ) {
                moveTo(x = 18.6048f, y = 7.2715f)
                curveTo(
                    x1 = 19.4992f,
                    y1 = 7.5597f,
                    x2 = 20.456f,
                    y2 = 7.062f,
                    x3 = 20.7418f,
                    y3 = 6.1596f,
                )
                curveTo(
                    x1 = 21.0275f,
                    y1 = 5.2573f,
                    x2 = 20.5341f,
                    y2 = 4.2922f,
                    x3 = 19.6396f,
                    y3 = 4.0039f,
                )
                curveTo(
                    x1 = 18.7451f,
                    y1 = 3.7156f,
                    x2 = 17.7884f,
                    y2 = 4.2134f,
                    x3 = 17.5026f,
                    y3 = 5.1157f,
                )
                curveTo(
                    x1 = 17.2169f,
                    y1 = 6.0181f,
                    x2 = 17.7103f,
                    y2 = 6.9832f,
                    x3 = 18.6048f,
                    y3 = 7.2715f,
                )
                close()
            }

            // Two curves followed by two straight segments, starting and ending at (8.3277,
            // 8.2981). Each curve has one control point on one of its own endpoints, so the
            // tangent at that end comes from the other control point.
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero,
            ) {
                moveTo(x = 8.3277f, y = 8.2981f)
                curveTo(
                    x1 = 8.3277f,
                    y1 = 8.2981f,
                    x2 = 7.6701f,
                    y2 = 8.0749f,
                    x3 = 7.3507f,
                    y3 = 7.6947f,
                )
                curveTo(
                    x1 = 7.0313f,
                    y1 = 7.3144f,
                    x2 = 7.3215f,
                    y2 = 6.4421f,
                    x3 = 7.9103f,
                    y3 = 5.9664f,
                )
                curveTo(
                    x1 = 8.8237f,
                    y1 = 5.1796f,
                    x2 = 11.9292f,
                    y2 = 4.6858f,
                    x3 = 11.9292f,
                    y3 = 4.6858f,
                )
                lineTo(x = 12.5037f, y = 5.7296f)
                // The last lineTo returns to the moveTo point, so close() only marks the subpath
                // as closed.
                lineTo(x = 8.3277f, y = 8.2981f)
                close()
            }
        }.build()

        // Returns the vector stored just above. The !! is needed because the cached var cannot be
        // smart-cast.
        return snowboardBackcountryIcon!!
    }
