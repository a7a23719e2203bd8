/*
 * Builds a 24 by 24 vector image from four opaque black filled shapes and exposes it as an
 * extension property that is created on the first read and reused afterwards. The getter checks
 * the private nullable field at the bottom of the file. If the field is empty, four path calls are
 * added in order to an ImageVector.Builder, and build() turns them into one ImageVector. That
 * result is stored in the field before it is returned, so every later read skips construction.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

/**
 * The getter never reads its FeaturesGroup receiver, so every receiver gets the same cached
 * instance held in the file-level field.
 */
val FeaturesGroup.GearBoots: ImageVector
        get() {
            // Cache hit: once the field has been set, the whole builder block below is skipped.
            if (_GearBoots != null) {
                // The `!!` is required because the field is a mutable top-level var, so the
                // compiler will not smart-cast it to non-null after the check.
                return _GearBoots!!
            }
            // The viewport matches the default size, so one path unit maps to 1dp at the default
            // size. If the image is drawn at 48dp, each unit becomes 2dp.
            _GearBoots = ImageVector.Builder(
                name = "GearBoots",
                defaultWidth = 24.0.dp,
                defaultHeight = 24.0.dp,
                viewportWidth = 24.0f,
                viewportHeight = 24.0f
            ).apply {
                // Stroke is null, so no outline is painted and the width, cap, join and miter
                // values have no visible effect. With NonZero, the fill covers every area the
                // contour winds around.
                path(
                    fill = SolidColor(Color(0xFF000000)),
                    stroke = null,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = Butt,
                    strokeLineJoin = Miter,
                    strokeLineMiter = 4.0f,
                    pathFillType = NonZero
                ) {
                    // All coordinates are absolute viewport units. Each curveTo is a cubic Bézier
                    // curve that takes two control points and then an end point, starting from the
                    // current point.
                    moveTo(13.8423f, 16.3544f)
                    curveTo(16.9395f, 16.6058f, 18.9452f, 16.1858f, 21.5395f, 14.6744f)
                    curveTo(21.4395f, 14.4715f, 21.2823f, 14.3001f, 21.0909f, 14.183f)
                    curveTo(20.8995f, 14.063f, 20.6766f, 14.003f, 20.4509f, 14.003f)
                    curveTo(19.4795f, 13.9372f, 18.5223f, 13.7401f, 17.6052f, 13.4144f)
                    lineTo(16.348f, 12.9087f)
                    curveTo(15.8452f, 13.3287f, 15.2595f, 13.8315f, 14.7595f, 14.2544f)
                    // This straight segment and the ones at 46 and 50 step the outline back
                    // between pairs of curves, giving the edge a repeated notched run.
                    lineTo(14.0052f, 13.7515f)
                    curveTo(14.4223f, 13.4144f, 14.9252f, 12.9115f, 15.5109f, 12.4058f)
                    curveTo(15.5109f, 12.4058f, 14.9252f, 12.0687f, 14.3395f, 11.6487f)
                    curveTo(13.8366f, 12.0687f, 13.2509f, 12.5715f, 12.8337f, 12.9944f)
                    lineTo(12.0795f, 12.4915f)
                    curveTo(12.4966f, 12.0715f, 13.0823f, 11.5687f, 13.5852f, 11.1458f)
                    curveTo(13.2709f, 10.8944f, 12.9337f, 10.6687f, 12.5823f, 10.4744f)
                    curveTo(12.0795f, 10.8944f, 11.4937f, 11.3972f, 10.9937f, 11.8201f)
                    lineTo(10.408f, 11.3144f)
                    curveTo(10.9023f, 10.8258f, 11.4337f, 10.3772f, 11.9966f, 9.9687f)
                    curveTo(11.6995f, 9.7715f, 10.7595f, 8.5001f, 10.8023f, 5.8887f)
                    curveTo(10.8109f, 5.3629f, 10.2452f, 5.023f, 9.7966f, 5.2972f)
                    curveTo(9.1737f, 5.6744f, 8.2737f, 6.0487f, 7.0595f, 6.0344f)
                    curveTo(8.4194f, 7.5087f, 9.548f, 14.0372f, 10.408f, 15.8487f)
                    curveTo(11.5366f, 16.1058f, 12.6852f, 16.2744f, 13.8395f, 16.3515f)
                    // This segment returns to the exact start point, about 0.003 units from the
                    // previous end point (13.8395, 16.3515). The close() that follows therefore
                    // adds no visible edge.
                    lineTo(13.8423f, 16.3544f)
                    close()
                }
                path(
                    fill = SolidColor(Color(0xFF000000)),
                    stroke = null,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = Butt,
                    strokeLineJoin = Miter,
                    strokeLineMiter = 4.0f,
                    pathFillType = NonZero
                ) {
                    // The second contour is separate and sits at the left of the viewport, roughly
                    // between x 2.2 and 7.0 and between y 5.4 and 9.9.
                    moveTo(2.7337f, 9.3658f)
                    curveTo(2.7052f, 9.4687f, 2.6766f, 9.5744f, 2.648f, 9.6772f)
                    curveTo(4.0766f, 9.8915f, 6.4795f, 9.9715f, 6.9452f, 7.9229f)
                    curveTo(6.6623f, 7.1887f, 6.368f, 6.6001f, 6.0595f, 6.2858f)
                    // horizontalLineTo keeps y at 6.2858 and moves x only, from 6.0595 to 5.388.
                    horizontalLineTo(5.388f)
                    curveTo(5.1052f, 6.2572f, 4.8309f, 6.1687f, 4.5852f, 6.023f)
                    curveTo(4.3394f, 5.8772f, 4.128f, 5.6801f, 3.968f, 5.4429f)
                    lineTo(2.428f, 5.6144f)
                    curveTo(2.2337f, 6.8715f, 3.0794f, 8.1772f, 2.7366f, 9.3687f)
                    // Like the first contour, this one ends on its start point (2.7337, 9.3658)
                    // before close().
                    lineTo(2.7337f, 9.3658f)
                    close()
                }
                path(
                    fill = SolidColor(Color(0xFF000000)),
                    stroke = null,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = Butt,
                    strokeLineJoin = Miter,
                    strokeLineMiter = 4.0f,
                    pathFillType = NonZero
                ) {
                    // In the third contour, the final curve ends exactly at the start point
                    // (9.3252, 15.7658), so close() adds a zero-length edge.
                    moveTo(9.3252f, 15.7658f)
                    curveTo(8.7994f, 14.6915f, 8.168f, 11.7515f, 7.4423f, 9.3829f)
                    curveTo(6.9623f, 9.9315f, 5.288f, 11.4887f, 2.4223f, 10.6458f)
                    curveTo(2.1052f, 12.2458f, 2.0766f, 13.9144f, 2.7137f, 15.4287f)
                    curveTo(5.0566f, 15.1772f, 7.148f, 15.4287f, 9.3252f, 15.7658f)
                    close()
                }
                path(
                    fill = SolidColor(Color(0xFF000000)),
                    stroke = null,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = Butt,
                    strokeLineJoin = Miter,
                    strokeLineMiter = 4.0f,
                    pathFillType = NonZero
                ) {
                    // The fourth contour forms a band about x 2.0 to 22.0 wide along the lower
                    // part of the viewport. A row of small tabs hangs from its lower edge.
                    moveTo(21.2937f, 16.8315f)
                    curveTo(21.5566f, 16.683f, 21.8109f, 16.5258f, 22.0452f, 16.3544f)
                    curveTo(22.0309f, 16.0944f, 21.9737f, 15.8401f, 21.8795f, 15.5972f)
                    curveTo(19.6309f, 16.8572f, 17.7966f, 17.4458f, 15.3795f, 17.4458f)
                    curveTo(14.8223f, 17.4572f, 14.2652f, 17.4287f, 13.7109f, 17.363f)
                    curveTo(12.3766f, 17.2801f, 11.0452f, 17.0258f, 9.7937f, 16.8601f)
                    curveTo(7.2937f, 16.4401f, 4.9623f, 16.103f, 2.4623f, 16.3572f)
                    curveTo(2.2937f, 16.7772f, 2.2109f, 17.1972f, 2.0452f, 17.6172f)
                    curveTo(2.2737f, 17.6115f, 2.5023f, 17.6087f, 2.7309f, 17.603f)
                    // Each tab follows the same pattern. A vertical drop reaches 18.5515, a short
                    // curve rounds down to 18.7944, and a horizontal edge runs across, here from
                    // 2.7452 to 4.4309, which is 1.6857 units. A mirrored curve and a vertical
                    // rise then return to the band.
                    verticalLineTo(18.5515f)
                    curveTo(2.7309f, 18.6344f, 2.7366f, 18.7144f, 2.7452f, 18.7944f)
                    horizontalLineTo(4.4309f)
                    curveTo(4.4394f, 18.7144f, 4.4452f, 18.6344f, 4.4452f, 18.5515f)
                    verticalLineTo(17.5944f)
                    curveTo(4.6366f, 17.5944f, 4.8252f, 17.5972f, 5.0166f, 17.603f)
                    verticalLineTo(18.5515f)
                    curveTo(5.0166f, 18.6344f, 5.0223f, 18.7144f, 5.0309f, 18.7944f)
                    horizontalLineTo(6.7166f)
                    curveTo(6.7252f, 18.7144f, 6.7309f, 18.6344f, 6.7309f, 18.5515f)
                    verticalLineTo(17.663f)
                    curveTo(6.9223f, 17.6715f, 7.1109f, 17.6801f, 7.3023f, 17.6915f)
                    verticalLineTo(18.5515f)
                    curveTo(7.3023f, 18.6344f, 7.308f, 18.7144f, 7.3166f, 18.7944f)
                    horizontalLineTo(9.0023f)
                    curveTo(9.0109f, 18.7144f, 9.0166f, 18.6344f, 9.0166f, 18.5515f)
                    verticalLineTo(17.8144f)
                    curveTo(9.588f, 17.863f, 10.1595f, 17.923f, 10.7309f, 17.9915f)
                    // This tab and the later ones are drawn to about 18.80 instead of 18.79. Their
                    // bottoms sit marginally lower than the first four.
                    verticalLineTo(18.5744f)
                    curveTo(10.7309f, 18.6515f, 10.7366f, 18.7258f, 10.7452f, 18.7972f)
                    horizontalLineTo(12.4309f)
                    curveTo(12.4395f, 18.7258f, 12.4452f, 18.6515f, 12.4452f, 18.5744f)
                    verticalLineTo(18.2172f)
                    curveTo(12.6166f, 18.243f, 12.7909f, 18.2658f, 12.9623f, 18.2915f)
                    curveTo(12.9795f, 18.2915f, 12.9995f, 18.2944f, 13.0166f, 18.2972f)
                    verticalLineTo(18.5772f)
                    curveTo(13.0166f, 18.6544f, 13.0223f, 18.7287f, 13.0309f, 18.8001f)
                    horizontalLineTo(14.7166f)
                    curveTo(14.7252f, 18.7287f, 14.7309f, 18.6544f, 14.7309f, 18.5772f)
                    verticalLineTo(18.3801f)
                    curveTo(14.9223f, 18.3744f, 15.1109f, 18.3687f, 15.3023f, 18.3572f)
                    verticalLineTo(18.5772f)
                    curveTo(15.3023f, 18.6544f, 15.308f, 18.7287f, 15.3166f, 18.8001f)
                    horizontalLineTo(17.0023f)
                    curveTo(17.0109f, 18.7287f, 17.0166f, 18.6544f, 17.0166f, 18.5772f)
                    verticalLineTo(18.1858f)
                    curveTo(17.2109f, 18.1601f, 17.3995f, 18.1315f, 17.588f, 18.1001f)
                    verticalLineTo(18.5772f)
                    curveTo(17.588f, 18.6544f, 17.5937f, 18.7287f, 17.6023f, 18.8001f)
                    // The last tab ends with a slanted lineTo down to y 18.5144 rather than a
                    // horizontal edge, so its bottom is not level with the others.
                    lineTo(19.288f, 18.5144f)
                    curveTo(19.2966f, 18.443f, 19.3023f, 18.3687f, 19.3023f, 18.2915f)
                    verticalLineTo(17.6944f)
                    curveTo(19.5052f, 17.6315f, 19.6966f, 17.563f, 19.888f, 17.4887f)
                    // These two straight segments step up to the right edge. The outline then
                    // curves back to the start point at (21.2937, 16.8315).
                    lineTo(19.9337f, 18.3515f)
                    lineTo(21.2995f, 17.4944f)
                    curveTo(21.288f, 17.4601f, 21.288f, 17.1315f, 21.2909f, 16.8372f)
                    lineTo(21.2937f, 16.8315f)
                    close()
                }
            }.build()

            // The field was assigned just above, but it still needs `!!` for the same smart-cast
            // reason as the early return.
            return _GearBoots!!
        }

/**
 * Stays null until the first read of GearBoots. It is private to this file, so only that getter
 * assigns it, and nothing shown here clears it.
 */
private var _GearBoots: ImageVector? = null
