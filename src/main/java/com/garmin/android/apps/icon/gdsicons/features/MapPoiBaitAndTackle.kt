/*
 * Supplies the MapPoiBaitAndTackle icon as a lazily built ImageVector on FeaturesGroup. The first
 * read builds one black filled path in a 24 by 24 viewport and caches it, and later reads reuse
 * that instance.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

// Built on first access and cached afterwards
private var mapPoiBaitAndTackle: ImageVector? = null

val FeaturesGroup.MapPoiBaitAndTackle: ImageVector
  get() {
    // Non-local return out of the getter when the vector is already cached.
    mapPoiBaitAndTackle?.let { return it }

    mapPoiBaitAndTackle = ImageVector.Builder(
      name = "MapPoiBaitAndTackle",
      defaultWidth = 24.dp,
      defaultHeight = 24.dp,
      viewportWidth = 24f,
      viewportHeight = 24f,
      autoMirror = true
    ).apply {
      path(
        fill = SolidColor(Color(0xFF000000)),
        strokeLineMiter = 4.0f
      ) {
        // Single closed outline: starts on the top edge at y 2.0, runs down the inner side to y
        // 16.166, curves around the bottom near y 22, and climbs back up the outer side.
        moveTo(15.1726f, 2.0f)
        verticalLineTo(16.166f)
        curveTo(15.1811f, 17.0571f, 14.8648f, 17.9209f, 14.2829f, 18.596f)
        curveTo(13.701f, 19.271f, 12.8932f, 19.711f, 12.0105f, 19.8339f)
        curveTo(11.4189f, 19.9182f, 10.8155f, 19.8458f, 10.2606f, 19.6238f)
        curveTo(9.7057f, 19.4019f, 9.2188f, 19.0382f, 8.8485f, 18.5691f)
        curveTo(8.1994f, 17.5103f, 7.9735f, 16.2456f, 8.2161f, 15.0276f)
        // These straight segments form a pointed notch through (8.5955, 11.8656), (11.7576,
        // 14.0158) and (7.0778, 7.1858) before the outline curves outward.
        lineTo(8.5955f, 11.8656f)
        lineTo(11.7576f, 14.0158f)
        verticalLineTo(13.0039f)
        lineTo(7.0778f, 7.1858f)
        lineTo(5.9394f, 15.4071f)
        curveTo(5.8726f, 16.209f, 5.9655f, 17.0162f, 6.2126f, 17.7821f)
        curveTo(6.4598f, 18.5479f, 6.8563f, 19.2571f, 7.3793f, 19.8687f)
        curveTo(7.9023f, 20.4803f, 8.5413f, 20.9822f, 9.2595f, 21.3452f)
        curveTo(9.9776f, 21.7083f, 10.7607f, 21.9254f, 11.5633f, 21.9839f)
        curveTo(12.3658f, 22.0424f, 13.1721f, 21.9412f, 13.9353f, 21.6862f)
        curveTo(14.6985f, 21.4311f, 15.4036f, 21.0273f, 16.0098f, 20.498f)
        curveTo(16.616f, 19.9688f, 17.1112f, 19.3246f, 17.4668f, 18.6027f)
        curveTo(17.8225f, 17.8808f, 18.0314f, 17.0956f, 18.0817f, 16.2924f)
        verticalLineTo(2.0f)
        // Closes the top edge, 2.9091 wide (18.0817 minus 15.1726), back to the start point.
        horizontalLineTo(15.1726f)
        close()
      }
    }.build()

    // The assertion holds because the cache was assigned just above.
    return mapPoiBaitAndTackle!!
  }
