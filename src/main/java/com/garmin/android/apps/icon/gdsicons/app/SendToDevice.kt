/*
 * Lazily builds and caches a 24×24 black icon from a single even-odd path. The path is a
 * rounded-rectangle outline with a pill-shaped cutout near its top edge, and it also contains
 * subpaths started and extended by helper calls. The getter returns the cached ImageVector when
 * present. Otherwise it builds one, stores it in the file-private var and returns it, so the
 * builder runs only on the first read.
 */
package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

import com.garmin.android.apps.icon.gdsicons.AppGroup

import paths.IconPathsPrimary
import paths.IconPathsSecondary
import paths.PathStarter

import app.icons.paths.VectorPathShapes

// Built once on first access, then reused.
private var sendToDeviceIcon: ImageVector? = null

val AppGroup.SendToDevice: ImageVector
    get() {
        val cached = sendToDeviceIcon
        // Skips the build when an earlier read already stored the icon.
        if (cached != null) return cached

        val created = ImageVector.Builder(
            name = "SendToDevice",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true
        ).apply {
            // The path starts from the node builder returned by VectorPathShapes.newPathMoveVLine.
            // The helper calls on the following lines append to that same builder before the
            // explicit commands.
            addPath(
                pathData = VectorPathShapes.newPathMoveVLine(10.9481f, 10.9474f, 8.3158f, 15.1586f, 12f).apply {
 IconPathsSecondary.addDiagonalVerticalCut(this, 10.9481f, 15.6842f, 13.0526f, 3f)
 PathStarter.addStepSegment(this, 10.9474f, 10.9481f, 8.8428f, 19.3684f)
 VectorPathShapes.traceHVHV(this, 17.7902f, 4.6316f, 8.8428f, 9.8947f)
 // Runs from x 7.2639 to 19.3691 and y 2 to 22. Each corner uses two cubic curves with a radius of
 // about 1.0526 (8.3165 − 7.2639 at the top-left).
 horizontalLineTo(7.2639f)
 verticalLineTo(3.0526f)
 curveTo(7.2639f, 2.7735f, 7.3748f, 2.5057f, 7.5722f, 2.3083f)
 curveTo(7.7696f, 2.1109f, 8.0373f, 2f, 8.3165f, 2f)
 horizontalLineTo(18.3165f)
 curveTo(18.5957f, 2f, 18.8634f, 2.1109f, 19.0608f, 2.3083f)
 curveTo(19.2582f, 2.5057f, 19.3691f, 2.7735f, 19.3691f, 3.0526f)
 verticalLineTo(20.9474f)
 curveTo(19.3691f, 21.2265f, 19.2582f, 21.4943f, 19.0608f, 21.6917f)
 curveTo(18.8634f, 21.8891f, 18.5957f, 22f, 18.3165f, 22f)
 horizontalLineTo(8.3165f)
 curveTo(8.0373f, 22f, 7.7696f, 21.8891f, 7.5722f, 21.6917f)
 curveTo(7.3748f, 21.4943f, 7.2639f, 21.2265f, 7.2639f, 20.9474f)
 IconPathsPrimary.addNotchUp(this, 14.1053f, 8.8428f, 19.3684f)
 // This pill spans x 10.9481 to 15.6849 and y 2.5263 to 3.5789, with end radius 0.5263. It lies
 // inside the rectangle, so even-odd filling leaves it unpainted.
 moveTo(15.1586f, 2.5263f)
 horizontalLineTo(11.4744f)
 curveTo(11.3348f, 2.5263f, 11.2009f, 2.5818f, 11.1022f, 2.6805f)
 curveTo(11.0035f, 2.7792f, 10.9481f, 2.913f, 10.9481f, 3.0526f)
 curveTo(10.9481f, 3.1922f, 11.0035f, 3.3261f, 11.1022f, 3.4248f)
 curveTo(11.2009f, 3.5235f, 11.3348f, 3.5789f, 11.4744f, 3.5789f)
 horizontalLineTo(15.1586f)
 curveTo(15.2982f, 3.5789f, 15.4321f, 3.5235f, 15.5308f, 3.4248f)
 curveTo(15.6295f, 3.3261f, 15.6849f, 3.1922f, 15.6849f, 3.0526f)
 curveTo(15.6849f, 2.913f, 15.6295f, 2.7792f, 15.5308f, 2.6805f)
 curveTo(15.4321f, 2.5818f, 15.2982f, 2.5263f, 15.1586f, 2.5263f)
 close()
}.nodes,
                fill = SolidColor(Color(0xFF000000)),
                pathFillType = PathFillType.EvenOdd
            )
        }.build()

        // Stores the instance that later reads return.
        sendToDeviceIcon = created
        return created
    }
