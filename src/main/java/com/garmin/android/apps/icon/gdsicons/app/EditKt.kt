/*
 * Builds a one-path 24 by 24 icon on the first read of AppGroup.edit and caches it in a private
 * field. The path starts from a_2.c and gets lines and a helper call in an apply block. The result
 * of closeTriangle becomes the node list.
 */
package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.unit.dp
import androidx.documentfile.provider.a_2
import com.garmin.android.apps.icon.gdsicons.AppGroup
import paths.IconPathsPrimary
import paths.IconPathsSecondary

val AppGroup.edit: ImageVector
    get() {
        if (_edit != null) {
            return _edit!!
        }
        _edit = Builder(
            name = "Edit",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            autoMirror = true
        ).apply {
            addPath(
                pathData = IconPathsPrimary.closeTriangle(
                    a_2.c(2.0f, 22.0f, 2.313f, -7.113f).apply {
                        // From (17.197, 2.0) to (22.0, 6.802) the step is 4.803 across and 4.802
                        // down, a 45-degree edge near the top-right corner.
                        lineTo(17.197f, 2.0f)
                        lineTo(22.0f, 6.802f)

                        // (2.0, 22.0) is the viewport's bottom-left corner and repeats the first
                        // two arguments given to a_2.c.
                        IconPathsSecondary.closeCenteredTriangle(this, 9.114f, 19.688f, 2.0f, 22.0f)

                        // This starts a second subpath. With the trailing (8.518, 18.72) and
                        // (5.278, 15.48), it returns to within 0.001 of this start point,
                        // outlining a small triangle.
                        moveTo(5.277f, 15.48f)
                        lineTo(3.715f, 20.282f)
                    },
                    8.518f,
                    18.72f,
                    5.278f,
                    15.48f
                ),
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
        return _edit!!
    }

private var _edit: ImageVector? = null
