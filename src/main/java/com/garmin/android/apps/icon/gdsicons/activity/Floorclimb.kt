/*
 * Builds a 24 by 24 filled vector icon as an extension property on ActivityGroup and keeps it in a
 * private file-level variable. The getter returns the stored vector when one exists. Otherwise it
 * describes one black path through a PathBuilder, turns it into nodes, builds the ImageVector and
 * stores it before returning, so every later read gets that same instance. The path has two closed
 * subpaths and no explicit fill type.
 */
package com.garmin.android.apps.icon.gdsicons.activity

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.ActivityGroup

// Built on first access, then reused.
private var floorclimbIcon: ImageVector? = null

val ActivityGroup.Floorclimb: ImageVector
    get() {
        // A non-null cache ends the getter with an early return from get(), so the builder below
        // runs only while floorclimbIcon is still null.
        floorclimbIcon?.let { return it }

        // Viewport and default size are both 24, so one path unit maps to one dp at the default
        // size; autoMirror lets Compose flip the drawing horizontally in right-to-left layouts.
        return ImageVector.Builder(
            name = "Floorclimb",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true,
        ).apply {
            addPath(
                pathData = PathBuilder().apply {
                    // First subpath is a chain of straight segments and two cubic curves that
                    // outlines the main shape, with absolute coordinates inside the 24 by 24
                    // viewport.
                    moveTo(14.817f, 14.8296f)
                    lineTo(16.8783f, 12.0512f)
                    lineTo(12.7683f, 11.7566f)
                    lineTo(10.7708f, 10.0664f)
                    lineTo(11.0781f, 8.4274f)
                    lineTo(13.5365f, 9.6566f)
                    lineTo(16.6096f, 6.1226f)
                    // horizontalLineTo keeps the current y, so this segment runs from (16.6096,
                    // 6.1226) to (15.6876, 6.1226).
                    horizontalLineTo(15.6876f)
                    lineTo(13.5365f, 7.8128f)
                    lineTo(11.7951f, 6.43f)
                    lineTo(9.3879f, 5.6105f)
                    lineTo(6.1612f, 6.4812f)
                    lineTo(5.3418f, 10.0664f)
                    lineTo(5.9051f, 10.5786f)
                    lineTo(7.2368f, 7.8128f)
                    horizontalLineTo(8.3124f)
                    curveTo(8.3124f, 7.8128f, 7.9026f, 9.1957f, 7.749f, 9.8615f)
                    curveTo(7.5953f, 10.5273f, 7.5953f, 10.8859f, 7.9026f, 11.1419f)
                    lineTo(11.0269f, 12.8321f)
                    lineTo(11.2317f, 16.4173f)
                    lineTo(12.0f, 16.8783f)
                    lineTo(9.6952f, 18.927f)
                    horizontalLineTo(6.5197f)
                    lineTo(8.3636f, 15.1369f)
                    lineTo(9.1831f, 13.2931f)
                    lineTo(7.1856f, 12.2687f)
                    lineTo(6.7246f, 15.1369f)
                    lineTo(5.6491f, 18.927f)
                    lineTo(4.5735f, 22.0f)
                    lineTo(6.11f, 20.4635f)
                    lineTo(11.2317f, 18.4148f)
                    lineTo(16.3535f, 16.3661f)
                    lineTo(19.4265f, 14.8296f)
                    horizontalLineTo(14.817f)
                    // The horizontal line above already returns to the start point (14.817,
                    // 14.8296), so close() adds a zero-length edge and ends this subpath.
                    close()
                    // Second subpath is six cubic curves that start and end at (11.8754, 4.9195).
                    // They form a closed rounded shape spanning about x 9.6 to 12.7 and y 2.0 to
                    // 5.2, above the first outline, whose lowest y is 5.6105.
                    moveTo(11.8754f, 4.9195f)
                    curveTo(12.4659f, 4.6335f, 12.8232f, 3.9551f, 12.725f, 3.3064f)
                    curveTo(12.6267f, 2.6578f, 12.0845f, 2.1156f, 11.4359f, 2.0173f)
                    curveTo(11.1115f, 1.9682f, 10.78f, 2.0242f, 10.4897f, 2.1771f)
                    curveTo(9.9093f, 2.4828f, 9.5751f, 3.1729f, 9.6952f, 3.8179f)
                    curveTo(9.752f, 4.1229f, 9.8999f, 4.4036f, 10.1193f, 4.623f)
                    curveTo(10.5706f, 5.0744f, 11.3009f, 5.1976f, 11.8754f, 4.9195f)
                    close()
                }.nodes,
                fill = SolidColor(Color(0xFF000000)),
            )
        }.build().also {
            // Storing the built vector here is what lets the early return above take effect on the
            // next read, and also hands this same instance to the current caller.
            floorclimbIcon = it
        }
    }
