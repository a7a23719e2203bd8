/*
 * Supplies a 24 by 24 dp icon as an extension property on FeaturesGroup. It is built on first
 * access and kept in a private file-level variable, and later calls return that value. The four
 * opaque black paths fill nonzero. Each path follows one curved edge, steps across to a second
 * edge and runs back along it, so it forms a band rather than a solid area.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

public val FeaturesGroup.CyclingDynamics: ImageVector
    get() {
        // A cached value skips the build, and the !! is needed because a mutable top-level var
        // cannot be smart-cast.
        if (cyclingDynamics != null) {
            return cyclingDynamics!!
        }
        // With autoMirror true, Compose flips the icon horizontally in right-to-left layouts. The
        // 24-unit viewport equals the 24 dp default size, so one path unit is one dp at that size.
        cyclingDynamics = Builder(name = "CyclingDynamics", defaultWidth = 24.0.dp, defaultHeight =
                24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f, autoMirror = true).apply {
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeAlpha = 1.0f,
                    strokeLineCap = Butt, strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // The outer edge curves from (5.5642, 19.3354) to (11.0096, 3.0). The line to
                // (11.0327, 5.0233) crosses about 2 units inward, the inner edge runs to (6.7967,
                // 17.7306), and the last line rejoins the start.
                moveTo(5.5642f, 19.3354f)
                curveTo(4.0609f, 18.182f, 2.9547f, 16.5885f, 2.3996f, 14.7768f)
                curveTo(1.8445f, 12.9651f, 1.8683f, 11.0254f, 2.4675f, 9.2278f)
                curveTo(3.0667f, 7.4302f, 4.2115f, 5.8643f, 5.7426f, 4.748f)
                curveTo(7.2737f, 3.6317f, 9.1149f, 3.0207f, 11.0096f, 3.0f)
                lineTo(11.0327f, 5.0233f)
                curveTo(9.5587f, 5.0393f, 8.1264f, 5.5145f, 6.9353f, 6.3829f)
                curveTo(5.7442f, 7.2512f, 4.8535f, 8.4694f, 4.3873f, 9.8678f)
                curveTo(3.9212f, 11.2662f, 3.9027f, 12.7751f, 4.3346f, 14.1845f)
                curveTo(4.7665f, 15.5938f, 5.6272f, 16.8334f, 6.7967f, 17.7306f)
                lineTo(5.5642f, 19.3354f)
                close()
            }
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeAlpha = 1.0f,
                    strokeLineCap = Butt, strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // The curve to (13.0273, 5.3309) is one edge, and the line to (13.5906, 3.3875)
                // crosses to the other edge. The curve to (17.2519, 5.4672) then runs back
                // alongside the first.
                moveTo(15.8781f, 6.9486f)
                curveTo(15.0662f, 6.1956f, 14.0902f, 5.6417f, 13.0273f, 5.3309f)
                lineTo(13.5906f, 3.3875f)
                curveTo(14.9558f, 3.7873f, 16.2093f, 4.4993f, 17.2519f, 5.4672f)
                lineTo(15.8781f, 6.9486f)
                close()
            }
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeAlpha = 1.0f,
                    strokeLineCap = Butt, strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // The path curves to (7.5606, 20.5245), steps in to (8.321, 18.6482), follows two
                // curves to (16.3292, 16.7223), steps out to (17.8597, 18.0488) and curves back to
                // the exact start.
                moveTo(10.9746f, 21.1897f)
                curveTo(9.8044f, 21.1894f, 8.6453f, 20.9636f, 7.5606f, 20.5245f)
                lineTo(8.321f, 18.6482f)
                curveTo(9.6901f, 19.202f, 11.198f, 19.314f, 12.6338f, 18.9687f)
                curveTo(14.0697f, 18.6234f, 15.3617f, 17.838f, 16.3292f, 16.7223f)
                lineTo(17.8597f, 18.0488f)
                curveTo(17.0042f, 19.0351f, 15.9466f, 19.826f, 14.7587f, 20.3679f)
                curveTo(13.5708f, 20.9098f, 12.2803f, 21.1901f, 10.9746f, 21.1897f)
                close()
            }
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeAlpha = 1.0f,
                    strokeLineCap = Butt, strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // The path steps inward to (17.6935, 15.2932) and follows two curves to (17.2677,
                // 8.0426). It then steps out to (20.2672, 6.1336) and closes along the outer
                // curves.
                moveTo(20.8964f, 16.8378f)
                lineTo(17.6935f, 15.2932f)
                curveTo(18.25f, 14.1495f, 18.5032f, 12.8819f, 18.4286f, 11.6122f)
                curveTo(18.354f, 10.3425f, 17.9543f, 9.1133f, 17.2677f, 8.0426f)
                lineTo(20.2672f, 6.1336f)
                curveTo(21.2807f, 7.7143f, 21.8709f, 9.5289f, 21.9811f, 11.4034f)
                curveTo(22.0913f, 13.2779f, 21.7178f, 15.1492f, 20.8964f, 16.8378f)
                close()
            }
        }.build()
        return cyclingDynamics!!
    }

/**
 * Stays null until the getter's first call assigns the built icon.
 */
private var cyclingDynamics: ImageVector? = null
