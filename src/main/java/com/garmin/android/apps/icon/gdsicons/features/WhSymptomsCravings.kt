/*
 * Lazily builds the WhSymptomsCravings icon as a 24 by 24 Compose ImageVector and caches it in the
 * public cravingsIcon variable, which the FeaturesGroup extension getter checks before building.
 * On the first read the getter fills one black even-odd path with three closed subpaths, stores
 * the built vector and returns it. Later reads return the stored instance until some code
 * reassigns the variable.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.EvenOdd
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

/**
 * A null value means the icon has not been built yet, or a caller has cleared it, and the next
 * read then builds it again.
 */
public var cravingsIcon: ImageVector? = null

public val FeaturesGroup.WhSymptomsCravings: ImageVector
    get() {
        cravingsIcon?.let { return it }

        // One viewport unit equals one dp at the default 24dp size, and autoMirror = true flips
        // the drawing in right-to-left layouts.
        cravingsIcon = ImageVector.Builder(
            name = "WhSymptomsCravings", defaultWidth = 24.dp, defaultHeight = 24.dp,
            viewportWidth = 24f, viewportHeight = 24f, autoMirror = true
        ).apply {
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null, strokeLineWidth = 0f, strokeLineCap = Butt, strokeLineJoin = Miter,
                strokeLineMiter = 4f, pathFillType = EvenOdd
            ) {
                // First subpath: its curve endpoints run from x 4.52 to 20.92 and from y 5.76 to
                // 14.46, and the lower edge waves between about y 12.2 and 14.46.
                moveTo(20.9155f, 11.7579f)
                curveTo(20.8838f, 11.6136f, 20.852f, 11.4797f, 20.8097f, 11.3457f)
                curveTo(20.4711f, 10.1505f, 19.7938f, 9.0687f, 18.9578f, 8.1517f)
                curveTo(18.016f, 7.1213f, 16.8308f, 6.3383f, 15.5398f, 5.7613f)
                curveTo(15.2012f, 5.6068f, 14.9684f, 5.6068f, 14.725f, 6.0086f)
                curveTo(14.1324f, 7.0183f, 13.1271f, 7.6262f, 12.0372f, 7.6365f)
                curveTo(8.1536f, 7.2553f, 10.598f, 3.7624f, 5.8361f, 7.4408f)
                curveTo(3.7938f, 9.0172f, 1.3599f, 13.4785f, 4.524f, 14.4574f)
                curveTo(5.6245f, 14.6325f, 6.3123f, 13.7876f, 6.524f, 12.6852f)
                curveTo(6.6086f, 12.2627f, 7.233f, 12.17f, 7.5293f, 12.3761f)
                curveTo(8.016f, 12.7264f, 7.8785f, 13.324f, 8.1959f, 13.7567f)
                curveTo(8.4393f, 14.0864f, 8.7991f, 14.3131f, 9.2012f, 14.3955f)
                curveTo(9.8996f, 14.5501f, 11.0848f, 14.241f, 11.2012f, 13.4064f)
                curveTo(11.2541f, 13.0252f, 11.4869f, 12.3967f, 11.9208f, 12.273f)
                curveTo(12.852f, 12.0258f, 12.7462f, 13.2828f, 13.0425f, 13.7258f)
                curveTo(13.2753f, 14.0761f, 13.6562f, 14.3131f, 14.0689f, 14.4058f)
                curveTo(14.4816f, 14.4986f, 14.9261f, 14.4471f, 15.2964f, 14.2616f)
                curveTo(15.5504f, 14.1276f, 15.8467f, 13.901f, 15.9737f, 13.6434f)
                curveTo(16.1113f, 13.3549f, 16.0901f, 13.0149f, 16.2488f, 12.7264f)
                curveTo(16.3441f, 12.5512f, 16.6192f, 12.17f, 16.8732f, 12.2112f)
                curveTo(17.2541f, 12.273f, 17.6668f, 12.747f, 17.6562f, 13.1797f)
                curveTo(17.6562f, 13.2725f, 17.7515f, 13.427f, 17.7938f, 13.5197f)
                curveTo(18.2277f, 14.3749f, 19.18f, 14.7252f, 20.0584f, 14.2513f)
                curveTo(21.0531f, 13.7155f, 21.1166f, 12.6955f, 20.9155f, 11.7373f)
                // The last curve ends at y 11.7373, and this step climbs 0.0206 back to the start
                // y 11.7579 before close().
                verticalLineTo(11.7579f)
                close()
                // Second subpath: a closed loop spanning y 3.0 to 6.2868 near x 12, where short
                // horizontal steps of about 0.02 join the curves at its top and bottom.
                moveTo(12.016f, 6.2868f)
                horizontalLineTo(12.0372f)
                curveTo(12.4816f, 6.2868f, 12.9155f, 6.091f, 13.233f, 5.7716f)
                curveTo(13.5504f, 5.4522f, 13.7303f, 5.0298f, 13.7197f, 4.6176f)
                curveTo(13.7091f, 3.7212f, 12.9367f, 3.0f, 12.016f, 3.0f)
                horizontalLineTo(11.9949f)
                curveTo(11.5398f, 3.0f, 11.106f, 3.1855f, 10.7779f, 3.5049f)
                curveTo(10.4605f, 3.814f, 10.2912f, 4.2261f, 10.3017f, 4.6588f)
                curveTo(10.3123f, 5.5346f, 11.1166f, 6.2868f, 12.0054f, 6.2868f)
                horizontalLineTo(12.016f)
                close()
                // Third subpath: its bottom edge is the straight run at y 21.0103 from x 18.2382
                // to 5.7621, about 12.48 units wide, and its top edge touches y 14.87 to 14.91
                // near x 7.2, 12.0 and 16.8, with curves dipping between those points.
                moveTo(5.2859f, 16.3944f)
                curveTo(5.233f, 16.0441f, 5.2859f, 15.8277f, 5.7303f, 15.6732f)
                curveTo(6.0795f, 15.5495f, 7.0425f, 14.9622f, 7.2012f, 14.8695f)
                // Each pair of 0.0212-unit horizontal steps links two consecutive curves at the
                // same y.
                horizontalLineTo(7.2224f)
                horizontalLineTo(7.2435f)
                curveTo(9.1271f, 16.1986f, 9.9737f, 16.1986f, 12.016f, 14.8695f)
                horizontalLineTo(12.0372f)
                horizontalLineTo(12.0584f)
                curveTo(14.0689f, 16.3944f, 15.4023f, 15.9823f, 16.7885f, 14.9107f)
                horizontalLineTo(16.8097f)
                horizontalLineTo(16.8308f)
                curveTo(16.9896f, 14.9931f, 18.1324f, 15.5495f, 18.5345f, 15.7762f)
                curveTo(18.6721f, 15.8586f, 18.7568f, 16.1368f, 18.7356f, 16.312f)
                curveTo(18.7039f, 16.5592f, 18.2382f, 21.0103f, 18.2382f, 21.0103f)
                horizontalLineTo(5.7621f)
                curveTo(5.7621f, 21.0103f, 5.2965f, 16.4871f, 5.2859f, 16.4047f)
                // Closes the 0.0103 gap from y 16.4047 back to the start y 16.3944.
                verticalLineTo(16.3944f)
                close()
            }
        }.build()

        // Returns the vector stored just above.
        return cravingsIcon!!
    }
