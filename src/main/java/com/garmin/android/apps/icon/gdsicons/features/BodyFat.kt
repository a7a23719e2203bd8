/*
 * Builds a 24 × 24 dp vector icon once and returns the same ImageVector on every later read of the
 * FeaturesGroup.BodyFat extension property, keeping it in bodyFatIconCache. The icon is one
 * opaque-black filled path. Its commands mix plain builder calls with helpers from
 * IconPathsPrimary and IconPathsSecondary that receive the same builder, so where a helper sits in
 * the sequence decides where its segment joins the outline.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup
import paths.IconPathsPrimary
import paths.IconPathsSecondary

// Built on first access, then reused.
private var bodyFatIconCache: ImageVector? = null
val FeaturesGroup.BodyFat: ImageVector
    get() {
        // The cache is read into a local val so the null check can smart-cast, because a mutable
        // top-level var cannot be smart-cast directly.
        val icon = bodyFatIconCache
        if (icon != null) {
            return icon
        }
        val imageVector = ImageVector.Builder(
            name = "BodyFat",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
        ).apply {
            addPath(
                pathData = IconPathsPrimary.startDiagonalPath(11.92f, 21.6f, 10.93f, 17.55f).apply {
                    curveTo(11.38f, 18.00f, 11.87f, 18.40f, 12.47f, 18.70f)
                    curveTo(12.77f, 20.35f, 12.97f, 21.60f, 12.97f, 21.60f)
                    IconPathsSecondary.addDiagonalTriangle(this, 12.42f, 22.00f, 11.92f, 21.60f)
                    // This starts a new subpath: a near-circle around (9.44, 4.00) made of four
                    // cubics. Each control point lies about 0.55 of the radius from its quarter
                    // point: 1.09 of the 1.98 horizontal radius (11.42 − 9.44), and 1.10 of the
                    // 2.00 vertical one.
                    moveTo(9.44f, 6.00f)
                    curveTo(10.53f, 6.00f, 11.42f, 5.10f, 11.42f, 4.00f)
                    curveTo(11.42f, 2.90f, 10.53f, 2.00f, 9.44f, 2.00f)
                    curveTo(8.35f, 2.00f, 7.46f, 2.90f, 7.46f, 4.00f)
                    curveTo(7.46f, 5.10f, 8.35f, 6.00f, 9.44f, 6.00f)
                    // The curve after this helper starts from whatever current point
                    // addClosedSegment leaves, not from (9.44, 6.00).
                    IconPathsPrimary.addClosedSegment(this, 15.89f, 2.95f, 12.72f, 7.05f)
                    curveTo(10.49f, 8.05f, 8.95f, 10.30f, 8.95f, 12.90f)
                    curveTo(8.95f, 13.15f, 8.95f, 13.40f, 9.00f, 13.65f)
                    curveTo(8.95f, 13.70f, 8.95f, 13.75f, 8.95f, 13.80f)
                    lineTo(6.97f, 21.60f)
                    lineTo(6.47f, 22.00f)
                    lineTo(5.97f, 21.60f)
                    curveTo(5.97f, 21.60f, 7.41f, 13.20f, 7.41f, 11.20f)
                    curveTo(7.41f, 9.41f, 7.05f, 8.55f, 6.94f, 8.27f)
                    curveTo(6.93f, 8.24f, 6.92f, 8.21f, 6.91f, 8.20f)
                    curveTo(6.81f, 7.90f, 6.61f, 7.60f, 6.61f, 7.60f)
                    lineTo(3.00f, 2.95f)
                    lineTo(3.50f, 2.45f)
                    lineTo(8.26f, 7.00f)
                    curveTo(8.26f, 7.00f, 8.31f, 7.05f, 8.36f, 7.05f)
                    horizontalLineTo(10.54f)
                    curveTo(10.54f, 7.05f, 10.57f, 7.05f, 10.58f, 7.05f)
                    curveTo(10.59f, 7.05f, 10.61f, 7.03f, 10.64f, 7.00f)
                    IconPathsSecondary.addDiagonalTriangle(this, 15.39f, 2.45f, 15.89f, 2.95f)
                    // This is a disc of radius 5.33 around (15.36, 12.87), since 20.69 − 15.36 =
                    // 18.20 − 12.87 = 5.33. It is traced top, left, bottom, right, which is
                    // counter-clockwise on screen because y grows downward.
                    moveTo(15.36f, 7.54f)
                    curveTo(12.42f, 7.54f, 10.03f, 9.93f, 10.03f, 12.87f)
                    curveTo(10.03f, 15.81f, 12.42f, 18.20f, 15.36f, 18.20f)
                    curveTo(18.30f, 18.20f, 20.69f, 15.81f, 20.69f, 12.87f)
                    curveTo(20.69f, 9.93f, 18.30f, 7.54f, 15.36f, 7.54f)
                    close()
                    // This dot of radius 0.94 around (13.53, 10.92) is traced top, right, bottom,
                    // left, the opposite direction to the disc. Under PathFillType.NonZero their
                    // windings cancel to 0 where only these two overlap, so the dot shows as a
                    // hole. Reversing its point order would fill it instead.
                    moveTo(13.53f, 9.98f)
                    curveTo(14.05f, 9.98f, 14.47f, 10.40f, 14.47f, 10.92f)
                    curveTo(14.47f, 11.44f, 14.05f, 11.86f, 13.53f, 11.86f)
                    curveTo(13.01f, 11.86f, 12.59f, 11.44f, 12.59f, 10.92f)
                    curveTo(12.59f, 10.40f, 13.01f, 9.98f, 13.53f, 9.98f)
                    close()
                    // The second 0.94 dot, at (17.60, 14.45), starts at its bottom and is also
                    // wound against the disc.
                    moveTo(17.60f, 15.39f)
                    curveTo(17.08f, 15.39f, 16.66f, 14.97f, 16.66f, 14.45f)
                    curveTo(16.66f, 13.93f, 17.08f, 13.51f, 17.60f, 13.51f)
                    curveTo(18.12f, 13.51f, 18.54f, 13.93f, 18.54f, 14.45f)
                    curveTo(18.54f, 14.97f, 18.12f, 15.39f, 17.60f, 15.39f)
                    // The last pair given to closeTriangle, (13.09, 15.59), is the same as the
                    // first pair given to addClosedSegment here. closeTriangle's return value
                    // becomes the pathData that addPath receives.
                    IconPathsPrimary.addClosedSegment(this, 13.09f, 15.59f, 12.17f, 14.41f)
                    lineTo(17.92f, 9.92f)
                }.let { IconPathsPrimary.closeTriangle(it, 18.84f, 11.10f, 13.09f, 15.59f) },
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                fillAlpha = 1.0f,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero,
            )
        }.build().also { bodyFatIconCache = it }
        return imageVector
    }
