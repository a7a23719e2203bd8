/*
 * Builds a 24 by 24 vector icon from six filled black paths and caches it in a file-private field,
 * so this FeaturesGroup extension property runs the builder only until one result is stored and
 * then returns that same ImageVector. Each path block adds one closed shape in viewport units: a
 * large outline with a slanted left edge and a checkered middle, a four-sided patch that fills one
 * open cell of that outline, a square dot, a hooked stroke, a short bar, and a ring around the dot
 * and hook.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

/**
 * Holds the built icon and is null until the first build. Only the getter below reads or writes
 * it, and nothing resets it, so once it is set every read returns the same instance.
 */
private var runningMetricsRaceTimePredictionImage: ImageVector? = null

val FeaturesGroup.RunningMetricsRaceTimePrediction: ImageVector
    get() {
        // Once a build has been stored, this early return skips all the path data below.
        runningMetricsRaceTimePredictionImage?.let { return it }

        // The viewport and default size are both 24, so one path unit maps to 1 dp at the default
        // size. Color.Unspecified sets no tint on the vector itself, and autoMirror false keeps
        // the shape unflipped in right-to-left layouts.
        return ImageVector.Builder(
            name = "RunningMetricsRaceTimePrediction",
            viewportWidth = 24f,
            viewportHeight = 24f,
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            tintColor = Color.Unspecified,
            tintBlendMode = BlendMode.SrcIn,
            autoMirror = false
        ).apply {
            // Every path in this icon uses an opaque black fill and stroke = null, so the stroke
            // width, cap, join and miter values have no visible effect. Only the outline and the
            // fill type decide what is painted.
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1f,
                pathFillType = PathFillType.NonZero,
                strokeAlpha = 1F,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineWidth = 0F,
                stroke = null,
                strokeLineMiter = 4F
            ) {
                // The outline starts at the upper right and runs 1.9947 units right. It then drops
                // to (20.6352, 12.6855) and curves back to (18.8508, 11.2788), beside the ring
                // drawn last.
                moveTo(19.9528F, 9.4105F)
                horizontalLineTo(21.9475F)
                lineTo(22.0F, 9.463F)
                lineTo(20.6352F, 12.6855F)
                curveTo(20.5304F, 12.5601F, 20.4196F, 12.439F, 20.3031F, 12.3225F)
                curveTo(19.8748F, 11.8941F, 19.3834F, 11.5432F, 18.8508F, 11.2788F)
                verticalLineTo(9.3044F)
                horizontalLineTo(18.848F)
                curveTo(17.9762F, 8.8702F, 17.1652F, 8.3235F, 16.4357F, 7.6783F)
                lineTo(15.7388F, 9.3044F)
                horizontalLineTo(14.1847F)
                // From here to (11.8163, 11.4053), the outline steps in and out along slanted
                // cells, alternating straight segments with curves. This leaves some cells
                // unfilled, like a checkerboard, and the second path fills the cell whose corners
                // (13.0236, 8.4132) and (10.4514, 7.1533) appear here.
                curveTo(13.8144F, 8.9986F, 13.4314F, 8.6935F, 13.0236F, 8.4132F)
                lineTo(14.126F, 5.7885F)
                curveTo(13.346F, 5.2261F, 12.4763F, 4.8002F, 11.5538F, 4.5286F)
                lineTo(10.4514F, 7.1533F)
                curveTo(9.6491F, 6.9305F, 8.8155F, 6.8419F, 7.9843F, 6.8909F)
                lineTo(6.7244F, 9.883F)
                curveTo(7.5557F, 9.834F, 8.3893F, 9.9227F, 9.1916F, 10.1455F)
                lineTo(8.2467F, 12.4027F)
                curveTo(9.1635F, 12.6887F, 10.0309F, 13.1136F, 10.8189F, 13.6625F)
                lineTo(11.8163F, 11.4053F)
                curveTo(12.1256F, 11.6251F, 12.4302F, 11.8513F, 12.73F, 12.0838F)
                curveTo(12.0989F, 12.6399F, 11.6003F, 13.335F, 11.276F, 14.1181F)
                curveTo(11.1961F, 14.3109F, 11.1275F, 14.5074F, 11.0702F, 14.7066F)
                curveTo(10.8862F, 14.5647F, 10.6979F, 14.4258F, 10.5039F, 14.2924F)
                curveTo(9.7064F, 13.7274F, 8.819F, 13.3014F, 7.8793F, 13.0326F)
                lineTo(7.2493F, 12.8751F)
                horizontalLineTo(5.2021F)
                // This is the left edge. It drops to (3.3648, 17.1796), steps left to (2.0,
                // 16.6021), then runs up to (7.5643, 3.7413), making a slanted band. The four
                // curves that follow round off its top at (8.9816, 4.0037).
                lineTo(3.3648F, 17.1796F)
                lineTo(2.0F, 16.6021F)
                lineTo(7.5643F, 3.7413F)
                curveTo(7.6273F, 3.5834F, 7.7431F, 3.4523F, 7.892F, 3.3703F)
                curveTo(8.0408F, 3.2882F, 8.2135F, 3.2603F, 8.3806F, 3.2912F)
                curveTo(8.5477F, 3.3222F, 8.6989F, 3.4101F, 8.8085F, 3.54F)
                curveTo(8.9181F, 3.6699F, 8.9793F, 3.8338F, 8.9816F, 4.0037F)
                horizontalLineTo(10.3465F)
                lineTo(11.0289F, 4.1087F)
                lineTo(11.7113F, 4.2662F)
                curveTo(13.4974F, 4.7804F, 14.8649F, 5.9363F, 16.1663F, 7.0363F)
                curveTo(17.3894F, 8.0701F, 18.554F, 9.0545F, 19.9528F, 9.4105F)
                // The last curve already ends at the starting point (19.9528, 9.4105), so close()
                // adds only a zero-length edge.
                close()
            }
            // This fills one of the cells the first outline leaves open. Its corners match or lie
            // within about 0.08 of the outline's corners, so the two fills meet along their edges.
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1f,
                pathFillType = PathFillType.NonZero,
                strokeAlpha = 1F,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineWidth = 0F,
                stroke = null,
                strokeLineMiter = 4F
            ) {
                moveTo(10.4514F, 7.1533F)
                lineTo(9.1916F, 10.093F)
                curveTo(10.1126F, 10.3682F, 10.9817F, 10.7939F, 11.7638F, 11.3528F)
                lineTo(13.0236F, 8.4132F)
                curveTo(12.2406F, 7.8559F, 11.3718F, 7.4303F, 10.4514F, 7.1533F)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1f,
                pathFillType = PathFillType.NonZero,
                strokeAlpha = 1F,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineWidth = 0F,
                stroke = null,
                strokeLineMiter = 4F
            ) {
                // This is a 0.9189-unit square from x 16.0286 to 16.9475 and y 17.7237 to 18.6427.
                // It lies inside the ring's hole, just below the stem of the hooked stroke drawn
                // next.
                moveTo(16.0286F, 17.7237F)
                verticalLineTo(18.6427F)
                horizontalLineTo(16.9475F)
                verticalLineTo(17.7237F)
                horizontalLineTo(16.0286F)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1f,
                pathFillType = PathFillType.NonZero,
                strokeAlpha = 1F,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineWidth = 0F,
                stroke = null,
                strokeLineMiter = 4F
            ) {
                // This hooked band curves from (15.1096, 14.9668) over the top and down the right
                // side, then ends in a stem at y 16.8047. Both flat ends are 0.9189 wide, the same
                // width as the square below it.
                moveTo(17.0117F, 16.2401F)
                curveTo(17.0528F, 16.1826F, 17.1106F, 16.1391F, 17.1772F, 16.1155F)
                curveTo(17.3978F, 16.0202F, 17.583F, 15.8581F, 17.7066F, 15.6521F)
                curveTo(17.8303F, 15.446F, 17.8862F, 15.2063F, 17.8665F, 14.9668F)
                curveTo(17.8729F, 14.7841F, 17.8416F, 14.602F, 17.7746F, 14.4318F)
                curveTo(17.5736F, 13.9214F, 17.0363F, 13.5692F, 16.488F, 13.5884F)
                curveTo(16.3035F, 13.5747F, 16.1182F, 13.6009F, 15.9447F, 13.6653F)
                curveTo(15.5978F, 13.7942F, 15.3154F, 14.0766F, 15.1865F, 14.4235F)
                curveTo(15.1221F, 14.597F, 15.0959F, 14.7823F, 15.1096F, 14.9668F)
                horizontalLineTo(16.0286F)
                curveTo(16.0286F, 14.7371F, 16.0286F, 14.6222F, 16.086F, 14.5648F)
                curveTo(16.1434F, 14.5074F, 16.2583F, 14.5074F, 16.488F, 14.5074F)
                curveTo(16.9774F, 14.5074F, 17.0835F, 15.0351F, 16.8435F, 15.3953F)
                curveTo(16.7594F, 15.5213F, 16.6335F, 15.6137F, 16.488F, 15.6561F)
                curveTo(16.3425F, 15.6984F, 16.2167F, 15.7908F, 16.1326F, 15.9169F)
                curveTo(15.9652F, 16.1679F, 16.0286F, 16.5183F, 16.0286F, 16.8047F)
                horizontalLineTo(16.9475F)
                curveTo(16.9475F, 16.6281F, 16.9019F, 16.3938F, 17.0117F, 16.2401F)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1f,
                pathFillType = PathFillType.NonZero,
                strokeAlpha = 1F,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineWidth = 0F,
                stroke = null,
                strokeLineMiter = 4F
            ) {
                // This is a bar 2.794 wide and 0.8382 tall, from x 14.9924 to 17.7864. Its bottom
                // edge at y 11.2214 sits 0.7207 above the ring's top at 11.9421.
                moveTo(17.7864F, 10.3832F)
                horizontalLineTo(14.9924F)
                verticalLineTo(11.2214F)
                horizontalLineTo(17.7864F)
                verticalLineTo(10.3832F)
                close()
            }
            // EvenOdd makes the inner circle a hole whichever way each circle is wound, because a
            // point inside both circles crosses two edges. The outer radius is 16.3931 - 12.1431 =
            // 4.25 and the inner radius is 3.25, both around (16.3931, 16.1921), which gives a
            // ring 1 unit wide. Each circle is drawn as four cubic quarter arcs.
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1f,
                pathFillType = PathFillType.EvenOdd,
                strokeAlpha = 1F,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineWidth = 0F,
                stroke = null,
                strokeLineMiter = 4F
            ) {
                moveTo(16.3931F, 11.9421F)
                curveTo(14.0481F, 11.9421F, 12.1431F, 13.8471F, 12.1431F, 16.1921F)
                curveTo(12.1431F, 18.5371F, 14.0481F, 20.4421F, 16.3931F, 20.4421F)
                curveTo(18.7381F, 20.4421F, 20.6431F, 18.5371F, 20.6431F, 16.1921F)
                curveTo(20.6431F, 13.8471F, 18.7381F, 11.9421F, 16.3931F, 11.9421F)
                close()
                moveTo(16.3931F, 19.4421F)
                curveTo(14.5981F, 19.4421F, 13.1431F, 17.9871F, 13.1431F, 16.1921F)
                curveTo(13.1431F, 14.3971F, 14.5981F, 12.9421F, 16.3931F, 12.9421F)
                curveTo(18.1881F, 12.9421F, 19.6431F, 14.3971F, 19.6431F, 16.1921F)
                curveTo(19.6431F, 17.9871F, 18.1881F, 19.4421F, 16.3931F, 19.4421F)
                close()
            }
        }.build().also {
            // Storing the result here lets the early return above serve every later read.
            runningMetricsRaceTimePredictionImage = it
        }
    }
