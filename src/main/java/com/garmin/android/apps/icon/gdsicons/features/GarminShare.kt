/*
 * Builds, on first read, a 24×24 vector made of two black filled polygons and caches it in the
 * file-private variable, so later reads return the same ImageVector. The first polygon sits in the
 * upper right: a corner bracket along the top and right edges with a diagonal band reaching
 * down-left. The second polygon is the same shape turned 180 degrees about the viewport centre
 * (12, 12). autoMirror is false, so right-to-left layouts draw it unchanged.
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

// Built on first access and cached afterwards
private var _GarminShare: ImageVector? = null

val FeaturesGroup.garminShare: ImageVector
    get() {
        // A null cache runs the builder, and also() stores the result. Each addPath call adds a
        // separately filled path, so any overlap between them just repaints the same opaque black.
        return _GarminShare ?: ImageVector.Builder(
            name = "GarminShare",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = false
        ).addPath(
            pathData = PathBuilder().apply {
                // In the upper-right polygon the bracket corner is at (18.1579, 3.0). The diagonal
                // band ends at (10.1055, 9.5342) to (10.1055, 12.571) and starts again at
                // (16.2632, 6.4132).
                moveTo(14.7449f, 4.8947f)
                lineTo(10.1055f, 9.5342f)
                lineTo(10.1055f, 12.571f)
                lineTo(16.2632f, 6.4132f)
                verticalLineTo(11.0525f)
                lineTo(18.1579f, 11.0525f)
                lineTo(18.1579f, 3.0f)
                lineTo(10.1053f, 3.0001f)
                verticalLineTo(4.8947f)
                horizontalLineTo(14.7449f)
                close()
            }.nodes,
            fill = SolidColor(Color(0xFF000000)),
            fillAlpha = 1f,
            strokeAlpha = 1f,
            strokeLineWidth = 0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4f,
            pathFillType = PathFillType.NonZero
        ).addPath(
            pathData = PathBuilder().apply {
                // This polygon rotates the first one point for point about (12, 12). For example,
                // its start (13.8946, 11.429) is 24 minus each coordinate of (10.1055, 12.571),
                // and any edit to one polygon needs the matching edit here.
                moveTo(13.8946f, 11.429f)
                verticalLineTo(14.4658f)
                lineTo(9.2552f, 19.1052f)
                horizontalLineTo(13.8948f)
                verticalLineTo(20.9999f)
                lineTo(5.8422f, 21.0f)
                verticalLineTo(12.9475f)
                horizontalLineTo(7.7369f)
                verticalLineTo(17.5868f)
                lineTo(13.8946f, 11.429f)
                close()
            }.nodes,
            fill = SolidColor(Color(0xFF000000)),
            fillAlpha = 1f,
            strokeAlpha = 1f,
            strokeLineWidth = 0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4f,
            pathFillType = PathFillType.NonZero
        ).build().also { _GarminShare = it }
    }
