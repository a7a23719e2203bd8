/*
 * Builds a one-path 24 by 24 icon on the first read of AppGroup.dropdownAndroid, caches it in a
 * private field and returns the cached instance afterwards.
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
import com.garmin.android.apps.icon.gdsicons.AppGroup
import paths.IconPathsPrimary
import paths.PathNodes

val AppGroup.dropdownAndroid: ImageVector
    get() {
        if (_dropdownAndroid != null) {
            return _dropdownAndroid!!
        }
        // autoMirror is false, so right-to-left layouts draw the icon unflipped. The points below,
        // (7, 10), (12, 15) and (17, 10), are symmetric about x = 12, the viewport centre, so a
        // mirror image would look the same.
        _dropdownAndroid = Builder(
            name = "DropdownAndroid",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            autoMirror = false
        ).apply {
            // Nothing is added between startDiagonalPath and closeTriangleNodes, and the result of
            // closeTriangleNodes is used as the path's node list as is.
            addPath(
                pathData = PathNodes.closeTriangleNodes(
                    IconPathsPrimary.startDiagonalPath(7f, 10f, 12f, 15f),
                    17f,
                    10f,
                    7f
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
        return _dropdownAndroid!!
    }

private var _dropdownAndroid: ImageVector? = null
