/*
 * Builds a 24 by 24 dp vector icon from five black-filled paths and caches it in a file-level
 * nullable property. The builder runs only while that property is null, and afterwards every call
 * returns the same ImageVector. The getter checks the cache first. On a miss it builds the vector,
 * stores it through also and returns it. The shapes are an angled polygon near the top, a curved
 * closed shape beside it, and three thin horizontal bands stacked between y 13 and 19.9.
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
 * Stays null until the getter first runs, then holds the built icon. Being internal, other code in
 * the module can read or reassign it.
 */
internal var swimOpenIcon: ImageVector? = null

public fun ActivityGroup.getSwimOpenIcon(): ImageVector {
    // The labeled return leaves the whole extension function, not just the let lambda, so a cached
    // icon skips the builder entirely.
    swimOpenIcon?.let {
        return@getSwimOpenIcon it
    }
    // The viewport of 24 by 24 matches the 24 dp size, so one path unit equals one dp. autoMirror
    // flips the icon horizontally in right-to-left layouts.
    return ImageVector.Builder(
        "SwimOpen",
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
            moveTo(4.1579f, 12.0000f)
            lineTo(6.7895f, 9.9474f)
            lineTo(12.5264f, 4.1053f)
            lineTo(17.4737f, 6.7895f)
            lineTo(17.9474f, 7.9474f)
            lineTo(13.0527f, 6.0526f)
            lineTo(10.1053f, 10.4210f)
            lineTo(10.9474f, 12.5263f)
            lineTo(6.7895f, 11.3684f)
            lineTo(4.1579f, 12.0000f)
            close()
        }
        path(
            fill = SolidColor(Color(0xFF000000)),
            pathFillType = PathFillType.NonZero,
        ){
            // Three cubic curves run from (16.21, 11.79) round to (12.37, 12.47), and the straight
            // line back to the start closes the shape with a chord.
            moveTo(16.2105f, 11.7895f)
            curveTo(16.4230f, 10.7601f, 15.8043f, 9.6889f, 14.7966f, 9.3646f)
            curveTo(14.1432f, 9.1543f, 13.3988f, 9.2868f, 12.8582f, 9.7098f)
            curveTo(12.0245f, 10.3621f, 11.8135f, 11.5810f, 12.3684f, 12.4737f)
            lineTo(16.2105f, 11.7895f)
            close()
        }
        path(
            fill = SolidColor(Color(0xFF000000)),
            pathFillType = PathFillType.NonZero,
        ){
            // Each band is a closed outline traced out along its top edge and back along its
            // bottom. It is about 1.1 units thick, for example from 16.47 to 17.58 at x 12.05.
            moveTo(12.0526f, 16.4737f)
            lineTo(17.8421f, 15.4211f)
            lineTo(21.5263f, 16.3158f)
            lineTo(21.3157f, 17.3684f)
            lineTo(17.8421f, 16.4737f)
            lineTo(12.0526f, 17.5790f)
            lineTo(6.7894f, 16.4737f)
            lineTo(2.7368f, 17.3684f)
            lineTo(2.4736f, 16.3158f)
            lineTo(6.7894f, 15.3684f)
            lineTo(12.0526f, 16.4737f)
            close()
        }
        path(
            fill = SolidColor(Color(0xFF000000)),
            pathFillType = PathFillType.NonZero,
        ){
            moveTo(17.8421f, 13.0000f)
            lineTo(12.0526f, 14.1053f)
            lineTo(6.7895f, 13.0000f)
            lineTo(2.0000f, 14.1053f)
            lineTo(2.2632f, 15.1579f)
            lineTo(6.7895f, 14.1053f)
            lineTo(12.0526f, 15.2105f)
            lineTo(17.8421f, 14.1053f)
            lineTo(21.7895f, 15.1053f)
            lineTo(22.0000f, 14.0526f)
            lineTo(17.8421f, 13.0000f)
            close()
        }
        path(
            fill = SolidColor(Color(0xFF000000)),
            pathFillType = PathFillType.NonZero,
        ){
            moveTo(12.0000f, 18.7895f)
            lineTo(17.7895f, 17.7368f)
            lineTo(21.0527f, 18.5263f)
            lineTo(20.8421f, 19.5789f)
            lineTo(17.7895f, 18.8421f)
            lineTo(12.0000f, 19.8947f)
            lineTo(6.7369f, 18.7895f)
            lineTo(3.2106f, 19.5789f)
            lineTo(2.9474f, 18.5263f)
            lineTo(6.7369f, 17.6842f)
            lineTo(12.0000f, 18.7895f)
            close()
        }
    }.build().also {
        // Storing the result here is what makes the next call take the early return above.
        swimOpenIcon = it
    }
}
