/*
 * Builds the horseback vector icon once and hands out the same cached ImageVector on every later
 * read. The getter checks a private top-level slot. Only while that slot is null does it run
 * ImageVector.Builder, add six black filled paths in a 24 by 24 viewport and store the result. The
 * cache sits outside any ActivityGroup instance, so every receiver gets one shared icon object,
 * and nothing here clears or rebuilds it.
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
 * Stays null until the first read of horseback, then keeps that one built instance; no code here
 * sets it back to null.
 */
private var horsebackIcon: ImageVector? = null
val ActivityGroup.horseback: ImageVector
    get() {
        // The slot is a mutable top-level var, so Kotlin won't smart-cast it after the null check;
        // the !! only turns a value just seen to be non-null into the non-null type.
        if (horsebackIcon != null) return horsebackIcon!!
        // The viewport equals the 24dp default size, so one path unit draws as one dp at default
        // size; autoMirror = true makes Compose flip the icon horizontally in right-to-left
        // layouts.
        horsebackIcon = ImageVector.Builder(name = "Horseback", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp,
            viewportWidth = 24.0f, viewportHeight = 24.0f, autoMirror = true).apply {
            // Every path here has an opaque black fill and stroke = null, so the stroke width,
            // cap, join and miter arguments draw nothing; NonZero fills any region the outline
            // winds around a nonzero number of times.
            path(fill = SolidColor(Color(0xFF000000)), fillAlpha = 1.0f, stroke = null, strokeAlpha = 1.0f,
                    strokeLineWidth = 0.0f, strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4.0f, pathFillType = PathFillType.NonZero) {
                moveTo(21.9186f, 9.1245f)
                lineTo(19.912f, 7.2864f)
                // curveTo takes two control points and then an end point; this cubic runs from
                // (19.912, 7.2864) to (19.2325, 6.9388), pulled toward both controls.
                curveTo(19.7187f, 7.1147f, 19.4849f, 6.9951f, 19.2325f, 6.9388f)
                lineTo(19.4432f, 6.1909f)
                lineTo(19.0324f, 6.2646f)
                lineTo(18.5057f, 6.9493f)
                curveTo(18.2434f, 7.0084f, 18.0005f, 7.1335f, 17.8f, 7.3127f)
                curveTo(17.5905f, 7.4964f, 17.3842f, 7.6802f, 17.1627f, 7.8552f)
                lineTo(16.8573f, 8.6505f)
                lineTo(16.4043f, 9.8197f)
                // horizontalLineTo keeps the current y, so the pen moves from (16.4043, 9.8197) to
                // (15.8777, 9.8197).
                horizontalLineTo(15.8777f)
                lineTo(14.6294f, 9.8513f)
                lineTo(14.5083f, 9.9513f)
                curveTo(14.2916f, 10.1253f, 14.0343f, 10.2413f, 13.7604f, 10.2884f)
                lineTo(14.9613f, 11.3997f)
                lineTo(14.819f, 11.8684f)
                lineTo(13.476f, 16.4452f)
                horizontalLineTo(14.1765f)
                lineTo(14.503f, 16.6664f)
                curveTo(14.7622f, 17.1921f, 14.9874f, 17.7339f, 15.1772f, 18.2885f)
                lineTo(13.692f, 19.9265f)
                // verticalLineTo keeps the current x, moving from (13.692, 19.9265) to (13.692,
                // 20.8165).
                verticalLineTo(20.8165f)
                lineTo(16.0515f, 18.9627f)
                lineTo(16.5781f, 16.1871f)
                curveTo(17.021f, 15.959f, 17.3737f, 15.5878f, 17.5788f, 15.1338f)
                curveTo(17.8685f, 14.4649f, 18.7375f, 11.3997f, 18.9587f, 10.6149f)
                curveTo(19.1419f, 10.4258f, 19.3199f, 10.1705f, 19.5907f, 10.1093f)
                curveTo(19.704f, 10.0751f, 19.825f, 10.0751f, 19.9383f, 10.1093f)
                lineTo(20.9916f, 10.5043f)
                curveTo(21.141f, 10.5572f, 21.3177f, 10.4992f, 21.413f, 10.3727f)
                lineTo(21.9396f, 9.5563f)
                curveTo(22.0287f, 9.4282f, 22.0205f, 9.2427f, 21.9186f, 9.1245f)
                // The last curve already ends on the start point (21.9186, 9.1245), so close()
                // only seals the outline and adds no visible edge.
                close()
            }
            // Paths are painted in the order they are added, and all use the same black, so
            // overlapping areas look the same as single coverage.
            path(fill = SolidColor(Color(0xFF000000)), fillAlpha = 1.0f, stroke = null, strokeAlpha = 1.0f,
                    strokeLineWidth = 0.0f, strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4.0f, pathFillType = PathFillType.NonZero) {
                moveTo(12.5438f, 10.2832f)
                lineTo(12.0645f, 9.8355f)
                lineTo(12.9388f, 7.8921f)
                lineTo(13.8131f, 9.1192f)
                lineTo(15.8355f, 9.0613f)
                lineTo(16.0988f, 8.3819f)
                lineTo(14.4293f, 7.9921f)
                lineTo(13.002f, 6.1172f)
                lineTo(11.422f, 5.7591f)
                lineTo(9.526f, 9.2509f)
                curveTo(9.3299f, 9.4602f, 9.3921f, 9.8242f, 9.6155f, 9.9882f)
                lineTo(12.528f, 12.0949f)
                lineTo(12.0382f, 16.2293f)
                lineTo(11.9855f, 16.6506f)
                lineTo(12.6281f, 16.619f)
                lineTo(14.0922f, 11.6525f)
                lineTo(12.5438f, 10.2832f)
                close()
            }
            path(fill = SolidColor(Color(0xFF000000)), fillAlpha = 1.0f, stroke = null, strokeAlpha = 1.0f,
                    strokeLineWidth = 0.0f, strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4.0f, pathFillType = PathFillType.NonZero) {
                moveTo(9.1099f, 10.6097f)
                curveTo(8.8797f, 10.4502f, 8.7121f, 10.2156f, 8.6359f, 9.9461f)
                curveTo(8.3041f, 9.9175f, 7.9701f, 9.9681f, 7.6616f, 10.0935f)
                curveTo(7.3534f, 10.2147f, 7.0775f, 10.4058f, 6.8558f, 10.6518f)
                lineTo(6.1132f, 10.3463f)
                curveTo(5.9566f, 10.2782f, 5.7699f, 10.2852f, 5.6234f, 10.3727f)
                lineTo(4.2962f, 11.0784f)
                curveTo(4.1362f, 11.1682f, 3.9513f, 11.2034f, 3.7695f, 11.1785f)
                // x 1.9999 is the smallest x anywhere in the icon, leaving about two units of
                // empty margin on the left of the 24-unit viewport.
                lineTo(1.9999f, 10.9942f)
                lineTo(2.7372f, 12.1739f)
                lineTo(3.9591f, 12.295f)
                curveTo(4.115f, 12.3093f, 4.2717f, 12.2801f, 4.412f, 12.2108f)
                lineTo(5.913f, 11.4998f)
                curveTo(6.0208f, 11.447f, 6.1427f, 11.4304f, 6.2606f, 11.4524f)
                curveTo(5.9876f, 11.9492f, 5.9177f, 12.5325f, 6.0658f, 13.0798f)
                lineTo(6.8242f, 15.7131f)
                lineTo(5.4022f, 17.5775f)
                lineTo(8.2514f, 20.5163f)
                lineTo(9.3364f, 20.4479f)
                lineTo(7.1402f, 17.7829f)
                lineTo(9.8104f, 15.2444f)
                lineTo(11.1955f, 15.8975f)
                lineTo(11.6063f, 12.4372f)
                lineTo(9.1099f, 10.6097f)
                close()
            }
            path(fill = SolidColor(Color(0xFF000000)), fillAlpha = 1.0f, stroke = null, strokeAlpha = 1.0f,
                    strokeLineWidth = 0.0f, strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4.0f, pathFillType = PathFillType.NonZero) {
                moveTo(10.0842f, 16.3188f)
                lineTo(8.6675f, 17.6881f)
                lineTo(10.9585f, 21.2748f)
                // Goes from (10.9585, 21.2748) to (12.0118, 21.2748); y 21.2748 is the lowest
                // point drawn in this icon.
                horizontalLineTo(12.0118f)
                lineTo(9.9052f, 17.5249f)
                lineTo(10.0842f, 16.3188f)
                close()
            }
            path(fill = SolidColor(Color(0xFF000000)), fillAlpha = 1.0f, stroke = null, strokeAlpha = 1.0f,
                    strokeLineWidth = 0.0f, strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4.0f, pathFillType = PathFillType.NonZero) {
                moveTo(17.4524f, 16.719f)
                lineTo(17.2365f, 17.3089f)
                lineTo(17.5841f, 17.6565f)
                lineTo(16.6255f, 20.0265f)
                lineTo(17.2839f, 20.7797f)
                lineTo(18.7691f, 17.7829f)
                lineTo(18.1476f, 16.2029f)
                lineTo(17.4524f, 16.719f)
                close()
            }
            path(fill = SolidColor(Color(0xFF000000)), fillAlpha = 1.0f, stroke = null, strokeAlpha = 1.0f,
                    strokeLineWidth = 0.0f, strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4.0f, pathFillType = PathFillType.NonZero) {
                // The four curves form a closed round shape centred on (13.2599, 4.26), spanning
                // 11.9999 to 14.5199 across and 3.0 to 5.52 down; y 3.0 is the topmost point of
                // the icon.
                moveTo(13.2599f, 5.52f)
                curveTo(13.9558f, 5.52f, 14.5199f, 4.9559f, 14.5199f, 4.26f)
                curveTo(14.5199f, 3.5641f, 13.9558f, 3.0f, 13.2599f, 3.0f)
                curveTo(12.564f, 3.0f, 11.9999f, 3.5641f, 11.9999f, 4.26f)
                curveTo(11.9999f, 4.9559f, 12.564f, 5.52f, 13.2599f, 5.52f)
                close()
            }
        }.build()
        // Returns the icon just stored, so the first caller and every later caller get the same
        // instance.
        return horsebackIcon!!
    }
