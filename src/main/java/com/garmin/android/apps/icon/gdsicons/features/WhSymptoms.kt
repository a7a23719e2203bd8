/*
 * Builds a 24 by 24 vector icon from one filled path and caches it in a file-private variable, so
 * the extension property hands back the same ImageVector on every read after the first. The getter
 * checks the cache, and only when it is empty runs the Builder, adds the path, stores the built
 * result and returns that stored value.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

/**
 * The getter never uses its FeaturesGroup receiver; the receiver only files the property under
 * that group's name, which is why the warning is suppressed.
 */
@Suppress("UnusedReceiverParameter")
val FeaturesGroup.WhSymptoms: ImageVector
    get() {
        if (whSymptoms != null) {
            return whSymptoms!!
        }
        // The viewport equals the default size, so at 24 dp one path unit is one dp; autoMirror
        // lets Compose flip the icon in right-to-left layouts.
        whSymptoms = Builder(
            name = "WhSymptoms",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            autoMirror = true
        ).apply {
            // The outer outline and the inner cut-out run in opposite directions, so under NonZero
            // their winding numbers cancel and the inside stays empty; the three bars run the same
            // way as the outer outline, so inside the cut-out their winding is one and they are
            // filled.
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = NonZero
            ) {
                moveTo(15.6111f, 3.1111f)
                verticalLineTo(2.0f)
                horizontalLineTo(8.3889f)
                verticalLineTo(3.1111f)
                horizontalLineTo(3.9445f)
                verticalLineTo(22.0f)
                horizontalLineTo(20.0556f)
                verticalLineTo(3.1111f)
                horizontalLineTo(15.6111f)
                close()
                moveTo(18.3889f, 20.3333f)
                horizontalLineTo(5.6111f)
                verticalLineTo(4.7778f)
                horizontalLineTo(8.3889f)
                verticalLineTo(5.8889f)
                horizontalLineTo(15.6111f)
                verticalLineTo(4.7778f)
                horizontalLineTo(18.3889f)
                verticalLineTo(20.3333f)
                close()
                moveTo(7.8334f, 17.0f)
                horizontalLineTo(16.1667f)
                verticalLineTo(15.3333f)
                horizontalLineTo(7.8334f)
                verticalLineTo(17.0f)
                close()
                moveTo(7.8334f, 13.6667f)
                horizontalLineTo(16.1667f)
                verticalLineTo(12.0f)
                horizontalLineTo(7.8334f)
                verticalLineTo(13.6667f)
                close()
                moveTo(7.8334f, 10.3333f)
                horizontalLineTo(16.1667f)
                verticalLineTo(8.6667f)
                horizontalLineTo(7.8334f)
                verticalLineTo(10.3333f)
                close()
            }
        }.build()
        return whSymptoms!!
    }

/**
 * Null until the first read of WhSymptoms; once set it is never cleared.
 */
private var whSymptoms: ImageVector? = null
