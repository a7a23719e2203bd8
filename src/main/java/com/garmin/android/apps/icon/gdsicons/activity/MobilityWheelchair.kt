/*
 * Builds the wheelchair icon as a 24 by 24 Compose vector on the first call and keeps it, so later
 * calls return the same ImageVector. The getter checks a file-private nullable field. Only when
 * that field is empty does it run the builder, add three black-filled paths in order, build the
 * image and store it before returning. The first two paths use even-odd filling, so an inner
 * contour that lies inside an outer one is left unfilled. The third path uses the builder's
 * default fill rule.
 */
package com.garmin.android.apps.icon.gdsicons.activity

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.ActivityGroup
import paths.IconPathsPrimary
import paths.IconPathsSecondary
import paths.PathStarter

public fun ActivityGroup.getMobilityWheelchair(): ImageVector {
    // The value is copied into a local so the null check can smart-cast it, because a mutable var
    // property cannot be smart-cast directly.
    val current = mobilityWheelchair
    if (current != null) {
        return current
    }
    // The viewport matches the default size, so at default size one viewport unit is one dp.
    // autoMirror lets Compose flip the drawing horizontally in right-to-left layouts.
    return ImageVector.Builder(
        name = "MobilityWheelchair",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f,
        autoMirror = true
    ).apply {
        // The path starts from the helper's builder and gets the segments below. The let then
        // passes that builder to closeTriangle, whose return value becomes the path data.
        addPath(
            pathData = IconPathsPrimary.startDiagonalPath(13.755f, 5.5918f, 17.0683f, 1.5121f).apply {
                lineTo(16.6181f, 1f)
                lineTo(12.9724f, 4.2857f)
                lineTo(11.3979f, 8.024f)
                lineTo(11.1871f, 8.6526f)
                curveTo(10.4479f, 9.8318f, 9.8517f, 11.0967f, 9.4122f, 12.4208f)
                lineTo(9.4723f, 12.392f)
                lineTo(9.4683f, 12.4017f)
                curveTo(11.3846f, 12.4674f, 13.045f, 13.5475f, 13.9355f, 15.125f)
                lineTo(15.9957f, 15.1523f)
                lineTo(14.8568f, 20.8854f)
                horizontalLineTo(15.8513f)
                lineTo(18.0728f, 13.6661f)
                lineTo(17.3636f, 13.5265f)
                lineTo(18.2562f, 12.589f)
                lineTo(16.5608f, 9.4548f)
                lineTo(15.0418f, 8.1143f)
                lineTo(14.328f, 7.6034f)
                // The helper receives this builder. Its last coordinate pair, 13.755 and 5.5918,
                // repeats the start point passed to startDiagonalPath.
                IconPathsSecondary.addDiagonalTriangle(this, 13.7057f, 6.9905f, 13.755f, 5.5918f)
                // A second contour starts here. Under even-odd filling, any part of it that lies
                // inside the first outline stays unfilled.
                moveTo(13.6003f, 12.7858f)
                verticalLineTo(12.3262f)
                lineTo(13.7033f, 12.2303f)
                lineTo(15.3602f, 10.571f)
                lineTo(16.9452f, 12.4208f)
            }.let { IconPathsPrimary.closeTriangle(it, 16.1822f, 13.294f, 13.6003f, 12.7858f) },
            pathFillType = PathFillType.EvenOdd,
            fill = SolidColor(Color.Black)
        )
        // This path draws a ring. The outer contour spans y 13.471 to about 22.13 around x 9.3185,
        // a radius of about 4.33. The inner contour spans about 14.69 to 20.92, a radius of about
        // 3.11. Even-odd filling leaves a band about 1.2 units wide.
        addPath(
            pathData = PathStarter.startAt(9.3185f, 13.471f).apply {
                curveTo(8.4644f, 13.471f, 7.6294f, 13.7251f, 6.9193f, 14.2012f)
                curveTo(6.2091f, 14.6773f, 5.6556f, 15.354f, 5.3287f, 16.1457f)
                curveTo(5.0019f, 16.9374f, 4.9163f, 17.8086f, 5.083f, 18.649f)
                curveTo(5.2496f, 19.4895f, 5.6609f, 20.2615f, 6.2649f, 20.8675f)
                curveTo(6.8688f, 21.4734f, 7.6383f, 21.8861f, 8.476f, 22.0533f)
                curveTo(9.3137f, 22.2205f, 10.182f, 22.1346f, 10.9711f, 21.8067f)
                curveTo(11.7602f, 21.4788f, 12.4347f, 20.9234f, 12.9092f, 20.2109f)
                curveTo(13.3837f, 19.4984f, 13.637f, 18.6607f, 13.637f, 17.8038f)
                curveTo(13.6377f, 17.2346f, 13.5265f, 16.6708f, 13.3097f, 16.1448f)
                curveTo(13.093f, 15.6188f, 12.7749f, 15.1409f, 12.3737f, 14.7384f)
                curveTo(11.9726f, 14.3359f, 11.4962f, 14.0168f, 10.972f, 13.7993f)
                curveTo(10.4477f, 13.5818f, 9.8858f, 13.4703f, 9.3185f, 13.471f)
                // Closing here ends the outer loop before the inner contour begins, so the two
                // stay separate contours.
                close()
                moveTo(9.3185f, 14.6901f)
                curveTo(9.9325f, 14.689f, 10.5331f, 14.8707f, 11.0441f, 15.2122f)
                curveTo(11.5552f, 15.5536f, 11.9538f, 16.0395f, 12.1896f, 16.6084f)
                curveTo(12.4253f, 17.1772f, 12.4875f, 17.8035f, 12.3684f, 18.4078f)
                curveTo(12.2493f, 19.0122f, 11.9541f, 19.5675f, 11.5203f, 20.0035f)
                curveTo(11.0865f, 20.4395f, 10.5336f, 20.7366f, 9.9314f, 20.8572f)
                curveTo(9.3293f, 20.9778f, 8.705f, 20.9164f, 8.1376f, 20.6809f)
                curveTo(7.5702f, 20.4454f, 7.0852f, 20.0463f, 6.744f, 19.5342f)
                curveTo(6.4027f, 19.022f, 6.2206f, 18.4198f, 6.2206f, 17.8038f)
                curveTo(6.2206f, 16.9789f, 6.5468f, 16.1878f, 7.1276f, 15.604f)
                curveTo(7.7084f, 15.0202f, 8.4964f, 14.6916f, 9.3185f, 14.6901f)
                close()
            }.nodes,
            pathFillType = PathFillType.EvenOdd,
            fill = SolidColor(Color.Black)
        )
        // This round shape is about 3.3 units across, with x from about 15.12 to 18.46. No fill
        // type is given, so the builder default applies.
        addPath(
            pathData = PathStarter.startAt(17.1578f, 7.8094f).apply {
                curveTo(18.0793f, 7.6069f, 18.6623f, 6.6957f, 18.4598f, 5.7741f)
                curveTo(18.2574f, 4.8525f, 17.3461f, 4.2695f, 16.4245f, 4.472f)
                curveTo(15.503f, 4.6744f, 14.92f, 5.5857f, 15.1225f, 6.5073f)
                curveTo(15.3249f, 7.4289f, 16.2362f, 8.0118f, 17.1578f, 7.8094f)
                close()
            }
            .nodes,
            fill = SolidColor(Color.Black))
    }.build().also {
        // The icon is stored before it is returned, so the next call takes the early return at the
        // top.
        mobilityWheelchair = it
    }
}

/**
 * This field stays null until the first call builds the icon. Nothing in this file clears it.
 */
private var mobilityWheelchair: ImageVector? = null
