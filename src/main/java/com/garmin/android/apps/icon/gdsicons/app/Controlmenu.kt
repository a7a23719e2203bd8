/*
 * Builds the Controlmenu icon, eight filled black discs set in a ring, on the first read and
 * caches it in a file-private variable for every later read. The getter returns the cached vector
 * when it is present. Otherwise one ImageVector.Builder call adds a single path holding all eight
 * discs, then builds and stores the result. Each disc is its own closed subpath, drawn as two arcs
 * of radius 2.132.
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
 * Null until the first read; only the getter below assigns it, and only after build returns.
 */
private var controlMenu: ImageVector? = null

/**
 * The AppGroup receiver is not read, so all receivers share the same cached icon.
 */
public val AppGroup.Controlmenu: ImageVector
    get() {
        // Because also is inline, this return exits the getter itself and skips the builder.
        controlMenu?.also {
            return it
        }
        // The ring fills the 2 to 22 range of the viewport exactly. The top disc's centre sits
        // near y 4.132, and minus the 2.132 radius it reaches y 2; the left disc reaches x 2, and
        // the bottom and right discs reach 22. Neighbouring centres are 45 degrees apart on a ring
        // of radius about 8, so they are about 6.1 units apart, more than the 4.26 that two radii
        // span. The discs therefore never overlap, and mixing isPositiveArc true and false between
        // them leaves the NonZero fill unchanged.
        return ImageVector.Builder(
            name = "Controlmenu",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true,
        ).apply {
            // Each subpath starts on a disc's edge and steps 4.263 across it, just under the 4.264
            // diameter. It takes the large arc out and the small arc back with the same sweep
            // flag, so both halves share one centre and close a full circle. The centre follows
            // from the start point: a horizontal step of -4.263 from (15.541, 4.132) puts it near
            // (13.41, 4.13), and a vertical step from (4.132, 12.717) puts it near (4.13, 10.59).
            // The arcs are relative, so moving a moveTo moves its whole disc.
            addPath(
                pathData = PathBuilder().moveTo(x = 15.541f, y = 4.132f)
                    .arcToRelative(
                        a = 2.132f,
                        b = 2.132f,
                        theta = 0.0f,
                        isMoreThanHalf = true,
                        isPositiveArc = true,
                        dx1 = -4.263f,
                        dy1 = 0.0f
                    )
                    .arcToRelative(
                        a = 2.132f,
                        b = 2.132f,
                        theta = 0.0f,
                        isMoreThanHalf = false,
                        isPositiveArc = true,
                        dx1 = 4.263f,
                        dy1 = 0.0f
                    )
                    .close()
                    .moveTo(x = 9.567f, y = 5.437f)
                    .arcToRelative(
                        a = 2.132f,
                        b = 2.132f,
                        theta = 0.0f,
                        isMoreThanHalf = true,
                        isPositiveArc = true,
                        dx1 = -4.263f,
                        dy1 = 0.0f
                    )
                    .arcToRelative(
                        a = 2.132f,
                        b = 2.132f,
                        theta = 0.0f,
                        isMoreThanHalf = false,
                        isPositiveArc = true,
                        dx1 = 4.263f,
                        dy1 = 0.0f
                    )
                    .close()
                    .moveTo(x = 4.132f, y = 12.717f)
                    .arcToRelative(
                        a = 2.132f,
                        b = 2.132f,
                        theta = 0.0f,
                        isMoreThanHalf = true,
                        isPositiveArc = false,
                        dx1 = 0.0f,
                        dy1 = -4.263f
                    )
                    .arcToRelative(
                        a = 2.132f,
                        b = 2.132f,
                        theta = 0.0f,
                        isMoreThanHalf = false,
                        isPositiveArc = false,
                        dx1 = 0.0f,
                        dy1 = 4.263f
                    )
                    .close()
                    .moveTo(x = 7.569f, y = 16.564f)
                    .arcToRelative(
                        a = 2.132f,
                        b = 2.132f,
                        theta = 0.0f,
                        isMoreThanHalf = true,
                        isPositiveArc = true,
                        dx1 = -4.263f,
                        dy1 = 0.0f
                    )
                    .arcToRelative(
                        a = 2.132f,
                        b = 2.132f,
                        theta = 0.0f,
                        isMoreThanHalf = false,
                        isPositiveArc = true,
                        dx1 = 4.263f,
                        dy1 = 0.0f
                    )
                    .close()
                    .moveTo(x = 10.585f, y = 22.0f)
                    .arcToRelative(
                        a = 2.132f,
                        b = 2.132f,
                        theta = 0.0f,
                        isMoreThanHalf = true,
                        isPositiveArc = false,
                        dx1 = 0.0f,
                        dy1 = -4.263f
                    )
                    .arcToRelative(
                        a = 2.132f,
                        b = 2.132f,
                        theta = 0.0f,
                        isMoreThanHalf = false,
                        isPositiveArc = false,
                        dx1 = 0.0f,
                        dy1 = 4.263f
                    )
                    .close()
                    .moveTo(x = 18.696f, y = 18.563f)
                    .arcToRelative(
                        a = 2.132f,
                        b = 2.132f,
                        theta = 0.0f,
                        isMoreThanHalf = true,
                        isPositiveArc = true,
                        dx1 = -4.263f,
                        dy1 = 0.0f
                    )
                    .arcToRelative(
                        a = 2.132f,
                        b = 2.132f,
                        theta = 0.0f,
                        isMoreThanHalf = false,
                        isPositiveArc = true,
                        dx1 = 4.263f,
                        dy1 = 0.0f
                    )
                    .close()
                    .moveTo(x = 19.868f, y = 15.541f)
                    .arcToRelative(
                        a = 2.132f,
                        b = 2.132f,
                        theta = 0.0f,
                        isMoreThanHalf = true,
                        isPositiveArc = false,
                        dx1 = 0.0f,
                        dy1 = -4.263f
                    )
                    .arcToRelative(
                        a = 2.132f,
                        b = 2.132f,
                        theta = 0.0f,
                        isMoreThanHalf = false,
                        isPositiveArc = false,
                        dx1 = 0.0f,
                        dy1 = 4.263f
                    )
                    .close()
                    .moveTo(x = 20.694f, y = 7.436f)
                    .arcToRelative(
                        a = 2.132f,
                        b = 2.132f,
                        theta = 0.0f,
                        isMoreThanHalf = true,
                        isPositiveArc = true,
                        dx1 = -4.263f,
                        dy1 = 0.0f
                    )
                    .arcToRelative(
                        a = 2.132f,
                        b = 2.132f,
                        theta = 0.0f,
                        isMoreThanHalf = false,
                        isPositiveArc = true,
                        dx1 = 4.263f,
                        dy1 = 0.0f
                    )
                    .close()
                    .nodes,
                fill = SolidColor(value = Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero,
            )
        }.build()
            .also { controlMenu = it }
    }
