/*
 * Builds the Varia icon as a black-filled Compose ImageVector on a 24 by 24 viewport. It caches
 * the result in a file-private variable, so the path is assembled only on the first read of the
 * getter. A single path holds four closed outlines, drawn with a mix of absolute and relative
 * commands.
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

private var variaImage: ImageVector? = null

/**
 * Gets a Varia feature icon, built on first use and cached afterwards.
 *
 * @return An image vector of the icon.
 */
public val FeaturesGroup.varia: ImageVector
    get() {
        return variaImage ?: ImageVector.Builder(
            name = "Varia",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            // Relative commands offset from the current point: after moveTo(13.7, 6), the first
            // relative curve ends at (15.0, 12.25) and the next at (13.7, 18.5). reflectiveCurveTo
            // mirrors the previous second control point (3, 15.65) about the current point (3,
            // 12.25), which gives an implied first control point of (3, 8.85).
            // horizontalLineToRelative(4.15) then moves x from 9.55 back to 13.7, the start.
            addPath(
            pathData = PathBuilder().moveTo(13.7f, 6f)
            .curveToRelative(0.85f, 1.95f, 1.3f, 4.1f, 1.3f, 6.25f)
            .curveToRelative(0f, 2.3f, -1.3f, 6.25f, -1.3f, 6.25f)
            .lineTo(9.55f, 18.5f)
            .curveTo(6.3f, 18.5f, 3f, 15.65f, 3f, 12.25f)
            .reflectiveCurveTo(6.3f, 6f, 9.55f, 6f)
            .horizontalLineToRelative(4.15f)
            .close()
            .moveTo(21.5f, 17.5f)
            .horizontalLineToRelative(-5.95f)
            .lineToRelative(0.4f, -1.5f)
            .horizontalLineToRelative(5.55f)
            .verticalLineToRelative(1.5f)
            .close()
            .moveTo(15.7f, 7f)
            .curveToRelative(0.15f, 0.5f, 0.3f, 1.0f, 0.4f, 1.5f)
            .horizontalLineToRelative(5.4f)
            .lineTo(21.5f, 7f)
            .horizontalLineToRelative(-5.8f)
            .close()
            .moveTo(16.5f, 13f)
            .verticalLineToRelative(-1.5f)
            .horizontalLineToRelative(5f)
            .lineTo(21.5f, 13f)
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
            variaImage = it
        }
    }
