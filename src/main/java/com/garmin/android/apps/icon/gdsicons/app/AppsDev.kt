/*
 * Lazily builds a 24 by 24 dp vector image for AppGroup and caches it in a file-private field, so
 * construction runs only while that field is null. Four separate path calls each add one black
 * shape to the builder in order. Three are rounded rectangles with non-zero fill, and the fourth
 * is a diamond-shaped ring with even-odd fill. autoMirror is true, so Compose flips the whole
 * image horizontally in right-to-left layouts.
 */
package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.EvenOdd
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.AppGroup

public val AppGroup.AppsDev: ImageVector
    get() {
        if (appsDev != null) {
            return appsDev!!
        }
        appsDev = Builder(
            name = "AppsDev", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp,
            viewportWidth = 24.0f, viewportHeight = 24.0f, autoMirror = true
        ).apply {
            // This rectangle spans x 3 to 11 and y 3 to 10.9867, with corners rounded by cubic
            // curves of radius about 1. For a simple single contour like this, non-zero and
            // even-odd fill give the same result.
            path(
                fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth =
                    0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter =
                    4.0f, pathFillType = NonZero
            ) {
                moveTo(4.0f, 10.9867f)
                curveTo(3.45f, 10.9867f, 3.0f, 10.5374f, 3.0f, 9.9883f)
                verticalLineTo(3.9983f)
                curveTo(3.0f, 3.4492f, 3.45f, 3.0f, 4.0f, 3.0f)
                horizontalLineTo(10.0f)
                curveTo(10.55f, 3.0f, 11.0f, 3.4492f, 11.0f, 3.9983f)
                verticalLineTo(9.9883f)
                curveTo(11.0f, 10.5374f, 10.55f, 10.9867f, 10.0f, 10.9867f)
                horizontalLineTo(4.0f)
                close()
            }
            // This rectangle has the same 8-unit width as the first but sits at y 13.0133 to 21,
            // leaving a gap of 2.0266 between the two rows.
            path(
                fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth =
                    0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter =
                    4.0f, pathFillType = NonZero
            ) {
                moveTo(3.0f, 20.0017f)
                curveTo(3.0f, 20.5507f, 3.45f, 21.0f, 4.0f, 21.0f)
                horizontalLineTo(10.0f)
                curveTo(10.55f, 21.0f, 11.0f, 20.5507f, 11.0f, 20.0017f)
                verticalLineTo(14.0116f)
                curveTo(11.0f, 13.4626f, 10.55f, 13.0133f, 10.0f, 13.0133f)
                horizontalLineTo(4.0f)
                curveTo(3.45f, 13.0133f, 3.0f, 13.4626f, 3.0f, 14.0116f)
                verticalLineTo(20.0017f)
                close()
            }
            // This rectangle sits 10 units to the right of the previous one, at x 13 to 21, so the
            // two columns are 2 units apart.
            path(
                fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth =
                    0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter =
                    4.0f, pathFillType = NonZero
            ) {
                moveTo(13.0f, 20.0017f)
                curveTo(13.0f, 20.5507f, 13.45f, 21.0f, 14.0f, 21.0f)
                horizontalLineTo(20.0f)
                curveTo(20.55f, 21.0f, 21.0f, 20.5507f, 21.0f, 20.0017f)
                verticalLineTo(14.0116f)
                curveTo(21.0f, 13.4626f, 20.55f, 13.0133f, 20.0f, 13.0133f)
                horizontalLineTo(14.0f)
                curveTo(13.45f, 13.0133f, 13.0f, 13.4626f, 13.0f, 14.0116f)
                verticalLineTo(20.0017f)
                close()
            }
            // Both contours wind the same way: the outer goes bottom, right, top, left and the
            // inner goes top, left, bottom, right. Non-zero fill would therefore paint the inner
            // one too, while even-odd leaves it as a hole and forms a ring.
            path(
                fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth =
                    0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter =
                    4.0f, pathFillType = EvenOdd
            ) {
                moveTo(16.03f, 10.8968f)
                curveTo(16.26f, 11.1265f, 16.57f, 11.2562f, 16.88f, 11.2562f)
                curveTo(17.18f, 11.2562f, 17.49f, 11.1364f, 17.72f, 10.9068f)
                lineTo(20.66f, 7.9717f)
                curveTo(21.12f, 7.5025f, 21.12f, 6.7438f, 20.66f, 6.2845f)
                lineTo(17.72f, 3.3494f)
                curveTo(17.25f, 2.8802f, 16.49f, 2.8902f, 16.03f, 3.3494f)
                lineTo(13.09f, 6.2745f)
                curveTo(12.62f, 6.7438f, 12.62f, 7.5025f, 13.09f, 7.9617f)
                lineTo(16.03f, 10.8968f)
                close()
                // Each inner edge is the matching outer edge shifted by (0.7, -0.7); for example,
                // (13.09, 7.9617) to (16.03, 10.8968) becomes (13.79, 7.2629) to (16.73, 10.198).
                // That gap is about 0.99 units measured across the edge, which sets the ring's
                // width.
                moveTo(16.8679f, 3.9988f)
                curveTo(16.8532f, 4.0019f, 16.7666f, 4.0217f, 16.73f, 4.0582f)
                lineTo(13.79f, 6.9933f)
                curveTo(13.71f, 7.0732f, 13.71f, 7.193f, 13.79f, 7.2629f)
                lineTo(16.73f, 10.198f)
                curveTo(16.81f, 10.2779f, 16.93f, 10.2679f, 17.0f, 10.198f)
                lineTo(19.94f, 7.2629f)
                curveTo(20.02f, 7.183f, 20.02f, 7.0632f, 19.94f, 6.9933f)
                lineTo(17.0f, 4.0582f)
                curveTo(17.0f, 4.0582f, 16.9189f, 4.0042f, 16.8679f, 3.9988f)
                close()
            }
        }.build()
        // The field is non-null here because it was assigned just above.
        return appsDev!!
    }

// Built on first access and reused afterwards.
private var appsDev: ImageVector? = null
