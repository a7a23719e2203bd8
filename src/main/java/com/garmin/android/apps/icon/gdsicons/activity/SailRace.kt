/*
 * Builds a 24-by-24 vector icon from seven filled black paths and keeps it in a file-level cache,
 * so the geometry is assembled on the first read and the same object is returned after that. The
 * ActivityGroup getter checks the cache, and only on a miss runs ImageVector.Builder, adds the
 * paths in order and stores the result. The shapes are a ring with a needle and a bar centred on x
 * 6.9643, a small tilted rectangle at the ring's upper right, a narrow curved blade, a larger
 * shape hugging the ring's right side, and a rounded band along the bottom.
 */
package com.garmin.android.apps.icon.gdsicons.activity

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.ActivityGroup

/**
 * Null until the getter first runs, then holds the built vector. It is private to this file and
 * not tied to any ActivityGroup instance, so every receiver shares the one ImageVector.
 */
private var sailRaceIcon: ImageVector? = null

/**
 * The receiver is never used inside the getter, so the result doesn't depend on which
 * ActivityGroup it is read from.
 */
public val ActivityGroup.getSailRace: ImageVector
    get() {
        // After the first build, every read ends here and allocates nothing new.
        if (sailRaceIcon != null) {
            return sailRaceIcon!!
        }

        // The viewport matches the default size, so one path unit is one dp at 24.dp. At 48.dp
        // every coordinate doubles; for example, the band's right edge at x 22 lands at 44 dp.
        sailRaceIcon = ImageVector.Builder(
            name = "SailRace",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            // Every path here uses the same paint: opaque black fill and stroke = null, so no
            // outline is drawn and the stroke width, cap, join and miter values have no visible
            // effect. Paths are drawn in the order they are added, but with one colour throughout,
            // overlaps don't change the result.
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // A narrow blade. A straight edge runs from the top at x 16.6552 down to (19.0326,
                // 19.7093), a curve bulging right past x 21 returns to the top at x 17.8299, and
                // the top edge is 1.1747 wide.
                moveTo(x = 16.6552f, y = 2f)
                lineTo(x = 19.0326f, y = 19.7093f)
                curveTo(
                    x1 = 21.4713f,
                    y1 = 16.1547f,
                    x2 = 21.1777f,
                    y2 = 6.9336f,
                    x3 = 17.8299f,
                    y3 = 2f
                )
                horizontalLineTo(x = 16.6552f)
                close()
            }

            // A band along the bottom. The flat top runs at y 20.2073 from x 6.6706 to 22 and
            // curves down to a flat bottom at y 21.9693 between x 8.3152 and 17.6537, making it
            // 1.762 units tall.
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(x = 6.6706f, y = 20.2073f)
                horizontalLineTo(x = 22f)
                curveTo(
                    x1 = 21.2365f,
                    y1 = 21.3232f,
                    x2 = 18.7109f,
                    y2 = 21.9693f,
                    x3 = 17.6537f,
                    y3 = 21.9693f
                )

                horizontalLineTo(x = 8.3152f)
                curveTo(
                    x1 = 7.3872f,
                    y1 = 21.9378f,
                    x2 = 6.6381f,
                    y2 = 21.1352f,
                    x3 = 6.6706f,
                    y3 = 20.2073f
                )
                close()
            }

            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // A needle: a rounded bulb spanning about x 6.09 to 7.84 near y 11.7, with a stem
                // rising to a flat tip at y 8.4607 from x 6.6706 to 7.2579. The tip's midpoint,
                // (7.2579 + 6.6706) / 2 = 6.96425, equals the ring's centre x of 6.9643, so the
                // needle stays centred; changing one tip x alone tilts it.
                moveTo(x = 6.4389f, y = 12.3772f)
                curveTo(
                    x1 = 6.5882f,
                    y1 = 12.4976f,
                    x2 = 6.7726f,
                    y2 = 12.566f,
                    x3 = 6.9643f,
                    y3 = 12.572f
                )
                curveTo(
                    x1 = 7.1559f,
                    y1 = 12.566f,
                    x2 = 7.3404f,
                    y2 = 12.4976f,
                    x3 = 7.4896f,
                    y3 = 12.3772f
                )
                curveTo(
                    x1 = 7.6389f,
                    y1 = 12.2569f,
                    x2 = 7.7448f,
                    y2 = 12.0911f,
                    x3 = 7.7913f,
                    y3 = 11.9051f
                )
                curveTo(
                    x1 = 7.8378f,
                    y1 = 11.7191f,
                    x2 = 7.8224f,
                    y2 = 11.523f,
                    x3 = 7.7473f,
                    y3 = 11.3465f
                )
                curveTo(
                    x1 = 7.6722f,
                    y1 = 11.1701f,
                    x2 = 7.5417f,
                    y2 = 11.0229f,
                    x3 = 7.3754f,
                    y3 = 10.9274f
                )
                lineTo(x = 7.2579f, y = 8.4607f)
                horizontalLineTo(x = 6.6706f)
                lineTo(x = 6.5531f, y = 10.9274f)
                curveTo(
                    x1 = 6.3868f,
                    y1 = 11.0229f,
                    x2 = 6.2563f,
                    y2 = 11.1701f,
                    x3 = 6.1812f,
                    y3 = 11.3465f
                )
                curveTo(
                    x1 = 6.1062f,
                    y1 = 11.523f,
                    x2 = 6.0907f,
                    y2 = 11.7191f,
                    x3 = 6.1372f,
                    y3 = 11.9051f
                )
                curveTo(
                    x1 = 6.1837f,
                    y1 = 12.0911f,
                    x2 = 6.2896f,
                    y2 = 12.2569f,
                    x3 = 6.4389f,
                    y3 = 12.3772f
                )
                close()
            }

            // A ring made of two closed contours in one path. With EvenOdd, a point inside both
            // the outer and the inner contour is left unfilled, so the inner area shows as a hole.
            // The outer contour starts at its top, (6.9643, 6.1113), and reaches x 11.9566 on the
            // right.
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.EvenOdd
            ) {
                moveTo(x = 6.9643f, y = 6.1113f)
                curveTo(
                    x1 = 8.2883f,
                    y1 = 6.1113f,
                    x2 = 9.5581f,
                    y2 = 6.6373f,
                    x3 = 10.4944f,
                    y3 = 7.5735f
                )
                curveTo(
                    x1 = 11.4306f,
                    y1 = 8.5098f,
                    x2 = 11.9566f,
                    y2 = 9.7796f,
                    x3 = 11.9566f,
                    y3 = 11.1036f
                )
                curveTo(
                    x1 = 11.9656f,
                    y1 = 11.2797f,
                    x2 = 11.9656f,
                    y2 = 11.4562f,
                    x3 = 11.9566f,
                    y3 = 11.6322f
                )
                curveTo(
                    x1 = 11.8545f,
                    y1 = 12.5905f,
                    x2 = 11.4773f,
                    y2 = 13.4987f,
                    x3 = 10.8705f,
                    y3 = 14.2473f
                )
                curveTo(
                    x1 = 9.6437f,
                    y1 = 15.7607f,
                    x2 = 7.5886f,
                    y2 = 16.4293f,
                    x3 = 5.7062f,
                    y3 = 15.9274f
                )
                curveTo(
                    x1 = 3.8238f,
                    y1 = 15.4255f,
                    x2 = 2.3744f,
                    y2 = 13.8226f,
                    x3 = 2.0638f,
                    y3 = 11.8993f
                )
                curveTo(
                    x1 = 1.9102f,
                    y1 = 10.948f,
                    x2 = 2.0352f,
                    y2 = 9.9725f,
                    x3 = 2.4238f,
                    y3 = 9.0907f
                )
                curveTo(
                    x1 = 3.2093f,
                    y1 = 7.3079f,
                    x2 = 5.0161f,
                    y2 = 6.1223f,
                    x3 = 6.9643f,
                    y3 = 6.1113f
                )
                close()

                // The inner contour, the outline of the hole, starts at its bottom and lies wholly
                // inside the outer one; the filled band between them is the visible ring.
                moveTo(x = 6.9643f, y = 14.9213f)
                curveTo(
                    x1 = 9.9707f,
                    y1 = 14.9213f,
                    x2 = 11.7689f,
                    y2 = 11.4227f,
                    x3 = 10.1385f,
                    y3 = 8.9827f
                )
                curveTo(
                    x1 = 9.2898f,
                    y1 = 7.7124f,
                    x2 = 7.7178f,
                    y2 = 7.0613f,
                    x3 = 6.2195f,
                    y3 = 7.3593f
                )
                curveTo(
                    x1 = 4.7211f,
                    y1 = 7.6574f,
                    x2 = 3.518f,
                    y2 = 8.8605f,
                    x3 = 3.2199f,
                    y3 = 10.3589f
                )
                curveTo(
                    x1 = 2.7619f,
                    y1 = 12.6618f,
                    x2 = 4.5895f,
                    y2 = 14.9213f,
                    x3 = 6.9643f,
                    y3 = 14.9213f
                )
                close()
            }

            // A small rectangle turned 45 degrees at the ring's upper right. Its long sides step
            // 1.2921 in both x and y (about 1.83 long), and its short sides step 0.6461 in both
            // (about 0.91).
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(x = 11.8391f, y = 7.8146f)
                lineTo(x = 10.547f, y = 6.5224f)
                lineTo(x = 11.1931f, y = 5.8764f)
                lineTo(x = 12.4852f, y = 7.1685f)
                lineTo(x = 11.8391f, y = 7.8146f)
                close()
            }

            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // A flat bar above the ring. Its centre x, (5.4959 + 8.4326) / 2 = 6.96425, lines
                // up with the ring and needle, and the 0.5873 gap down to the ring top at y 6.1113
                // equals the width of the needle tip.
                moveTo(x = 8.4326f, y = 4.3493f)
                horizontalLineTo(x = 5.4959f)
                verticalLineTo(y = 5.524f)
                horizontalLineTo(x = 8.4326f)
                verticalLineTo(y = 4.3493f)
                close()
            }

            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // The largest shape. Its left side curves alongside the ring's right edge at a gap
                // of about 1.17 units (13.1312 against 11.9566 at the same y, 11.1036). Straight
                // edges then run up to (15.4805, 4.8192), down to (19.0326, 16.9182) and left
                // along y 16.9182 to x 8.9612. The corner x of 19.0326 matches the blade's lower
                // end.
                moveTo(x = 13.1312f, y = 11.1036f)
                curveTo(
                    x1 = 13.137f,
                    y1 = 10.5892f,
                    x2 = 13.0778f,
                    y2 = 10.0761f,
                    x3 = 12.955f,
                    y3 = 9.5766f
                )

                lineTo(x = 15.4805f, y = 4.8192f)
                lineTo(x = 19.0326f, y = 16.9182f)

                lineTo(x = 8.9612f, y = 16.9182f)
                curveTo(
                    x1 = 10.0659f,
                    y1 = 16.5351f,
                    x2 = 11.0391f,
                    y2 = 15.8458f,
                    x3 = 11.767f,
                    y3 = 14.9307f
                )
                curveTo(
                    x1 = 12.6344f,
                    y1 = 13.8403f,
                    x2 = 13.0765f,
                    y2 = 12.4869f,
                    x3 = 13.1312f,
                    y3 = 11.1036f
                )
                close()
            }
        }.build()

        // Assigned just above, so the assertion holds here.
        return sailRaceIcon!!
    }
