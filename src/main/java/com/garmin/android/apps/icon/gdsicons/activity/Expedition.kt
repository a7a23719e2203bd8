/*
 * Lazily builds and caches a 24 by 24 black-filled vector image for the Expedition extension
 * property on ActivityGroup. The first read runs the Builder and stores the result in
 * expeditionIcon, and each later read returns that stored instance.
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

public val ActivityGroup.Expedition: ImageVector
    get() {
        if (expeditionIcon != null) {
            return expeditionIcon!!
        }
        expeditionIcon = Builder(name = "Expedition",
                defaultWidth = 24.0.dp, defaultHeight = 24.0.dp, viewportWidth = 24.0f,
                viewportHeight = 24.0f, autoMirror = true).apply {
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = EvenOdd) {
                // Five straight edges form a shape whose base runs along y = 22 from x 2.5555 to
                // 21.4444. It has an inward corner at (14.2222, 17) between high points at
                // (9.2222, 10.8889) and (16.4444, 14.2222).
                moveTo(16.4444f, 14.2222f)
                lineTo(14.2222f, 17.0f)
                lineTo(9.2222f, 10.8889f)
                lineTo(2.5555f, 22.0f)
                horizontalLineTo(21.4444f)
                lineTo(16.4444f, 14.2222f)
                close()
                // A second outline: a strip 1.1111 wide (x 9.2222 to 10.3333) joined at its top to
                // a band reaching x 16.4444, notched back to (14.7778, 4.2222).
                moveTo(10.3333f, 6.4444f)
                horizontalLineTo(16.4444f)
                lineTo(14.7778f, 4.2222f)
                lineTo(16.4444f, 2.0f)
                horizontalLineTo(9.2222f)
                verticalLineTo(9.2222f)
                lineTo(10.3333f, 10.55f)
                verticalLineTo(6.4444f)
                close()
            }
        }
                .build()
        return expeditionIcon!!
    }

private var expeditionIcon: ImageVector? = null
