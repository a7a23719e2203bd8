/*
 * Builds the Varia-off icon as a Compose ImageVector from two separate black-filled paths on a 24
 * by 24 viewport. The result is cached in a file-private variable on the first read of the getter.
 * The first path carries three closed outlines and the second a single bar; both use NonZero fill.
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

private var variaOffImage: ImageVector? = null

/**
 * Gets a Varia-off feature icon, built on first use and cached afterwards.
 *
 * @return An image vector of the icon.
 */
public val FeaturesGroup.variaOff: ImageVector
    get() {
        return variaOffImage ?: ImageVector.Builder(
            name = "VariaOff",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            // The first outline runs diagonally: from (17.134, 7) the first relative step reaches
            // (20.984, 3.652), and later lineToRelative(-3.490, 3.033) heads toward the lower
            // left. The left shape starting at (13.7, 6) uses an explicit control point (3.0,
            // 8.85), the same point the Varia getter derives with reflectiveCurveTo. The (21.5,
            // 17.5) outline matches Varia's exactly. addPath returns the builder, so the chained
            // second call adds a separate path drawn after this one: the bar from (16.5, 13) up to
            // y 11.5 and across to x 21.5, as in Varia.
            addPath(
            pathData = PathBuilder().moveTo(17.134f, 7.0f)
            .lineToRelative(3.850f, -3.348f)
            .lineToRelative(0.788f, 0.906f)
            .lineTo(18.963f, 7.0f)
            .lineTo(21.5f, 7.0f)
            .verticalLineToRelative(1.5f)
            .horizontalLineToRelative(-4.262f)
            .lineToRelative(-2.334f, 2.028f)
            .curveToRelative(0.064f, 0.572f, 0.096f, 1.147f, 0.096f, 1.722f)
            .curveToRelative(0.0f, 2.3f, -1.3f, 6.25f, -1.3f, 6.25f)
            .lineTo(9.55f, 18.5f)
            .curveToRelative(-1.01f, 0.0f, -2.025f, -0.276f, -2.944f, -0.757f)
            .lineToRelative(-3.490f, 3.033f)
            .lineToRelative(-0.787f, -0.905f)
            .lineToRelative(3.223f, -2.803f)
            .lineToRelative(-0.003f, -0.003f)
            .lineToRelative(9.135f, -7.941f)
            .lineToRelative(0.001f, 0.005f)
            .lineToRelative(1.3f, -1.13f)
            .lineToRelative(-0.001f, -0.005f)
            .lineTo(17.127f, 7.0f)
            .horizontalLineToRelative(0.007f)
            .close()
            .moveTo(13.7f, 6.0f)
            .curveToRelative(0.257f, 0.589f, 0.477f, 1.196f, 0.66f, 1.816f)
            .lineTo(4.656f, 16.25f)
            .curveTo(3.65f, 15.16f, 3.0f, 13.76f, 3.0f, 12.25f)
            .curveTo(3.0f, 8.85f, 6.3f, 6.0f, 9.55f, 6.0f)
            .horizontalLineToRelative(4.15f)
            .close()
            .moveTo(21.5f, 17.5f)
            .horizontalLineToRelative(-5.95f)
            .lineToRelative(0.4f, -1.5f)
            .horizontalLineToRelative(5.55f)
            .verticalLineToRelative(1.5f)
            .close()
            .nodes,
            fill = SolidColor(Color(0xFF000000)),
            pathFillType = PathFillType.NonZero,
            strokeLineMiter = 4.0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
        )
            .addPath(
            pathData = PathBuilder().moveTo(16.5f, 13.0f)
            .verticalLineToRelative(-1.5f)
            .horizontalLineToRelative(5.0f)
            .verticalLineTo(13f)
            .horizontalLineToRelative(-5f)
            .close()
            .nodes,
            fill = SolidColor(Color(0xFF000000)),
            pathFillType = PathFillType.NonZero,
            strokeLineMiter = 4.0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
        )
        }.build().also {
            variaOffImage = it
        }
    }
