/*
 * Builds a 24 by 24 vector icon from three filled paths and exposes it as an extension property on
 * AppGroup: a large notched arc outline, a narrow strip with a rounded end near the centre, and a
 * thin bar below them. The first read builds the ImageVector and caches it in a file-private
 * variable, and later reads return the cached instance. No stroke brush is passed to any path, so
 * the stroke width, cap, join and miter settings paint nothing; only the opaque black fill shows.
 */
package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.AppGroup

/**
 * Caches the built icon. It stays null until the first read, and every AppGroup receiver shares
 * it.
 */
private var sensorSpeedImageVector: ImageVector? = null

public val AppGroup.SensorSpeed: ImageVector
    get() {
        // Returns the cached vector so the path data is parsed only once.
        if (sensorSpeedImageVector != null) {
            return sensorSpeedImageVector!!
        }
        // The builder sets no autoMirror, so the icon keeps the same orientation in right-to-left
        // layouts.
        sensorSpeedImageVector = ImageVector.Builder(
            name = "SensorSpeed",
            defaultWidth = (24f).dp,
            defaultHeight = (24f).dp,
            viewportWidth = (24f),
            viewportHeight = (24f),
        ).apply {
            // The outer outline starts at the top, (11.9757, 2.8824), and curves down the left
            // side to (3.0528, 17.353). It then comes back along a smaller inner arc and outer
            // curves on the right before closing at the start point.
            addPath(
                pathData = PathBuilder().apply {
                    moveTo(11.9757f, 2.8824f)
                    curveTo(10.2751f, 2.8831f, 8.6029f, 3.3192f, 7.1177f, 4.1494f)
                    curveTo(5.6326f, 4.9796f, 4.3838f, 6.1763f, 3.4899f, 7.626f)
                    curveTo(2.596f, 9.0757f, 2.0866f, 10.7302f, 2.0101f, 12.4326f)
                    curveTo(1.9336f, 14.135f, 2.2925f, 15.8287f, 3.0528f, 17.353f)
                    // This segment and the next three cut a stepped notch at the lower left end,
                    // reaching out to (7.5143, 16.8236) before the inner arc resumes at (4.6378,
                    // 16.4707).
                    lineTo(3.9334f, 18.8824f)
                    lineTo(7.5143f, 16.8236f)
                    lineTo(6.6337f, 15.2942f)
                    lineTo(4.6378f, 16.4707f)
                    curveTo(4.1266f, 15.4452f, 3.8363f, 14.3235f, 3.7858f, 13.1784f)
                    curveTo(3.7352f, 12.0333f, 3.9255f, 10.8903f, 4.3443f, 9.8236f)
                    lineTo(5.6945f, 10.5883f)
                    lineTo(6.575f, 9.0589f)
                    lineTo(5.1661f, 8.2942f)
                    curveTo(5.8085f, 7.3451f, 6.6416f, 6.541f, 7.612f, 5.9332f)
                    curveTo(8.5824f, 5.3255f, 9.6689f, 4.9275f, 10.8017f, 4.7648f)
                    // These vertical, horizontal and vertical steps cut the top notch, which spans
                    // x 10.8017 to 12.5628 and dips to y 6.4118. Similar straight-line notches on
                    // the inner left and right are cut by the lineTo runs that follow.
                    verticalLineTo(6.4118f)
                    horizontalLineTo(12.5628f)
                    verticalLineTo(4.7059f)
                    curveTo(13.7039f, 4.7876f, 14.8155f, 5.107f, 15.8264f, 5.6439f)
                    curveTo(16.8372f, 6.1807f, 17.7251f, 6.9231f, 18.4331f, 7.8236f)
                    lineTo(16.9068f, 8.7059f)
                    lineTo(17.7874f, 10.2354f)
                    lineTo(19.3724f, 9.2942f)
                    curveTo(19.8741f, 10.3238f, 20.1543f, 11.4476f, 20.1948f, 12.5927f)
                    curveTo(20.2352f, 13.7378f, 20.0351f, 14.8787f, 19.6072f, 15.9412f)
                    lineTo(17.67f, 14.8236f)
                    lineTo(16.7894f, 16.353f)
                    lineTo(20.3704f, 18.4118f)
                    lineTo(21.1922f, 16.8236f)
                    curveTo(21.8447f, 15.2991f, 22.1084f, 13.6358f, 21.9596f, 11.9838f)
                    curveTo(21.8109f, 10.3317f, 21.2543f, 8.7426f, 20.3401f, 7.3597f)
                    curveTo(19.4259f, 5.9768f, 18.1827f, 4.8435f, 16.7225f, 4.0619f)
                    curveTo(15.2624f, 3.2803f, 13.6311f, 2.875f, 11.9757f, 2.8824f)
                    close()
                }.nodes,
                fill = SolidColor(Color(0xFF000000)),
                strokeAlpha = 1.0f,
                fillAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero,
            )
            // The strip runs from (15.2044, 7.2354) down to (12.1518, 11.1177) and wraps a rounded
            // end whose lowest point is (12.0364, 14.6313). It returns through (13.502, 12.0589)
            // and (16.1437, 7.8825) to its start.
            addPath(
                pathData = PathBuilder().apply {
                    moveTo(15.2044f, 7.2354f)
                    lineTo(12.1518f, 11.1177f)
                    curveTo(11.7614f, 11.0698f, 11.3662f, 11.1542f, 11.0292f, 11.3575f)
                    curveTo(10.6922f, 11.5609f, 10.4328f, 11.8714f, 10.2924f, 12.2396f)
                    curveTo(10.1521f, 12.6079f, 10.1388f, 13.0126f, 10.2547f, 13.3893f)
                    curveTo(10.3706f, 13.7659f, 10.609f, 14.0929f, 10.9319f, 14.318f)
                    curveTo(11.2548f, 14.5431f, 11.6437f, 14.6534f, 12.0364f, 14.6313f)
                    curveTo(12.4292f, 14.6092f, 12.8032f, 14.4559f, 13.0989f, 14.196f)
                    curveTo(13.3947f, 13.936f, 13.595f, 13.5844f, 13.6681f, 13.1971f)
                    curveTo(13.7411f, 12.8097f, 13.6827f, 12.4091f, 13.502f, 12.0589f)
                    lineTo(16.1437f, 7.8825f)
                    lineTo(15.2044f, 7.2354f)
                    close()
                }.nodes,
                fill = SolidColor(Color(0xFF000000)),
                strokeAlpha = 1.0f,
                fillAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero,
            )
            // This closed rectangle sits under the arc: 16.672 − 7.2794 = 9.3926 wide and 21.1177
            // − 19.353 = 1.7647 tall.
            addPath(
                pathData = PathBuilder().apply {
                    moveTo(7.2794f, 19.353f)
                    horizontalLineTo(16.672f)
                    verticalLineTo(21.1177f)
                    horizontalLineTo(7.2794f)
                    verticalLineTo(19.353f)
                    close()
                }.nodes,
                fill = SolidColor(Color(0xFF000000)),
                strokeAlpha = 1.0f,
                fillAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero,
            )
        }
            .build()
        // The value cannot be null here because the assignment above has just stored the built
        // vector.
        return sensorSpeedImageVector!!
    }
