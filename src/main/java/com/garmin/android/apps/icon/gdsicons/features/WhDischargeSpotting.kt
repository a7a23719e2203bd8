/*
 * Builds the FeaturesGroup.whDischargeSpotting icon as a 24 by 24 ImageVector on first read, and
 * returns the file-private cached instance on every later read. One black even-odd path holds
 * three closed contours. Two small rounded shapes sit at the upper right, and a larger irregular
 * shape lies below and to the left of them.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.EvenOdd
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

/**
 * Private to this file, and null until the first read builds the icon.
 */
private var cachedImage: ImageVector? = null

public val FeaturesGroup.whDischargeSpotting: ImageVector
    get() {
        if (cachedImage != null) return cachedImage!!

        cachedImage = Builder(
            name = "WhDischargeSpotting", defaultWidth = 24.0.dp,
                defaultHeight = 24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f,
                autoMirror = true
        ).apply {
            path(fill = SolidColor(Color(0xFF000000)), pathFillType = EvenOdd) {
                // The first contour is four curves around the centre (19.43, 9.54), spanning x
                // 16.86 to 22.0 and y 6.98 to 12.1.
                moveTo(22.0f, 9.54f)
                curveTo(22.0f, 8.12f, 20.85f, 6.98f, 19.43f, 6.98f)
                curveTo(18.01f, 6.98f, 16.86f, 8.13f, 16.86f, 9.54f)
                curveTo(16.86f, 10.95f, 18.01f, 12.1f, 19.43f, 12.1f)
                curveTo(20.85f, 12.1f, 22.0f, 10.95f, 22.0f, 9.54f)
                close()
                // The second, smaller contour spans x 13.7 to 16.63 and y 4.0 to 6.92.
                moveTo(16.63f, 5.46f)
                curveTo(16.63f, 4.65f, 15.97f, 4.0f, 15.17f, 4.0f)
                curveTo(14.37f, 4.0f, 13.7f, 4.65f, 13.7f, 5.46f)
                curveTo(13.7f, 6.27f, 14.36f, 6.92f, 15.17f, 6.92f)
                curveTo(15.98f, 6.92f, 16.63f, 6.27f, 16.63f, 5.46f)
                close()
                // The third and largest contour spans x 2.0 to 17.7 and y 6.29 to 20.0.
                moveTo(16.22f, 15.1f)
                curveTo(15.43f, 14.72f, 15.03f, 14.52f, 14.91f, 12.36f)
                curveTo(14.72f, 8.98f, 11.91f, 6.29f, 8.47f, 6.29f)
                curveTo(5.03f, 6.29f, 2.0f, 9.17f, 2.0f, 12.73f)
                curveTo(2.0f, 16.29f, 4.89f, 19.17f, 8.46f, 19.17f)
                curveTo(9.08f, 19.17f, 9.69f, 19.08f, 10.26f, 18.91f)
                curveTo(12.35f, 18.31f, 12.67f, 18.63f, 13.28f, 19.24f)
                curveTo(13.75f, 19.71f, 14.4f, 20.0f, 15.11f, 20.0f)
                curveTo(16.54f, 20.0f, 17.7f, 18.84f, 17.7f, 17.42f)
                curveTo(17.7f, 16.39f, 17.09f, 15.51f, 16.22f, 15.1f)
                close()
            }
        }
            .build()

        return cachedImage!!
    }
