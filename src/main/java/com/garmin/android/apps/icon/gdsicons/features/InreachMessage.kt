/*
 * Builds a 24 by 24 vector image on first access from two black paths and caches it in a
 * file-private variable for later reads of FeaturesGroup.InreachMessage. The second path uses
 * EvenOdd: an outer outline is cut by three inner shapes, which become holes. The first path uses
 * NonZero and fills a region that lies inside one of those holes. Unfilled areas of the second
 * path paint nothing, so the first path stays visible even though it is drawn earlier.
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
 * Null until the getter first runs; afterwards every read returns this stored image.
 */
private var inreachMessage: ImageVector? = null

public val FeaturesGroup.InreachMessage: ImageVector
    get() {
        if (inreachMessage != null) {
            return inreachMessage!!
        }
        inreachMessage = ImageVector.Builder(
            name = "InreachMessage",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
        ).apply {
            // From (12.75, 10.065) the outline runs right to x 13.875 and curves to (15.375,
            // 8.565). The reflected curve ends at (13.875, 7.065), and the outline closes along x
            // 12.75 after rising 3.0 to y 10.065.
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero,
            ) {
                moveTo(12.75f, 10.065f)
                horizontalLineToRelative(1.125f)
                curveToRelative(0.938f, 0.0f, 1.5f, -0.45f, 1.5f, -1.5f)
                reflectiveCurveToRelative(-0.637f, -1.5f, -1.5f, -1.5f)
                horizontalLineTo(12.75f)
                verticalLineToRelative(3.0f)
                close()
            }
            // Holds four subpaths: one outer outline and three shapes inside it, each left
            // unfilled by the EvenOdd rule.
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
                // The outer outline starts with a short curve to (22, 3.817) and a line down to
                // (21.937, 17.049). A corner arc reaches (21.06, 17.927), and the outline then
                // runs left to x 10.84.
                moveTo(21.928f, 3.467f)
                curveToRelative(0.048f, 0.11f, 0.072f, 0.23f, 0.072f, 0.35f)
                lineToRelative(-0.063f, 13.232f)
                arcToRelative(
                    0.878f,
                    0.878f,
                    0.0f,
                    false,
                    true,
                    -0.877f,
                    0.878f,
                )
                lineTo(10.84f, 17.927f)
                // The offset (-5.705, 3.136) reaches (5.135, 21.063), and the next step goes
                // straight up 3.136 to y 17.927. Together these form a triangular extension below
                // the bottom edge.
                lineToRelative(-5.705f, 3.136f)
                verticalLineToRelative(-3.136f)
                lineTo(2.878f, 17.927f)
                arcTo(0.877f, 0.877f, 0.0f, false, true, 2.0f, 17.05f)
                lineTo(2.0f, 3.818f)
                arcToRelative(
                    0.878f,
                    0.878f,
                    0.0f,
                    false,
                    true,
                    0.878f,
                    -0.878f,
                )
                lineTo(21.06f, 2.94f)
                // From (21.06, 2.94) this offset of (0.868, 0.527) lands on (21.928, 3.467), which
                // is the starting point.
                arcToRelative(
                    0.877f,
                    0.877f,
                    0.0f,
                    false,
                    true,
                    0.868f,
                    0.527f,
                )
                close()
                // Rectangle from x 6.375 to 8.625 and y 7.815 to 15.69.
                moveTo(8.625f, 7.815f)
                verticalLineToRelative(7.875f)
                horizontalLineToRelative(-2.25f)
                lineTo(6.375f, 7.815f)
                horizontalLineToRelative(2.25f)
                close()
                // This outline spans x 10.5 to 17.625 and y 5.19 to 15.69. The curve reaches
                // (15.975, 11.265), then lines step to (18, 15.69), (15.562, 15.69), (13.875,
                // 11.94) and (12.75, 11.94). After the left edge at x 10.5, the top arc and two
                // curves return to about (17.625, 8.378).
                moveTo(17.625f, 8.377f)
                curveToRelative(0.0f, 1.313f, -0.563f, 2.325f, -1.65f, 2.888f)
                lineTo(18.0f, 15.69f)
                horizontalLineToRelative(-2.438f)
                lineToRelative(-1.687f, -3.75f)
                lineTo(12.75f, 11.94f)
                verticalLineToRelative(3.75f)
                lineTo(10.5f, 15.69f)
                lineTo(10.5f, 5.19f)
                horizontalLineToRelative(3.75f)
                arcToRelative(
                    3.375f,
                    3.375f,
                    0.0f,
                    false,
                    true,
                    2.475f,
                    0.825f,
                )
                curveToRelative(
                    0.31f,
                    0.306f,
                    0.552f,
                    0.675f,
                    0.707f,
                    1.083f,
                )
                curveToRelative(
                    0.156f,
                    0.408f,
                    0.193f,
                    0.717f,
                    0.193f,
                    1.28f,
                )
                close()
                // Each arc has radius 1.125, and the chord between the offsets 1.25 and 1.871
                // measures 2.25, so both arcs are half circles. Together they draw a circle
                // centred near (7.5, 5.94) that lies inside the outer outline and is therefore
                // left unfilled.
                moveTo(6.875f, 5.004f)
                arcToRelative(
                    1.125f,
                    1.125f,
                    0.0f,
                    true,
                    true,
                    1.25f,
                    1.871f,
                )
                arcToRelative(
                    1.125f,
                    1.125f,
                    0.0f,
                    false,
                    true,
                    -1.25f,
                    -1.87f,
                )
                close()
            }
        }
            .build()
        // The assignment above has just stored the built image, so the non-null assertion holds
        // here.
        return inreachMessage!!
    }
