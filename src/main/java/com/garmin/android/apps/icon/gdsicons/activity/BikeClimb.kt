/*
 * Defines the BikeClimb icon on ActivityGroup as a 24 by 24 Compose vector with one black filled
 * shape, built on the first read and cached in a file-private variable.
 */
package com.garmin.android.apps.icon.gdsicons.activity

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.EvenOdd
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.ActivityGroup

/**
 * Null until the getter first builds the icon; after that, reads return this stored instance.
 */
private var _bikeClimbIcon: ImageVector? = null

public val ActivityGroup.BikeClimb: ImageVector
    get() {
        if (_bikeClimbIcon != null) {
            return _bikeClimbIcon!!
        }
        _bikeClimbIcon = Builder(name = "BikeClimb", defaultWidth = 24.0.dp, defaultHeight =
                24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f, autoMirror = true).apply {
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = EvenOdd) {
                // One closed five-point outline with peaks at (9.1667, 5.8611) and (16.7222,
                // 9.8611) over a flat base at y = 18.1389 from x = 2 to x = 22. The contour does
                // not cross itself, so the even-odd fill gives the same result as non-zero.
                moveTo(16.7222f, 9.8611f)
                lineTo(14.2222f, 12.6389f)
                lineTo(9.1667f, 5.8611f)
                lineTo(2.0f, 18.1389f)
                lineTo(22.0f, 18.1389f)
                lineTo(16.7222f, 9.8611f)
                close()
            }
        }
        .build()
        return _bikeClimbIcon!!
    }
