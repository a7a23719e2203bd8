/*
 * Builds a 24 by 24 vector image from four opaque black filled shapes and caches it in a private
 * field on the first read of the extension property. The first path uses the even-odd fill rule,
 * so its inner rectangle stays empty. The other three use non-zero filling. Together they form a
 * central body with a rectangular cut-out, a shape on each side, and an arched handle-like outline
 * above. Paths are added in order and compiled once by build().
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.EvenOdd
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

/**
 * The receiver is unused, so every FeaturesGroup returns the one cached instance. The `!!` on both
 * returns is needed because a mutable top-level var cannot be smart-cast.
 */
val FeaturesGroup.GearOther: ImageVector
        get() {
            if (_GearOther != null) {
                return _GearOther!!
            }
            // With a 24-unit viewport at a 24dp default size, one path unit equals 1dp unless the
            // image is drawn larger or smaller.
            _GearOther = ImageVector.Builder(
                name = "GearOther",
                defaultWidth = 24.0.dp,
                defaultHeight = 24.0.dp,
                viewportWidth = 24.0f,
                viewportHeight = 24.0f
            ).apply {
                // EvenOdd fills a point only if a ray from it crosses the contours an odd number
                // of times. Points inside the second subpath cross two contours, so they are left
                // unfilled.
                path(
                    fill = SolidColor(Color(0xFF000000)),
                    stroke = null,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = Butt,
                    strokeLineJoin = Miter,
                    strokeLineMiter = 4.0f,
                    pathFillType = EvenOdd
                ) {
                    moveTo(7.594f, 10.2861f)
                    curveTo(10.5077f, 10.6442f, 13.49f, 10.6458f, 16.4067f, 10.2905f)
                    curveTo(16.7391f, 12.3125f, 17.0445f, 15.8903f, 16.4158f, 18.73f)
                    curveTo(13.4894f, 19.089f, 10.509f, 19.0898f, 7.5847f, 18.7324f)
                    curveTo(6.9549f, 15.8903f, 7.2613f, 12.3079f, 7.594f, 10.2861f)
                    close()
                    // The rectangle spans x 9.5 to 14.2605 and y 13.2605 to 14.5, which is 4.7605
                    // by 1.2395 units. It lies entirely inside the outer contour (about x 7.0 to
                    // 17.0 and y 10.29 to 18.73), so it shows as a hole. Under NonZero, whether it
                    // becomes a hole would depend on the winding direction.
                    moveTo(9.5f, 13.2605f)
                    horizontalLineTo(14.2605f)
                    verticalLineTo(14.5f)
                    horizontalLineTo(9.5f)
                    verticalLineTo(13.2605f)
                    close()
                }
                // The side shapes mirror each other around the body. This one spans about x 1.9 to
                // 6.0, and the next spans about x 18.0 to 22.1. Their inner edges stop short of
                // the body's sides at x 7.2 and 16.8.
                path(
                    fill = SolidColor(Color(0xFF000000)),
                    stroke = null,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = Butt,
                    strokeLineJoin = Miter,
                    strokeLineMiter = 4.0f,
                    pathFillType = NonZero
                ) {
                    moveTo(2.8235f, 10.6553f)
                    curveTo(2.9293f, 9.96f, 3.6011f, 9.5686f, 4.345f, 9.7319f)
                    curveTo(4.8877f, 9.8514f, 5.4351f, 9.957f, 5.9856f, 10.0505f)
                    curveTo(5.6595f, 12.0501f, 5.3507f, 15.4926f, 5.8784f, 18.4819f)
                    curveTo(5.007f, 18.3324f, 4.1427f, 18.1506f, 3.2883f, 17.9363f)
                    curveTo(2.4493f, 17.7266f, 1.8908f, 16.8247f, 2.0181f, 15.9861f)
                    curveTo(2.3018f, 14.11f, 2.5704f, 12.3371f, 2.8235f, 10.6553f)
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
                    moveTo(19.6936f, 9.7319f)
                    curveTo(20.4375f, 9.5686f, 21.1077f, 9.9615f, 21.209f, 10.6567f)
                    curveTo(21.4529f, 12.3371f, 21.7106f, 14.1116f, 21.9836f, 15.9878f)
                    curveTo(22.1048f, 16.8264f, 21.5403f, 17.7283f, 20.6997f, 17.938f)
                    // This step is only about 0.002 units long. It joins the bottom-right curve to
                    // the one that runs back up the inner edge.
                    lineTo(20.6982f, 17.9363f)
                    curveTo(19.8482f, 18.1492f, 18.9883f, 18.3298f, 18.1218f, 18.4788f)
                    curveTo(18.6482f, 15.4931f, 18.3408f, 12.0562f, 18.0151f, 10.0564f)
                    curveTo(18.5783f, 9.9614f, 19.1383f, 9.854f, 19.6936f, 9.7319f)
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
                    // The top shape is an arch with an outer edge at y 5 and an inner edge at y
                    // 6.5076, making it 1.5076 units thick. Its two legs end near y 10.04 to
                    // 10.28, level with the top of the body at about 10.29.
                    moveTo(14.9363f, 5f)
                    curveTo(15.8183f, 5f, 16.5697f, 5.4489f, 17.0815f, 6.0195f)
                    curveTo(17.5891f, 6.5855f, 17.9323f, 7.3481f, 17.9324f, 8.1103f)
                    lineTo(18.009f, 10.0376f)
                    lineTo(16.4324f, 10.2808f)
                    verticalLineTo(8.1103f)
                    curveTo(16.4323f, 7.7847f, 16.2727f, 7.3691f, 15.9675f, 7.0288f)
                    curveTo(15.6664f, 6.6932f, 15.2947f, 6.5076f, 14.9363f, 6.5076f)
                    horizontalLineTo(9.0635f)
                    curveTo(8.7051f, 6.5076f, 8.3333f, 6.6931f, 8.0322f, 7.0288f)
                    curveTo(7.7271f, 7.3691f, 7.5674f, 7.7847f, 7.5674f, 8.1103f)
                    verticalLineTo(10.2764f)
                    lineTo(5.998f, 10.0432f)
                    lineTo(6.0674f, 8.1103f)
                    curveTo(6.0674f, 7.3481f, 6.4107f, 6.5855f, 6.9182f, 6.0195f)
                    curveTo(7.43f, 5.4489f, 8.1814f, 5.0001f, 9.0635f, 5f)
                    horizontalLineTo(14.9363f)
                    close()
                }
            }.build()

            return _GearOther!!
        }

/**
 * Stays null until the first read of GearOther. Only that getter in this file assigns it, and
 * nothing shown here resets it.
 */
private var _GearOther: ImageVector? = null
