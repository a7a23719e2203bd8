/*
 * Builds a 24×24 dp black vector icon on the first read of this FeaturesGroup property and caches
 * it in a private top-level field. The builder adds four independent NonZero paths: two small
 * near-circles centred at y≈5.16 and, below each, a shape with rounded lower ends. The right shape
 * mirrors the left one about x = 12, except for a widened section between y 13.05 and 16.21. The
 * paths do not overlap, so the order they are added in has no visible effect.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

/**
 * The getter never reads its receiver, so the suppression covers it; FeaturesGroup serves only as
 * the property's scope.
 */
@Suppress("UnusedReceiverParameter")
public val FeaturesGroup.MapPoiRestroom: ImageVector
    get() {
        // After the first call, every read returns the same ImageVector instance without
        // rebuilding any paths.
        if (mapPoiRestroom != null) {
            return mapPoiRestroom!!
        }
        // With autoMirror = true, Compose flips the icon horizontally in right-to-left layouts.
        // The default size equals the viewport, so one path unit is one dp.
        mapPoiRestroom = Builder(
            name = "MapPoiRestroom", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp,
            viewportWidth = 24.0f, viewportHeight = 24.0f, autoMirror = true
        ).apply {
            path(
                fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                pathFillType = NonZero
            ) {
                // Four cubic curves through (8.2863,5.1579), (6.7368,3.5789) and (5.1874,5.1579)
                // approximate an ellipse centred at (6.7368,5.1579), about 3.10 wide and 3.16
                // tall.
                moveTo(6.7368f, 6.7368f)
                curveTo(7.5926f, 6.7368f, 8.2863f, 6.0299f, 8.2863f, 5.1579f)
                curveTo(8.2863f, 4.2859f, 7.5926f, 3.5789f, 6.7368f, 3.5789f)
                curveTo(5.8811f, 3.5789f, 5.1874f, 4.2859f, 5.1874f, 5.1579f)
                curveTo(5.1874f, 6.0299f, 5.8811f, 6.7368f, 6.7368f, 6.7368f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                pathFillType = NonZero
            ) {
                // The shape starts along a top edge from x 4.6316 to 8.8421, runs diagonally out
                // to a rounded end near (11.2,13.3), and comes back to (8.8421,10.9474) before
                // descending.
                moveTo(4.6316f, 7.7895f)
                horizontalLineTo(8.8421f)
                lineTo(11.3698f, 12.3204f)
                curveTo(11.5837f, 12.698f, 11.4567f, 13.1808f, 11.0862f, 13.3988f)
                curveTo(10.7156f, 13.6168f, 10.2418f, 13.4874f, 10.0279f, 13.1098f)
                lineTo(8.8421f, 10.9474f)
                verticalLineTo(19.6316f)
                curveTo(8.8421f, 20.0676f, 8.4559f, 20.421f, 8.028f, 20.421f)
                curveTo(7.6002f, 20.421f, 7.2533f, 20.0676f, 7.2533f, 19.6316f)
                verticalLineTo(14.1053f)
                // Stepping back from x 7.2533 to 6.2204 at y 14.1053 leaves a gap of about 1.03
                // between the two rounded lower ends.
                horizontalLineTo(6.2204f)
                verticalLineTo(19.6316f)
                curveTo(6.2204f, 20.0676f, 5.8735f, 20.421f, 5.4456f, 20.421f)
                curveTo(5.0178f, 20.421f, 4.6316f, 20.0676f, 4.6316f, 19.6316f)
                verticalLineTo(10.9474f)
                lineTo(3.4458f, 13.1098f)
                curveTo(3.2318f, 13.4874f, 2.758f, 13.6168f, 2.3875f, 13.3988f)
                curveTo(2.0169f, 13.1808f, 1.89f, 12.698f, 2.1039f, 12.3204f)
                lineTo(4.6316f, 7.7895f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                pathFillType = NonZero
            ) {
                // This second ellipse is the first shifted right by 10.5264, so the two centres
                // (6.7368 and 17.2632) sit symmetrically about x = 12.
                moveTo(18.8126f, 5.1579f)
                curveTo(18.8126f, 6.0299f, 18.1189f, 6.7368f, 17.2632f, 6.7368f)
                curveTo(16.4074f, 6.7368f, 15.7137f, 6.0299f, 15.7137f, 5.1579f)
                curveTo(15.7137f, 4.2859f, 16.4074f, 3.5789f, 17.2632f, 3.5789f)
                curveTo(18.1189f, 3.5789f, 18.8126f, 4.2859f, 18.8126f, 5.1579f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                pathFillType = NonZero
            ) {
                // This path mirrors the left shape about x = 12 (4.6316 ↔ 19.3684). The exception
                // is between y 13.0526 and 16.2105, where its sides slope out to x 14.1053 and
                // 20.421.
                moveTo(21.8961f, 12.3203f)
                lineTo(19.3684f, 7.7895f)
                horizontalLineTo(15.1579f)
                lineTo(12.6302f, 12.3203f)
                curveTo(12.4163f, 12.698f, 12.5433f, 13.1808f, 12.9138f, 13.3988f)
                curveTo(13.2843f, 13.6168f, 13.7582f, 13.4874f, 13.9721f, 13.1098f)
                lineTo(15.1579f, 10.9474f)
                verticalLineTo(13.0526f)
                lineTo(14.1053f, 16.2105f)
                horizontalLineTo(15.1579f)
                verticalLineTo(19.6316f)
                curveTo(15.1579f, 20.0676f, 15.5441f, 20.421f, 15.972f, 20.421f)
                curveTo(16.3998f, 20.421f, 16.7467f, 20.0676f, 16.7467f, 19.6316f)
                verticalLineTo(16.2105f)
                horizontalLineTo(17.7796f)
                verticalLineTo(19.6316f)
                curveTo(17.7796f, 20.0676f, 18.1265f, 20.421f, 18.5543f, 20.421f)
                curveTo(18.9822f, 20.421f, 19.3684f, 20.0676f, 19.3684f, 19.6316f)
                verticalLineTo(16.2105f)
                horizontalLineTo(20.421f)
                lineTo(19.3684f, 13.0526f)
                verticalLineTo(10.9474f)
                lineTo(20.5542f, 13.1098f)
                curveTo(20.7681f, 13.4874f, 21.242f, 13.6168f, 21.6125f, 13.3988f)
                curveTo(21.983f, 13.1808f, 22.11f, 12.698f, 21.8961f, 12.3203f)
                close()
            }
        }
            .build()
        // The !! is required because a mutable top-level property cannot be smart-cast after the
        // assignment.
        return mapPoiRestroom!!
    }

private var mapPoiRestroom: ImageVector? = null
