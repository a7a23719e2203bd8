/*
 * Lazily builds and caches a 24 by 24 black vector icon behind an extension property on
 * FeaturesGroup, using a private nullable variable filled on first read. Its single even-odd path
 * has five closed subpaths: a bar along the top, a short slanted bar inside a ring, a small
 * slanted tab at upper right, a six-vertex zigzag at lower left, and an open ring. The ring's two
 * cut ends leave a gap that holds the zigzag.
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

val FeaturesGroup.WhSymptomsContractions: ImageVector
    get() {
        whSymptomsContractionsIcon?.let { return it }

        whSymptomsContractionsIcon = ImageVector.Builder(
            name = "WhSymptomsContractions",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            autoMirror = true,
        ).apply {
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.EvenOdd,
            ) {
                moveTo(8.7113f, 3.4256f)
                horizontalLineTo(13.7727f)
                verticalLineTo(2.0f)
                horizontalLineTo(8.7113f)
                verticalLineTo(3.4256f)
                close()
                // Slanted bar inside the ring's inner arc. Its far corner (14.6325, 14.236) lies
                // about 4.2 units from the inner arc's rough centre (11.3, 11.8), well inside the
                // inner radius of about 5.5.
                moveTo(10.766f, 12.3232f)
                lineTo(11.7642f, 11.2997f)
                lineTo(14.6325f, 14.236f)
                lineTo(13.6343f, 15.2582f)
                lineTo(10.766f, 12.3232f)
                close()
                moveTo(18.0153f, 6.7389f)
                lineTo(16.2905f, 4.9728f)
                lineTo(17.2746f, 3.9652f)
                lineTo(19.0f, 5.7313f)
                lineTo(18.0153f, 6.7389f)
                close()
                // Zigzag running from (8.7917, 9.9659) down to (4.6894, 21.9999). It sits in the
                // gap between the ring's cut ends, so it does not overlap the ring.
                moveTo(4.0f, 16.7203f)
                lineTo(6.9332f, 17.121f)
                lineTo(4.6894f, 21.9999f)
                lineTo(10.9883f, 16.0282f)
                lineTo(7.3184f, 15.1902f)
                lineTo(8.7917f, 9.9659f)
                lineTo(4.0f, 16.7203f)
                close()
                // Ring drawn as one contour. The outer arc runs from (4.1485, 11.8132) over the
                // top and round to (9.2579, 18.823), and a line crosses the band's end to
                // (10.7583, 17.405). The inner arc then runs back to (5.872, 12.6645), and a line
                // crosses the other end. On the right, the band is 18.6252 minus 16.7402, or
                // 1.885, wide.
                moveTo(4.1485f, 11.8132f)
                curveTo(4.1526f, 7.789f, 7.3351f, 4.5267f, 11.2652f, 4.519f)
                lineTo(11.2855f, 4.5398f)
                curveTo(11.4321f, 4.535f, 11.5781f, 4.535f, 11.7248f, 4.5398f)
                curveTo(15.6568f, 4.6637f, 18.7461f, 8.0284f, 18.6252f, 12.0548f)
                curveTo(18.5042f, 16.0818f, 15.2182f, 19.2451f, 11.2855f, 19.1213f)
                curveTo(10.5995f, 19.124f, 9.9162f, 19.023f, 9.2579f, 18.823f)
                lineTo(10.7583f, 17.405f)
                horizontalLineTo(11.2652f)
                horizontalLineTo(11.2787f)
                curveTo(14.2984f, 17.4015f, 16.7429f, 14.8915f, 16.7402f, 11.7994f)
                curveTo(16.7362f, 8.7073f, 14.2849f, 6.2042f, 11.2652f, 6.2076f)
                curveTo(8.2455f, 6.2111f, 5.801f, 8.7212f, 5.8044f, 11.8132f)
                curveTo(5.8064f, 12.0984f, 5.8294f, 12.3828f, 5.872f, 12.6645f)
                lineTo(4.6284f, 14.4153f)
                curveTo(4.3134f, 13.5856f, 4.1506f, 12.7039f, 4.1485f, 11.8132f)
                close()
            }
        }.build()

        return whSymptomsContractionsIcon!!
    }

@Suppress("ObjectPropertyName")
private var whSymptomsContractionsIcon: ImageVector? = null
