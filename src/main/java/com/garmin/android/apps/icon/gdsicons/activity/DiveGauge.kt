/*
 * Builds a 24 by 24 dp vector icon from four opaque black paths and exposes it as an extension
 * property on ActivityGroup. The getter checks a private top-level cache. On the first read it
 * runs ImageVector.Builder, adds the paths in order and stores the built result, so later reads
 * return that same instance. The paths draw a pointer with a rounded hub near the center, two arc
 * pieces in the upper half and an outer ring made by an even-odd fill of two concentric circles.
 */
package com.garmin.android.apps.icon.gdsicons.activity

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.ActivityGroup

/**
 * Holds the built icon. Null means it has not been built yet, and the getter assigns it right
 * after the first build.
 */
private var diveGauge: ImageVector? = null

public val ActivityGroup.DiveGauge: ImageVector
    get() {
        val builtIcon = diveGauge
        if (builtIcon != null) {
            return builtIcon
        }
        // The 24-unit viewport equals the 24 dp default size, so one path unit is one dp at
        // default size. autoMirror false keeps the drawing unflipped in right-to-left layouts.
        return ImageVector.Builder(
            name = "DiveGauge",
            defaultWidth = 24.dp, defaultHeight = 24.dp,
            viewportWidth = 24f, viewportHeight = 24f,
            autoMirror = false
        ).apply {
            path(
                fill = SolidColor(Color(0xFF000000))
            ) {
                // Pointer: a bar from near (15.24, 6.35) runs down to a hub whose curves loop
                // around roughly (12, 12). It then runs back up to (16.18, 7.06), so the closed
                // shape narrows toward the upper right.
                moveTo(15.2353f, 6.353f)
                lineTo(12.2062f, 10.2126f)
                curveTo(12.1692f, 10.209f, 12.1319f, 10.2067f, 12.0945f, 10.2055f)
                curveTo(11.6868f, 10.1924f, 11.2871f, 10.3211f, 10.9635f, 10.5696f)
                curveTo(10.6399f, 10.8181f, 10.4123f, 11.171f, 10.3196f, 11.5683f)
                curveTo(10.2269f, 11.9656f, 10.2748f, 12.3828f, 10.455f, 12.7488f)
                curveTo(10.6353f, 13.1149f, 10.9368f, 13.4071f, 11.3082f, 13.5759f)
                curveTo(11.6797f, 13.7447f, 12.0981f, 13.7795f, 12.4924f, 13.6745f)
                curveTo(12.8866f, 13.5695f, 13.2323f, 13.3312f, 13.4706f, 13f)
                curveTo(13.6066f, 12.811f, 13.7039f, 12.597f, 13.7568f, 12.3702f)
                curveTo(13.8097f, 12.1435f, 13.8172f, 11.9085f, 13.7788f, 11.6788f)
                curveTo(13.7475f, 11.4909f, 13.6862f, 11.3108f, 13.5985f, 11.1448f)
                lineTo(16.1765f, 7.0588f)
                lineTo(15.2353f, 6.353f)
                close()
            }

            // Same opaque black as the other fills. The backtick name breaks local naming rules,
            // hence the lint suppression.
            @Suppress("LocalVariableName")
            val `paths-secondary-9` = SolidColor(Color(0xff000000))
            path(fill = `paths-secondary-9`) {
                // Short arc piece on the right, spanning x 16.06 to 18.47 and ending flat on y =
                // 12. It stays inside the ring, since 18.47 - 12 = 6.47 is less than the inner
                // radius.
                moveTo(17.1765F, 8.1765F)
                curveTo(18.0083F, 9.2784F, 18.4621F, 10.6194F, 18.4706F, 12F)
                horizontalLineTo(16.7059F)
                curveTo(16.7143F, 11.1521F, 16.4905F, 10.3181F, 16.0588F, 9.5882F)
                lineTo(17.1765F, 8.1765F)
                close()
            }

            @Suppress("LocalVariableName")
            val `paths-primary-8` = SolidColor(Color(0xff000000))
            path(fill = `paths-primary-8`) {
                // Longer arc on the left, from (13.76, 5.82) around to y = 12. It is 7.28 - 5.53 =
                // 1.75 units wide at its lower end.
                moveTo(13.7647F, 5.8183F)
                curveTo(13.1783F, 5.6368F, 12.5687F, 5.5396F, 11.9543F, 5.5294F)
                curveTo(11.1008F, 5.5293F, 10.2558F, 5.6974F, 9.4688F, 6.024F)
                curveTo(8.6817F, 6.3505F, 7.9682F, 6.829F, 7.3702F, 7.4314F)
                curveTo(6.7721F, 8.0338F, 6.3014F, 8.7481F, 5.9855F, 9.5325F)
                curveTo(5.6697F, 10.3169F, 5.5149F, 11.1558F, 5.5305F, 12F)
                horizontalLineTo(7.2824F)
                curveTo(7.2824F, 10.7742F, 7.7747F, 9.5986F, 8.6508F, 8.7319F)
                curveTo(9.527F, 7.8651F, 10.7153F, 7.3781F, 11.9543F, 7.3781F)
                horizontalLineTo(12.8303F)
                lineTo(13.7647F, 5.8183F)
                close()
            }

            // EvenOdd turns the second circle into a hole. The outer circle has radius 10 around
            // (12, 12) and the inner one has radius 12 - 3.7647 = 8.2353, leaving a ring about
            // 1.76 units thick.
            path(fill = SolidColor(Color(0xFF000000)), pathFillType = PathFillType.EvenOdd) {
                moveTo(6.4443f, 3.6853f)
                curveTo(8.0888f, 2.5865f, 10.0222f, 2f, 12f, 2f)
                curveTo(14.6522f, 2f, 17.1957f, 3.0536f, 19.0711f, 4.9289f)
                curveTo(20.9464f, 6.8043f, 22f, 9.3478f, 22f, 12f)
                curveTo(22f, 13.9778f, 21.4135f, 15.9112f, 20.3147f, 17.5557f)
                curveTo(19.2159f, 19.2002f, 17.6541f, 20.4819f, 15.8268f, 21.2388f)
                curveTo(13.9996f, 21.9957f, 11.9889f, 22.1937f, 10.0491f, 21.8078f)
                curveTo(8.1093f, 21.422f, 6.3275f, 20.4696f, 4.9289f, 19.0711f)
                curveTo(3.5304f, 17.6725f, 2.578f, 15.8907f, 2.1922f, 13.9509f)
                curveTo(1.8063f, 12.0111f, 2.0043f, 10.0004f, 2.7612f, 8.1732f)
                curveTo(3.5181f, 6.3459f, 4.7998f, 4.7841f, 6.4443f, 3.6853f)
                close()

                moveTo(16.5753f, 5.1526f)
                curveTo(15.221f, 4.2477f, 13.6288f, 3.7647f, 12f, 3.7647f)
                curveTo(9.8159f, 3.7647f, 7.7212f, 4.6323f, 6.1768f, 6.1768f)
                curveTo(4.6323f, 7.7212f, 3.7647f, 9.8159f, 3.7647f, 12f)
                curveTo(3.7647f, 13.6288f, 4.2477f, 15.221f, 5.1526f, 16.5753f)
                curveTo(6.0575f, 17.9296f, 7.3437f, 18.9851f, 8.8485f, 19.6084f)
                curveTo(10.3533f, 20.2317f, 12.0091f, 20.3948f, 13.6066f, 20.0771f)
                curveTo(15.2041f, 19.7593f, 16.6715f, 18.975f, 17.8232f, 17.8232f)
                curveTo(18.975f, 16.6715f, 19.7593f, 15.2041f, 20.0771f, 13.6066f)
                curveTo(20.3948f, 12.0091f, 20.2317f, 10.3533f, 19.6084f, 8.8485f)
                curveTo(18.9851f, 7.3437f, 17.9296f, 6.0575f, 16.5753f, 5.1526f)
                close()
            }
        }.build().also { diveGauge = it }
    }
