/*
 * Builds a 24 by 24 black filled vector icon of a trolley car on the first read, returns it from
 * an extension property on FeaturesGroup, and keeps it in a file-private variable for later reads.
 * Five NonZero paths are added in order: two legs, a lower bar, an upper bar, then the body. The
 * body is one path holding a rounded outline, two round lights traced against the outline's
 * direction so NonZero leaves them unpainted, and a further subpath finished by helper calls. Legs
 * and bars come entirely from helper objects, while the body's curves are written out directly.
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
import iconpaths.ClosingRuns
import iconpaths.LegPaths
import iconpaths.OutlinePaths

/**
 * Null until the first read builds the icon; afterwards it holds the instance returned on every
 * later read.
 */
private var mapPoiTrolleyCache: ImageVector? = null

val FeaturesGroup.MapPoiTrolley: ImageVector
    get() {
        // Fast path after the first read; the `!!` holds because the null check has just passed.
        if (mapPoiTrolleyCache != null) return mapPoiTrolleyCache!!

        // Leg and bar coordinates below mirror each other about x = 12, with each left value and
        // its right counterpart summing to 24 (4.5 + 19.5, 9.5 + 14.5, 10.75 + 13.25, 7.625 +
        // 16.375; bars 5.25 + 18.75, 3.875 + 20.125, 7.125 + 16.875, 6.25 + 17.75). Changing one
        // side without the other breaks that symmetry.
        mapPoiTrolleyCache = ImageVector.Builder(
            name = "MapPoiTrolley",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            autoMirror = true
        ).apply {
            // Left leg
            addPath(
                pathData = LegPaths.lineHorizontalCloseNodes(
                    LegPaths.startWithLineAndHorizontal(4.5f, 22.0f, 9.5f, 15.75f, 10.75f),
                    7.625f, 22.0f, 4.5f
                ),
                name = "",
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            )

            // Right leg
            addPath(
                pathData = LegPaths.lineHorizontalCloseNodes(
                    LegPaths.startWithLineAndHorizontal(19.5f, 22.0f, 14.5f, 15.75f, 13.25f),
                    16.375f, 22.0f, 19.5f
                ),
                name = "",
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            )

            // Lower bar
            addPath(
                pathData = LegPaths.lineHorizontalCloseNodes(
                    LegPaths.startWithLineAndHorizontal(5.25f, 19.5f, 3.875f, 20.75f, 20.125f),
                    18.75f, 19.5f, 5.25f
                ),
                name = "",
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            )

            // Upper bar
            addPath(
                pathData = LegPaths.lineHorizontalCloseNodes(
                    LegPaths.startWithLineAndHorizontal(7.125f, 17.625f, 6.25f, 18.25f, 17.75f),
                    16.875f, 17.625f, 7.125f
                ),
                name = "",
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            )

            // Body with lights and window
            val body = OutlinePaths.startWithHorizontal(17.0f, 2.0f, 7.0f)
            // Top-left corner: two cubic segments bend from the top edge at (7, 2) down to the
            // left edge at (5.75, 3.25), a quarter-round of radius 1.25 on both axes.
            body.curveTo(6.6685f, 2.0f, 6.3505f, 2.1317f, 6.1161f, 2.3661f)
            body.curveTo(5.8817f, 2.6005f, 5.75f, 2.9185f, 5.75f, 3.25f)
            // The left side stops 1.25 short of each end, leaving room for the rounded corners.
            body.verticalLineTo(15.75f)
            body.curveTo(5.75f, 16.0815f, 5.8817f, 16.3995f, 6.1161f, 16.6339f)
            body.curveTo(6.3505f, 16.8683f, 6.6685f, 17.0f, 7.0f, 17.0f)
            // Bottom edge at y 17, so the body spans x 5.75 to 18.25 and y 2 to 17, which is 12.5
            // by 15 units centred on x = 12.
            body.horizontalLineTo(17.0f)
            body.curveTo(17.3315f, 17.0f, 17.6495f, 16.8683f, 17.8839f, 16.6339f)
            body.curveTo(18.1183f, 16.3995f, 18.25f, 16.0815f, 18.25f, 15.75f)
            // The outline runs left along the top, down, right along the bottom and back up.
            // Because y grows downward, that is counter-clockwise on screen.
            body.verticalLineTo(3.25f)
            body.curveTo(18.25f, 2.9185f, 18.1183f, 2.6005f, 17.8839f, 2.3661f)
            body.curveTo(17.6495f, 2.1317f, 17.3315f, 2.0f, 17.0f, 2.0f)
            // Closes the outer outline before the lights start, so no segment joins them.
            body.close()
            // Left light: a circle of radius 1.25 centred at (8.25, 12), starting at its bottom
            // point (8.25, 13.25). It goes left, over the top near y 10.75 and round to (9.5, 12),
            // which is clockwise on screen and opposite to the outline. Under NonZero the two
            // windings cancel, so the disc stays unpainted.
            body.moveTo(8.25f, 13.25f)
            body.curveTo(8.0028f, 13.25f, 7.7611f, 13.1767f, 7.5555f, 13.0393f)
            body.curveTo(7.35f, 12.902f, 7.1898f, 12.7068f, 7.0951f, 12.4784f)
            body.curveTo(7.0005f, 12.2499f, 6.9758f, 11.9986f, 7.024f, 11.7561f)
            body.curveTo(7.0722f, 11.5137f, 7.1913f, 11.2909f, 7.3661f, 11.1161f)
            body.curveTo(7.5409f, 10.9413f, 7.7637f, 10.8222f, 8.0061f, 10.774f)
            body.curveTo(8.2486f, 10.7258f, 8.4999f, 10.7505f, 8.7283f, 10.8451f)
            body.curveTo(8.9568f, 10.9398f, 9.152f, 11.1f, 9.2893f, 11.3055f)
            body.curveTo(9.4267f, 11.5111f, 9.5f, 11.7528f, 9.5f, 12.0f)
            body.curveTo(9.5f, 12.3315f, 9.3683f, 12.6495f, 9.1339f, 12.8839f)
            body.curveTo(8.8995f, 13.1183f, 8.5815f, 13.25f, 8.25f, 13.25f)
            // Ends the left light so the right light begins a fresh subpath.
            body.close()
            // Right light: the same circle moved 7.5 units right and centred at (15.75, 12); 8.25
            // and 15.75 sit 3.75 either side of x = 12.
            body.moveTo(15.75f, 13.25f)
            body.curveTo(15.5028f, 13.25f, 15.2611f, 13.1767f, 15.0555f, 13.0393f)
            body.curveTo(14.85f, 12.902f, 14.6898f, 12.7068f, 14.5951f, 12.4784f)
            body.curveTo(14.5005f, 12.2499f, 14.4758f, 11.9986f, 14.524f, 11.7561f)
            body.curveTo(14.5722f, 11.5137f, 14.6913f, 11.2909f, 14.8661f, 11.1161f)
            body.curveTo(15.0409f, 10.9413f, 15.2637f, 10.8222f, 15.5061f, 10.774f)
            body.curveTo(15.7486f, 10.7258f, 15.9999f, 10.7505f, 16.2283f, 10.8451f)
            body.curveTo(16.4568f, 10.9398f, 16.652f, 11.1f, 16.7893f, 11.3055f)
            body.curveTo(16.9267f, 11.5111f, 17.0f, 11.7528f, 17.0f, 12.0f)
            body.curveTo(17.0f, 12.3315f, 16.8683f, 12.6495f, 16.6339f, 12.8839f)
            body.curveTo(16.3995f, 13.1183f, 16.0815f, 13.25f, 15.75f, 13.25f)
            ClosingRuns.closeMoveHorizontalVertical(body, 17.0f, 9.5f, 7.0f, 5.75f)
            // The lights are unpainted because of their reversed direction, not because of the
            // fill rule; reversing either light's segments would fill it solid.
            addPath(
                pathData = OutlinePaths.horizontalVerticalCloseNodes(body, 17.0f, 9.5f),
                name = "",
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            )

        }.build()

        // Returns the instance just stored; the assignment above is never null.
        return mapPoiTrolleyCache!!
    }
