/*
 * Exposes a gray vector image as an extension property on WeatherGroup, built on first read and
 * cached in a file-private field for later reads. The image sits in a 24 by 24 viewport and is a
 * single filled path made of three closed subpaths, each started by moveTo and ended by close.
 * Each subpath pairs a straight horizontal band about 1.5 units tall with a run of cubic curves
 * and one short straight segment.
 */
package com.garmin.android.apps.icon.gdsicons.features.weather

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.features.WeatherGroup

/**
 * Holds the built image. It is null until the first read and is assigned only in the getter below.
 */
private var _windyColorDrk: ImageVector? = null

public val WeatherGroup.windyColorDrk: ImageVector
    get() {
        // Once the image is built, this check returns the stored instance, so the Builder runs at
        // most once while the field is kept.
        if (_windyColorDrk != null) {
            return _windyColorDrk!!
        }
        // A default size of 24dp over a 24-unit viewport maps one unit to one dp at default size.
        // autoMirror lets the image flip horizontally in right-to-left layouts.
        _windyColorDrk = Builder(name = "WindyColorDrk", defaultWidth = 24.0.dp, defaultHeight =
                24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f, autoMirror = true).apply {
            // In ARGB, 0xFFA6A6A6 has full alpha and equal red, green and blue, so the fill is an
            // opaque gray. stroke is null, so the line width, cap, join and miter values do not
            // show.
            path(fill = SolidColor(Color(0xFFA6A6A6)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // The first subpath starts here. Each curveTo is a cubic Bezier with two control
                // points followed by its end point.
                moveTo(11.5313f, 20.089f)
                curveTo(11.1125f, 20.0899f, 10.6998f, 19.9885f, 10.3292f, 19.7935f)
                curveTo(9.9231f, 19.589f, 9.5777f, 19.2816f, 9.3275f, 18.9019f)
                // A straight segment joins two curved runs, going from (9.3275, 18.9019) to
                // (10.5897, 18.0805).
                lineTo(10.5897f, 18.0805f)
                curveTo(10.6938f, 18.2406f, 10.8368f, 18.3716f, 11.0054f, 18.4612f)
                curveTo(11.1777f, 18.5522f, 11.3718f, 18.5938f, 11.5663f, 18.5814f)
                curveTo(11.7606f, 18.5722f, 11.9489f, 18.5117f, 12.1123f, 18.4061f)
                curveTo(12.2735f, 18.3034f, 12.4048f, 18.16f, 12.4929f, 17.9904f)
                curveTo(12.5727f, 17.8353f, 12.6155f, 17.6639f, 12.6181f, 17.4895f)
                curveTo(12.6212f, 17.2973f, 12.5746f, 17.1075f, 12.4829f, 16.9386f)
                curveTo(12.3874f, 16.7721f, 12.2512f, 16.6326f, 12.0872f, 16.5329f)
                curveTo(11.9232f, 16.4356f, 11.7369f, 16.3821f, 11.5463f, 16.3776f)
                // This runs left to x 2.0, the left viewport edge, keeping y at 16.3776. The
                // vertical line then moves up to y 14.8751, so the band is 16.3776 − 14.8751 =
                // 1.5025 units tall.
                horizontalLineTo(2.0f)
                verticalLineTo(14.8751f)
                // This goes back right to x 11.5563 at y 14.8751, where the curves continue on the
                // upper side of the band.
                horizontalLineTo(11.5563f)
                curveTo(12.0173f, 14.8798f, 12.4687f, 15.0078f, 12.8636f, 15.2457f)
                curveTo(13.2498f, 15.4765f, 13.5705f, 15.8024f, 13.7951f, 16.1923f)
                curveTo(14.0078f, 16.5726f, 14.1247f, 16.9989f, 14.1357f, 17.4344f)
                curveTo(14.1482f, 18.1118f, 13.8963f, 18.7673f, 13.4334f, 19.262f)
                curveTo(12.9706f, 19.7567f, 12.3332f, 20.0515f, 11.6565f, 20.084f)
                // This lineTo lands exactly on the moveTo point (11.5313, 20.089), so close adds
                // no visible edge.
                lineTo(11.5313f, 20.089f)
                close()
                // The second subpath starts with its own moveTo, so it is not joined to the first
                // by any segment.
                moveTo(19.3196f, 16.583f)
                curveTo(18.9049f, 16.5829f, 18.4956f, 16.4888f, 18.1225f, 16.3075f)
                curveTo(17.7214f, 16.1048f, 17.3771f, 15.8052f, 17.1208f, 15.436f)
                lineTo(18.3579f, 14.5796f)
                curveTo(18.4708f, 14.7419f, 18.6246f, 14.8715f, 18.8037f, 14.9552f)
                curveTo(18.9909f, 15.0446f, 19.1975f, 15.086f, 19.4047f, 15.0754f)
                curveTo(19.6124f, 15.067f, 19.8143f, 15.0048f, 19.9907f, 14.8951f)
                curveTo(20.1589f, 14.7946f, 20.2972f, 14.6511f, 20.3914f, 14.4794f)
                curveTo(20.4717f, 14.3145f, 20.508f, 14.1316f, 20.4966f, 13.9485f)
                curveTo(20.4869f, 13.7706f, 20.4317f, 13.5981f, 20.3363f, 13.4476f)
                curveTo(20.2319f, 13.2791f, 20.0851f, 13.1409f, 19.9106f, 13.0469f)
                curveTo(19.7279f, 12.9471f, 19.5228f, 12.8954f, 19.3146f, 12.8967f)
                // This band runs from x 19.3146 left to 9.9786 and is 12.8967 − 11.3691 = 1.5276
                // units tall.
                horizontalLineTo(9.9786f)
                verticalLineTo(11.3691f)
                horizontalLineTo(19.3146f)
                curveTo(19.7749f, 11.3685f, 20.2279f, 11.4839f, 20.6318f, 11.7047f)
                curveTo(21.0397f, 11.9201f, 21.3849f, 12.2376f, 21.6335f, 12.6262f)
                curveTo(21.8646f, 13.0147f, 21.9906f, 13.4565f, 21.9992f, 13.9084f)
                curveTo(22.0108f, 14.3611f, 21.9019f, 14.8088f, 21.6836f, 15.2056f)
                curveTo(21.463f, 15.6064f, 21.1419f, 15.943f, 20.752f, 16.1823f)
                curveTo(20.3601f, 16.4226f, 19.914f, 16.5604f, 19.4548f, 16.583f)
                // The horizontal step ends at x 19.3196 and y 16.583, the start of this subpath,
                // so close draws nothing further.
                horizontalLineTo(19.3196f)
                close()
                // The third subpath starts on the left viewport edge. Its band runs right to x
                // 14.286 and is 9.3657 − 7.8631 = 1.5026 units tall.
                moveTo(2.0f, 9.3657f)
                verticalLineTo(7.8631f)
                horizontalLineTo(14.286f)
                curveTo(14.4837f, 7.8589f, 14.6769f, 7.8037f, 14.8469f, 7.7028f)
                curveTo(15.0281f, 7.6008f, 15.1786f, 7.4521f, 15.2827f, 7.2721f)
                curveTo(15.3912f, 7.0865f, 15.4498f, 6.876f, 15.453f, 6.661f)
                curveTo(15.4592f, 6.4459f, 15.4073f, 6.2331f, 15.3027f, 6.045f)
                curveTo(15.2038f, 5.8595f, 15.059f, 5.7026f, 14.882f, 5.5892f)
                curveTo(14.7111f, 5.4841f, 14.5164f, 5.4238f, 14.316f, 5.4139f)
                curveTo(14.1152f, 5.4033f, 13.9151f, 5.4447f, 13.735f, 5.5341f)
                curveTo(13.5514f, 5.6288f, 13.3946f, 5.7684f, 13.2793f, 5.9398f)
                // A straight segment goes from (13.2793, 5.9398) to (12.0321, 5.1034), after which
                // the curves run back around toward the band.
                lineTo(12.0321f, 5.1034f)
                curveTo(12.2853f, 4.7212f, 12.6295f, 4.4079f, 13.0338f, 4.1918f)
                curveTo(13.6595f, 3.8811f, 14.3815f, 3.826f, 15.0471f, 4.0382f)
                curveTo(15.7127f, 4.2504f, 16.2696f, 4.7132f, 16.5999f, 5.3288f)
                curveTo(16.8258f, 5.7449f, 16.9397f, 6.2126f, 16.9305f, 6.6861f)
                curveTo(16.9249f, 7.1566f, 16.7974f, 7.6176f, 16.5604f, 8.024f)
                curveTo(16.3234f, 8.4305f, 15.9849f, 8.7685f, 15.5782f, 9.005f)
                curveTo(15.181f, 9.2364f, 14.7306f, 9.3607f, 14.271f, 9.3657f)
                // This returns to the start point (2.0, 9.3657) along y 9.3657, so close adds no
                // visible edge.
                horizontalLineTo(2.0f)
                close()
            }
        }
        .build()
        // The field was assigned just above, so the non-null assertion cannot fail here.
        return _windyColorDrk!!
    }
