/*
 * Builds, on first read, a 24 by 24 vector image from three black filled paths, caches it in a
 * file-private variable, and returns that same ImageVector on later reads. The getter checks the
 * cache, builds only while it is null, stores the result and returns it. The first path repeats
 * the left-hand figure of ToleranceRun, the second is a tick shape, and the third is a ring around
 * that tick.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.EvenOdd
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

/**
 * Cache for the built image. It stays null until the getter below first runs.
 */
private var trainingReadiness: ImageVector? = null

public val FeaturesGroup.TrainingReadiness: ImageVector
    get() {
        if (trainingReadiness != null) {
            return trainingReadiness!!
        }
        // No autoMirror is passed, so the image keeps its orientation in right-to-left layouts.
        trainingReadiness = Builder(
            name = "TrainingReadiness", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp,
            viewportWidth = 24.0f, viewportHeight = 24.0f
        ).apply {
            // The same three subpaths as the left side of ToleranceRun: loop, angular figure and
            // lower-left quadrilateral. Coordinates differ by a few hundredths of a unit.
            path(
                fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f, pathFillType =
                    NonZero
            ) {
                moveTo(14.13f, 6.6386f)
                curveTo(15.43f, 6.8986f, 16.51f, 5.7586f, 16.26f, 4.5086f)
                curveTo(16.1f, 3.7786f, 15.53f, 3.2086f, 14.86f, 3.1086f)
                curveTo(13.56f, 2.8486f, 12.48f, 3.9886f, 12.73f, 5.2386f)
                curveTo(12.89f, 5.9686f, 13.46f, 6.5386f, 14.13f, 6.6386f)
                close()
                moveTo(15.06f, 10.9986f)
                lineTo(18.22f, 8.2486f)
                lineTo(17.55f, 7.8386f)
                lineTo(15.06f, 9.1386f)
                lineTo(11.74f, 6.2886f)
                lineTo(8.01f, 5.8786f)
                lineTo(5.73f, 8.6286f)
                lineTo(6.14f, 9.0386f)
                lineTo(8.47f, 7.1686f)
                lineTo(10.34f, 7.6386f)
                curveTo(10.34f, 7.6386f, 8.11f, 10.3886f, 7.75f, 11.0086f)
                curveTo(7.42f, 11.5286f, 7.7f, 11.7986f, 7.82f, 11.9186f)
                curveTo(7.83f, 11.9286f, 7.84f, 11.9386f, 7.85f, 11.9486f)
                curveTo(7.95f, 12.0486f, 11.12f, 14.5886f, 11.12f, 14.5886f)
                lineTo(9.25f, 19.6686f)
                lineTo(9.87f, 20.2886f)
                lineTo(11.79f, 17.4386f)
                curveTo(11.69f, 17.0286f, 11.63f, 16.6586f, 11.63f, 16.2486f)
                curveTo(11.63f, 15.1586f, 11.94f, 14.1786f, 12.46f, 13.2986f)
                lineTo(11.16f, 11.5886f)
                lineTo(12.66f, 9.6686f)
                lineTo(15.04f, 11.0186f)
                lineTo(15.06f, 10.9986f)
                close()
                moveTo(2.0f, 17.9886f)
                lineTo(6.15f, 15.2386f)
                lineTo(7.08f, 12.8586f)
                lineTo(8.95f, 14.3086f)
                lineTo(7.55f, 16.1186f)
                lineTo(2.93f, 18.4586f)
                lineTo(2.0f, 17.9886f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f, pathFillType =
                    NonZero
            ) {
                // Tick shape: a short arm from (14.59,16.47) to the low corner at
                // (16.66,17.09)/(16.71,18.55), and a long arm up to (19.46,13.98)/(20.08,14.71).
                // Every vertex lies inside the ring's inner radius.
                moveTo(16.66f, 17.0886f)
                lineTo(19.46f, 13.9786f)
                lineTo(20.08f, 14.7086f)
                lineTo(16.71f, 18.5486f)
                lineTo(16.61f, 18.4486f)
                lineTo(16.51f, 18.2886f)
                lineTo(14.59f, 16.4686f)
                lineTo(15.16f, 15.6886f)
                lineTo(16.66f, 17.0886f)
                close()
            }
            // Even-odd filling makes the second circle a hole in the first. The two circles share
            // the centre (17.33,16.26), with radii 4.67 (22 - 17.33) and 3.63 (20.96 - 17.33),
            // leaving a band 1.04 units wide.
            path(
                fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f, pathFillType =
                    EvenOdd
            ) {
                // Each circle is four cubic curves whose control points sit about 0.555 of the
                // radius from their ends. For example, 2.59 / 4.67 here, the common approximation
                // of a quarter circle.
                moveTo(17.33f, 11.5886f)
                curveTo(14.74f, 11.5886f, 12.66f, 13.6586f, 12.66f, 16.2586f)
                curveTo(12.66f, 18.8586f, 14.73f, 20.9286f, 17.33f, 20.9286f)
                curveTo(19.93f, 20.9286f, 22.0f, 18.8586f, 22.0f, 16.2586f)
                curveTo(22.0f, 13.6586f, 19.93f, 11.5886f, 17.33f, 11.5886f)
                close()
                moveTo(17.33f, 19.8886f)
                curveTo(15.31f, 19.8886f, 13.7f, 18.2786f, 13.7f, 16.2586f)
                curveTo(13.7f, 14.2386f, 15.31f, 12.6286f, 17.33f, 12.6286f)
                curveTo(19.35f, 12.6286f, 20.96f, 14.2386f, 20.96f, 16.2586f)
                curveTo(20.96f, 18.2786f, 19.35f, 19.8886f, 17.33f, 19.8886f)
                close()
            }
        }.build()
        return trainingReadiness!!
    }
