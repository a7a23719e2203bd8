/*
 * Builds a 24 by 24 dp black vector icon and caches it behind an extension property on
 * FeaturesGroup. The getter builds it on the first read, stores it in a private lateinit field and
 * returns that field afterwards. One non-zero path holds three subpaths: a rounded outer outline,
 * an inner outline traced the opposite way so the middle stays empty, and a separate bar beneath.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

/**
 * Unset until the getter's first call.
 */
private lateinit var _insights: ImageVector

val FeaturesGroup.Insights: ImageVector
    get() {
        if (::_insights.isInitialized) {
            return _insights
        }
        // autoMirror = true makes Compose flip the icon horizontally in right-to-left layouts. The
        // other icons in this group do not set it.
        _insights =
            Builder(
                name = "Insights",
                defaultWidth = 24f.dp,
                defaultHeight = 24f.dp,
                viewportWidth = 24f,
                viewportHeight = 24f,
                autoMirror = true
            )
                .apply {
                    // With NonZero filling, an area is left empty only where the windings cancel.
                    // The inner subpath therefore has to run in the opposite direction to the
                    // outer one.
                    path(
                        fill = SolidColor(Color(0xFF000000)),
                        fillAlpha = 1f,
                        stroke = null,
                        strokeAlpha = 1f,
                        strokeLineWidth = 1f,
                        strokeLineCap = Butt,
                        strokeLineJoin = Miter,
                        strokeLineMiter = 4f,
                        pathFillType = PathFillType.NonZero
                    ) {
                        // Starting at (17.26, 6.27), the outer outline heads left across the top
                        // to (11.862, 3.375) and down the left side to (9.683, 17.483). It crosses
                        // a bottom edge 4.22 wide from (9.891, 17.89) to (14.111, 17.89), then
                        // climbs back up the right side.
                        moveTo(17.26f, 6.27f)
                        arcToRelative(5.99f, 5.99f, 0f, isMoreThanHalf = false, isPositiveArc = false, -5.137f, -2.895f)
                        horizontalLineToRelative(-0.261f)
                        arcToRelative(5.976f, 5.976f, 0f, isMoreThanHalf = false, isPositiveArc = false, -5.119f, 2.89f)
                        arcToRelative(5.312f, 5.312f, 0f, isMoreThanHalf = false, isPositiveArc = false, -0.274f, 5.132f)
                        curveToRelative(1.27f, 2.29f, 3.016f, 5.699f, 3.214f, 6.086f)
                        lineToRelative(0.208f, 0.407f)
                        horizontalLineToRelative(4.22f)
                        lineToRelative(0.216f, -0.422f)
                        curveToRelative(0.59f, -1.15f, 2.081f, -4.043f, 3.209f, -6.076f)
                        arcToRelative(5.302f, 5.302f, 0f, isMoreThanHalf = false, isPositiveArc = false, -0.276f, -5.123f)
                        close()
                        // The inner outline starts at the bottom, (13.193, 16.402), goes left and
                        // climbs the left side first. This is the reverse of the outer loop, so
                        // only the band between the two loops is filled.
                        moveTo(13.193f, 16.402f)
                        lineTo(10.81f, 16.402f)
                        lineToRelative(-0.047f, -0.091f)
                        curveToRelative(-0.525f, -1.017f, -1.92f, -3.716f, -2.977f, -5.624f)
                        arcToRelative(3.814f, 3.814f, 0f, isMoreThanHalf = false, isPositiveArc = true, 0.248f, -3.662f)
                        arcToRelative(4.418f, 4.418f, 0f, isMoreThanHalf = false, isPositiveArc = true, 3.962f, -2.158f)
                        curveToRelative(0.054f, -0.003f, 0.107f, -0.003f, 0.172f, -0.003f)
                        arcToRelative(4.428f, 4.428f, 0f, isMoreThanHalf = false, isPositiveArc = true, 3.806f, 2.163f)
                        arcToRelative(3.819f, 3.819f, 0f, isMoreThanHalf = false, isPositiveArc = true, 0.247f, 3.651f)
                        curveToRelative(-0.51f, 0.923f, -1.451f, 2.665f, -3.028f, 5.724f)
                        close()
                        // The bar spans x 10.393 to 13.76 and y 18.891 to 20.625. Its top sits
                        // about 1.0 below the outer outline's bottom edge at 17.89.
                        moveTo(13.76f, 18.891f)
                        horizontalLineToRelative(-3.367f)
                        verticalLineToRelative(1.734f)
                        horizontalLineToRelative(3.367f)
                        lineTo(13.76f, 18.89f)
                        close()
                    }
                }
                .build()
        return _insights
    }
