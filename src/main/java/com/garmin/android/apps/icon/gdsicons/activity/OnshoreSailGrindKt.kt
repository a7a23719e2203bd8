/*
 * Supplies the OnshoreSailGrind icon as a Compose ImageVector on ActivityGroup, built on the first
 * read and reused from the private file-level field afterwards. It is one black path of three
 * subpaths under the even-odd rule in a 24 by 24 viewport, with autoMirror set so Compose flips it
 * in right-to-left layouts.
 */
package com.garmin.android.apps.icon.gdsicons.activity

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.ActivityGroup

// Built on first access and cached
private var onshoreSailGrind: ImageVector? = null

public val ActivityGroup.OnshoreSailGrind: ImageVector
    get() {
        if (onshoreSailGrind != null) {
            return onshoreSailGrind!!
        }
        onshoreSailGrind = ImageVector.Builder(
            name = "OnshoreSailGrind",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true
        ).apply {
            // Even-odd paints a point only when its edge crossing count is odd, so a subpath lying
            // wholly inside another cuts a hole whichever way it is traced.
            path(
                fill = SolidColor(Color(0xFF000000)),
                pathFillType = PathFillType.EvenOdd
            ) {
                // This closed shape spans roughly x 6.37 to 9.98 and y 2.04 to 5.64 and meets no
                // other subpath, so it stays filled.
                moveTo(7.8159f, 5.6414f)
                curveTo(9.1108f, 5.8888f, 10.2318f, 4.7729f, 9.9845f, 3.4781f)
                curveTo(9.8476f, 2.757f, 9.2581f, 2.1728f, 8.5423f, 2.0359f)
                curveTo(7.2422f, 1.7833f, 6.1264f, 2.8991f, 6.3738f, 4.1939f)
                curveTo(6.5106f, 4.915f, 7.0949f, 5.5045f, 7.8159f, 5.6414f)
                close()

                // The main outline of lines, cubics and one arc; it encloses (18.248, 11.2521),
                // passing through (16.1795, 9.4415), (16.8637, 13.568) and (20.0007, 13.3733).
                moveTo(20.9481f, 10.71f)
                curveTo(20.7428f, 9.6363f, 19.8796f, 8.7678f, 18.8112f, 8.5573f)
                curveTo(17.7638f, 8.3468f, 16.7953f, 8.7362f, 16.1795f, 9.4415f)
                lineTo(14.0057f, 8.5994f)
                lineTo(14.7794f, 6.4783f)
                lineTo(14.0741f, 6.2203f)
                lineTo(13.9478f, 6.5677f)
                lineTo(11.2108f, 7.4362f)
                lineTo(9.6739f, 7.0309f)
                lineTo(6.3106f, 6.3993f)
                lineTo(4.9685f, 11.868f)
                curveTo(4.8895f, 12.2101f, 4.879f, 12.5627f, 4.9422f, 12.9048f)
                lineTo(5.6527f, 16.4418f)
                curveTo(5.658f, 16.4629f, 4f, 22f, 4f, 22f)
                horizontalLineTo(5.2527f)
                lineTo(7.637f, 16.4524f)
                lineTo(7.7054f, 14.8312f)
                lineTo(9.0792f, 16.1523f)
                curveTo(9.095f, 16.1629f, 8.9792f, 19.1998f, 8.9634f, 20.4104f)
                horizontalLineTo(10.2318f)
                lineTo(10.7003f, 15.5997f)
                lineTo(8.3318f, 11.8837f)
                lineTo(9.2581f, 8.6152f)
                lineTo(11.195f, 8.5836f)
                lineTo(13.6267f, 7.452f)
                lineTo(13.2741f, 8.4204f)
                curveTo(12.953f, 8.452f, 12.6635f, 8.652f, 12.5425f, 8.9731f)
                curveTo(12.4162f, 9.3047f, 12.5004f, 9.6626f, 12.7372f, 9.8995f)
                lineTo(12.2846f, 11.1469f)
                lineTo(10.695f, 10.3995f)
                lineTo(9.9739f, 9.7994f)
                lineTo(9.6213f, 11.0995f)
                lineTo(11.9793f, 11.9732f)
                lineTo(11.9372f, 12.089f)
                lineTo(12.6425f, 12.3522f)
                lineTo(13.4109f, 10.2468f)
                lineTo(15.511f, 11.0574f)
                curveTo(15.4267f, 12.0694f, 15.9245f, 13.1234f, 16.8637f, 13.568f)
                lineTo(16.8427f, 18.9998f)
                lineTo(14.4952f, 20.942f)
                // Elliptical arc with radii 7.0001 and 6.5001, no rotation, the smaller candidate
                // arc and isPositiveArc false, ending at (22, 18.5006); flipping either flag picks
                // a different arc between the same endpoints.
                arcTo(7.0001f, 6.5001f, 0f, false, false, 22f, 18.5006f)
                lineTo(20.0007f, 20.4999f)
                verticalLineTo(13.3733f)
                curveTo(20.7376f, 12.7627f, 21.1481f, 11.7785f, 20.9481f, 10.71f)
                close()

                // A circle of radius about 1.75 about (18.248, 11.2521), as 20.0007 − 18.248 =
                // 1.7527; lying inside the main outline, it is crossed twice under even-odd and
                // left unpainted, leaving a ring.
                moveTo(18.248f, 12.9996f)
                curveTo(17.2848f, 12.9996f, 16.4953f, 12.2153f, 16.4953f, 11.2521f)
                curveTo(16.4953f, 10.2889f, 17.2795f, 9.4994f, 18.248f, 9.4994f)
                curveTo(19.2112f, 9.4994f, 20.0007f, 10.2837f, 20.0007f, 11.2521f)
                curveTo(20.0007f, 12.2153f, 19.2112f, 12.9996f, 18.248f, 12.9996f)
                close()
            }
        }.build()
        return onshoreSailGrind!!
    }
