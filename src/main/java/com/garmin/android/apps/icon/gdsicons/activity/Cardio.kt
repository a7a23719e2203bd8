/*
 * Builds the Cardio icon as an ActivityGroup extension property, cached in the public cardio
 * variable. Each read returns the stored vector if present; otherwise it builds the vector, stores
 * it and returns it. The icon is one path with the default NonZero fill, made of three subpaths.
 * The first is opened by startDiagonalPath, and the other two each begin with moveTo and end with
 * close(). Helpers from the paths package and PathShapes work on the same builder as the direct
 * PathBuilder calls.
 */
package com.garmin.android.apps.icon.gdsicons.activity

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.ActivityGroup
import paths.addDiagonalTriangle
import paths.startDiagonalPath
import shapes.PathShapes

/**
 * Null until the first read of Cardio. Setting it back to null makes the next read rebuild the
 * vector.
 */
public var cardio: ImageVector? = null

public val ActivityGroup.Cardio: ImageVector
    get() {
        cardio?.let { return it }

        return Builder(
            name = "Cardio",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true
        ).apply {
            // First subpath: the x2/y2 given to addDiagonalTriangle (9.8989, 15.5638) repeat the
            // opening x1/y1, so the subpath ends at its start.
            addPath(
                pathData = startDiagonalPath(
                    x1 = 9.8989f,
                    y1 = 15.5638f,
                    x2 = 7.4521f,
                    y2 = 14.3404f
                ).apply {
                    lineTo(6.9202f, 17.0532f)
                    lineTo(4.4734f, 21.3617f)
                    lineTo(5.0585f, 21.9468f)

                    addDiagonalTriangle(
                        x1 = 8.4628f,
                        y1 = 17.9042f,
                        x2 = 9.8989f,
                        y2 = 15.5638f
                    )

                    // moveTo opens a new subpath without drawing a joining line. The last curve of
                    // this run returns to (18.6223, 20.0319) before close().
                    moveTo(18.6223f, 20.0319f)

                    // From (18.6223, 20.0319) this runs left to x 13.4096 at the same y.
                    horizontalLineTo(13.4096f)
                    lineTo(14.0479f, 14.5f)
                    lineTo(10.9096f, 12.0f)
                    lineTo(11.9202f, 8.9681f)
                    lineTo(14.367f, 10.2979f)
                    lineTo(16.9734f, 6.4149f)
                    horizontalLineTo(15.9627f)
                    lineTo(14.0479f, 8.117f)
                    lineTo(11.9734f, 6.9468f)
                    lineTo(8.8883f, 6.4681f)
                    lineTo(5.6436f, 8.1702f)
                    lineTo(5.0585f, 12.0532f)
                    lineTo(5.8564f, 12.4787f)
                    lineTo(6.7606f, 9.234f)
                    lineTo(8.7819f, 8.6489f)

                    // The first control point equals the current point (8.7819, 8.6489), so the
                    // curve leaves heading toward (8.1968, 10.9362).
                    curveTo(
                        x1 = 8.7819f,
                        y1 = 8.6489f,
                        x2 = 8.1968f,
                        y2 = 10.9362f,
                        x3 = 8.0372f,
                        y3 = 11.6808f
                    )

                    curveTo(
                        x1 = 7.8776f,
                        y1 = 12.4255f,
                        x2 = 7.7713f,
                        y2 = 13.0106f,
                        x3 = 8.1968f,
                        y3 = 13.2234f
                    )

                    lineTo(12.4521f, 15.5106f)

                    // The PathShapes helpers receive the PathBuilder receiver itself as their
                    // first argument.
                    PathShapes.drawSlopeDown(
                        this,
                        y = 19.766f,
                        x1 = 13.0372f,
                        y1 = 19.9255f,
                        x2 = 7.8776f
                    )

                    curveTo(
                        x1 = 7.5585f,
                        y1 = 20.1383f,
                        x2 = 7.4521f,
                        y2 = 20.0319f,
                        x3 = 7.133f,
                        y3 = 20.7234f
                    )

                    curveTo(
                        x1 = 7.0098f,
                        y1 = 21.1386f,
                        x2 = 6.9384f,
                        y2 = 21.5673f,
                        x3 = 6.9202f,
                        y3 = 22.0f
                    )

                    PathShapes.drawHorizontalStep(
                        this,
                        x = 7.9308f,
                        lineX = 8.1968f,
                        lineY = 21.4681f,
                        toX = 18.25f
                    )

                    // These two steps leave a flat edge along y = 22 from x 18.5159 to 19.5266.
                    lineTo(18.5159f, 22.0f)
                    horizontalLineTo(19.5266f)

                    curveTo(
                        x1 = 19.4202f,
                        y1 = 21.3085f,
                        x2 = 19.2606f,
                        y2 = 20.4042f,
                        x3 = 18.6223f,
                        y3 = 20.0319f
                    )

                    close()

                    // Third subpath: five curves go from (11.1223, 5.5106) back to the same point.
                    // Their on-curve points span x 9.367 to 12.8439 and y 2.1336 to 5.5106.
                    moveTo(11.1223f, 5.5106f)
                    curveTo(12.1991f, 5.5106f, 13.0566f, 4.4821f, 12.8439f, 3.4129f)
                    curveTo(12.7762f, 3.0724f, 12.609f, 2.7596f, 12.3635f, 2.5141f)
                    curveTo(11.8726f, 2.0231f, 11.0921f, 1.8679f, 10.4506f, 2.1336f)
                    curveTo(9.8091f, 2.3993f, 9.367f, 3.061f, 9.367f, 3.7553f)
                    curveTo(9.367f, 4.7114f, 10.1663f, 5.5106f, 11.1223f, 5.5106f)
                    close()
                }.nodes,
                fill = SolidColor(Color(0xFF000000))
            )
        }.build().also { cardio = it }
    }
