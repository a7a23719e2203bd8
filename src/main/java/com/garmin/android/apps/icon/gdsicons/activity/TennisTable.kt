/*
 * Exposes a 24 by 24 dp icon as an extension property on ActivityGroup, built from three filled
 * paths and cached in a private top-level variable. The getter returns the cached ImageVector when
 * one exists; otherwise it runs the Builder, stores the result and returns it, so every later read
 * shares one instance.
 */
package com.garmin.android.apps.icon.gdsicons.activity

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.ActivityGroup

val ActivityGroup.tennisTable: ImageVector
    get() {
        if (_tennisTable != null) {
            return _tennisTable!!
        }
        // With the viewport equal to the default size, one path unit maps to one dp, and
        // autoMirror lets the icon flip in right-to-left layouts.
        _tennisTable = Builder(
            name = "TennisTable",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            autoMirror = true
        ).apply {
            // Opaque black fill (alpha 0xFF). The outline runs straight from (8.7961, 17.065) up
            // to (17.0919, 8.7495), then curves back round through the upper left.
            path(fill = SolidColor(Color(0xFF000000))) {
                moveTo(8.7961f, 17.065f)
                lineTo(17.0919f, 8.7495f)
                horizontalLineTo(17.0949f)
                curveTo(17.0949f, 8.7495f, 16.9045f, 7.0852f, 14.0063f, 4.8751f)
                curveTo(10.9414f, 2.5189f, 7.4749f, 2.1401f, 4.6809f, 5.1495f)
                curveTo(1.8868f, 8.159f, 2.958f, 11.5711f, 5.1212f, 14.2017f)
                curveTo(7.2845f, 16.8324f, 8.7961f, 17.065f, 8.7961f, 17.065f)
                close()
            }
            // Starts about 0.9 units from the first shape's straight edge, leaving a thin unfilled
            // gap, and ends in a strip with rounded corners near (20.77, 20.09).
            path(fill = SolidColor(Color(0xFF000000))) {
                moveTo(17.2883f, 9.6324f)
                lineTo(9.6709f, 17.2112f)
                curveTo(9.6709f, 17.2112f, 10.7481f, 17.2947f, 12.0722f, 16.9368f)
                curveTo(13.2779f, 16.6109f, 14.3948f, 16.3888f, 15.4409f, 17.212f)
                lineTo(18.9916f, 20.7711f)
                curveTo(19.2961f, 21.0763f, 19.7897f, 21.0763f, 20.0942f, 20.7711f)
                lineTo(20.7717f, 20.092f)
                curveTo(21.0761f, 19.7868f, 21.0761f, 19.2921f, 20.7717f, 18.9869f)
                lineTo(17.2738f, 15.4808f)
                curveTo(16.9569f, 15.0859f, 16.3549f, 14.107f, 16.7349f, 12.7074f)
                curveTo(17.2378f, 10.8552f, 17.3151f, 10.5182f, 17.2883f, 9.6324f)
                close()
            }
            // Four cubic curves approximate a circle of radius about 1.91 centred at (4.9096,
            // 18.5867): 6.8193 − 4.9096 = 1.9097 across and 20.5009 − 18.5867 = 1.9142 down.
            path(fill = SolidColor(Color(0xFF000000))) {
                moveTo(4.9096f, 20.5009f)
                curveTo(3.855f, 20.5009f, 3.0f, 19.6439f, 3.0f, 18.5867f)
                curveTo(3.0f, 17.5295f, 3.855f, 16.6726f, 4.9096f, 16.6726f)
                curveTo(5.9643f, 16.6726f, 6.8193f, 17.5295f, 6.8193f, 18.5867f)
                curveTo(6.8193f, 19.6439f, 5.9643f, 20.5009f, 4.9096f, 20.5009f)
                close()
            }
        }
        .build()
        return _tennisTable!!
    }

// Built on first access and reused afterwards
private var _tennisTable: ImageVector? = null
