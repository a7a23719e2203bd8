/*
 * Builds and caches a 24 by 24 dp vector icon the same way as the swim-open getter, through its
 * own nullable property. The vector is built on the first call and reused afterwards. Its upper
 * two shapes match the swim-open ones moved down by 1.1579 units, for example y 9.9474 becomes
 * 11.1053 and 11.7895 becomes 12.9474. Below them are two horizontal bands instead of three.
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
 * Starts null, and the getter fills it on its first run.
 */
internal var swimPoolIcon: ImageVector? = null

public fun ActivityGroup.getSwimPoolIcon(): ImageVector {
    // The labeled return exits the getter itself, so a cached vector is returned without
    // rebuilding.
    swimPoolIcon?.let {
        return@getSwimPoolIcon it
    }
    // One viewport unit is one dp here, and autoMirror flips the drawing in right-to-left layouts.
    return ImageVector.Builder(
        "SwimPool",
        24.dp,
        24.dp,
        24f,
        24f,
        autoMirror = true
    ).apply {
        path(
            fill = SolidColor(Color(0xFF000000)),
            pathFillType = PathFillType.NonZero,
        ){
            moveTo(6.7895f, 11.1053f)
            lineTo(4.1579f, 13.1579f)
            lineTo(6.7895f, 12.5263f)
            lineTo(10.9474f, 13.6842f)
            lineTo(10.1053f, 11.5789f)
            lineTo(13.0527f, 7.2105f)
            lineTo(17.9474f, 9.1053f)
            lineTo(17.4737f, 7.9474f)
            lineTo(12.5264f, 5.2632f)
            lineTo(6.7895f, 11.1053f)
            close()
        }
        path(
            fill = SolidColor(Color(0xFF000000)),
            pathFillType = PathFillType.NonZero,
        ){
            // Unlike its counterpart, this shape starts with the straight chord from (16.21,
            // 12.95) to (12.37, 13.63). It then closes back to the start through four cubic
            // curves.
            moveTo(16.2105f, 12.9474f)
            lineTo(12.3684f, 13.6316f)
            curveTo(12.0060f, 13.0485f, 11.9543f, 12.2943f, 12.2337f, 11.6672f)
            curveTo(12.5132f, 11.0402f, 13.1086f, 10.5743f, 13.7845f, 10.4540f)
            curveTo(14.1224f, 10.3938f, 14.4699f, 10.4173f, 14.7966f, 10.5225f)
            curveTo(15.8047f, 10.8470f, 16.4246f, 11.9102f, 16.2105f, 12.9474f)
            close()
        }
        path(
            fill = SolidColor(Color(0xFF000000)),
            pathFillType = PathFillType.NonZero,
        ){
            moveTo(17.8421f, 16.5790f)
            lineTo(12.0526f, 17.6316f)
            lineTo(6.7894f, 16.5263f)
            lineTo(2.4736f, 17.4737f)
            lineTo(2.7368f, 18.5263f)
            lineTo(6.7894f, 17.6316f)
            lineTo(12.0526f, 18.7369f)
            lineTo(17.8421f, 17.6316f)
            lineTo(21.3157f, 18.5263f)
            lineTo(21.5263f, 17.4737f)
            lineTo(17.8421f, 16.5790f)
            close()
        }
        path(
            fill = SolidColor(Color(0xFF000000)),
            pathFillType = PathFillType.NonZero,
        ){
            // At x 6.79 this band spans y 14.16 to 15.26. The band drawn above spans 16.53 to
            // 17.63 there, so about 1.26 units of gap separate them.
            moveTo(12.0526f, 15.2632f)
            lineTo(17.8421f, 14.1579f)
            lineTo(22.0000f, 15.2105f)
            lineTo(21.7895f, 16.2632f)
            lineTo(17.8421f, 15.2632f)
            lineTo(12.0526f, 16.3684f)
            lineTo(6.7895f, 15.2632f)
            lineTo(2.2632f, 16.3158f)
            lineTo(2.0000f, 15.2632f)
            lineTo(6.7895f, 14.1579f)
            lineTo(12.0526f, 15.2632f)
            close()
        }
    }.build().also {
        // Caching the built vector means later calls return this same instance.
        swimPoolIcon = it
    }
}
