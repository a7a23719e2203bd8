/*
 * Builds a 24 by 24 vector image once, caches it in a file-private variable, and returns the
 * cached instance from the FeaturesGroup getter. A single black path holds four subpaths under the
 * EvenOdd rule, so a subpath nested inside another becomes a hole, while separate subpaths are
 * each filled.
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
 * Null until the first read of Inreach, then it holds the built image for all later reads.
 */
private var inreach: ImageVector? = null

public val FeaturesGroup.Inreach: ImageVector
    get() {
        if (inreach != null) {
            return inreach!!
        }
        inreach = ImageVector.Builder(
            name = "Inreach",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
        ).apply {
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
                // Rectangle from x 4.5 to 7.5 and y 8.5 to 19.
                moveTo(4.5f, 19.0f)
                horizontalLineToRelative(3.0f)
                lineTo(7.5f, 8.5f)
                horizontalLineToRelative(-3.0f)
                lineTo(4.5f, 19.0f)
                close()
                // From (17.3, 13.1) the two relative curves end at (19.5, 9.25) and then (19.243,
                // 7.544). Two absolute arcs carry the outline to (15, 5), and straight runs trace
                // down to y 19. The final offset (-2.7, -5.9) from (20, 19) reaches the start
                // again.
                moveTo(17.3f, 13.1f)
                curveToRelative(
                    1.45f,
                    -0.75f,
                    2.2f,
                    -2.1f,
                    2.2f,
                    -3.85f,
                )
                curveToRelative(
                    0.0f,
                    -0.75f,
                    -0.05f,
                    -1.162f,
                    -0.257f,
                    -1.706f,
                )
                arcTo(4.05f, 4.05f, 0.0f, false, false, 18.3f, 6.1f)
                arcTo(4.5f, 4.5f, 0.0f, false, false, 15.0f, 5.0f)
                horizontalLineToRelative(-5.0f)
                verticalLineToRelative(14.0f)
                horizontalLineToRelative(3.0f)
                verticalLineToRelative(-5.0f)
                horizontalLineToRelative(1.5f)
                lineToRelative(2.25f, 5.0f)
                lineTo(20.0f, 19.0f)
                lineToRelative(-2.7f, -5.9f)
                close()
                // This outline, from x 13 to 16.5 and y 7.5 to 11.5, lies wholly inside the
                // previous subpath, so EvenOdd leaves it unpainted.
                moveTo(14.5f, 11.5f)
                lineTo(13.0f, 11.5f)
                verticalLineToRelative(-4.0f)
                horizontalLineToRelative(1.5f)
                curveToRelative(1.15f, 0.0f, 2.0f, 0.6f, 2.0f, 2.0f)
                // The implied first control point reflects the previous second control point
                // (16.5, 8.1) about (16.5, 9.5), giving (16.5, 10.9). This keeps the join smooth,
                // and the curve ends back at (14.5, 11.5).
                reflectiveCurveToRelative(-0.75f, 2.0f, -2.0f, 2.0f)
                close()
                // Both arcs have radius 1.5 over a chord of 3, so each is a half circle and
                // together they form a full circle centred at (6, 6). The circle overlaps no other
                // subpath, so it is filled.
                moveTo(6.0f, 4.5f)
                arcToRelative(
                    1.5f,
                    1.5f,
                    0.0f,
                    true,
                    false,
                    0.0f,
                    3.0f,
                )
                arcToRelative(
                    1.5f,
                    1.5f,
                    0.0f,
                    false,
                    false,
                    0.0f,
                    -3.0f,
                )
                close()
            }
        }
            .build()
        return inreach!!
    }
