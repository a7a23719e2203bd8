/*
 * Builds a 24 by 24 vector icon from five filled paths and caches it in a file-level variable, so
 * the builder runs only while that variable is null. Each path is built inside run, whose last
 * expression supplies the node list. Some paths end with nodes and others end with a helper call
 * given the same receiver. All five use NonZero fill, one fixed solid colour and no stroke.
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
import paths.IconPathsPrimary
import paths.PathStarter
import shapes.PathShapes

// Built on first access and reused afterwards.
private var bikeTrack: ImageVector? = null

/**
 * A cached vector is returned as is; otherwise the builder runs once and also stores the result.
 * Viewport and default size are both 24, so units map one to one onto dp, and autoMirror lets
 * Compose flip the icon for right-to-left layouts.
 */
fun ActivityGroup.getBikeTrack(): ImageVector =
    bikeTrack ?: ImageVector.Builder(
        name = "BikeTrack",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f,
        autoMirror = true,
    ).apply {
        // This is a small closed contour: two curves lead from (14.76, 6.59) to (15.73, 4.01), a
        // horizontal step keeps y and moves x to 15.76, then straight lines head back down. A
        // final curve ends exactly on the start point, so close adds no visible edge.
        addPath(
            pathData = PathStarter.moveToStart(14.76f, 6.59f).run {
                curveTo(15.65f, 7.55f, 17.39f, 6.83f, 17.35f, 5.52f)
                curveTo(17.37f, 4.68f, 16.58f, 3.92f, 15.73f, 4.01f)
                horizontalLineTo(15.76f)
                lineTo(13.04f, 4.0f)
                lineTo(14.34f, 5.77f)
                curveTo(14.39f, 6.08f, 14.54f, 6.37f, 14.76f, 6.59f)
                close()
                nodes
            },
            pathFillType = PathFillType.NonZero,
            name = "",
            fill = SolidColor(Color(4278190080)),
            fillAlpha = 1.0f,
            stroke = null,
            strokeAlpha = 1.0f,
            strokeLineWidth = 0.0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4.0f,
        )
        // This path has two contours, an outer loop that returns to (21.51, 12.94) and an inner
        // loop from (20.72, 16.18). With NonZero fill the inner loop only shows as a hole if it
        // winds opposite to the outer one, so reversing either set of curves can fill the ring in.
        addPath(
            pathData = IconPathsPrimary.startWithLine(21.51f, 12.94f, 21.42f, 12.78f).run {
                curveTo(19.49f, 9.45f, 14.26f, 10.4f, 13.61f, 14.19f)
                curveTo(12.79f, 18.72f, 18.82f, 21.12f, 21.34f, 17.27f)
                curveTo(22.18f, 16.0f, 22.26f, 14.28f, 21.51f, 12.94f)
                close()
                moveTo(20.72f, 16.18f)
                curveTo(18.48f, 20.73f, 12.19f, 16.52f, 15.53f, 12.71f)
                curveTo(17.95f, 10.27f, 22.05f, 13.01f, 20.72f, 16.18f)
                close()
                nodes
            },
            pathFillType = PathFillType.NonZero,
            name = "",
            fill = SolidColor(Color(4278190080)),
            fillAlpha = 1.0f,
            stroke = null,
            strokeAlpha = 1.0f,
            strokeLineWidth = 0.0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4.0f,
        )
        // Straight segments and curves are interleaved with two helper calls that receive the same
        // receiver. They must stay in this order relative to the lineTo between them, or the
        // outline changes.
        addPath(
            pathData = IconPathsPrimary.startWithLine(12.05f, 8.3f, 12.55f, 7.81f).run {
                lineTo(14.15f, 9.4f)
                horizontalLineTo(18.39f)
                lineTo(17.81f, 8.59f)
                curveTo(17.17f, 8.49f, 15.63f, 8.24f, 15.02f, 8.14f)
                lineTo(13.01f, 6.0f)
                curveTo(12.7f, 5.66f, 12.19f, 5.53f, 11.75f, 5.68f)
                lineTo(10.49f, 6.04f)
                lineTo(8.56f, 7.7f)
                lineTo(7.65f, 8.65f)
                curveTo(7.4f, 8.89f, 7.44f, 9.32f, 7.72f, 9.52f)
                curveTo(8.43f, 10.01f, 10.83f, 11.67f, 11.5f, 12.13f)
                PathShapes.drawCornerStep(this, 16.79f, 12.26f, 13.36f, 11.59f)
                lineTo(11.0f, 9.34f)
                // This final helper call is run's last expression, so its return value is used as
                // pathData and must be the node list.
                IconPathsPrimary.addClosedTriangle(this, 12.06f, 8.31f, 12.05f, 8.3f)
            },
            pathFillType = PathFillType.NonZero,
            name = "",
            fill = SolidColor(Color(4278190080)),
            fillAlpha = 1.0f,
            stroke = null,
            strokeAlpha = 1.0f,
            strokeLineWidth = 0.0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4.0f,
        )
        // This uses the same ring pattern as the path from (21.51, 12.94): an outer loop from
        // (9.28, 11.97) and an inner loop from (8.54, 17.2), under NonZero fill.
        addPath(
            pathData = PathStarter.moveToStart(9.28f, 11.97f).run {
                curveTo(5.2f, 8.12f, -0.58f, 13.87f, 3.26f, 17.96f)
                curveTo(7.34f, 21.8f, 13.09f, 16.06f, 9.28f, 11.97f)
                close()
                moveTo(8.54f, 17.2f)
                curveTo(5.48f, 20.1f, 1.12f, 15.79f, 4.01f, 12.71f)
                curveTo(7.04f, 9.83f, 11.38f, 14.15f, 8.54f, 17.2f)
                close()
                nodes
            },
            pathFillType = PathFillType.NonZero,
            name = "",
            fill = SolidColor(Color(4278190080)),
            fillAlpha = 1.0f,
            stroke = null,
            strokeAlpha = 1.0f,
            strokeLineWidth = 0.0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4.0f,
        )
        // Two cubic curves go from (6.29, 12.85) down to (6.29, 17.05) and back, forming a closed
        // oval 4.2 units tall (17.05 − 12.85) centred near (6.29, 14.95). That places it within
        // the inner loop of the ring above.
        addPath(
            pathData = PathStarter.moveToStart(6.29f, 12.85f).run {
                curveTo(3.52f, 12.92f, 3.52f, 16.98f, 6.29f, 17.05f)
                curveTo(9.06f, 16.98f, 9.06f, 12.92f, 6.29f, 12.85f)
                close()
                nodes
            },
            pathFillType = PathFillType.NonZero,
            name = "",
            fill = SolidColor(Color(4278190080)),
            fillAlpha = 1.0f,
            stroke = null,
            strokeAlpha = 1.0f,
            strokeLineWidth = 0.0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4.0f,
        )
    }.build().also {
        // Storing the built vector here is what makes later calls return it without rebuilding.
        bikeTrack = it
    }
