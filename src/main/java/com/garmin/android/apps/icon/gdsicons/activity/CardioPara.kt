/*
 * Builds the CardioPara icon on the first read of the ActivityGroup extension and later returns
 * the copy cached in the public cardioPara variable. Three paths are added in order, each with
 * opaque black fill. The first is an outline of lines and curves finished by closeTriangle, the
 * second is a ring, and the third is a circle. The ring depends on PathFillType.EvenOdd to turn
 * its inner loop into a hole, while the other two paths use the default NonZero rule.
 */
package com.garmin.android.apps.icon.gdsicons.activity

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.ActivityGroup
import paths.closeTriangle
import paths.startDiagonalPath
import paths.startPath

/**
 * Null until the first read of CardioPara. Resetting it to null makes the next read build the
 * vector again.
 */
public var cardioPara: ImageVector? = null

public val ActivityGroup.CardioPara: ImageVector
    get() {
        cardioPara?.let { return it }

        return Builder(
            name = "CardioPara",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true
        ).apply {
            // The x2/y2 of closeTriangle (14.0828, 9.3654) repeat the start x1/y1, so this outline
            // closes at its starting point.
            addPath(
                pathData = startDiagonalPath(
                    x1 = 14.0828f,
                    y1 = 9.3654f,
                    x2 = 16.0664f,
                    y2 = 5.776f
                ).apply {
                    lineTo(13.3555f, 2.0f)
                    lineTo(13.065f, 2.6777f)
                    lineTo(14.7109f, 5.776f)
                    lineTo(13.2716f, 7.8337f)
                    // Horizontal edge at y = 7.8337, from x 13.2716 to 10.6719.
                    horizontalLineTo(10.6719f)
                    lineTo(9.3859f, 5.776f)
                    lineTo(11.0318f, 2.6777f)
                    lineTo(10.7414f, 2.0f)
                    lineTo(8.0304f, 5.776f)

                    lineTo(9.8287f, 9.4669f)
                    // Vertical edge at x = 9.8287, from y 9.4669 to 12.89.
                    verticalLineTo(12.89f)

                    // The first control point equals the current point, and the second shares its
                    // x of 9.8287. The curve therefore leaves straight along the vertical edge
                    // before bending to (10.3078, 13.7051).
                    curveTo(
                        x1 = 9.8287f,
                        y1 = 12.89f,
                        x2 = 9.8287f,
                        y2 = 13.2519f,
                        x3 = 10.3078f,
                        y3 = 13.7051f
                    )

                    curveTo(
                        x1 = 11.9545f,
                        y1 = 13.7614f,
                        x2 = 13.3814f,
                        y2 = 14.6872f,
                        x3 = 14.1466f,
                        y3 = 16.0393f
                    )
                    lineTo(15.6188f, 16.0668f)
                    lineTo(14.9383f, 20.9767f)
                    horizontalLineTo(15.7929f)
                    lineTo(17.5187f, 14.6243f)
                    lineTo(13.8586f, 14.0343f)
                }.closeTriangle(
                    x1 = 13.9364f,
                    y1 = 11.7788f,
                    x2 = 14.0828f,
                    y2 = 9.3654f
                ),
                fill = SolidColor(Color(0xFF000000))
            )

            // Outer loop: twelve curves whose on-curve points span x 6.5519 to 13.8327 and y
            // 14.6243 to 21.9291, closing back at (8.1149, 15.2458).
            addPath(
                pathData = startPath(8.1149f, 15.2458f).apply {
                    curveTo(8.7193f, 14.8406f, 9.43f, 14.6243f, 10.157f, 14.6243f)
                    curveTo(10.6399f, 14.6237f, 11.1181f, 14.7187f, 11.5643f, 14.9038f)
                    curveTo(12.0106f, 15.0889f, 12.416f, 15.3605f, 12.7574f, 15.7031f)
                    curveTo(13.0989f, 16.0457f, 13.3696f, 16.4525f, 13.5541f, 16.9002f)
                    curveTo(13.7386f, 17.3479f, 13.8333f, 17.8277f, 13.8327f, 18.3122f)
                    curveTo(13.8327f, 19.0416f, 13.6171f, 19.7546f, 13.2132f, 20.361f)
                    curveTo(12.8093f, 20.9675f, 12.2353f, 21.4402f, 11.5636f, 21.7193f)
                    curveTo(10.892f, 21.9984f, 10.1529f, 22.0714f, 9.4399f, 21.9291f)
                    curveTo(8.7269f, 21.7868f, 8.0719f, 21.4356f, 7.5579f, 20.9199f)
                    curveTo(7.0438f, 20.4041f, 6.6937f, 19.747f, 6.5519f, 19.0316f)
                    curveTo(6.4101f, 18.3163f, 6.4829f, 17.5748f, 6.7611f, 16.9009f)
                    curveTo(7.0393f, 16.227f, 7.5104f, 15.6511f, 8.1149f, 15.2458f)
                    close()

                    // Inner loop, opened by moveTo: its on-curve points span x 7.5202 to 12.7529
                    // and y 15.662 to 20.9111, inside the outer loop. A ray from a point in here
                    // crosses both loops, an even count, so EvenOdd leaves that point unfilled.
                    // The result is a ring about one unit thick, for example 15.662 − 14.6243 ≈
                    // 1.04 at the top.
                    moveTo(11.6258f, 16.1063f)
                    curveTo(11.1908f, 15.8157f, 10.6796f, 15.6611f, 10.157f, 15.662f)
                    curveTo(9.4572f, 15.6632f, 8.7866f, 15.943f, 8.2922f, 16.4398f)
                    curveTo(7.7978f, 16.9367f, 7.5202f, 17.6101f, 7.5202f, 18.3122f)
                    curveTo(7.5202f, 18.8365f, 7.6752f, 19.3491f, 7.9657f, 19.785f)
                    curveTo(8.2561f, 20.2209f, 8.6689f, 20.5606f, 9.1519f, 20.7611f)
                    curveTo(9.6348f, 20.9615f, 10.1662f, 21.0137f, 10.6787f, 20.9111f)
                    curveTo(11.1912f, 20.8084f, 11.6619f, 20.5556f, 12.0311f, 20.1845f)
                    curveTo(12.4003f, 19.8134f, 12.6515f, 19.3407f, 12.7529f, 18.8263f)
                    curveTo(12.8543f, 18.3119f, 12.8013f, 17.7789f, 12.6007f, 17.2947f)
                    curveTo(12.4001f, 16.8106f, 12.0608f, 16.397f, 11.6258f, 16.1063f)
                    close()
                }.nodes,
                pathFillType = PathFillType.EvenOdd,
                fill = SolidColor(Color(0xFF000000))
            )

            // Four curves trace a circle centered at (12.0905, 5.3823) with radius 1.5428, which
            // is 13.6332 − 12.0905.
            addPath(
                pathData = startPath(x = 13.6332f, y = 5.3823f).apply {
                    // Each control point sits 0.852 from its end point along the tangent. Against
                    // the 1.5428 radius this gives a ratio of about 0.552, the usual constant for
                    // approximating a quarter circle with one cubic Bézier.
                    curveTo(
                        x1 = 13.6332f,
                        y1 = 6.2343f,
                        x2 = 12.9425f,
                        y2 = 6.9251f,
                        x3 = 12.0905f,
                        y3 = 6.9251f
                    )
                    curveTo(
                        x1 = 11.2384f,
                        y1 = 6.9251f,
                        x2 = 10.5477f,
                        y2 = 6.2343f,
                        x3 = 10.5477f,
                        y3 = 5.3823f
                    )
                    curveTo(
                        x1 = 10.5477f,
                        y1 = 4.5303f,
                        x2 = 11.2384f,
                        y2 = 3.8395f,
                        x3 = 12.0905f,
                        y3 = 3.8395f
                    )
                    curveTo(
                        x1 = 12.9425f,
                        y1 = 3.8395f,
                        x2 = 13.6332f,
                        y2 = 4.5303f,
                        x3 = 13.6332f,
                        y3 = 5.3823f
                    )
                    close()
                }.nodes,
                fill = SolidColor(Color(0xFF000000))
            )
        }.build().also { cardioPara = it }
    }
