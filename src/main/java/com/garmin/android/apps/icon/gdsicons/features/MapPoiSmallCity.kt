/*
 * Builds a 24 by 24 icon holding one black filled disc and caches it behind an extension property
 * on FeaturesGroup. Only the first read runs ImageVector.Builder, and later reads return the
 * stored instance.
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

/**
 * Holds the built icon after the first read; null until then and never reset here.
 */
private var mapPoiSmallCityCache: ImageVector? = null

public val FeaturesGroup.MapPoiSmallCity: ImageVector
    get() {
        if (mapPoiSmallCityCache != null) {
            // The !! is needed because Kotlin does not smart-cast a mutable top-level var after a
            // null check.
            return mapPoiSmallCityCache!!
        }
        // The viewport is 24 units at a default 24 dp, one unit per dp. The disc is symmetric
        // about x = 12, so autoMirror flipping in right-to-left layouts changes nothing visible.
        mapPoiSmallCityCache = ImageVector.Builder(
                        name = "MapPoiSmallCity",
                        defaultWidth = 24.0.dp,
                        defaultHeight = 24.0.dp,
                        viewportWidth = 24.0f,
                        viewportHeight = 24.0f,
                        autoMirror = true,
                    ).apply {
                        // Opaque black fill and no stroke, so the stroke arguments are unused.
                        // There is a single subpath, so NonZero has no overlaps to resolve.
                        path(
                            fill = SolidColor(Color(0xFF000000)),
                            stroke = null,
                            strokeLineWidth = 0.0f,
                            strokeLineCap = StrokeCap.Butt,
                            strokeLineJoin = StrokeJoin.Miter,
                            strokeLineMiter = 4.0f,
                            pathFillType = PathFillType.NonZero
                            ) {
                            // Circle of radius 10 centred on (12, 12). It starts at the rightmost
                            // point and goes clockwise on screen (y grows downward), through the
                            // bottom, the left and the top.
                            moveTo(
                                x = 22.0f,
                                y = 12.0f
                                )
                            // Every end point lies 10 units from the centre; for (20.3147,
                            // 17.5557), 8.3147² + 5.5557² ≈ 69.13 + 30.87 = 100. The first eight
                            // curves each sweep 33.75 degrees and the last two 45 degrees, for 360
                            // in total.
                            curveTo(
                                x1 = 22.0f,
                                y1 = 13.9778f,
                                x2 = 21.4135f,
                                y2 = 15.9112f,
                                x3 = 20.3147f,
                                y3 = 17.5557f
                                )
                            curveTo(
                                x1 = 19.2159f,
                                y1 = 19.2002f,
                                x2 = 17.6541f,
                                y2 = 20.4819f,
                                x3 = 15.8268f,
                                y3 = 21.2388f
                                )
                            curveTo(
                                x1 = 13.9996f,
                                y1 = 21.9957f,
                                x2 = 11.9889f,
                                y2 = 22.1937f,
                                x3 = 10.0491f,
                                y3 = 21.8078f
                                )
                            curveTo(
                                x1 = 8.1093f,
                                y1 = 21.422f,
                                x2 = 6.3275f,
                                y2 = 20.4696f,
                                x3 = 4.9289f,
                                y3 = 19.0711f
                                )
                            curveTo(
                                x1 = 3.5304f,
                                y1 = 17.6725f,
                                x2 = 2.578f,
                                y2 = 15.8907f,
                                x3 = 2.1922f,
                                y3 = 13.9509f
                                )
                            curveTo(
                                x1 = 1.8063f,
                                y1 = 12.0111f,
                                x2 = 2.0043f,
                                y2 = 10.0004f,
                                x3 = 2.7612f,
                                y3 = 8.1732f
                                )
                            curveTo(
                                x1 = 3.5181f,
                                y1 = 6.3459f,
                                x2 = 4.7998f,
                                y2 = 4.7841f,
                                x3 = 6.4443f,
                                y3 = 3.6853f
                                )
                            curveTo(
                                x1 = 8.0888f,
                                y1 = 2.5865f,
                                x2 = 10.0222f,
                                y2 = 2.0f,
                                x3 = 12.0f,
                                y3 = 2.0f
                                )
                            // Control points sit radius × 4/3 × tan(sweep / 4) along the tangent.
                            // For this 45-degree curve that is 10 × 4/3 × tan(11.25°) ≈ 2.652, the
                            // step from 12 to 14.6522. For a 33.75-degree curve it is about 1.978,
                            // the step from 12 to 13.9778 in the first curve.
                            curveTo(
                                x1 = 14.6522f,
                                y1 = 2.0f,
                                x2 = 17.1957f,
                                y2 = 3.0536f,
                                x3 = 19.0711f,
                                y3 = 4.9289f
                                )
                            curveTo(
                                x1 = 20.9464f,
                                y1 = 6.8043f,
                                x2 = 22.0f,
                                y2 = 9.3478f,
                                x3 = 22.0f,
                                y3 = 12.0f
                                )
                            // The last curve already returns to (22, 12), so close() seals the
                            // outline without adding an edge.
                            close()
                        }
                    }.build()
        // Set just above, so this !! does not throw.
        return mapPoiSmallCityCache!!
    }
