/*
 * Builds a 24×24 dp glyph from five filled paths: a ring-shaped outline on the right and four
 * slanted rays on its left. It caches the result in a private top-level field. The getter returns
 * the cached vector when it is set. Otherwise it builds each path from its own starter helper,
 * adds them to the Builder in order, then builds and stores the vector. The ring uses the even-odd
 * rule so its inner contour is cut out, while each ray uses NonZero.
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
import paths.PathNodes
import paths.PathStarter
import app.icons.paths.VectorPathShapes

public val AppGroup.indicatorLight: ImageVector
    get() {
        // Only the first read builds the vector, and later reads reuse the stored instance.
        if (_indicatorLight != null) {
            return _indicatorLight!!
        }
        _indicatorLight = Builder(name = "IndicatorLight", defaultWidth = 24.0.dp,
                defaultHeight = 24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f,
                autoMirror = false).apply {
            // The outer contour's last curve ends at (14.032, 6.0), the same point as the first
            // two arguments to startShape, before close() seals it.
            val lightPath = VectorPathShapes.startShape(14.032f, 6.0f, 13.7858f, 13.5757f, 6.2213f).apply {
                curveTo(13.5513f, 6.2478f, 13.5163f, 6.2861f, 13.4722f, 6.3354f)
                curveTo(13.384f, 6.4339f, 13.2595f, 6.5765f, 13.1107f, 6.7563f)
                curveTo(12.8136f, 7.1154f, 12.4171f, 7.6258f, 12.0197f, 8.2318f)
                curveTo(11.2399f, 9.421f, 10.3937f, 11.0718f, 10.3937f, 12.7021f)
                curveTo(10.3937f, 14.3491f, 11.2535f, 15.8158f, 12.0481f, 16.8289f)
                curveTo(12.4517f, 17.3435f, 12.8541f, 17.7609f, 13.1558f, 18.05f)
                curveTo(13.3069f, 18.1949f, 13.4337f, 18.3084f, 13.5238f, 18.3866f)
                curveTo(13.5689f, 18.4257f, 13.6049f, 18.4561f, 13.6302f, 18.4772f)
                lineTo(13.8305f, 18.6382f)
                horizontalLineTo(14.032f)
                curveTo(15.3256f, 18.6382f, 17.1585f, 18.0102f, 18.6591f, 17.0098f)
                curveTo(20.1463f, 16.0183f, 21.5f, 14.5276f, 21.5f, 12.7021f)
                curveTo(21.5f, 10.9014f, 20.1755f, 9.2217f, 18.6993f, 8.0408f)
                curveTo(17.9444f, 7.4368f, 17.1125f, 6.932f, 16.3118f, 6.5761f)
                curveTo(15.52f, 6.2242f, 14.7183f, 6.0f, 14.032f, 6.0f)
                close()
                // A second contour lies inside the first, and under the even-odd rule it becomes a
                // hole. This leaves a band 1.1489 wide on both sides: the outer right edge at 21.5
                // minus the inner one at 20.3511, and the inner left edge at 11.5426 minus the
                // outer one at 10.3937.
                moveTo(14.2747f, 7.1619f)
                curveTo(14.2005f, 7.2461f, 14.1056f, 7.3562f, 13.9958f, 7.4889f)
                curveTo(13.7185f, 7.824f, 13.349f, 8.2998f, 12.9805f, 8.8618f)
                curveTo(12.2284f, 10.0087f, 11.5426f, 11.4218f, 11.5426f, 12.7021f)
                curveTo(11.5426f, 13.9656f, 12.2148f, 15.1798f, 12.9521f, 16.1198f)
                curveTo(13.3144f, 16.5818f, 13.6779f, 16.9591f, 13.9507f, 17.2205f)
                curveTo(14.0642f, 17.3293f, 14.1614f, 17.4174f, 14.2355f, 17.4827f)
                curveTo(15.2452f, 17.4198f, 16.7394f, 16.9088f, 18.0218f, 16.0538f)
                curveTo(19.4069f, 15.1304f, 20.3511f, 13.9403f, 20.3511f, 12.7021f)
                curveTo(20.3511f, 11.4389f, 19.3778f, 10.0549f, 17.9816f, 8.9379f)
                curveTo(17.3004f, 8.393f, 16.5525f, 7.9403f, 15.8452f, 7.626f)
                curveTo(15.2473f, 7.3603f, 14.7063f, 7.2057f, 14.2747f, 7.1619f)
                close()
            }
            // The EvenOdd rule is what keeps the inner contour unfilled.
            addPath(pathData = lightPath.nodes, pathFillType = PathFillType.EvenOdd, name = "",
                    fill = SolidColor(Color(0xFF000000)), fillAlpha = 1.0f, stroke = null,
                    strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4.0f)
            // Each ray is a rounded capsule tilted slightly downward to the right. The top edge
            // runs from (3.1558, 7.5377) to (8.5174, 8.3037), a drop of 0.766 over 5.3616, which
            // is about 0.14 per unit.
            val firstRay = PathStarter.startAt(2.5059f, 8.0252f).apply {
                curveTo(2.5507f, 7.7111f, 2.8417f, 7.4928f, 3.1558f, 7.5377f)
                lineTo(8.5174f, 8.3037f)
                curveTo(8.8315f, 8.3485f, 9.0498f, 8.6395f, 9.0049f, 8.9536f)
                curveTo(8.96f, 9.2677f, 8.669f, 9.4859f, 8.3549f, 9.441f)
                lineTo(2.9933f, 8.6751f)
                curveTo(2.6792f, 8.6302f, 2.461f, 8.3392f, 2.5059f, 8.0252f)
                close()
            }
            // For a single simple outline like this one, NonZero and EvenOdd fill the same area.
            addPath(pathData = firstRay.nodes, pathFillType = PathFillType.NonZero, name = "",
                    fill = SolidColor(Color(0xFF000000)), fillAlpha = 1.0f, stroke = null,
                    strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4.0f)
            // This ray is traced from its upper-left point down around the left end, along the
            // bottom and around the right end. It stops at (8.5174, 10.6165) without drawing the
            // top edge back, and no close() is called in this block.
            val secondRay = PathStarter.startAt(3.1558f, 9.8506f).apply {
                curveTo(2.8417f, 9.8057f, 2.5507f, 10.0239f, 2.5059f, 10.338f)
                curveTo(2.461f, 10.6521f, 2.6792f, 10.9431f, 2.9933f, 10.988f)
                lineTo(8.3549f, 11.7539f)
                curveTo(8.669f, 11.7988f, 8.96f, 11.5805f, 9.0049f, 11.2665f)
                curveTo(9.0498f, 10.9524f, 8.8315f, 10.6614f, 8.5174f, 10.6165f)
            }
            // The point passed to PathNodes.finishAt is the same one given to PathStarter.startAt
            // for this ray.
            addPath(pathData = PathNodes.finishAt(secondRay, 3.1558f, 9.8506f),
                    pathFillType = PathFillType.NonZero, name = "",
                    fill = SolidColor(Color(0xFF000000)), fillAlpha = 1.0f, stroke = null,
                    strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4.0f)
            // This is the first ray's shape moved down 4.626 (from 8.0252 to 12.6512). The second
            // and fourth rays sit 2.3129 below the first and third, half that step, so all four
            // rays are evenly spaced.
            val thirdRay = PathStarter.startAt(2.5059f, 12.6512f).apply {
                curveTo(2.5507f, 12.3371f, 2.8417f, 12.1189f, 3.1558f, 12.1637f)
                lineTo(8.5174f, 12.9297f)
                curveTo(8.8315f, 12.9746f, 9.0498f, 13.2655f, 9.0049f, 13.5796f)
                curveTo(8.96f, 13.8937f, 8.669f, 14.1119f, 8.3549f, 14.0671f)
                lineTo(2.9933f, 13.3011f)
                curveTo(2.6792f, 13.2563f, 2.461f, 12.9653f, 2.5059f, 12.6512f)
                close()
            }
            addPath(pathData = thirdRay.nodes, pathFillType = PathFillType.NonZero, name = "",
                    fill = SolidColor(Color(0xFF000000)), fillAlpha = 1.0f, stroke = null,
                    strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4.0f)
            // Drawn in the same order as the second ray but 4.626 lower (from 9.8506 to 14.4766),
            // and it also ends without close().
            val fourthRay = PathStarter.startAt(3.1558f, 14.4766f).apply {
                curveTo(2.8417f, 14.4317f, 2.5507f, 14.6499f, 2.5059f, 14.964f)
                curveTo(2.461f, 15.2781f, 2.6792f, 15.5691f, 2.9933f, 15.6139f)
                lineTo(8.3549f, 16.3799f)
                curveTo(8.669f, 16.4247f, 8.96f, 16.2065f, 9.0049f, 15.8924f)
                curveTo(9.0498f, 15.5784f, 8.8315f, 15.2874f, 8.5174f, 15.2425f)
            }
            // As with the second ray, finishAt receives this ray's own start point.
            addPath(pathData = PathNodes.finishAt(fourthRay, 3.1558f, 14.4766f),
                    pathFillType = PathFillType.NonZero, name = "",
                    fill = SolidColor(Color(0xFF000000)), fillAlpha = 1.0f, stroke = null,
                    strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4.0f)
        }
        .build()
        return _indicatorLight!!
    }
/**
 * Stays null until the first read of indicatorLight, and only that getter assigns it.
 */
private var `_indicatorLight`: ImageVector? = null
