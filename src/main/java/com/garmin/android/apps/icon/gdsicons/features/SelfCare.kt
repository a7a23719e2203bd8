/*
 * Supplies a 24 by 24 vector image as a FeaturesGroup extension property. It is built on first
 * read, stored in a file-private field and returned from there afterwards. The image is nine
 * separately filled black paths: eight bars arranged around a point and a central disc that has a
 * two-lobed hole cut from it. The bars and the disc share the centre (12, 12), and many
 * coordinates come in pairs that sum to 24, which keeps the image symmetric.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

val FeaturesGroup.SelfCare: ImageVector
    get() {
        // Once the field is set, the stored instance is returned and nothing is rebuilt.
        if (_selfCare != null) {
            return _selfCare!!
        }
        // One viewport unit equals one dp at the 24 dp default size. autoMirror flips the image
        // horizontally in right-to-left layouts.
        _selfCare = ImageVector.Builder(name = "SelfCare", defaultWidth = 24.0.dp, defaultHeight =
                24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f, autoMirror = true).apply {
            // Each path call below omits fillAlpha and strokeAlpha and takes path()'s defaults.
            // NonZero fill matters only in the last path, where the hole depends on winding
            // direction.
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth =
                    0.0f, strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter, strokeLineMiter =
                    4.0f, pathFillType = PathFillType.NonZero) {
                // This is the top bar, 1.0526 wide. It spans y 2.0 to 5.1579, which is 10 to
                // 6.8421 from the centre.
                moveTo(12.5263f, 2.0f)
                horizontalLineTo(11.4737f)
                verticalLineTo(5.1579f)
                horizontalLineTo(12.5263f)
                verticalLineTo(2.0f)
                close()
            }
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth =
                    0.0f, strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter, strokeLineMiter =
                    4.0f, pathFillType = PathFillType.NonZero) {
                // The bottom bar mirrors the top bar across y = 12, since 18.8421 = 24 − 5.1579.
                moveTo(12.5263f, 18.8421f)
                horizontalLineTo(11.4737f)
                verticalLineTo(22.0f)
                horizontalLineTo(12.5263f)
                verticalLineTo(18.8421f)
                close()
            }
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth =
                    0.0f, strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter, strokeLineMiter =
                    4.0f, pathFillType = PathFillType.NonZero) {
                // The left bar is the top bar turned onto the horizontal axis, covering x 2.0 to
                // 5.1579.
                moveTo(5.1579f, 11.4737f)
                horizontalLineTo(2.0f)
                verticalLineTo(12.5263f)
                horizontalLineTo(5.1579f)
                verticalLineTo(11.4737f)
                close()
            }
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth =
                    0.0f, strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter, strokeLineMiter =
                    4.0f, pathFillType = PathFillType.NonZero) {
                // The right bar mirrors the left bar across x = 12.
                moveTo(22.0f, 11.4737f)
                horizontalLineTo(18.8421f)
                verticalLineTo(12.5263f)
                horizontalLineTo(22.0f)
                verticalLineTo(11.4737f)
                close()
            }
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth =
                    0.0f, strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter, strokeLineMiter =
                    4.0f, pathFillType = PathFillType.NonZero) {
                // A diagonal bar. Its inner-end midpoint (7.1623, 7.1623) lies about 6.84 from the
                // centre and its outer-end midpoint (4.9254, 4.9254) about 10, matching the
                // straight bars. Its width is about 1.054.
                moveTo(5.2983f, 4.5526f)
                lineTo(4.5526f, 5.2983f)
                lineTo(6.7895f, 7.5351f)
                lineTo(7.5351f, 6.7895f)
                lineTo(5.2983f, 4.5526f)
                close()
            }
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth =
                    0.0f, strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter, strokeLineMiter =
                    4.0f, pathFillType = PathFillType.NonZero) {
                // Mirror of the previous bar through the centre, since 17.2105 = 24 − 6.7895.
                moveTo(17.2105f, 16.4649f)
                lineTo(16.4649f, 17.2105f)
                lineTo(18.7018f, 19.4474f)
                lineTo(19.4474f, 18.7018f)
                lineTo(17.2105f, 16.4649f)
                close()
            }
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth =
                    0.0f, strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter, strokeLineMiter =
                    4.0f, pathFillType = PathFillType.NonZero) {
                // Lower-left diagonal bar, running perpendicular to the first two diagonals.
                moveTo(6.7895f, 16.4649f)
                lineTo(4.5526f, 18.7018f)
                lineTo(5.2983f, 19.4474f)
                lineTo(7.5351f, 17.2105f)
                lineTo(6.7895f, 16.4649f)
                close()
            }
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth =
                    0.0f, strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter, strokeLineMiter =
                    4.0f, pathFillType = PathFillType.NonZero) {
                // Upper-right diagonal bar, the mirror of the lower-left one through the centre.
                moveTo(18.7018f, 4.5526f)
                lineTo(16.4649f, 6.7895f)
                lineTo(17.2105f, 7.5351f)
                lineTo(19.4474f, 5.2983f)
                lineTo(18.7018f, 4.5526f)
                close()
            }
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth =
                    0.0f, strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter, strokeLineMiter =
                    4.0f, pathFillType = PathFillType.NonZero) {
                // This disc has radius 5.0877 around (12, 12), drawn as four quarter cubics
                // running top, left, bottom, right. Each control point sits 2.807 from its end
                // point, about 0.552 of the radius, which is the usual ratio for approximating a
                // quarter circle with one cubic. The disc edge leaves a 1.7544 gap to the bars'
                // inner ends at 5.1579.
                moveTo(12.0f, 6.9123f)
                curveTo(9.193f, 6.9123f, 6.9123f, 9.193f, 6.9123f, 12.0f)
                curveTo(6.9123f, 14.807f, 9.193f, 17.0877f, 12.0f, 17.0877f)
                curveTo(14.807f, 17.0877f, 17.0877f, 14.807f, 17.0877f, 12.0f)
                curveTo(17.0877f, 9.193f, 14.807f, 6.9123f, 12.0f, 6.9123f)
                close()
                // This inner contour runs from the right point down to (12, 15.5088), up the left
                // side and over the two lobes. That is the opposite direction to the disc contour,
                // so NonZero winding sums to zero inside it and it is cut out. Reversing either
                // contour would fill it in.
                moveTo(15.0088f, 12.6053f)
                lineTo(12.0f, 15.5088f)
                lineTo(8.9912f, 12.6053f)
                curveTo(8.6667f, 12.2456f, 8.4912f, 11.7719f, 8.4912f, 11.2719f)
                curveTo(8.4912f, 10.7719f, 8.6667f, 10.307f, 8.9912f, 9.9474f)
                curveTo(9.1404f, 9.7632f, 9.3246f, 9.6228f, 9.5351f, 9.5175f)
                curveTo(9.7456f, 9.4211f, 9.9737f, 9.3684f, 10.2018f, 9.3684f)
                curveTo(10.4298f, 9.3684f, 10.6579f, 9.4211f, 10.8684f, 9.5175f)
                curveTo(11.0789f, 9.614f, 11.2632f, 9.7632f, 11.4123f, 9.9474f)
                // The lobes meet at (12, 10.6053), the dip between them.
                lineTo(12.0f, 10.6053f)
                lineTo(12.6053f, 9.9474f)
                curveTo(12.7544f, 9.7719f, 12.9386f, 9.6228f, 13.1491f, 9.5263f)
                curveTo(13.3596f, 9.4298f, 13.5789f, 9.3772f, 13.807f, 9.3772f)
                curveTo(14.0351f, 9.3772f, 14.2544f, 9.4298f, 14.4649f, 9.5263f)
                curveTo(14.6754f, 9.6228f, 14.8596f, 9.7632f, 15.0088f, 9.9474f)
                curveTo(15.3333f, 10.307f, 15.5088f, 10.7807f, 15.5088f, 11.2719f)
                curveTo(15.5088f, 11.7632f, 15.3333f, 12.2368f, 15.0088f, 12.6053f)
                close()
            }
        }.build()
        return _selfCare!!
    }

/**
 * Cache for the getter, null until the first read.
 */
private var _selfCare: ImageVector? = null
