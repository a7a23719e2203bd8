/*
 * Supplies a filled 24 by 24 icon of a rider in a lowered aero position as an extension property
 * on ActivityGroup, cached in a file-private field after the first build. When the field is null,
 * the getter builds a single vector path from Compose curve and line commands mixed with helpers
 * imported from the paths and shapes packages. It then adds that path with a black NonZero fill
 * and keeps the result, so later reads skip the builder. The outline order is the right wheel rim,
 * then the frame, the rider and the left wheel, then separate subpaths for the inner wheel edges
 * and the head.
 */
package com.garmin.android.apps.icon.gdsicons.activity

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.ActivityGroup
import paths.addClosedSegment
import paths.addDiagonalStep
import paths.addDiagonalTriangle
import paths.addStarterCut
import paths.startDiagonalPath
import shapes.diagonalCloseDown

// property backing field for `getBikeCyclingPositionAeroLowered()`
private var bikeCyclingPositionAeroLowered: ImageVector? = null

/**
 * This property creates an `ImageVector` representing an icon depicting 
 * a cyclist in a lowered aero position.
 *
 * The size of the generated vector image is 24dp x 24dp with a viewport 
 * of 24 x 24 units.
 */
public val ActivityGroup.BikeCyclingPositionAeroLowered: ImageVector
    get() {
        // A stored vector is returned as is, so the path below is traced at most once while the
        // field stays set.
        if (bikeCyclingPositionAeroLowered != null) {
            return bikeCyclingPositionAeroLowered!!
        }
        // A 24 by 24 viewport at 24 dp by 24 dp makes one unit equal one dp. autoMirror lets
        // Compose mirror the icon when the layout direction is right to left.
        bikeCyclingPositionAeroLowered = ImageVector.Builder(
            name = "BikeCyclingPositionAeroLowered",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true
        ).apply {
            // The first point (17.1683, 13.2762) is exactly where the curve ending the outer
            // outline lands, so the outline returns to its start with no gap.
            val pathBuilder = startDiagonalPath(x1 = 17.1683f, y1 = 13.2762f, x2 = 16.6181f, y2 = 11.2762f).apply {
                lineTo(16.8582f, 10.9962f)
                horizontalLineTo(18.0286f)
                curveTo(18.1456f, 11.0936f, 18.2718f, 11.1817f, 18.3487f, 11.3162f)
                curveTo(18.4738f, 11.5662f, 18.4032f, 11.8895f, 18.1587f, 12.0362f)
                lineTo(17.7885f, 12.2762f)
                lineTo(18.3387f, 13.1462f)
                curveTo(18.8953f, 12.7853f, 19.3812f, 12.3994f, 19.4391f, 11.6762f)
                curveTo(19.5027f, 10.8811f, 18.9515f, 10.4179f, 18.4087f, 9.9562f)
                lineTo(17.3884f, 9.9762f)
                lineTo(15.0276f, 9.1362f)
                lineTo(14.1414f, 6.3404f)
                curveTo(14.1414f, 6.3404f, 13.4412f, 5.8604f, 12.851f, 5.4604f)
                curveTo(12.3908f, 5.1404f, 11.7706f, 5.2004f, 11.3805f, 5.6104f)
                lineTo(7.605f, 9.1262f)
                curveTo(7.2849f, 9.5362f, 7.2949f, 10.1162f, 7.635f, 10.5062f)
                addDiagonalStep(x1 = 7.8851f, y1 = 10.7262f, x2 = 6.4646f, y2 = 11.4162f)
                lineTo(7.3949f, 11.8162f)
                lineTo(8.1152f, 13.6962f)
                curveTo(7.5349f, 13.3962f, 6.8947f, 13.2062f, 6.2045f, 13.2062f)
                curveTo(4.5139f, 13.2062f, 2.9533f, 14.2462f, 2.3131f, 15.8062f)
                curveTo(1.6729f, 17.3662f, 2.033f, 19.2062f, 3.2234f, 20.3962f)
                curveTo(4.4138f, 21.5862f, 6.2545f, 21.9562f, 7.815f, 21.3062f)
                curveTo(8.8654f, 20.8762f, 9.6657f, 20.0162f, 10.0958f, 18.9962f)
                lineTo(11.0862f, 17.8262f)
                verticalLineTo(18.1662f)
                lineTo(11.8465f, 18.1962f)
                lineTo(12.9368f, 12.6762f)
                lineTo(11.1462f, 9.6262f)
                lineTo(13.1469f, 8.3962f)
                lineTo(14.1673f, 10.1962f)
                lineTo(15.2676f, 10.2662f)
                curveTo(15.3077f, 10.4062f, 15.3577f, 10.6062f, 15.4277f, 10.8562f)
                lineTo(13.2069f, 11.3662f)
                lineTo(13.7671f, 12.2662f)
                lineTo(14.6274f, 12.0662f)
                lineTo(13.6771f, 13.1962f)
                lineTo(13.337f, 15.1562f)
                lineTo(15.8078f, 12.2362f)
                // These curves draw the outer rim of the right wheel, from its left side around
                // the bottom to its right edge at x = 22, and then back up to the starting point.
                curveTo(15.9179f, 12.6562f, 16.0479f, 13.0962f, 16.168f, 13.5562f)
                curveTo(15.1676f, 13.9862f, 14.3273f, 14.7762f, 13.8972f, 15.8162f)
                curveTo(13.2569f, 17.3762f, 13.6171f, 19.2162f, 14.8075f, 20.4062f)
                curveTo(15.9979f, 21.5962f, 17.8385f, 21.9662f, 19.3991f, 21.3162f)
                curveTo(20.9596f, 20.6762f, 22f, 19.1062f, 22f, 17.4262f)
                curveTo(22f, 14.8889f, 19.6147f, 12.9094f, 17.1683f, 13.2762f)
                // The first pair, (8.7654, 11.5262), starts a small detail near the rider's arm.
                // The same x value is passed again to diagonalCloseDown below.
                addClosedSegment(x1 = 8.7654f, y1 = 11.5262f, x2 = 9.5556f, y2 = 12.2162f)
                lineTo(8.7254f, 12.4062f)
                lineTo(8.4453f, 11.6762f)
                diagonalCloseDown(x1 = 8.7654f, y1 = 11.5162f, x2 = 11.5262f)
                // Inner edge of the left wheel. Whether it leaves a ring under NonZero depends on
                // its winding running against the outer outline.
                moveTo(6.1945f, 20.5962f)
                curveTo(3.451f, 20.5962f, 2.0083f, 17.1509f, 3.9537f, 15.2062f)
                curveTo(4.844f, 14.3162f, 6.2245f, 14.0362f, 7.3949f, 14.5262f)
                curveTo(8.5653f, 15.0062f, 9.3456f, 16.1762f, 9.3456f, 17.4462f)
                curveTo(9.3456f, 19.1662f, 7.9051f, 20.6062f, 6.1845f, 20.6062f)
                // The first pair repeats the moveTo point of this subpath, and the second pair,
                // (10.3659, 17.1262), appears again as x2, y2 in the addDiagonalTriangle call
                // below.
                addStarterCut(x1 = 6.1945f, y1 = 20.5962f, x2 = 10.3659f, y2 = 17.1262f)
                curveTo(10.3259f, 16.5562f, 10.1659f, 16.0162f, 9.9058f, 15.5262f)
                lineTo(9.3956f, 14.1662f)
                lineTo(9.0855f, 13.3462f)
                lineTo(10.486f, 13.0262f)
                lineTo(10.9661f, 13.4462f)
                lineTo(11.0362f, 16.3362f)
                addDiagonalTriangle(x1 = 10.3759f, y1 = 17.1162f, x2 = 10.3659f, y2 = 17.1262f)
                // Inner edge of the right wheel. Its right side reaches (20.9296, 17.4462), which
                // sits about 1.22 units lower than the y = 16.23 used for the same edge in the
                // aero icon.
                moveTo(17.7785f, 20.5962f)
                curveTo(16.5181f, 20.5962f, 15.3477f, 19.8162f, 14.8575f, 18.6462f)
                curveTo(14.2119f, 17.1052f, 14.9373f, 15.2947f, 16.4281f, 14.5962f)
                curveTo(16.8582f, 16.1662f, 17.2583f, 17.5862f, 17.3384f, 17.8162f)
                lineTo(18.2287f, 17.1162f)
                lineTo(17.4484f, 14.3162f)
                curveTo(17.9586f, 14.2662f, 18.4888f, 14.3162f, 18.9789f, 14.5262f)
                curveTo(20.1494f, 15.0062f, 20.9296f, 16.1762f, 20.9296f, 17.4462f)
                curveTo(20.9296f, 19.1662f, 19.4891f, 20.6062f, 17.7685f, 20.6062f)
                // The second pair, (15.7378, 3.8562), is the point where the head circle starts
                // and ends.
                addStarterCut(x1 = 17.7785f, y1 = 20.5962f, x2 = 15.7378f, y2 = 3.8562f)
                // The head is a circle with center (14.2473, 3.8562) and radius 15.7378 − 14.2473
                // = 1.4905. It sits about 1.21 units left of and 0.63 units higher than the aero
                // icon's head center at (15.46, 4.49).
                curveTo(15.7378f, 4.6762f, 15.0676f, 5.3462f, 14.2473f, 5.3462f)
                curveTo(13.427f, 5.3462f, 12.7568f, 4.6762f, 12.7568f, 3.8562f)
                curveTo(12.7568f, 3.0362f, 13.427f, 2.3662f, 14.2473f, 2.3662f)
                curveTo(15.0676f, 2.3662f, 15.7378f, 3.0362f, 15.7378f, 3.8562f)
                // Closes the head subpath, which is the last one.
                close()
            }
            // Adds the whole outline as one black fill at full alpha. With stroke null, the stroke
            // settings that follow are not drawn.
            addPath(
                pathData = pathBuilder.nodes,
                pathFillType = PathFillType.NonZero,
                name = "",
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f
            )
        }.build()
        // Hands back the instance stored by this call, which later reads reuse.
        return bikeCyclingPositionAeroLowered!!
    }
