/*
 * Lazily builds and caches a 24 by 24 black vector icon, read through an extension property on
 * FeaturesGroup. The getter fills a private nullable variable on first access and returns that
 * variable afterwards. The single path holds twelve closed subpaths: a circle centred on (12, 12)
 * and eleven short rounded capsules spaced around it. Each capsule is drawn the same way: a
 * straight side, a half-round end made of two cubic curves, a parallel straight side, and a second
 * half-round end back to the start.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

val FeaturesGroup.WhSymptomsBodyAches: ImageVector
    get() {
        // Returns early with the cached value, so the path is only built while the variable is
        // still null.
        whSymptomsBodyAchesIcon?.let { return it }

        // The viewport of 24 units against a default size of 24.dp makes one path unit one dp at
        // default size. autoMirror makes Compose flip the icon horizontally in right-to-left
        // layouts.
        whSymptomsBodyAchesIcon = ImageVector.Builder(
            name = "WhSymptomsBodyAches",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            autoMirror = true,
        ).apply {
            // NonZero fill: no two subpaths overlap, so the rule has no visible effect and every
            // shape draws solid.
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero,
            ) {
                // Top capsule, the only one laid horizontally: it spans x 11.38 to 13.38 and y 2
                // to 3.42, so its ends have a radius of 0.71. Its centre (12.38, 2.71) sits 9.29
                // above the circle's centre.
                moveTo(12.08f, 2.0f)
                horizontalLineTo(12.68f)
                curveTo(13.07f, 2.0f, 13.38f, 2.32f, 13.38f, 2.71f)
                curveTo(13.38f, 3.1f, 13.07f, 3.42f, 12.68f, 3.42f)
                horizontalLineTo(12.08f)
                curveTo(11.69f, 3.42f, 11.38f, 3.1f, 11.38f, 2.71f)
                curveTo(11.38f, 2.32f, 11.69f, 2.0f, 12.08f, 2.0f)
                close()
                // Circle of radius about 4.1, built from four quarter-arc cubics that start at its
                // rightmost point (16.09, 12) and pass through the bottom, left and top.
                moveTo(16.09f, 12.0f)
                curveTo(16.09f, 14.27f, 14.26f, 16.11f, 12.0f, 16.11f)
                curveTo(9.74f, 16.11f, 7.91f, 14.27f, 7.91f, 12.0f)
                curveTo(7.91f, 9.73f, 9.74f, 7.89f, 12.0f, 7.89f)
                curveTo(14.26f, 7.89f, 16.09f, 9.73f, 16.09f, 12.0f)
                close()
                // The other capsules also have centres about 9.3 units from (12, 12). This one
                // covers roughly x 6.4 to 8.1 and y 3.0 to 4.8, so its centre is near (7.3, 3.9),
                // giving dx 4.7, dy 8.1 and a distance of about 9.4.
                moveTo(7.14f, 3.26f)
                lineTo(6.64f, 3.58f)
                curveTo(6.31f, 3.79f, 6.22f, 4.23f, 6.43f, 4.56f)
                curveTo(6.64f, 4.89f, 7.07f, 4.99f, 7.4f, 4.77f)
                lineTo(7.9f, 4.45f)
                curveTo(8.23f, 4.24f, 8.32f, 3.8f, 8.11f, 3.47f)
                curveTo(7.9f, 3.14f, 7.47f, 3.04f, 7.14f, 3.26f)
                close()
                // From here the capsules run counter-clockwise on screen: down the left side,
                // across the bottom and up the right side, ending at (17.51, 3.62) beside the top
                // one.
                moveTo(2.91f, 7.88f)
                lineTo(3.16f, 7.33f)
                curveTo(3.32f, 6.98f, 3.74f, 6.82f, 4.09f, 6.98f)
                curveTo(4.44f, 7.14f, 4.6f, 7.56f, 4.44f, 7.92f)
                lineTo(4.19f, 8.47f)
                curveTo(4.03f, 8.82f, 3.61f, 8.98f, 3.26f, 8.82f)
                curveTo(2.91f, 8.66f, 2.75f, 8.24f, 2.91f, 7.88f)
                close()
                moveTo(2.0f, 12.92f)
                lineTo(2.08f, 13.51f)
                curveTo(2.14f, 13.9f, 2.49f, 14.16f, 2.88f, 14.11f)
                curveTo(3.26f, 14.05f, 3.53f, 13.7f, 3.48f, 13.31f)
                lineTo(3.4f, 12.72f)
                curveTo(3.34f, 12.33f, 2.99f, 12.07f, 2.6f, 12.12f)
                curveTo(2.22f, 12.18f, 1.95f, 12.53f, 2.0f, 12.92f)
                close()
                moveTo(4.43f, 18.7f)
                lineTo(4.04f, 18.25f)
                curveTo(3.79f, 17.96f, 3.82f, 17.51f, 4.11f, 17.25f)
                curveTo(4.4f, 16.99f, 4.85f, 17.02f, 5.1f, 17.32f)
                lineTo(5.49f, 17.77f)
                curveTo(5.74f, 18.06f, 5.71f, 18.51f, 5.42f, 18.77f)
                curveTo(5.13f, 19.03f, 4.68f, 19.0f, 4.43f, 18.7f)
                close()
                moveTo(8.61f, 21.62f)
                lineTo(9.18f, 21.79f)
                curveTo(9.55f, 21.9f, 9.94f, 21.69f, 10.05f, 21.31f)
                curveTo(10.16f, 20.93f, 9.95f, 20.54f, 9.57f, 20.43f)
                lineTo(9.0f, 20.26f)
                curveTo(8.63f, 20.15f, 8.24f, 20.36f, 8.13f, 20.74f)
                curveTo(8.02f, 21.12f, 8.23f, 21.51f, 8.61f, 21.62f)
                close()
                moveTo(14.85f, 21.8f)
                lineTo(14.28f, 21.97f)
                curveTo(13.91f, 22.08f, 13.52f, 21.87f, 13.41f, 21.49f)
                curveTo(13.3f, 21.11f, 13.51f, 20.72f, 13.89f, 20.61f)
                lineTo(14.46f, 20.44f)
                curveTo(14.83f, 20.33f, 15.22f, 20.54f, 15.33f, 20.92f)
                curveTo(15.44f, 21.3f, 15.23f, 21.69f, 14.85f, 21.8f)
                close()
                moveTo(19.23f, 19.19f)
                lineTo(19.62f, 18.74f)
                curveTo(19.87f, 18.45f, 19.84f, 18.0f, 19.55f, 17.74f)
                curveTo(19.26f, 17.48f, 18.81f, 17.51f, 18.56f, 17.81f)
                lineTo(18.17f, 18.26f)
                curveTo(17.92f, 18.55f, 17.95f, 19.0f, 18.24f, 19.26f)
                curveTo(18.53f, 19.52f, 18.98f, 19.49f, 19.23f, 19.19f)
                close()
                moveTo(21.99f, 13.57f)
                lineTo(21.91f, 14.16f)
                curveTo(21.85f, 14.55f, 21.5f, 14.81f, 21.11f, 14.76f)
                curveTo(20.73f, 14.7f, 20.46f, 14.35f, 20.51f, 13.96f)
                lineTo(20.59f, 13.37f)
                curveTo(20.65f, 12.98f, 21.0f, 12.72f, 21.39f, 12.77f)
                curveTo(21.77f, 12.83f, 22.04f, 13.18f, 21.99f, 13.57f)
                close()
                moveTo(21.45f, 8.48f)
                lineTo(21.2f, 7.93f)
                curveTo(21.04f, 7.58f, 20.62f, 7.42f, 20.27f, 7.58f)
                curveTo(19.92f, 7.74f, 19.76f, 8.16f, 19.92f, 8.52f)
                lineTo(20.17f, 9.07f)
                curveTo(20.33f, 9.42f, 20.75f, 9.58f, 21.1f, 9.42f)
                curveTo(21.45f, 9.26f, 21.61f, 8.84f, 21.45f, 8.48f)
                close()
                moveTo(17.51f, 3.62f)
                lineTo(18.01f, 3.94f)
                curveTo(18.34f, 4.15f, 18.43f, 4.59f, 18.22f, 4.92f)
                curveTo(18.01f, 5.25f, 17.58f, 5.35f, 17.25f, 5.13f)
                lineTo(16.75f, 4.81f)
                curveTo(16.42f, 4.6f, 16.33f, 4.16f, 16.54f, 3.83f)
                curveTo(16.75f, 3.5f, 17.18f, 3.4f, 17.51f, 3.62f)
                close()
            }
        }.build()

        // The !! is needed because Kotlin does not smart-cast a mutable top-level property, even
        // straight after it was assigned a non-null value.
        return whSymptomsBodyAchesIcon!!
    }

/**
 * Backing cache for the getter. It starts null and is written only by that getter.
 */
@Suppress("ObjectPropertyName")
private var whSymptomsBodyAchesIcon: ImageVector? = null
