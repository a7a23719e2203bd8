/*
 * Builds the Vo2 vector icon on the first read of a FeaturesGroup extension property and caches it
 * in a private field for later reads. All outlines go into one PathBuilder as separate subpaths,
 * each ended by close or a helper before the next moveTo, and the whole node list becomes a single
 * black path. EvenOdd filling makes the contour nested inside the second outline render as a hole
 * rather than solid fill. Shared helpers from paths and shapes add some segments, so the builder's
 * current point after each helper call decides where the next command starts.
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
import paths.PathSegments
import paths.PathStarter
import shapes.PathShapes

/**
 * Null until the first read; after that it holds the built icon, and the getter returns it
 * unchanged.
 */
private var vo2: ImageVector? = null

public val FeaturesGroup.Vo2: ImageVector
    get() {
        // A cached value is returned directly, skipping the whole build below.
        if(vo2 != null) {
            return vo2!!
        }
        // The 24 by 24 viewport equals the 24 dp default size, so one path unit maps to one dp at
        // default size.
        vo2 = ImageVector.Builder(
            name = "Vo2",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f
        ).apply {
            // The first subpath starts at (6.2371, 16.7812) and comes back to it through the curve
            // at the end of this run that finishes on the same point before close.
            val pathBuilder = PathStarter.startAt(6.2371f, 16.7812f)
            pathBuilder.curveTo(6.1244f, 16.0322f, 4.6481f, 3.9622f, 4.6212f, 3.5f)
            PathShapes.addStraightEdges(pathBuilder, 3.0f, 5.2118f, 20.5f, 7.1873f)
            pathBuilder.lineTo(9.4259f, 3.5f)
            pathBuilder.horizontalLineTo(7.8637f)
            pathBuilder.curveTo(7.8208f, 3.8719f, 6.3874f, 16.1119f, 6.2371f, 16.7812f)
            pathBuilder.close()
            // The second subpath is the outer rounded outline spanning x 10.2687 to 15.6156 and y
            // 3.5 to 20.4947, with curves at the ends and vertical lines on the sides.
            pathBuilder.moveTo(12.9475f, 3.5f)
            pathBuilder.curveTo(11.1813f, 3.5f, 10.2687f, 4.4456f, 10.2687f, 6.3422f)
            pathBuilder.verticalLineTo(17.695f)
            pathBuilder.curveTo(10.2687f, 19.5916f, 11.1867f, 20.4947f, 12.9475f, 20.4947f)
            pathBuilder.curveTo(14.7244f, 20.4947f, 15.6156f, 19.5862f, 15.6156f, 17.695f)
            pathBuilder.verticalLineTo(6.3422f)
            pathBuilder.curveTo(15.6156f, 4.4456f, 14.7244f, 3.5f, 12.9475f, 3.5f)
            pathBuilder.close()
            // The third subpath lies wholly inside the second (x 11.8738 to 14.0212, y 5.0938 to
            // 18.9062), so under EvenOdd the region it encloses is covered twice and left
            // unpainted.
            pathBuilder.moveTo(14.0212f, 17.6313f)
            pathBuilder.curveTo(14.0212f, 18.5131f, 13.6883f, 18.9062f, 12.9475f, 18.9062f)
            pathBuilder.curveTo(12.2228f, 18.9062f, 11.8738f, 18.4706f, 11.8738f, 17.5888f)
            pathBuilder.verticalLineTo(6.3741f)
            pathBuilder.curveTo(11.8738f, 5.5241f, 12.2228f, 5.0938f, 12.9475f, 5.0938f)
            pathBuilder.curveTo(13.6883f, 5.0938f, 14.0212f, 5.5241f, 14.0212f, 6.3741f)
            // The helper receives 18.493 and 17.2912, the same point where the last curve of this
            // subpath ends before close.
            PathSegments.closeAndMove(pathBuilder, 17.6313f, 18.493f, 17.2912f)
            pathBuilder.curveTo(18.5735f, 17.1212f, 18.7346f, 16.9353f, 18.8956f, 16.7281f)
            pathBuilder.curveTo(19.062f, 16.5156f, 19.2982f, 16.25f, 19.5989f, 15.9366f)
            pathBuilder.curveTo(19.819f, 15.6975f, 20.0122f, 15.4691f, 20.1894f, 15.2513f)
            pathBuilder.curveTo(20.3719f, 15.0228f, 20.5222f, 14.7891f, 20.635f, 14.5553f)
            pathBuilder.curveTo(20.7477f, 14.3216f, 20.8389f, 14.0772f, 20.9034f, 13.8222f)
            pathBuilder.curveTo(20.9678f, 13.5672f, 21.0f, 13.2909f, 21.0f, 13.0041f)
            pathBuilder.verticalLineTo(11.8884f)
            pathBuilder.curveTo(21.0f, 11.2138f, 20.8121f, 10.7038f, 20.4471f, 10.3691f)
            pathBuilder.curveTo(20.082f, 10.045f, 19.5398f, 9.875f, 18.8312f, 9.875f)
            pathBuilder.curveTo(18.1333f, 9.875f, 17.5965f, 10.0397f, 17.2475f, 10.3584f)
            pathBuilder.curveTo(16.8879f, 10.6825f, 16.7053f, 11.1978f, 16.7053f, 11.8884f)
            PathShapes.addAxisLines(pathBuilder, 14.125f, 18.3158f, 11.8512f)
            pathBuilder.curveTo(18.3158f, 11.5388f, 18.5821f, 11.4688f, 18.8527f, 11.4688f)
            pathBuilder.curveTo(19.3627f, 11.4688f, 19.3895f, 11.5697f, 19.3895f, 11.8459f)
            pathBuilder.verticalLineTo(12.7916f)
            pathBuilder.curveTo(19.3895f, 13.0094f, 19.3358f, 13.3441f, 19.2982f, 13.5087f)
            pathBuilder.curveTo(19.266f, 13.6628f, 19.1962f, 13.8222f, 19.0996f, 13.9869f)
            pathBuilder.curveTo(18.9922f, 14.1622f, 18.8366f, 14.3694f, 18.6379f, 14.6031f)
            pathBuilder.curveTo(18.4339f, 14.8422f, 18.1763f, 15.1397f, 17.8542f, 15.4903f)
            pathBuilder.curveTo(17.6018f, 15.7666f, 17.3979f, 16.0163f, 17.2475f, 16.2341f)
            pathBuilder.curveTo(17.0865f, 16.4625f, 16.9684f, 16.6909f, 16.8879f, 16.9141f)
            pathBuilder.curveTo(16.8073f, 17.1372f, 16.7537f, 17.3709f, 16.7322f, 17.6153f)
            pathBuilder.curveTo(16.7161f, 17.8491f, 16.7053f, 18.1094f, 16.7053f, 18.4016f)
            PathShapes.addAxisSteps(pathBuilder, 20.5f, 21.0f, 18.9062f, 18.3158f)
            pathBuilder.verticalLineTo(18.4016f)
            pathBuilder.curveTo(18.3158f, 18.1625f, 18.3266f, 17.95f, 18.348f, 17.7747f)
            pathBuilder.curveTo(18.3695f, 17.6153f, 18.4178f, 17.4506f, 18.493f, 17.2912f)
            pathBuilder.close()

            // The full node list, every subpath included, goes into one addPath call, so the fill
            // rule is applied across all of them together.
            addPath(
                    pathData = pathBuilder.nodes,
                    pathFillType = PathFillType.Companion.EvenOdd,
                    name = "",
                    fill = SolidColor(Color(0xFF000000)),
                    fillAlpha = 1.0f,
                    stroke = null,
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = StrokeCap.Companion.Butt,
                    strokeLineJoin = StrokeJoin.Companion.Miter,
                    strokeLineMiter = 4.0f,
                )
        }.build()

        return vo2!!
    }
