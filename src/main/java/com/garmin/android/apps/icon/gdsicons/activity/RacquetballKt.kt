/*
 * Builds a 24 by 24 vector icon the first time an extension property on ActivityGroup is read, and
 * keeps it in a file-private field so later reads return that same ImageVector. The getter checks
 * the field first. If the field is empty, it runs ImageVector.Builder with two filled paths, then
 * stores and returns the result. The first path is one closed loop of curves. The second is a
 * large outline followed by fourteen small closed subpaths.
 */
package com.garmin.android.apps.icon.gdsicons.activity

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathData
import androidx.compose.ui.unit.dp

import com.garmin.android.apps.icon.gdsicons.ActivityGroup

/**
 * Null until the getter below first runs. Only that getter writes it and nothing here clears it,
 * so once set it keeps holding the icon.
 */
private var racquetballCache: ImageVector? = null

/**
 * The receiver is never read, so every ActivityGroup value gets the same cached icon.
 */
internal val ActivityGroup.Racquetball: ImageVector
    get() {
        // A non-null cache returns straight from the getter, so the builder below runs only on a
        // read that finds the field empty.
        racquetballCache?.let {
            return it
        }
        // The 24.0 viewport matches the 24.dp default size, so one path unit is one dp at default
        // size and coordinates scale evenly at any other size. autoMirror = true makes Compose
        // flip the icon horizontally in right-to-left layouts.
        val imageVector = ImageVector.Builder(
            name = "Racquetball",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            autoMirror = true
        ).apply {
            // Four cubic curves run from (8.7777, 16.4853) through (8.7777, 20.2254), (4.9402,
            // 20.2254) and (4.9402, 16.4853) back to the start. That makes a closed round loop
            // about 3.84 units wide, centred near (6.86, 18.36). stroke = null with zero width
            // means the cap, join and miter values have no visible effect; only the fill is drawn.
            addPath(
                pathData = PathData {
                    moveTo(8.7777F, 16.4853F)
                    curveTo(9.8374F, 17.5181F, 9.8374F, 19.1926F, 8.7777F, 20.2254F)
                    curveTo(7.718F, 21.2582F, 5.9999F, 21.2582F, 4.9402F, 20.2254F)
                    curveTo(3.8805F, 19.1926F, 3.8805F, 17.5181F, 4.9402F, 16.4853F)
                    curveTo(5.9999F, 15.4525F, 7.718F, 15.4525F, 8.7777F, 16.4853F)
                    close()
                },
                pathFillType = PathFillType.NonZero,
                name = "",
                stroke = null,
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f
            )
            // Added second, so it is drawn after the first. It holds one outer contour followed by
            // fourteen more closed subpaths, each opened by its own moveTo and ended by close.
            addPath(
                pathData = PathData {
                    // The outer contour climbs the left side from (5.784, 13.2648) to (3.4865,
                    // 7.6249) and crosses the top near (12.0127, 3.8383). It then runs down to the
                    // corner around (20.9765, 19.4685) and returns along the lower edge. Because y
                    // grows downward, that is a clockwise loop on screen.
                    moveTo(5.784F, 13.2648F)
                    curveTo(4.7225F, 12.5406F, 4.1917F, 12.1785F, 3.8602F, 11.7839F)
                    curveTo(2.8691F, 10.6047F, 2.7208F, 8.9541F, 3.4865F, 7.6249F)
                    curveTo(3.7427F, 7.1803F, 4.2008F, 6.7338F, 5.117F, 5.8408F)
                    lineTo(5.9148F, 5.0633F)
                    curveTo(6.831F, 4.1703F, 7.2891F, 3.7239F, 7.7453F, 3.4742F)
                    curveTo(9.109F, 2.7278F, 10.8028F, 2.8724F, 12.0127F, 3.8383F)
                    curveTo(12.4174F, 4.1615F, 12.7889F, 4.6788F, 13.532F, 5.7133F)
                    curveTo(13.999F, 6.3636F, 14.2325F, 6.6887F, 14.448F, 7.0229F)
                    curveTo(15.0771F, 7.9987F, 15.5952F, 9.0384F, 15.9933F, 10.1236F)
                    curveTo(16.1296F, 10.4952F, 16.2474F, 10.8751F, 16.4831F, 11.6348F)
                    lineTo(17.7018F, 15.5637F)
                    curveTo(17.8081F, 15.9066F, 17.8613F, 16.0781F, 17.9416F, 16.236F)
                    curveTo(18.0129F, 16.3763F, 18.0999F, 16.5084F, 18.2011F, 16.6299F)
                    curveTo(18.315F, 16.7669F, 18.4528F, 16.8854F, 18.7285F, 17.1224F)
                    lineTo(20.5565F, 18.6944F)
                    curveTo(20.7976F, 18.9017F, 20.9181F, 19.0054F, 20.9656F, 19.1293F)
                    curveTo(21.0074F, 19.2381F, 21.0112F, 19.3573F, 20.9765F, 19.4685F)
                    curveTo(20.937F, 19.595F, 20.8233F, 19.7058F, 20.596F, 19.9274F)
                    lineTo(20.3681F, 20.1495F)
                    curveTo(20.1408F, 20.3711F, 20.0271F, 20.4818F, 19.8973F, 20.5203F)
                    curveTo(19.7832F, 20.5542F, 19.6609F, 20.5505F, 19.5492F, 20.5098F)
                    curveTo(19.4221F, 20.4634F, 19.3157F, 20.346F, 19.103F, 20.111F)
                    lineTo(17.4901F, 18.3293F)
                    curveTo(17.2469F, 18.0607F, 17.1253F, 17.9264F, 16.9848F, 17.8154F)
                    curveTo(16.8601F, 17.7168F, 16.7245F, 17.6319F, 16.5806F, 17.5625F)
                    curveTo(16.4186F, 17.4842F, 16.2426F, 17.4324F, 15.8908F, 17.3287F)
                    lineTo(11.8597F, 16.1409F)
                    curveTo(11.0801F, 15.9112F, 10.6903F, 15.7964F, 10.3089F, 15.6635F)
                    curveTo(9.1956F, 15.2756F, 8.1289F, 14.7706F, 7.1277F, 14.1575F)
                    curveTo(6.7848F, 13.9475F, 6.4512F, 13.7199F, 5.784F, 13.2648F)
                    close()
                    // With PathFillType.NonZero, an inner subpath stays unpainted only when it
                    // winds opposite to the contour around it. This one goes (7.0509, 6.2001),
                    // (8.5858, 7.6961), (9.404, 6.8986), (8.0163, 5.2757), which is
                    // counter-clockwise on screen, so it cuts a hole. Reversing its point order
                    // would fill it instead.
                    moveTo(7.0509F, 6.2001F)
                    lineTo(8.5858F, 7.6961F)
                    lineTo(9.404F, 6.8986F)
                    lineTo(8.0163F, 5.2757F)
                    curveTo(7.8026F, 5.4716F, 7.5049F, 5.7575F, 7.066F, 6.1853F)
                    lineTo(7.0509F, 6.2001F)
                    close()
                    moveTo(6.2834F, 6.9481F)
                    lineTo(6.2683F, 6.9628F)
                    curveTo(5.8293F, 7.3907F, 5.5358F, 7.6809F, 5.3348F, 7.8891F)
                    lineTo(7.0F, 9.2416F)
                    lineTo(7.8183F, 8.4441F)
                    lineTo(6.2834F, 6.9481F)
                    close()
                    moveTo(4.7357F, 8.7796F)
                    curveTo(4.5081F, 9.457F, 4.6441F, 10.2127F, 5.1196F, 10.7784F)
                    curveTo(5.1575F, 10.8235F, 5.2038F, 10.8707F, 5.2695F, 10.9281F)
                    lineTo(6.2294F, 9.9927F)
                    lineTo(4.7357F, 8.7796F)
                    close()
                    moveTo(6.1445F, 11.5714F)
                    curveTo(6.3072F, 11.6841F, 6.4966F, 11.814F, 6.7177F, 11.9648F)
                    curveTo(7.3723F, 12.4115F, 7.6708F, 12.6146F, 7.9607F, 12.7935F)
                    lineTo(8.7412F, 12.0328F)
                    lineTo(7.0666F, 10.6727F)
                    lineTo(6.1445F, 11.5714F)
                    close()
                    moveTo(8.9324F, 13.3425F)
                    curveTo(9.5524F, 13.6625F, 10.1955F, 13.9389F, 10.857F, 14.1693F)
                    curveTo(10.9386F, 14.1977F, 11.0208F, 14.2253F, 11.1099F, 14.2541F)
                    lineTo(11.2764F, 14.0919F)
                    lineTo(9.5785F, 12.7128F)
                    lineTo(8.9324F, 13.3425F)
                    close()
                    moveTo(14.3613F, 15.2203F)
                    lineTo(14.9485F, 15.3934F)
                    lineTo(13.2123F, 13.7012F)
                    lineTo(12.8844F, 14.0208F)
                    lineTo(14.3613F, 15.2203F)
                    close()
                    moveTo(15.7161F, 14.6454F)
                    lineTo(15.5386F, 14.0734F)
                    lineTo(14.3076F, 12.6337F)
                    lineTo(13.9798F, 12.9532F)
                    lineTo(15.7161F, 14.6454F)
                    close()
                    moveTo(14.5471F, 10.9041F)
                    curveTo(14.5176F, 10.8173F, 14.4893F, 10.7372F, 14.4602F, 10.6577F)
                    curveTo(14.2237F, 10.013F, 13.9401F, 9.3861F, 13.6118F, 8.7818F)
                    lineTo(12.9655F, 9.4116F)
                    lineTo(14.3805F, 11.0665F)
                    lineTo(14.5471F, 10.9041F)
                    close()
                    moveTo(13.0485F, 7.8348F)
                    curveTo(12.8649F, 7.5522F, 12.6565F, 7.2614F, 12.1982F, 6.6233F)
                    curveTo(12.0434F, 6.4078F, 11.9102F, 6.2233F, 11.7946F, 6.0647F)
                    lineTo(10.8723F, 6.9636F)
                    lineTo(12.2678F, 8.5956F)
                    lineTo(13.0485F, 7.8348F)
                    close()
                    moveTo(11.1346F, 5.212F)
                    curveTo(11.0756F, 5.1479F, 11.0272F, 5.1028F, 10.9809F, 5.0658F)
                    curveTo(10.4004F, 4.6024F, 9.625F, 4.4698F, 8.9299F, 4.6917F)
                    lineTo(10.1746F, 6.1475F)
                    lineTo(11.1346F, 5.212F)
                    close()
                    // From here to the end, subpaths use only straight lines. This one visits
                    // (9.5119, 11.2817), (10.1208, 10.6882), (8.5858, 9.1921) and (7.8373,
                    // 9.9216), the same counter-clockwise order as the subpath at (7.0509,
                    // 6.2001), so it is also a hole. The one at (10.8883, 11.4362) turns the same
                    // way.
                    moveTo(9.5119F, 11.2817F)
                    lineTo(10.1208F, 10.6882F)
                    lineTo(8.5858F, 9.1921F)
                    lineTo(7.8373F, 9.9216F)
                    lineTo(9.5119F, 11.2817F)
                    close()
                    moveTo(10.8883F, 9.9402F)
                    lineTo(11.4972F, 9.3467F)
                    lineTo(10.1017F, 7.7147F)
                    lineTo(9.3533F, 8.4441F)
                    lineTo(10.8883F, 9.9402F)
                    close()
                    moveTo(12.1949F, 10.1628F)
                    lineTo(11.6558F, 10.6882F)
                    lineTo(13.2123F, 12.2051F)
                    lineTo(13.6099F, 11.8176F)
                    lineTo(12.1949F, 10.1628F)
                    close()
                    moveTo(10.8883F, 11.4362F)
                    lineTo(10.3491F, 11.9617F)
                    lineTo(12.0471F, 13.3408F)
                    lineTo(12.4448F, 12.9532F)
                    lineTo(10.8883F, 11.4362F)
                    close()
                },
                pathFillType = PathFillType.NonZero,
                name = "",
                stroke = null,
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f
            )
        }.build()

        // Storing before returning lets the next read take the fast path above instead of
        // rebuilding.
        racquetballCache = imageVector
        return imageVector
    }
