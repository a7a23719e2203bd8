/*
 * Builds and caches a 24 by 24 vector icon drawn as one closed, winding ribbon. Reading
 * WhSymptomsNausea returns the cached ImageVector when it is present. Otherwise the getter builds
 * the icon with a single filled black path, stores it in the file-private variable and returns
 * that stored value.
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

@Suppress("UnusedReceiverParameter")
val FeaturesGroup.WhSymptomsNausea: ImageVector
    get() {
        if (whSymptomsNausea != null) {
            return whSymptomsNausea!!
        }
        // The viewport matches the default size, so at 24 dp one path unit is one dp; autoMirror
        // lets Compose flip the icon in right-to-left layouts.
        whSymptomsNausea = Builder(
            name = "WhSymptomsNausea",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            autoMirror = true
        ).apply {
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
                // Each curveTo takes two control points and then an end point, and it starts where
                // the previous segment ended. The path begins at the outer tip near the bottom and
                // steps in to the inner edge. It winds inward to a point near (10.5, 12.0), jumps
                // across to the outer edge at (9.1174, 13.1785) and winds back out, so the two
                // edges together enclose one ribbon.
                moveTo(14.2409f, 20.9969f)
                lineTo(13.3423f, 19.3929f)
                curveTo(16.4226f, 17.6847f, 19.2105f, 14.1918f, 17.7888f, 9.502f)
                curveTo(16.9026f, 6.5785f, 13.9855f, 4.6622f, 10.7021f, 4.8489f)
                curveTo(8.7666f, 4.9591f, 7.0249f, 5.8745f, 5.9264f, 7.3622f)
                curveTo(4.9232f, 8.7214f, 4.6032f, 10.3867f, 5.0248f, 12.0459f)
                curveTo(5.5417f, 14.0847f, 7.5542f, 15.6643f, 9.4805f, 15.5694f)
                curveTo(10.4621f, 15.5204f, 11.4499f, 14.9816f, 12.1207f, 14.1275f)
                curveTo(12.7177f, 13.3683f, 12.97f, 12.4653f, 12.8131f, 11.651f)
                curveTo(12.6592f, 10.8673f, 12.1238f, 10.0898f, 11.0837f, 10.2673f)
                curveTo(10.7144f, 10.3316f, 10.419f, 10.5796f, 10.2929f, 10.9347f)
                curveTo(10.2313f, 11.103f, 10.1328f, 11.5438f, 10.5052f, 11.9694f)
                lineTo(9.1174f, 13.1785f)
                curveTo(8.4127f, 12.3765f, 8.2004f, 11.3081f, 8.5543f, 10.3194f)
                curveTo(8.902f, 9.3428f, 9.7544f, 8.6296f, 10.776f, 8.4581f)
                curveTo(12.653f, 8.1367f, 14.2409f, 9.3061f, 14.6286f, 11.302f)
                curveTo(14.8901f, 12.6398f, 14.5055f, 14.0816f, 13.5762f, 15.2602f)
                curveTo(12.5792f, 16.5275f, 11.0837f, 17.3265f, 9.5759f, 17.4031f)
                curveTo(6.7449f, 17.5469f, 3.9724f, 15.3888f, 3.24f, 12.4959f)
                curveTo(2.68f, 10.2949f, 3.1077f, 8.0847f, 4.4432f, 6.2755f)
                curveTo(5.8648f, 4.3438f, 8.1081f, 3.1561f, 10.5975f, 3.0152f)
                curveTo(14.7394f, 2.7826f, 18.4227f, 5.2316f, 19.5551f, 8.9724f)
                curveTo(20.986f, 13.6959f, 18.8997f, 18.4163f, 14.2409f, 21.0f)
                // The final curve stops at y 21.0, just below the start at 20.9969; this step
                // returns the pen exactly to the start before close().
                verticalLineTo(20.9969f)
                close()
            }
        }.build()
        return whSymptomsNausea!!
    }

private var whSymptomsNausea: ImageVector? = null
