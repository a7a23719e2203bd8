/*
 * Supplies a motorcycle icon as a Compose ImageVector on ActivityGroup. The getter builds it once
 * from three black paths in a 24 by 24 viewport, stores it in the private file-level field, and
 * hands back that same instance on every later read, so the first read does all the building.
 */
package com.garmin.android.apps.icon.gdsicons.activity

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.ActivityGroup

// Built on first access and cached
private var motorcycle: ImageVector? = null

public val ActivityGroup.Motorcycle: ImageVector
    get() {
        // Any read after the first returns here with the instance built earlier, so callers share
        // one ImageVector object.
        if (motorcycle != null) {
            return motorcycle!!
        }
        // With defaultWidth 24.dp over viewportWidth 24, one path unit is one dp at the default
        // size, so x = 16.2091 lands about 16.2 dp from the left; autoMirror = true makes Compose
        // flip the icon horizontally in right-to-left layouts.
        motorcycle = ImageVector.Builder(
            name = "Motorcycle",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true
        ).apply {
            // No pathFillType is passed here or in the next two paths, so the default non-zero
            // rule decides which enclosed areas get painted.
            path(
                fill = SolidColor(Color(0xFF000000)),
            ) {
                moveTo(16.2091f, 5.918f)
                curveTo(16.2372f, 5.9349f, 16.2633f, 5.9518f, 16.2874f, 5.9686f)
                lineTo(16.4965f, 5.66f)
                lineTo(15.4577f, 4.7804f)
                curveTo(15.3576f, 4.6496f, 15.2318f, 4.5351f, 15.0824f, 4.4447f)
                curveTo(14.4415f, 4.0574f, 13.6079f, 4.2628f, 13.2205f, 4.9037f)
                curveTo(12.8331f, 5.5446f, 13.0386f, 6.3782f, 13.6795f, 6.7656f)
                lineTo(13.6851f, 6.769f)
                lineTo(15.2268f, 7.7009f)
                lineTo(15.6066f, 7.0726f)
                lineTo(15.5372f, 7.0307f)
                lineTo(15.5364f, 7.0309f)
                lineTo(14.537f, 6.4269f)
                curveTo(14.5594f, 6.4046f, 14.5834f, 6.3799f, 14.609f, 6.3537f)
                curveTo(14.921f, 6.0337f, 15.4686f, 5.4722f, 16.2091f, 5.918f)
                close()
            }
            // Holds two subpaths: the contour from (12.5, 9.2513) back to itself, and a separate
            // ring that starts after its close().
            path(
                fill = SolidColor(Color(0xFF000000)),
            ) {
                moveTo(12.5f, 9.2513f)
                lineTo(14.1876f, 10.7514f)
                horizontalLineTo(12.5f)
                lineTo(14.25f, 12.7512f)
                lineTo(9.8959f, 18.2512f)
                lineTo(14.5f, 18.2513f)
                curveTo(14.5f, 18.2513f, 14.25f, 16.2513f, 15.5f, 14.5013f)
                curveTo(15.7702f, 14.123f, 16.0803f, 13.8218f, 16.4082f, 13.5786f)
                lineTo(17.0305f, 14.4882f)
                // These four cubics trace a radius-3 arc about (19, 16.7513) through x = 16, y =
                // 19.7513, x = 22 and y = 13.7513, running counterclockwise on screen because y
                // grows downward.
                curveTo(16.3991f, 15.0382f, 16f, 15.8482f, 16f, 16.7513f)
                curveTo(16f, 18.4082f, 17.3431f, 19.7513f, 19f, 19.7513f)
                curveTo(20.6569f, 19.7513f, 22f, 18.4082f, 22f, 16.7513f)
                curveTo(22f, 15.0945f, 20.6569f, 13.7513f, 19f, 13.7513f)
                curveTo(18.6155f, 13.7513f, 18.2479f, 13.8236f, 17.9101f, 13.9554f)
                lineTo(17.412f, 13.0091f)
                curveTo(17.9434f, 12.7807f, 18.4641f, 12.648f, 18.8899f, 12.5395f)
                curveTo(19.2751f, 12.4413f, 19.5827f, 12.3629f, 19.75f, 12.2513f)
                curveTo(20.5f, 11.7513f, 19.3839f, 10.6352f, 18.5f, 9.7513f)
                curveTo(17.6161f, 8.8674f, 16f, 8.5013f, 16f, 8.5013f)
                lineTo(15.5f, 9.2513f)
                curveTo(15.5f, 9.2513f, 16.5f, 9.2513f, 17f, 9.7513f)
                curveTo(17.5f, 10.2513f, 17.5f, 10.7513f, 17.5f, 10.7513f)
                lineTo(15.6249f, 10.7513f)
                lineTo(13.118f, 7.4097f)
                curveTo(13.118f, 7.4097f, 12.3587f, 6.751f, 11.8587f, 6.7511f)
                curveTo(11.3586f, 6.7512f, 11.1087f, 7.0013f, 11.1087f, 7.0013f)
                lineTo(7.6944f, 9.5013f)
                curveTo(7.6379f, 9.5509f, 7.5923f, 9.6115f, 7.5602f, 9.6793f)
                curveTo(7.4845f, 9.8394f, 7.5f, 10.0956f, 7.5602f, 10.2201f)
                curveTo(7.5971f, 10.2965f, 7.8587f, 10.5014f, 7.8587f, 10.5014f)
                lineTo(11f, 13.2513f)
                lineTo(8.8587f, 16.5014f)
                lineTo(9.3587f, 17.2514f)
                lineTo(13f, 12.7513f)
                lineTo(10.75f, 10.7513f)
                lineTo(12.5f, 9.2513f)
                close()
                // This ring runs an outer radius-2 arc clockwise and an inner radius-1 arc
                // counterclockwise about (19, 16.7513), joined by two short lines; under non-zero
                // its clockwise arc cancels the counterclockwise radius-3 arc above, so the band
                // between radii 1 and 2 stays unpainted while the band from 2 to 3 and the disc
                // inside radius 1 stay filled.
                moveTo(18.8604f, 15.761f)
                lineTo(18.3804f, 14.8491f)
                curveTo(18.5755f, 14.7856f, 18.7837f, 14.7513f, 19f, 14.7513f)
                curveTo(20.1046f, 14.7513f, 21f, 15.6467f, 21f, 16.7513f)
                curveTo(21f, 17.8559f, 20.1046f, 18.7513f, 19f, 18.7513f)
                curveTo(17.8954f, 18.7513f, 17f, 17.8559f, 17f, 16.7513f)
                curveTo(17f, 16.1913f, 17.2301f, 15.6851f, 17.601f, 15.322f)
                lineTo(18.1837f, 16.1736f)
                curveTo(18.068f, 16.3368f, 18f, 16.5361f, 18f, 16.7513f)
                curveTo(18f, 17.3036f, 18.4477f, 17.7513f, 19f, 17.7513f)
                curveTo(19.5523f, 17.7513f, 20f, 17.3036f, 20f, 16.7513f)
                curveTo(20f, 16.199f, 19.5523f, 15.7513f, 19f, 15.7513f)
                curveTo(18.9526f, 15.7513f, 18.906f, 15.7546f, 18.8604f, 15.761f)
                close()
            }

            // Repeats the previous path's pattern about (5, 16.7513): the first contour carries a
            // radius-3 arc going top, left, bottom, right, and the second subpath supplies the
            // radius-2 and radius-1 arcs.
            path(
                fill = SolidColor(Color(0xFF000000)),
            ) {
                moveTo(6f, 10.2512f)
                lineTo(5f, 9.7513f)
                horizontalLineTo(3f)
                verticalLineTo(10.2512f)
                lineTo(7.7904f, 13.4449f)
                lineTo(6.8356f, 14.3782f)
                curveTo(6.3282f, 13.9852f, 5.6914f, 13.7513f, 5f, 13.7513f)
                curveTo(3.3431f, 13.7513f, 2f, 15.0945f, 2f, 16.7513f)
                curveTo(2f, 18.4082f, 3.3431f, 19.7513f, 5f, 19.7513f)
                curveTo(6.6568f, 19.7513f, 8f, 18.4082f, 8f, 16.7513f)
                curveTo(8f, 16.2604f, 7.8821f, 15.797f, 7.673f, 15.388f)
                lineTo(8.75f, 14.7513f)
                lineTo(9.75f, 13.2513f)
                lineTo(6f, 10.2512f)
                close()

                // Its outer arc winds clockwise like the ring about (19, 16.7513), so the same
                // cancellation leaves the band between radii 1 and 2 unpainted.
                moveTo(5f, 14.7513f)
                curveTo(5.4107f, 14.7513f, 5.7924f, 14.8751f, 6.11f, 15.0874f)
                lineTo(5.3618f, 15.8188f)
                curveTo(5.2496f, 15.7752f, 5.1276f, 15.7513f, 5f, 15.7513f)
                curveTo(4.4477f, 15.7513f, 4f, 16.199f, 4f, 16.7513f)
                curveTo(4f, 17.3036f, 4.4477f, 17.7513f, 5f, 17.7513f)
                curveTo(5.5523f, 17.7513f, 6f, 17.3036f, 6f, 16.7513f)
                curveTo(6f, 16.6322f, 5.9792f, 16.5179f, 5.9409f, 16.412f)
                lineTo(6.8096f, 15.8984f)
                curveTo(6.9317f, 16.1571f, 7f, 16.4463f, 7f, 16.7513f)
                curveTo(7f, 17.8559f, 6.1046f, 18.7513f, 5f, 18.7513f)
                curveTo(3.8954f, 18.7513f, 3f, 17.8559f, 3f, 16.7513f)
                curveTo(3f, 15.6467f, 3.8954f, 14.7513f, 5f, 14.7513f)
                close()
            }
        }.build()
        // Reads back the field just assigned, so the first caller gets the same instance later
        // callers will.
        return motorcycle!!
    }
