/*
 * Defines a 24 by 24 black vector icon as an extension property on ActivityGroup, built lazily
 * from three filled paths. The getter returns the file-private cached ImageVector when it is set.
 * Otherwise it runs the ImageVector.Builder, stores the result and returns it, so later reads
 * reuse the same object. All three paths are opaque black fills with no stroke and use the
 * even-odd fill rule.
 */
package com.garmin.android.apps.icon.gdsicons.activity

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.EvenOdd
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.ActivityGroup

// Built on first access and cached afterwards.
private var iceskate: ImageVector? = null

public val ActivityGroup.Iceskate: ImageVector
    get() {
        if (iceskate != null) {
            return iceskate!!
        }
        // A 24-unit viewport at 24dp makes one path unit equal one dp at the default size, so
        // drawn at 48dp each unit covers 2dp. Setting autoMirror to true lets the icon flip
        // horizontally in right-to-left layouts.
        iceskate = Builder(name = "Iceskate", defaultWidth = 24.0.dp, defaultHeight =
                24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f, autoMirror = true).apply {
            // Because stroke is null, the width, cap, join and miter arguments have no visible
            // effect and only the fill is painted.
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth =
                    0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = EvenOdd) {
                // Closed curved shape spanning roughly x 16.8 to 20.3 and y 3.5 to 6.5, traced by
                // four cubic curves after a tiny leftward step of 0.0056 units.
                moveTo(17.7062f, 6.5258f)
                horizontalLineTo(17.7006f)
                curveTo(18.8023f, 7.153f, 20.1695f, 6.4806f, 20.3446f, 5.2208f)
                curveTo(20.4463f, 4.5258f, 20.0904f, 3.8027f, 19.4746f, 3.4581f)
                curveTo(18.3729f, 2.8309f, 17.0056f, 3.5032f, 16.8305f, 4.7631f)
                curveTo(16.7288f, 5.458f, 17.0847f, 6.1812f, 17.7062f, 6.5258f)
                close()
            }
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth =
                    0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = EvenOdd) {
                // Straight-edged outline in the lower left made of twelve line segments, the last
                // of which returns to the start point (7.209, 14.6445) before close().
                moveTo(7.209f, 14.6445f)
                lineTo(3.548f, 17.4637f)
                lineTo(2.9378f, 16.5597f)
                lineTo(2.0f, 17.1925f)
                lineTo(4.2147f, 20.475f)
                lineTo(6.0565f, 20.1756f)
                lineTo(5.5198f, 19.379f)
                lineTo(4.8249f, 19.3564f)
                lineTo(4.0904f, 18.2716f)
                lineTo(8.4124f, 15.9439f)
                lineTo(11.3051f, 13.3507f)
                lineTo(9.6215f, 11.6727f)
                lineTo(7.209f, 14.6445f)
                close()
            }
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth =
                    0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = EvenOdd) {
                // Largest outline, mixing straight segments with two cubic curves; it ends back at
                // its own start (16.0057, 9.6727), so close() adds no visible edge.
                moveTo(16.0057f, 9.6727f)
                lineTo(18.1469f, 11.1643f)
                lineTo(22.0f, 8.4637f)
                lineTo(21.565f, 7.8479f)
                lineTo(18.2655f, 9.4524f)
                lineTo(15.4746f, 6.0852f)
                lineTo(11.904f, 5.04f)
                lineTo(7.3729f, 5.6388f)
                lineTo(7.4463f, 6.5033f)
                lineTo(11.5311f, 6.4411f)
                lineTo(13.0f, 7.0908f)
                // The first control point repeats the current point (13.0, 7.0908), so the curve's
                // starting direction comes from the second control point alone.
                curveTo(13.0f, 7.0908f, 12.7006f, 7.4015f, 12.1299f, 7.9835f)
                lineTo(12.1186f, 7.9665f)
                lineTo(11.9435f, 8.136f)
                lineTo(10.4859f, 9.5315f)
                curveTo(10.1017f, 9.8987f, 10.1073f, 10.5202f, 10.5028f, 10.8761f)
                lineTo(12.4859f, 12.91f)
                lineTo(14.9492f, 15.2716f)
                lineTo(13.8588f, 19.6501f)
                lineTo(12.4576f, 20.7801f)
                lineTo(16.4181f, 17.1977f)
                lineTo(19.0852f, 16.2486f)
                lineTo(15.8305f, 19.6558f)
                horizontalLineTo(14.7966f)
                lineTo(16.8644f, 15.0117f)
                lineTo(14.1638f, 11.3168f)
                lineTo(14.2034f, 11.2716f)
                lineTo(16.0f, 9.6614f)
                lineTo(16.0057f, 9.6727f)
                close()
            }
        }.build()
        // The not-null assertion holds because the assignment just above stored the built vector.
        return iceskate!!
    }
