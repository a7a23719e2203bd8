/*
 * Builds the Discharge icon the first time the property is read, caches it in a file-private
 * variable and returns that same instance afterwards. The vector has two black-filled paths that
 * are added in order, so the second one draws over the first wherever they overlap. autoMirror
 * lets the icon flip horizontally in right-to-left layouts.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

/**
 * Null until the first read of Discharge; after that the getter returns it without building again.
 */
private var dischargeIcon: ImageVector? = null

val FeaturesGroup.Discharge: ImageVector
    get() {
        dischargeIcon?.let { return it }

        // With autoMirror set to true, the vector is drawn mirrored when the layout direction is
        // right-to-left.
        val builder = ImageVector.Builder(
            name = "Discharge",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true
        )

        // The stroke is null and its width is 0, so the cap, join and miter values here change
        // nothing on screen; only the NonZero fill is drawn.
        builder.addPath(
            pathData = PathBuilder()
                .moveTo(7.82f, 11.622f)
                .lineToRelative(-0.031f, -0.56f)
                .curveToRelative(-0.094f, -1.495f, -0.335f, -3.06f, -1.335f, -4.236f)
                .arcTo(3.823f, 3.823f, 0f, false, false, 4.413f, 5.65f)
                .arcToRelative(9.71f, 9.71f, 0f, false, true, 15.174f, 0f)
                .arcToRelative(3.864f, 3.864f, 0f, false, false, -1.982f, 1.176f)
                .curveToRelative(-1f, 1.177f, -1.235f, 2.747f, -1.335f, 4.235f)
                .curveToRelative(-0.013f, 0.193f, -0.024f, 0.386f, -0.036f, 0.58f)
                .curveToRelative(-0.076f, 1.303f, -0.154f, 2.62f, -0.717f, 3.814f)
                .arcToRelative(3.964f, 3.964f, 0f, false, true, -3.487f, 2.352f)
                .arcToRelative(3.964f, 3.964f, 0f, false, true, -3.488f, -2.352f)
                .curveToRelative(-0.578f, -1.201f, -0.649f, -2.51f, -0.721f, -3.833f)
                .close()
                .nodes,
            fill = SolidColor(Color.Black),
            stroke = null,
            strokeLineWidth = 0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4f,
            pathFillType = PathFillType.NonZero
        )

        // Tracing the relative steps from (20.234, 11.986): the arc ends at (19.123, 7.867), the
        // line at (20.646, 6.979), the large arc at (3.354, 6.979), the line at (4.878, 7.867) and
        // the final arc at (20.234, 11.987). close() then closes the 0.001 gap back to the start.
        builder.addPath(
            pathData = PathBuilder()
                .moveTo(20.234f, 11.986f)
                .arcToRelative(8.234f, 8.234f, 0f, false, false, -1.111f, -4.119f)
                .lineToRelative(1.523f, -0.888f)
                .arcToRelative(9.998f, 9.998f, 0f, true, true, -17.292f, 0f)
                .lineToRelative(1.524f, 0.888f)
                .arcToRelative(8.234f, 8.234f, 0f, true, false, 15.356f, 4.12f)
                .close()
                .nodes,
            fill = SolidColor(Color.Black),
            stroke = null,
            strokeLineWidth = 0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4f,
            pathFillType = PathFillType.NonZero,
        )

        // Same caching step as the first path's setup: the result is stored for later reads and
        // then returned.
        return builder.build().also { dischargeIcon = it }
    }
