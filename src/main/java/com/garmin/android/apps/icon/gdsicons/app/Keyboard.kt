/*
 * Builds a 24×24 black keyboard vector icon once and then serves it from a file-private cache. The
 * getter fills an `ImageVector.Builder` with one outline path, made by the `PathShapes` zigzag
 * helpers plus `ExtraSegments`, and then with fifteen closed step-up shapes from
 * `PathShapes.buildStepUp` and `PathNodes.close`. The finished vector goes into `_keyboard`, so
 * later reads skip the building.
 */
package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.AppGroup
import paths.PathNodes
import paths.PathStarter
import pathextras.ExtraSegments
import shapes.PathShapes

/**
 * On the first read this builds the vector and stores it in `_keyboard`. Every later read returns
 * that same instance.
 */
val AppGroup.keyboard: ImageVector
    get() {
        // A non-null cache means the icon was built earlier, so the builder is skipped.
        if (_keyboard != null) {
            return _keyboard!!
        }

        // The viewport is 24 by 24 units and the default size is 24dp, so one path unit draws as
        // one dp at default size.
        _keyboard = ImageVector.Builder(
            name = "Keyboard",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = false
        ).apply {
            // The zigzag path is extended in place by the `ExtraSegments` and `drawZigzagDown`
            // calls inside `apply`. Only its final node list is handed to `addPath`.
            addPath(
                PathShapes.buildZigzagPath(21.6972f, 7.0685f, 17.0771f, 2.3033f, 7.0685f).apply {
                    ExtraSegments.horizontalCloseMoveHorizontal(this, 21.6972f, 22.9094f, 5.891f, 1.0912f)
                    PathShapes.drawZigzagDown(this, 18.2546f, 22.9094f, 5.891f)
                }.nodes,
                fill = SolidColor(Color(0xFF000000))
            )
            // Fifteen shapes, each closed at the same value it was started with. For example,
            // `close(buildStepUp(5.3335f, 8.246f, ...), 8.246f)` repeats 8.246. The second
            // arguments take three values, 8.246, 11.1896 and 14.1334. The entry starting at
            // 17.4548 spans 6.5457 to 17.4548 in its first coordinates, while the others span
            // about 1.818.
            arrayOf(
                PathNodes.close(
                    PathShapes.buildStepUp(5.3335f, 8.246f, 3.5154f, 10.0122f, 5.3335f), 8.246f
                ),
                PathNodes.close(
                    PathShapes.buildStepUp(5.3335f, 11.1896f, 3.5154f, 12.9559f, 5.3335f), 11.1896f
                ),
                PathNodes.close(
                    PathShapes.buildStepUp(5.3335f, 14.1334f, 3.5154f, 15.8997f, 5.3335f), 14.1334f
                ),
                PathNodes.close(
                    PathShapes.buildStepUp(8.3639f, 8.246f, 6.5457f, 10.0122f, 8.3639f), 8.246f
                ),
                PathNodes.close(
                    PathShapes.buildStepUp(8.3639f, 11.1896f, 6.5457f, 12.9559f, 8.3639f), 11.1896f
                ),
                PathNodes.close(
                    PathShapes.buildStepUp(17.4548f, 14.1334f, 6.5457f, 15.8997f, 17.4548f), 14.1334f
                ),
                PathNodes.close(
                    PathShapes.buildStepUp(11.3941f, 8.246f, 9.5759f, 10.0122f, 11.3941f), 8.246f
                ),
                PathNodes.close(
                    PathShapes.buildStepUp(11.3941f, 11.1896f, 9.5759f, 12.9559f, 11.3941f), 11.1896f
                ),
                PathNodes.close(
                    PathShapes.buildStepUp(14.4245f, 8.246f, 12.6063f, 10.0122f, 14.4245f), 8.246f
                ),
                PathNodes.close(
                    PathShapes.buildStepUp(14.4245f, 11.1896f, 12.6063f, 12.9559f, 14.4245f), 11.1896f
                ),
                PathNodes.close(
                    PathShapes.buildStepUp(17.4548f, 8.246f, 15.6366f, 10.0122f, 17.4548f), 8.246f
                ),
                PathNodes.close(
                    PathShapes.buildStepUp(17.4548f, 11.1896f, 15.6366f, 12.9559f, 17.4548f), 11.1896f
                ),
                PathNodes.close(
                    PathShapes.buildStepUp(20.485f, 8.246f, 18.6668f, 10.0122f, 20.485f), 8.246f
                ),
                PathNodes.close(
                    PathShapes.buildStepUp(20.485f, 11.1896f, 18.6668f, 12.9559f, 20.485f), 11.1896f
                ),
                PathNodes.close(
                    PathShapes.buildStepUp(20.485f, 14.1334f, 18.6668f, 15.8997f, 20.485f), 14.1334f
                )
            ).forEach {
                // Each shape becomes its own path with the same opaque black fill, so the order in
                // the array is the drawing order.
                addPath(pathData = it, fill = SolidColor(Color(0xFF000000)))
            }
        }.build()

        // The cache was assigned just above, so this non-null assertion holds on this path.
        return _keyboard!!
    }

/**
 * File-private backing store for the keyboard icon. It stays null until the getter first runs.
 */
private var _keyboard: ImageVector? = null
