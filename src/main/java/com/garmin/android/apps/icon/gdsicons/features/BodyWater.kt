/*
 * Provides the FeaturesGroup.BodyWater icon, a 24 × 24 dp ImageVector that is built on first read
 * and then served from bodyWaterIconCache. One opaque-black path is assembled on a single builder,
 * with plain curve and line commands interleaved with helpers from IconPathsPrimary,
 * IconPathsSecondary and PathShapes. The finished builder is passed to PathNodes.buildNodes, and
 * its result becomes the path data.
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
import paths.PathNodes
import shapes.PathShapes

// Built on first access, then reused.
private var bodyWaterIconCache: ImageVector? = null
val FeaturesGroup.BodyWater: ImageVector
    get() {
        // The local copy allows the smart cast below. The cache is written only after a build
        // completes, in the also block.
        val icon = bodyWaterIconCache
        if (icon != null) {
            return icon
        }
        val imageVector = ImageVector.Builder(
            name = "BodyWater",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
        ).apply {
            // From here through the disc's close(), the commands match BodyFat's, except that the
            // disc sits 0.01 further right. Only the inner drop below differs.
            addPath(
                pathData = IconPathsPrimary.startDiagonalPath(11.92f, 21.6f, 10.93f, 17.55f).apply {
                    curveTo(11.38f, 18.00f, 11.87f, 18.40f, 12.47f, 18.70f)
                    curveTo(12.77f, 20.35f, 12.97f, 21.60f, 12.97f, 21.60f)
                    IconPathsSecondary.addDiagonalTriangle(this, 12.42f, 22.00f, 11.92f, 21.60f)
                    moveTo(9.44f, 6.00f)
                    curveTo(10.53f, 6.00f, 11.42f, 5.10f, 11.42f, 4.00f)
                    curveTo(11.42f, 2.90f, 10.53f, 2.00f, 9.44f, 2.00f)
                    curveTo(8.35f, 2.00f, 7.46f, 2.90f, 7.46f, 4.00f)
                    curveTo(7.46f, 5.10f, 8.35f, 6.00f, 9.44f, 6.00f)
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
                    // This is a disc of radius 5.33 around (15.37, 12.87), traced top, left,
                    // bottom, right, which is counter-clockwise on screen.
                    moveTo(15.37f, 7.54f)
                    curveTo(12.43f, 7.54f, 10.04f, 9.93f, 10.04f, 12.87f)
                    curveTo(10.04f, 15.81f, 12.43f, 18.20f, 15.37f, 18.20f)
                    curveTo(18.31f, 18.20f, 20.70f, 15.81f, 20.70f, 12.87f)
                    curveTo(20.70f, 9.93f, 18.31f, 7.54f, 15.37f, 7.54f)
                    close()
                    // The drop outline starts at its right side (17.83, 13.91) and runs down, left
                    // and up to the tip at (15.41, 9.31). That is clockwise, opposite to the disc,
                    // so NonZero filling leaves it unfilled where only the two overlap. Tracing
                    // the drop the other way would fill it solid.
                    moveTo(17.83f, 13.91f)
                    curveTo(17.75f, 14.45f, 17.47f, 14.94f, 17.04f, 15.27f)
                    curveTo(16.70f, 15.56f, 16.29f, 15.76f, 15.84f, 15.84f)
                    curveTo(15.40f, 15.92f, 14.94f, 15.88f, 14.52f, 15.72f)
                    curveTo(14.10f, 15.60f, 13.72f, 15.36f, 13.43f, 15.03f)
                    curveTo(13.14f, 14.70f, 12.96f, 14.29f, 12.90f, 13.86f)
                    curveTo(12.83f, 13.33f, 12.96f, 12.80f, 13.27f, 12.37f)
                    curveTo(13.62f, 11.85f, 13.98f, 11.35f, 14.34f, 10.84f)
                    curveTo(14.70f, 10.33f, 15.06f, 9.83f, 15.41f, 9.31f)
                    // cornerStep continues from the tip (15.41, 9.31). The lineTo after it runs
                    // from whatever point cornerStep ends on to (17.43, 12.37).
                    PathShapes.cornerStep(this, 9.27f, 15.45f, 15.74f, 9.68f)
                    lineTo(17.43f, 12.37f)
                    // This curve ends at (17.81, 13.90), which is 0.02 and 0.01 short of the
                    // drop's start. buildNodes then receives (17.83, 13.91), the same point as the
                    // moveTo that opened this subpath.
                    curveTo(17.75f, 12.81f, 17.88f, 13.36f, 17.81f, 13.90f)
                }.let { PathNodes.buildNodes(it, 17.83f, 13.91f) },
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
        }.build().also { bodyWaterIconCache = it }
        return imageVector
    }
