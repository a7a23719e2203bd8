/*
 * Lazily builds a 24 by 24 dp icon from five black fill-only paths and caches it in a file-private
 * variable. Every later read returns the same ImageVector. Four NonZero paths draw wedges around a
 * central outline. The last path uses EvenOdd so a sawtooth strip inside that outline is cut out.
 * The Builder sets autoMirror to true, so the icon flips in right-to-left layouts.
 */
package com.garmin.android.apps.icon.gdsicons.features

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
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

public val FeaturesGroup.StrengthMedicineBall: ImageVector
    get() {
        // When the cache is already set, the paths are not built again.
        if (strengthMedicineBall != null) {
            return strengthMedicineBall!!
        }
        // Viewport units equal dp at the default 24 dp size. The shapes are placed around the
        // centre point (12, 12).
        strengthMedicineBall = Builder(name = "StrengthMedicineBall", defaultWidth = 24.0.dp,
                defaultHeight = 24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f, autoMirror
                = true).apply {
            path(fill = SolidColor(Color(0xFF000000)), fillAlpha = 1.0f, stroke = null, strokeAlpha
                    = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin = Miter,
                    strokeLineMiter = 4.0f, pathFillType = NonZero) {
                // Lower-right wedge. Rotating it 180 degrees about (12, 12) gives the upper-left
                // wedge: 24 - 9.994 = 14.006 and 24 - 20.9823 = 3.0177 match that path's (14.0058,
                // 3.0177).
                moveTo(9.994f, 20.9823f)
                curveTo(9.5035f, 21.1458f, 8.9934f, 21.2774f, 8.4789f, 21.3622f)
                curveTo(11.7608f, 22.5943f, 15.5602f, 22.0413f, 18.3775f, 19.7033f)
                lineTo(15.9632f, 17.289f)
                curveTo(14.0506f, 19.0435f, 11.9545f, 20.3288f, 9.994f, 20.9823f)
                close()
            }
            path(fill = SolidColor(Color(0xFF000000)), fillAlpha = 1.0f, stroke = null, strokeAlpha
                    = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin = Miter,
                    strokeLineMiter = 4.0f, pathFillType = NonZero) {
                // This wedge mirrors the previous one across the line x = y, with x and y swapped:
                // (21.3621, 8.4788) pairs with (8.4789, 21.3622).
                moveTo(21.3621f, 8.4788f)
                curveTo(22.5943f, 11.7607f, 22.0413f, 15.5601f, 19.7033f, 18.3775f)
                lineTo(17.289f, 15.9632f)
                curveTo(19.0434f, 14.0506f, 20.3288f, 11.9546f, 20.9822f, 9.9941f)
                curveTo(21.1458f, 9.5035f, 21.2773f, 8.9933f, 21.3621f, 8.4788f)
                close()
            }
            path(fill = SolidColor(Color(0xFF000000)), fillAlpha = 1.0f, stroke = null, strokeAlpha
                    = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin = Miter,
                    strokeLineMiter = 4.0f, pathFillType = NonZero) {
                // Lower-left wedge. It is the right-hand wedge turned 180 degrees about (12, 12),
                // and it pairs with the next path across x = y.
                moveTo(4.2966f, 5.6226f)
                curveTo(1.9587f, 8.4399f, 1.4058f, 12.2392f, 2.6377f, 15.521f)
                curveTo(2.7226f, 15.0065f, 2.8541f, 14.4964f, 3.0176f, 14.0059f)
                curveTo(3.6711f, 12.0454f, 4.9564f, 9.9494f, 6.7108f, 8.0368f)
                lineTo(4.2966f, 5.6226f)
                close()
            }
            path(fill = SolidColor(Color(0xFF000000)), fillAlpha = 1.0f, stroke = null, strokeAlpha
                    = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin = Miter,
                    strokeLineMiter = 4.0f, pathFillType = NonZero) {
                // Upper-left wedge. Its straight edge from (5.6224, 4.2968) to (8.0366, 6.711)
                // runs at 45 degrees, like each wedge's inner edge.
                moveTo(5.6224f, 4.2968f)
                lineTo(8.0366f, 6.711f)
                curveTo(9.9493f, 4.9565f, 12.0453f, 3.6712f, 14.0058f, 3.0177f)
                curveTo(14.4964f, 2.8542f, 15.0066f, 2.7226f, 15.5211f, 2.6378f)
                curveTo(12.2392f, 1.4057f, 8.4397f, 1.9587f, 5.6224f, 4.2968f)
                close()
            }
            // EvenOdd leaves the second subpath, which lies inside the first, as an unfilled hole.
            // NonZero could fill it, depending on which way each contour winds.
            path(fill = SolidColor(Color(0xFF000000)), fillAlpha = 1.0f, stroke = null, strokeAlpha
                    = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin = Miter,
                    strokeLineMiter = 4.0f, pathFillType = EvenOdd) {
                // The outline is a lens along the diagonal from about (4.93, 19.07) to (19.07,
                // 4.93), built from four cubic curves.
                moveTo(8.4644f, 8.4645f)
                curveTo(4.5687f, 12.3602f, 2.984f, 17.0953f, 4.9147f, 19.0568f)
                // Two straight steps of about 0.0142 in both x and y join the curves at the
                // lower-left tip.
                lineTo(4.9289f, 19.0711f)
                lineTo(4.9432f, 19.0853f)
                curveTo(6.9046f, 21.016f, 11.6397f, 19.4313f, 15.5355f, 15.5355f)
                curveTo(19.4407f, 11.6303f, 21.0236f, 6.8816f, 19.071f, 4.9289f)
                curveTo(17.1184f, 2.9763f, 12.3696f, 4.5592f, 8.4644f, 8.4645f)
                close()
                // The hole is a sawtooth strip. Each segment moves about 1.1 in x and in y at 45
                // degrees, zigzagging from about (6.59, 14.32) up to (17.41, 7.69) and back along
                // the opposite edge to close.
                moveTo(9.7902f, 13.1048f)
                lineTo(8.6854f, 14.2097f)
                lineTo(7.6911f, 13.2153f)
                lineTo(6.5862f, 14.3202f)
                lineTo(7.5805f, 15.3145f)
                lineTo(6.5861f, 16.3089f)
                lineTo(7.691f, 17.4138f)
                lineTo(8.6854f, 16.4194f)
                lineTo(9.6798f, 17.4138f)
                lineTo(10.7847f, 16.3089f)
                lineTo(9.7902f, 15.3145f)
                lineTo(10.8951f, 14.2097f)
                lineTo(11.8894f, 15.204f)
                lineTo(12.9943f, 14.0992f)
                lineTo(11.9999f, 13.1048f)
                lineTo(13.1048f, 12.0f)
                lineTo(14.0992f, 12.9944f)
                lineTo(15.2041f, 11.8895f)
                lineTo(14.2096f, 10.8951f)
                lineTo(15.3145f, 9.7903f)
                lineTo(16.3088f, 10.7846f)
                lineTo(17.4137f, 9.6798f)
                lineTo(16.4193f, 8.6854f)
                lineTo(17.4137f, 7.6911f)
                lineTo(16.3088f, 6.5862f)
                lineTo(15.3145f, 7.5806f)
                lineTo(14.3201f, 6.5862f)
                lineTo(13.2153f, 7.691f)
                lineTo(14.2096f, 8.6854f)
                lineTo(13.1048f, 9.7902f)
                lineTo(12.1105f, 8.7959f)
                lineTo(11.0056f, 9.9008f)
                lineTo(11.9999f, 10.8951f)
                lineTo(10.8951f, 12.0f)
                lineTo(9.9007f, 11.0056f)
                lineTo(8.7958f, 12.1104f)
                lineTo(9.7902f, 13.1048f)
                close()
            }
        }
        .build()
        // The field was just assigned, so the non-null assertion cannot fail.
        return strengthMedicineBall!!
    }

/**
 * This cache is private to the file and is written only by the getter above.
 */
private var strengthMedicineBall: ImageVector? = null
