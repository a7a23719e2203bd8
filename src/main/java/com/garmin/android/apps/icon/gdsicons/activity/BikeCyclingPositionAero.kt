/*
 * Supplies a filled 24 by 24 icon of a rider in the aero position as an extension property on
 * ActivityGroup, built on first read and then reused. The getter checks the file-private backing
 * field. Only when that field is null does it run ImageVector.Builder, trace one path made of
 * Compose path commands and imported helper calls, add that path with a black fill and store the
 * built vector. Later reads return the stored instance instead of rebuilding it.
 */
package com.garmin.android.apps.icon.gdsicons.activity

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.ActivityGroup
import paths.addDiagonalTriangle
import paths.addDiagonalVerticalCut
import paths.addStarterCut
import paths.startPath

// property backing field for `getBikeCyclingPositionAero()`
private var bikeCyclingPositionAero: ImageVector? = null

/**
 * This property creates an `ImageVector` representing an icon depicting 
 * a cyclist in the aero position.
 *
 * The size of the generated vector image is 24dp x 24dp with a viewport 
 * of 24 x 24 units.
 */
public val ActivityGroup.BikeCyclingPositionAero: ImageVector
    get() {
        // A non-null field means an earlier read has already built the vector, so the builder work
        // is skipped.
        if (bikeCyclingPositionAero != null) {
            return bikeCyclingPositionAero!!
        }
        // The viewport equals the default size, so one path unit is one dp: the point (22, 16.23)
        // lands 22 dp from the left and 16.23 dp from the top when drawn at default size.
        // autoMirror lets Compose flip the icon horizontally under a right-to-left layout
        // direction.
        bikeCyclingPositionAero = ImageVector.Builder(
            name = "BikeCyclingPositionAero",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true
        ).apply {
            // Every subpath goes into this one builder so that all of them share a single fill.
            // This first outline starts at the right edge of the right wheel, x = 22, and runs
            // through the frame and the left wheel before it comes back near the start.
            val pathBuilder = startPath(22f, 16.23f).apply {
                curveTo(22f, 17.92f, 20.96f, 19.48f, 19.4f, 20.12f)
                curveTo(17.84f, 20.77f, 16f, 20.4f, 14.81f, 19.21f)
                curveTo(13.62f, 18.02f, 13.25f, 16.18f, 13.9f, 14.62f)
                curveTo(14.33f, 13.59f, 15.16f, 12.79f, 16.17f, 12.36f)
                curveTo(16.04f, 11.91f, 15.92f, 11.46f, 15.81f, 11.04f)
                lineTo(13.34f, 13.96f)
                lineTo(13.68f, 12f)
                lineTo(14.63f, 10.87f)
                lineTo(13.77f, 11.07f)
                lineTo(13.21f, 10.17f)
                lineTo(14.49f, 9.88f)
                lineTo(13.8f, 8.68f)
                lineTo(11.25f, 9.18f)
                lineTo(12.93f, 11.49f)
                lineTo(11.84f, 17.01f)
                lineTo(11.09f, 16.98f)
                verticalLineTo(16.64f)
                lineTo(10.1f, 17.81f)
                curveTo(9.68f, 18.83f, 8.87f, 19.69f, 7.82f, 20.12f)
                curveTo(6.26f, 20.77f, 4.42f, 20.4f, 3.23f, 19.21f)
                curveTo(2.04f, 18.02f, 1.67f, 16.18f, 2.31f, 14.62f)
                curveTo(2.96f, 13.06f, 4.52f, 12.02f, 6.2f, 12.02f)
                curveTo(6.89f, 12.02f, 7.53f, 12.21f, 8.11f, 12.51f)
                lineTo(7.39f, 10.63f)
                addDiagonalVerticalCut(x1 = 6.46f, y1 = 10.23f, x2 = 9.54f, y2 = 7.88f)
                lineTo(7.63f, 9.32f)
                curveTo(7.29f, 8.92f, 7.28f, 8.35f, 7.6f, 7.94f)
                curveTo(7.6f, 7.94f, 9.61f, 6.36f, 11.09f, 5.99f)
                curveTo(12.09f, 5.74f, 13.2847f, 5.5542f, 13.5747f, 5.7642f)
                curveTo(14.1647f, 6.1742f, 14.8647f, 6.6442f, 14.8647f, 6.6442f)
                lineTo(15.87f, 8.82f)
                lineTo(18.39f, 8.76f)
                curveTo(18.7351f, 9.0537f, 19.1137f, 9.3216f, 19.3f, 9.75f)
                curveTo(19.6f, 10.44f, 19.32f, 11.32f, 18.69f, 11.71f)
                lineTo(18.32f, 11.95f)
                lineTo(17.77f, 11.08f)
                lineTo(18.08f, 10.88f)
                lineTo(16.8f, 10.72f)
                lineTo(17.17f, 12.06f)
                // The curve ends at (21.99, 16.22), a hundredth of a unit off each coordinate of
                // the start point (22, 16.23), which is the point passed as the next call's first
                // pair.
                curveTo(19.6371f, 11.6899f, 21.99f, 13.7091f, 21.99f, 16.22f)
                // The first pair repeats the subpath's starting point, and the second pair, (8.78,
                // 10.32), is the same point given as x2, y2 to addDiagonalTriangle below.
                addStarterCut(x1 = 22f, y1 = 16.23f, x2 = 8.78f, y2 = 10.32f)
                lineTo(8.46f, 10.48f)
                lineTo(8.74f, 11.21f)
                addDiagonalTriangle(x1 = 9.57f, y1 = 11.02f, x2 = 8.78f, y2 = 10.32f)
                // Inner edge of the left wheel. Under NonZero, this subpath leaves an unfilled
                // ring only where its winding runs against the outer outline.
                moveTo(9.36f, 16.23f)
                curveTo(9.36f, 14.97f, 8.58f, 13.8f, 7.41f, 13.31f)
                curveTo(6.24f, 12.83f, 4.86f, 13.1f, 3.97f, 13.99f)
                curveTo(2.0223f, 15.9377f, 3.4621f, 19.38f, 6.21f, 19.38f)
                curveTo(7.93f, 19.38f, 9.37f, 17.94f, 9.37f, 16.22f)
                addStarterCut(x1 = 9.36f, y1 = 16.23f, x2 = 11.05f, y2 = 15.13f)
                lineTo(10.98f, 12.24f)
                lineTo(10.5f, 11.82f)
                lineTo(9.1f, 12.14f)
                lineTo(9.41f, 12.96f)
                lineTo(9.92f, 14.32f)
                curveTo(10.18f, 14.81f, 10.34f, 15.35f, 10.38f, 15.92f)
                addDiagonalTriangle(x1 = 11.04f, y1 = 15.14f, x2 = 11.05f, y2 = 15.13f)
                moveTo(18.03f, 9.79f)
                horizontalLineTo(17.56f)
                addDiagonalTriangle(x1 = 18.27f, y1 = 10.02f, x2 = 18.03f, y2 = 9.79f)
                // Inner edge of the right wheel. It starts at x = 20.95, about 1.05 units inside
                // the outer edge at x = 22, so the rim is about that wide on the right side.
                moveTo(20.95f, 16.23f)
                curveTo(20.95f, 14.97f, 20.17f, 13.8f, 19.0f, 13.31f)
                curveTo(18.51f, 13.11f, 17.98f, 13.05f, 17.47f, 13.1f)
                lineTo(18.25f, 15.9f)
                lineTo(17.36f, 16.6f)
                curveTo(17.28f, 16.37f, 16.89f, 14.94f, 16.45f, 13.38f)
                curveTo(14.9518f, 14.061f, 14.2405f, 15.9031f, 14.88f, 17.43f)
                curveTo(15.36f, 18.6f, 16.53f, 19.38f, 17.8f, 19.38f)
                curveTo(19.52f, 19.38f, 20.96f, 17.94f, 20.96f, 16.22f)
                addStarterCut(x1 = 20.95f, y1 = 16.23f, x2 = 15.46f, y2 = 3f)
                // These four curves trace the head as a circle through (15.46, 3), (13.97, 4.49),
                // (15.46, 5.98) and (16.95, 4.49). That puts its center at (15.46, 4.49) and gives
                // a radius of 1.49.
                curveTo(14.64f, 3f, 13.97f, 3.67f, 13.97f, 4.49f)
                curveTo(13.97f, 5.31f, 14.64f, 5.98f, 15.46f, 5.98f)
                curveTo(16.28f, 5.98f, 16.95f, 5.31f, 16.95f, 4.49f)
                curveTo(16.95f, 3.67f, 16.28f, 3f, 15.46f, 3f)
                close()
            }
            // All the accumulated nodes become one opaque black fill. Because stroke is null, the
            // stroke alpha, width, cap, join and miter values have no visible effect.
            addPath(
                pathData = pathBuilder.nodes,
                pathFillType = PathFillType.NonZero,
                name = "",
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f
            )
        }.build()
        // Returns the vector stored just above, which is the same instance later reads will get.
        return bikeCyclingPositionAero!!
    }
