/*
 * Builds the FeaturesGroup.ConnectPlus vector on first read and caches it in a private top-level
 * variable. It is one black path with three sub-paths: a pointed shape in the middle and two
 * curved bands above and below it. No fill type is given, so the builder's default NonZero rule
 * applies.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup
import paths.IconPathsPrimary
import paths.IconPathsSecondary

// Built on first access and cached afterwards.
private var connectPlusIcon: ImageVector? = null
public val FeaturesGroup.ConnectPlus: ImageVector
    get() {
        if (connectPlusIcon != null) {
            return connectPlusIcon!!
        }
        connectPlusIcon = Builder(
            name = "ConnectPlus", defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp, viewportWidth = 24.0f,
            viewportHeight = 24.0f
        ).apply {
            addPath(
                pathData = IconPathsPrimary.startDiagonalPath(12.3383f, 7.252f, 11.2765f, 11.1682f).apply {
                    lineTo(7.2435f, 12.1993f)
                    lineTo(11.2765f, 13.2303f)
                    lineTo(12.3383f, 17.1466f)
                    lineTo(13.4001f, 13.2303f)
                    lineTo(17.4331f, 12.1993f)
                    IconPathsSecondary.addDiagonalTriangle(this, 13.4001f, 11.1682f, 12.3383f, 7.252f)
                    // In the upper band, the inner curve starts at y 4.8881 and the outer curve
                    // reaches y 2, so the band is 2.8881 thick at the top. The horizontalLineTo
                    // calls join its ends at y 8.8375 on the right and y 10.8866 on the left.
                    moveTo(12.2327f, 4.8881f)
                    curveTo(15.1013f, 4.8881f, 17.5893f, 6.4996f, 18.7894f, 8.8375f)
                    horizontalLineTo(22.0f)
                    curveTo(20.6334f, 4.8693f, 16.7728f, 2.0f, 12.2327f, 2.0f)
                    curveTo(6.9416f, 2.0f, 2.5725f, 5.8946f, 2.0f, 10.8866f)
                    horizontalLineTo(4.9995f)
                    curveTo(5.5512f, 7.4917f, 8.5849f, 4.8881f, 12.2327f, 4.8881f)
                    close()
                    // The lower band has its inner edge at y 19.1119 and its outer edge at y 22,
                    // again 2.8881 apart. The last horizontalLineTo returns to this sub-path's
                    // start x, so close() adds no length.
                    moveTo(18.7284f, 15.2794f)
                    curveTo(17.5045f, 17.5538f, 15.0538f, 19.1119f, 12.2327f, 19.1119f)
                    curveTo(8.6265f, 19.1119f, 5.6226f, 16.5675f, 5.0203f, 13.2303f)
                    horizontalLineTo(2.0149f)
                    curveTo(2.6409f, 18.1661f, 6.9833f, 22.0f, 12.2327f, 22.0f)
                    curveTo(16.7282f, 22.0f, 20.5575f, 19.187f, 21.9584f, 15.2794f)
                    horizontalLineTo(18.7269f)
                    horizontalLineTo(18.7284f)
                    close()
                }.nodes, fill = SolidColor(Color.Black)
            )
        }.build()
        return connectPlusIcon!!
    }
