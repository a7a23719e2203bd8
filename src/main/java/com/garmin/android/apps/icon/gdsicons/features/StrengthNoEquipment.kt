/*
 * Lazily builds a 24 by 24 dp icon from two black fill-only paths and caches it in a file-private
 * variable for every later read. Both paths share a ring centred at (12, 11.7733), with outer
 * radius 20.539 - 12 = 8.539 and inner radius 19.0321 - 12 = 7.0321, so the ring is 1.5069 thick.
 * A diagonal bar splits the ring into two pieces. autoMirror is false, so the icon is never
 * flipped in right-to-left layouts.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.EvenOdd
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

public val FeaturesGroup.StrengthNoEquipment: ImageVector
    get() {
        if (strengthNoEquipment != null) {
            return strengthNoEquipment!!
        }
        strengthNoEquipment = Builder(name = "StrengthNoEquipment", defaultWidth = 24.0.dp,
                defaultHeight = 24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f, autoMirror
                = false).apply {
            // The outer contour joins the diagonal bar from (2, 19.4058) to (22, 4.1409) with the
            // lower-right outer arc. EvenOdd turns the second, inner subpath into a hole, which
            // leaves the ring and the bar filled.
            path(fill = SolidColor(Color(0xFF000000)), fillAlpha = 1.0f, stroke = null, strokeAlpha
                    = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin = Miter,
                    strokeLineMiter = 4.0f, pathFillType = EvenOdd) {
                moveTo(22.0f, 4.1409f)
                lineTo(21.0156f, 3.0f)
                lineTo(2.0f, 19.4058f)
                lineTo(2.9843f, 20.5468f)
                lineTo(6.0521f, 17.9001f)
                curveTo(7.5897f, 19.3931f, 9.6875f, 20.3123f, 12.0f, 20.3123f)
                curveTo(16.716f, 20.3123f, 20.539f, 16.4893f, 20.539f, 11.7733f)
                curveTo(20.539f, 9.9122f, 19.9436f, 8.1901f, 18.9328f, 6.7872f)
                lineTo(22.0f, 4.1409f)
                close()
                moveTo(17.7864f, 7.7762f)
                lineTo(7.1985f, 16.911f)
                curveTo(8.4553f, 18.0861f, 10.1436f, 18.8054f, 12.0f, 18.8054f)
                curveTo(15.8837f, 18.8054f, 19.0321f, 15.6571f, 19.0321f, 11.7733f)
                curveTo(19.0321f, 10.2885f, 18.5719f, 8.9112f, 17.7864f, 7.7762f)
                close()
            }
            path(fill = SolidColor(Color(0xFF000000)), fillAlpha = 1.0f, stroke = null, strokeAlpha
                    = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin = Miter,
                    strokeLineMiter = 4.0f, pathFillType = NonZero) {
                // The upper-left arc piece stops at (17.0672, 4.8997) and (4.457, 15.7791), so
                // gaps remain between it and the bar.
                moveTo(12.0f, 3.2343f)
                curveTo(13.8972f, 3.2343f, 15.6498f, 3.853f, 17.0672f, 4.8997f)
                lineTo(15.8907f, 5.9147f)
                curveTo(14.7765f, 5.1733f, 13.4387f, 4.7412f, 12.0f, 4.7412f)
                curveTo(8.1163f, 4.7412f, 4.9679f, 7.8896f, 4.9679f, 11.7733f)
                curveTo(4.9679f, 12.8428f, 5.2066f, 13.8564f, 5.6337f, 14.764f)
                lineTo(4.457f, 15.7791f)
                curveTo(3.8213f, 14.5845f, 3.461f, 13.221f, 3.461f, 11.7733f)
                curveTo(3.461f, 7.0574f, 7.284f, 3.2343f, 12.0f, 3.2343f)
                close()
            }
        }
        .build()
        // The non-null assertion holds because the cache was assigned just above.
        return strengthNoEquipment!!
    }

private var strengthNoEquipment: ImageVector? = null
