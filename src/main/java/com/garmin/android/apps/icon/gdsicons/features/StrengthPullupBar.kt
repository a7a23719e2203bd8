/*
 * Defines a 24 by 24 dp pull-up bar icon as a lazily cached extension property on FeaturesGroup.
 * Its outline is built through external path helpers instead of inline path commands.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.unit.dp
import androidx.documentfile.provider.a_2
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup
import paths.ArcPathFinisher
import pathextras.ExtraSegments
import shapes.PathShapes

val FeaturesGroup.strengthPullupBar: ImageVector
    get() {
        if (_strengthPullupBar != null) {
            return _strengthPullupBar!!
        }
        _strengthPullupBar = Builder(name = "StrengthPullupBar", defaultWidth = 24.0.dp, defaultHeight =
                24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f, autoMirror = true).apply {
            // The outline is assembled by shared path helpers and closed into its node list
            val pathBuilder = PathShapes.buildStepUp(6.2106f, 2.0f, 7.7895f, 3.0526f, 16.2106f)
            // Every helper call below receives the same pathBuilder returned by buildStepUp, so
            // their order decides what addArcPath is finally given. All coordinates stay within 2
            // to 22 of the 24-unit viewport.
            PathShapes.drawZigzagDown(pathBuilder, 2.0f, 17.7895f, 20.9474f)
            PathShapes.addHorizontalStep(pathBuilder, 18.8422f, 21.4737f, 22.0f, 15.158f)
            a_2.s(pathBuilder, 21.4737f, 16.2106f, 20.9474f, 4.6316f)
            ExtraSegments.appendCorner(pathBuilder, 7.7895f, 20.9474f, 8.8422f, 21.4737f)
            PathShapes.drawZigzagDown(pathBuilder, 22.0f, 5.158f, 21.4737f)
            // The value returned by addArcPath is this vector's only path data, filled black with
            // NonZero and no stroke.
            addPath(pathData = ArcPathFinisher.addArcPath(pathBuilder, 6.2106f, 20.9474f, 2.0f),
                    pathFillType = NonZero, name = "", fill = SolidColor(Color(0xFF000000)), fillAlpha = 1.0f,
                    stroke = null, strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt,
                    strokeLineJoin = Miter, strokeLineMiter = 4.0f)
        }
            .build()
        // Returns the instance stored above; later reads stop at the null check at the top.
        return _strengthPullupBar!!
    }

/**
 * Cache for the built pull-up bar icon, null until the first read.
 */
private var _strengthPullupBar: ImageVector? = null
