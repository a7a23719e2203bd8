/*
 * Builds a 32 by 32 dp icon on the first read of weatherTornado and keeps it in the top-level
 * _weatherTornado field, so later reads return the same instance and setting the field back to
 * null makes the next read rebuild it. Three filled paths with even-odd fill and no stroke are
 * added in order: a straight-edged polygon, a path of eight closed subpaths, and a rounded outline
 * with a flat bottom. Later paths paint over earlier ones where they overlap.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup
import paths.PathNodes
import paths.PathStarter

val FeaturesGroup.weatherTornado: ImageVector
    get() {
        _weatherTornado?.let { return it }

        _weatherTornado = ImageVector.Builder(
            name = "WeatherTornado",
            defaultWidth = 32.dp,
            defaultHeight = 32.dp,
            viewportWidth = 32f,
            viewportHeight = 32f
        ).apply {
            // Straight-edged polygon. Viewport and default size are both 32, so each coordinate is
            // also a dp offset. Each horizontalLineTo keeps the current y; for example, the edge
            // from (20.2539, 20.7756) ends at (16.048, 20.7756).
            addPath(
                pathData = PathNodes.beginPolygon(13.3803F, 16.1793F, 9.4496F, 24.062F, 13.0112F).apply {
                lineTo(10.5493F, 31.1532F)
                lineTo(20.2539F, 20.7756F)
                horizontalLineTo(16.048F)
                lineTo(19.5616F, 16.1793F)
                horizontalLineTo(13.3803F)
                close()
            }.nodes,
                pathFillType = PathFillType.EvenOdd,
                name = "",
                fill = SolidColor(Color(0xFFFEAF5A)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 1f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 1f,
            )
            // Two slanted capsules, then three rings, each made of a small closed curve and a
            // larger loop with a straight tail around the same centre. Even-odd fill leaves each
            // small curve inside its loop unfilled.
            addPath(
                pathData = PathStarter.start(2.53344F, 27.6838F).apply {
                curveTo(2.462F, 27.6838F, 2.3894F, 27.6678F, 2.3201F, 27.6358F)
                curveTo(2.0726F, 27.5174F, 1.9681F, 27.222F, 2.0865F, 26.9745F)
                lineTo(5.63317F, 19.542F)
                curveTo(5.7505F, 19.2945F, 6.047F, 19.19F, 6.2934F, 19.3084F)
                curveTo(6.5409F, 19.4257F, 6.6454F, 19.7222F, 6.5281F, 19.9686F)
                lineTo(2.98144F, 27.4012F)
                curveTo(2.8961F, 27.5793F, 2.718F, 27.6838F, 2.5334F, 27.6838F)
                close()
                // The second capsule repeats the first one shifted right by 5.90283 - 2.53344 =
                // 3.36939, with unchanged y values.
                moveTo(5.90283F, 27.6838F)
                curveTo(5.8314F, 27.6838F, 5.7588F, 27.6678F, 5.6895F, 27.6358F)
                curveTo(5.442F, 27.5174F, 5.3375F, 27.222F, 5.4559F, 26.9745F)
                lineTo(9.00256F, 19.542F)
                curveTo(9.1199F, 19.2945F, 9.4164F, 19.19F, 9.6628F, 19.3084F)
                curveTo(9.9103F, 19.4257F, 10.0148F, 19.7222F, 9.8975F, 19.9686F)
                lineTo(6.35083F, 27.4012F)
                curveTo(6.2655F, 27.5793F, 6.0874F, 27.6838F, 5.9028F, 27.6838F)
                close()
                // Small curve around (25.3694, 20.9957) with radius 25.8441 - 25.3694 = 0.4747.
                // The loop starting at the next moveTo has radius 26.7049 - 25.3694 = 1.3355
                // around the same centre, so this curve becomes its hole.
                moveTo(24.8947F, 20.9957F)
                curveTo(24.8947F, 21.2571F, 25.107F, 21.4704F, 25.3694F, 21.4704F)
                curveTo(25.6318F, 21.4704F, 25.8441F, 21.2571F, 25.8441F, 20.9957F)
                curveTo(25.8441F, 20.7323F, 25.6318F, 20.52F, 25.3694F, 20.52F)
                curveTo(25.107F, 20.52F, 24.8947F, 20.7323F, 24.8947F, 20.9957F)
                close()
                // After three curves around the centre, the loop leaves along y 22.3312, runs a
                // tail left to x 21.811 and returns along y 21.4405 to meet the circle again.
                moveTo(24.0339F, 20.9957F)
                curveTo(24.0339F, 20.2576F, 24.6323F, 19.6592F, 25.3694F, 19.6592F)
                curveTo(26.1065F, 19.6592F, 26.7049F, 20.2576F, 26.7049F, 20.9957F)
                curveTo(26.7049F, 21.7328F, 26.1065F, 22.3312F, 25.3694F, 22.3312F)
                horizontalLineTo(21.811F)
                curveTo(21.5657F, 22.3312F, 21.3662F, 22.1317F, 21.3662F, 21.8853F)
                curveTo(21.3662F, 21.64F, 21.5657F, 21.4405F, 21.811F, 21.4405F)
                horizontalLineTo(24.1161F)
                curveTo(24.067F, 21.2997F, 24.0339F, 21.1525F, 24.0339F, 20.9957F)
                close()
                // Same pattern around (29.8214, 22.7755), with the tail reaching left to x 20.183.
                // The third ring below is centred at (27.1507, 26.3369), with its tail at x
                // 18.467.
                moveTo(29.8214F, 23.2512F)
                curveTo(29.559F, 23.2512F, 29.3468F, 23.0379F, 29.3468F, 22.7755F)
                curveTo(29.3468F, 22.5131F, 29.559F, 22.3008F, 29.8214F, 22.3008F)
                curveTo(30.0838F, 22.3008F, 30.2972F, 22.5131F, 30.2972F, 22.7755F)
                curveTo(30.2972F, 23.0379F, 30.0838F, 23.2512F, 29.8214F, 23.2512F)
                close()
                moveTo(29.8214F, 21.44F)
                curveTo(29.0844F, 21.44F, 28.486F, 22.0384F, 28.486F, 22.7755F)
                curveTo(28.486F, 22.9333F, 28.518F, 23.0805F, 28.567F, 23.2213F)
                horizontalLineTo(20.183F)
                curveTo(19.9377F, 23.2213F, 19.7382F, 23.4208F, 19.7382F, 23.6661F)
                curveTo(19.7382F, 23.9125F, 19.9377F, 24.112F, 20.183F, 24.112F)
                horizontalLineTo(29.8214F)
                curveTo(30.5585F, 24.112F, 31.1569F, 23.5136F, 31.1569F, 22.7755F)
                curveTo(31.1569F, 22.0384F, 30.5585F, 21.44F, 29.8214F, 21.44F)
                close()
                moveTo(26.675F, 26.3369F)
                curveTo(26.675F, 26.5993F, 26.8883F, 26.8127F, 27.1507F, 26.8127F)
                curveTo(27.4131F, 26.8127F, 27.6254F, 26.5993F, 27.6254F, 26.3369F)
                curveTo(27.6254F, 26.0745F, 27.4131F, 25.8623F, 27.1507F, 25.8623F)
                curveTo(26.8883F, 25.8623F, 26.675F, 26.0745F, 26.675F, 26.3369F)
                close()
                moveTo(27.1045F, 25.006F)
                curveTo(27.1198F, 25.0037F, 27.1349F, 25.0015F, 27.1507F, 25.0015F)
                curveTo(27.8878F, 25.0015F, 28.4862F, 25.5999F, 28.4862F, 26.3369F)
                curveTo(28.4862F, 27.0751F, 27.8878F, 27.6735F, 27.1507F, 27.6735F)
                curveTo(26.4126F, 27.6735F, 25.8153F, 27.0751F, 25.8153F, 26.3369F)
                curveTo(25.8153F, 26.1812F, 25.8473F, 26.0329F, 25.8963F, 25.8921F)
                horizontalLineTo(18.467F)
                curveTo(18.1513F, 25.8921F, 17.8953F, 25.6927F, 17.8953F, 25.4473F)
                curveTo(17.8953F, 25.2009F, 18.1513F, 25.0015F, 18.467F, 25.0015F)
                horizontalLineTo(27.0238F)
                // Three short curves carry the tail's end at x 27.0238 back to the subpath's start
                // at (27.1045, 25.006) before close.
                curveTo(27.0329F, 25.0015F, 27.0415F, 25.0036F, 27.05F, 25.0058F)
                curveTo(27.0575F, 25.0076F, 27.0649F, 25.0095F, 27.0729F, 25.01F)
                curveTo(27.0837F, 25.0091F, 27.0941F, 25.0076F, 27.1045F, 25.006F)
                close()
            }.nodes,
                pathFillType = PathFillType.EvenOdd,
                name = "",
                fill = SolidColor(Color(0xFF1976D2)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 1f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 1f,
            )
            // This path is added last, so it covers part of the first path. The polygon's top edge
            // at y 16.1793 lies above this outline's flat bottom at y 18.3289, which hides that
            // strip between x 13.3803 and 19.5616.
            addPath(
                pathData = PathStarter.start(26.1622F, 9.00619F).apply {
                curveTo(25.8572F, 4.4547F, 22.1078F, 0.8462F, 17.4806F, 0.8462F)
                curveTo(13.5436F, 0.8462F, 10.2518F, 3.4691F, 9.1585F, 7.051F)
                curveTo(8.4204F, 6.7193F, 7.6076F, 6.5241F, 6.7457F, 6.5241F)
                curveTo(3.486F, 6.5241F, 0.8428F, 9.1673F, 0.8428F, 12.427F)
                curveTo(0.8428F, 15.6857F, 3.486F, 18.3289F, 6.7457F, 18.3289F)
                horizontalLineTo(25.7398F)
                curveTo(28.3254F, 18.3289F, 30.4214F, 16.2318F, 30.4214F, 13.6473F)
                // Ends at y 9.0062 while the start is at 9.00619; close bridges that gap.
                curveTo(30.4214F, 11.2046F, 28.5462F, 9.2217F, 26.1622F, 9.0062F)
                close()
            }.nodes,
                pathFillType = PathFillType.EvenOdd,
                name = "",
                fill = SolidColor(Color(0xFF6C6C6C)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 1f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 1f,
            )
        }.build()

        // The field was assigned just above, so the non-null assertion holds here.
        return _weatherTornado!!
    }

@Suppress("ObjectPropertyName")
@JvmField
var _weatherTornado: ImageVector? = null
