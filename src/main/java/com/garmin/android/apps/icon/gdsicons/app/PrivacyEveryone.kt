/*
 * Lazily builds and caches a 24 by 24 dp vector icon exposed as an extension property on AppGroup.
 * On first access the getter fills a file-private nullable field by running an ImageVector.Builder
 * with one black path. Every later access returns that same stored instance. The path holds three
 * closed contours: a round outer outline and two inner shapes.
 */
package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.AppGroup

/**
 * Cache for the built vector; it stays null until privacyEveryone is first read, and being private
 * to this file means only that getter assigns it.
 */
@Suppress("unused")
private var _privacyEveryone: ImageVector? = null

public val AppGroup.privacyEveryone: ImageVector
  get() {
    // A non-null cache means the vector was already built, so all of the builder work below is
    // skipped.
    if (_privacyEveryone != null) {
      return _privacyEveryone!!
    }

    // The viewport units equal the 24 dp default size, so path coordinates map one to one onto dp
    // at that size; autoMirror false keeps the drawing unflipped in right-to-left layouts.
    _privacyEveryone =
        Builder(
                name = "PrivacyEveryone",
                defaultWidth = 24.dp,
                defaultHeight = 24.dp,
                viewportWidth = 24f,
                viewportHeight = 24f,
                autoMirror = false
            )
            .apply {
              path(fill = SolidColor(Color.Black)) {
                // Outer contour: eight cubic segments around the centre (12, 12), whose joins
                // reach about 2.79 and 21.21 on each axis.
                moveTo(8.1063f, 21.2052f)
                curveTo(6.8882f, 20.6761f, 5.8299f, 19.9672f, 4.9314f, 19.0686f)
                curveTo(4.0328f, 18.1701f, 3.3239f, 17.1118f, 2.7948f, 15.8937f)
                curveTo(1.7351f, 13.4544f, 1.7351f, 10.5456f, 2.7948f, 8.1063f)
                curveTo(3.8346f, 5.7128f, 5.7128f, 3.8346f, 8.1063f, 2.7948f)
                curveTo(10.5456f, 1.7351f, 13.4544f, 1.7351f, 15.8937f, 2.7948f)
                curveTo(18.2872f, 3.8346f, 20.1654f, 5.7128f, 21.2052f, 8.1063f)
                curveTo(22.2649f, 10.5456f, 22.2649f, 13.4544f, 21.2052f, 15.8937f)
                curveTo(20.1654f, 18.2872f, 18.2872f, 20.1654f, 15.8937f, 21.2052f)
                curveTo(13.4544f, 22.2649f, 10.5456f, 22.2649f, 8.1063f, 21.2052f)
                close()
                // This contour and the next one run opposite to the outer one, so under the path's
                // default non-zero fill rule they are cut out of the filled disc instead of being
                // added to it.
                moveTo(11.0016f, 19.9472f)
                verticalLineTo(18.0004f)
                curveTo(10.4525f, 18.0004f, 9.9832f, 17.8007f, 9.5939f, 17.4113f)
                curveTo(8.9229f, 16.7403f, 9.0048f, 15.8759f, 9.0048f, 15.0052f)
                lineTo(4.2125f, 10.2129f)
                curveTo(3.7845f, 12.7812f, 4.2312f, 15.2804f, 5.9996f, 17.3015f)
                curveTo(7.3275f, 18.819f, 8.9948f, 19.6976f, 11.0016f, 19.9472f)
                close()
                moveTo(17.8905f, 17.4013f)
                curveTo(18.5694f, 16.6525f, 19.0886f, 15.8139f, 19.448f, 14.8953f)
                curveTo(19.8075f, 13.9768f, 19.9872f, 13.0084f, 19.9872f, 12.01f)
                curveTo(19.9872f, 10.3826f, 19.5379f, 8.885f, 18.6293f, 7.5372f)
                curveTo(17.7208f, 6.1893f, 16.5127f, 5.2109f, 14.9952f, 4.6119f)
                verticalLineTo(5.0112f)
                curveTo(14.9952f, 5.5603f, 14.7955f, 6.0296f, 14.4061f, 6.419f)
                curveTo(14.0168f, 6.8083f, 13.5475f, 7.008f, 12.9984f, 7.008f)
                horizontalLineTo(11.0016f)
                verticalLineTo(9.0048f)
                curveTo(11.0016f, 9.2844f, 10.9018f, 9.524f, 10.7121f, 9.7137f)
                curveTo(10.5224f, 9.9034f, 10.2828f, 10.0032f, 10.0032f, 10.0032f)
                horizontalLineTo(8.0064f)
                verticalLineTo(12f)
                horizontalLineTo(13.9968f)
                curveTo(14.2763f, 12f, 14.516f, 12.0998f, 14.7057f, 12.2895f)
                curveTo(14.8953f, 12.4792f, 14.9952f, 12.7188f, 14.9952f, 12.9984f)
                verticalLineTo(15.9936f)
                horizontalLineTo(15.9936f)
                curveTo(16.8639f, 15.9936f, 17.6221f, 16.576f, 17.9005f, 17.3913f)
                lineTo(17.8905f, 17.4013f)
                close()
              }
            }
            .build()

    return _privacyEveryone!!
  }
