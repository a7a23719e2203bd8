/*
 * Builds a 24 by 24 vector icon from seven black filled paths and serves it through a cached
 * extension property on FeaturesGroup. The first read runs ImageVector.Builder once and stores the
 * result in a private top-level variable. Every later read returns that same instance without
 * rebuilding. The drawing has a small circle near the top centre and two slanted rectangular legs
 * that run from it down to y = 22. It also has two pairs of arc bands, left and right of x = 12,
 * each widest at the circle's height.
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
 * Holds the built icon once the first read has run, and is null until then. Only the getter below
 * assigns it, and nothing here resets it to null.
 */
private var mapPoiShortTowerCache: ImageVector? = null

/**
 * The getter never reads its FeaturesGroup receiver, so every receiver gets the same ImageVector
 * from the shared cache.
 */
public val FeaturesGroup.MapPoiShortTower: ImageVector
    get() {
        // Cached case: return the stored icon and skip the builder entirely.
        if (mapPoiShortTowerCache != null) {
            // The !! is required because Kotlin will not smart-cast a mutable top-level var after
            // a null check, even one just made.
            return mapPoiShortTowerCache!!
        }
        // The viewport is 24 units wide and the default size is 24 dp, so one unit is one dp.
        // Drawn at 48 dp, each unit becomes 2 dp and every coordinate below scales with it.
        // autoMirror = true lets Compose flip the icon horizontally in right-to-left layouts.
        mapPoiShortTowerCache = ImageVector.Builder(
                        name = "MapPoiShortTower",
                        defaultWidth = 24.0.dp,
                        defaultHeight = 24.0.dp,
                        viewportWidth = 24.0f,
                        viewportHeight = 24.0f,
                        autoMirror = true,
                    ).apply {
                        // Every path here uses the same settings: an opaque black fill (alpha byte
                        // FF) and stroke = null, so the stroke width, cap, join and miter values
                        // are never used. Each path holds one subpath, and paths are filled one
                        // after another in the order added. Because they share one colour, any
                        // overlap between paths shows no seam.
                        path(
                            fill = SolidColor(Color(0xFF000000)),
                            stroke = null,
                            strokeLineWidth = 0.0f,
                            strokeLineCap = StrokeCap.Butt,
                            strokeLineJoin = StrokeJoin.Miter,
                            strokeLineMiter = 4.0f,
                            pathFillType = PathFillType.NonZero
                            ) {
                            // Starts the circle at its bottom point. The centre is (12, 6.0848),
                            // so the radius is 7.887 - 6.0848 = 1.8022, which matches the
                            // horizontal reach 13.8021 - 12 = 1.8021.
                            moveTo(
                                x = 12.0f,
                                y = 7.887f
                                )
                            // Each quarter arc places its control points 0.9953 units from its end
                            // points along the tangent. That is 0.9953 / 1.8021 ≈ 0.552 of the
                            // radius, the usual factor for drawing a quarter circle with one cubic
                            // curve.
                            curveTo(
                                x1 = 12.9953f,
                                y1 = 7.887f,
                                x2 = 13.8021f,
                                y2 = 7.0801f,
                                x3 = 13.8021f,
                                y3 = 6.0848f
                                )
                            curveTo(
                                x1 = 13.8021f,
                                y1 = 5.0896f,
                                x2 = 12.9953f,
                                y2 = 4.2827f,
                                x3 = 12.0f,
                                y3 = 4.2827f
                                )
                            // The arcs run bottom, right, top, left and back to bottom. With y
                            // growing downward, this is counter-clockwise on screen.
                            curveTo(
                                x1 = 11.0047f,
                                y1 = 4.2827f,
                                x2 = 10.1979f,
                                y2 = 5.0896f,
                                x3 = 10.1979f,
                                y3 = 6.0848f
                                )
                            curveTo(
                                x1 = 10.1979f,
                                y1 = 7.0801f,
                                x2 = 11.0047f,
                                y2 = 7.887f,
                                x3 = 12.0f,
                                y3 = 7.887f
                                )
                            // The last arc already ends on the start point, so close() seals the
                            // outline without adding a visible edge.
                            close()
                        }
                        // Right leg. Its top corner (13.1822, 6.6733) is about 1.32 units from the
                        // circle's centre, inside the 1.80 radius, so the leg joins the circle
                        // with no gap.
                        path(
                            fill = SolidColor(Color(0xFF000000)),
                            stroke = null,
                            strokeLineWidth = 0.0f,
                            strokeLineCap = StrokeCap.Butt,
                            strokeLineJoin = StrokeJoin.Miter,
                            strokeLineMiter = 4.0f,
                            pathFillType = PathFillType.NonZero
                            ) {
                            moveTo(
                                x = 13.1822f,
                                y = 6.6733f
                                )
                            // Top edge: the offset from (13.1822, 6.6733) to (11.4925, 7.2998) is
                            // (-1.6897, +0.6265), a length of about 1.80.
                            lineTo(
                                x = 11.4925f,
                                y = 7.2998f
                                )
                            // Long edge: the offset from (11.4925, 7.2998) to (16.9424, 22.0) is
                            // (5.4499, 14.7002). Its dot product with the top-edge offset is
                            // 5.4499 × 1.6897 - 14.7002 × 0.6265 ≈ 0. The corner is therefore
                            // square, and the leg is a rectangle about 1.80 wide.
                            lineTo(
                                x = 16.9424f,
                                y = 22.0f
                                )
                            // The bottom edge repeats the top offset reversed, (+1.6897, -0.6264),
                            // so opposite edges stay parallel down to y = 22.
                            lineTo(
                                x = 18.6321f,
                                y = 21.3736f
                                )
                            // The path goes back to the start point explicitly, so the following
                            // close() adds no extra edge.
                            lineTo(
                                x = 13.1822f,
                                y = 6.6733f
                                )
                            close()
                        }
                        // Left leg. It mirrors the right leg about x = 12 to within about 0.01
                        // units: 24 - 13.1822 = 10.8178 against 10.8172 here. Its top corners also
                        // lie inside the circle.
                        path(
                            fill = SolidColor(Color(0xFF000000)),
                            stroke = null,
                            strokeLineWidth = 0.0f,
                            strokeLineCap = StrokeCap.Butt,
                            strokeLineJoin = StrokeJoin.Miter,
                            strokeLineMiter = 4.0f,
                            pathFillType = PathFillType.NonZero
                            ) {
                            moveTo(
                                x = 10.8172f,
                                y = 6.6621f
                                )
                            lineTo(
                                x = 5.3658f,
                                y = 21.3623f
                                )
                            lineTo(
                                x = 7.0554f,
                                y = 21.9889f
                                )
                            lineTo(
                                x = 12.5069f,
                                y = 7.2887f
                                )
                            lineTo(
                                x = 10.8172f,
                                y = 6.6621f
                                )
                            close()
                        }
                        // Outer left arc band. Its outer edge reaches x = 4.1907 and its inner
                        // edge x = 5.6324, both at y = 6.0848, so the band is 1.4417 units thick.
                        // Short straight segments cut its ends, at the top from (8.3957, 3.2014)
                        // to (7.9152, 2.0) and at the bottom from (8.2756, 10.2898) to (8.7562,
                        // 9.0884).
                        path(
                            fill = SolidColor(Color(0xFF000000)),
                            stroke = null,
                            strokeLineWidth = 0.0f,
                            strokeLineCap = StrokeCap.Butt,
                            strokeLineJoin = StrokeJoin.Miter,
                            strokeLineMiter = 4.0f,
                            pathFillType = PathFillType.NonZero
                            ) {
                            // Starts on the inner edge at its leftmost point and draws the inner
                            // curve upward first.
                            moveTo(
                                x = 5.6324f,
                                y = 6.0848f
                                )
                            curveTo(
                                x1 = 5.6324f,
                                y1 = 4.9435f,
                                x2 = 6.7137f,
                                y2 = 3.8622f,
                                x3 = 8.3957f,
                                y3 = 3.2014f
                                )
                            lineTo(
                                x = 7.9152f,
                                y = 2.0f
                                )
                            // Outer edge, upper half: from the top end back out to x = 4.1907,
                            // then the next curve continues down to the bottom end.
                            curveTo(
                                x1 = 5.6925f,
                                y1 = 2.841f,
                                x2 = 4.1907f,
                                y2 = 4.3428f,
                                x3 = 4.1907f,
                                y3 = 6.0848f
                                )
                            curveTo(
                                x1 = 4.1907f,
                                y1 = 7.887f,
                                x2 = 5.8727f,
                                y2 = 9.5089f,
                                x3 = 8.2756f,
                                y3 = 10.2898f
                                )
                            lineTo(
                                x = 8.7562f,
                                y = 9.0884f
                                )
                            // Runs back along the inner edge to the start point, so the crescent
                            // closes without an extra segment.
                            curveTo(
                                x1 = 6.8939f,
                                y1 = 8.4877f,
                                x2 = 5.6324f,
                                y2 = 7.3463f,
                                x3 = 5.6324f,
                                y3 = 6.0848f
                                )
                            close()
                        }
                        // Outer right band. Its end points mirror those of the outer left band
                        // about x = 12: 24 - 7.9152 = 16.0848 and 24 - 4.1907 ≈ 19.8092. Its
                        // control points differ slightly from a strict mirror. It keeps the same
                        // 1.4417 thickness, from x = 18.3675 to 19.8092.
                        path(
                            fill = SolidColor(Color(0xFF000000)),
                            stroke = null,
                            strokeLineWidth = 0.0f,
                            strokeLineCap = StrokeCap.Butt,
                            strokeLineJoin = StrokeJoin.Miter,
                            strokeLineMiter = 4.0f,
                            pathFillType = PathFillType.NonZero
                            ) {
                            moveTo(
                                x = 16.0848f,
                                y = 2.0f
                                )
                            lineTo(
                                x = 15.6043f,
                                y = 3.2014f
                                )
                            curveTo(
                                x1 = 17.2262f,
                                y1 = 3.8622f,
                                x2 = 18.3675f,
                                y2 = 4.8834f,
                                x3 = 18.3675f,
                                y3 = 6.0848f
                                )
                            curveTo(
                                x1 = 18.3675f,
                                y1 = 7.3463f,
                                x2 = 17.106f,
                                y2 = 8.4877f,
                                x3 = 15.2438f,
                                y3 = 9.0884f
                                )
                            lineTo(
                                x = 15.7244f,
                                y = 10.2898f
                                )
                            curveTo(
                                x1 = 18.1873f,
                                y1 = 9.4488f,
                                x2 = 19.8092f,
                                y2 = 7.887f,
                                x3 = 19.8092f,
                                y3 = 6.0848f
                                )
                            curveTo(
                                x1 = 19.8092f,
                                y1 = 4.3428f,
                                x2 = 18.3075f,
                                y2 = 2.841f,
                                x3 = 16.0848f,
                                y3 = 2.0f
                                )
                            close()
                        }
                        // Inner right band. It runs from x = 15.5442 to 16.9859 at y = 6.0848,
                        // again 1.4417 thick. Its end points mirror the inner left band's, for
                        // example 24 - 15.364 = 8.636.
                        path(
                            fill = SolidColor(Color(0xFF000000)),
                            stroke = null,
                            strokeLineWidth = 0.0f,
                            strokeLineCap = StrokeCap.Butt,
                            strokeLineJoin = StrokeJoin.Miter,
                            strokeLineMiter = 4.0f,
                            pathFillType = PathFillType.NonZero
                            ) {
                            moveTo(
                                x = 15.364f,
                                y = 3.9824f
                                )
                            lineTo(
                                x = 14.8834f,
                                y = 5.2439f
                                )
                            curveTo(
                                x1 = 15.3039f,
                                y1 = 5.5442f,
                                x2 = 15.5442f,
                                y2 = 5.8446f,
                                x3 = 15.5442f,
                                y3 = 6.0848f
                                )
                            curveTo(
                                x1 = 15.5442f,
                                y1 = 6.4453f,
                                x2 = 15.1838f,
                                y2 = 6.8057f,
                                x3 = 14.523f,
                                y3 = 7.1661f
                                )
                            lineTo(
                                x = 15.0036f,
                                y = 8.3675f
                                )
                            curveTo(
                                x1 = 16.205f,
                                y1 = 7.8269f,
                                x2 = 16.9859f,
                                y2 = 6.9859f,
                                x3 = 16.9859f,
                                y3 = 6.0848f
                                )
                            curveTo(
                                x1 = 16.9859f,
                                y1 = 5.2439f,
                                x2 = 16.3251f,
                                y2 = 4.523f,
                                x3 = 15.364f,
                                y3 = 3.9824f
                                )
                            close()
                        }
                        // Inner left band, from x = 7.0141 to 8.4558. This leaves a 1.7421 gap to
                        // the circle's left edge at 10.1979 and a 1.3817 gap to the outer band's
                        // inner edge at 5.6324.
                        path(
                            fill = SolidColor(Color(0xFF000000)),
                            stroke = null,
                            strokeLineWidth = 0.0f,
                            strokeLineCap = StrokeCap.Butt,
                            strokeLineJoin = StrokeJoin.Miter,
                            strokeLineMiter = 4.0f,
                            pathFillType = PathFillType.NonZero
                            ) {
                            moveTo(
                                x = 8.4558f,
                                y = 6.0848f
                                )
                            curveTo(
                                x1 = 8.4558f,
                                y1 = 5.8446f,
                                x2 = 8.6961f,
                                y2 = 5.4841f,
                                x3 = 9.1166f,
                                y3 = 5.2439f
                                )
                            lineTo(
                                x = 8.636f,
                                y = 3.9824f
                                )
                            curveTo(
                                x1 = 7.6749f,
                                y1 = 4.523f,
                                x2 = 7.0141f,
                                y2 = 5.2439f,
                                x3 = 7.0141f,
                                y3 = 6.0848f
                                )
                            curveTo(
                                x1 = 7.0141f,
                                y1 = 7.046f,
                                x2 = 7.795f,
                                y2 = 7.8269f,
                                x3 = 8.9964f,
                                y3 = 8.3675f
                                )
                            lineTo(
                                x = 9.477f,
                                y = 7.1661f
                                )
                            curveTo(
                                x1 = 8.8162f,
                                y1 = 6.8057f,
                                x2 = 8.4558f,
                                y2 = 6.4453f,
                                x3 = 8.4558f,
                                y3 = 6.0848f
                                )
                            close()
                        }
                    }.build()
        // The cache was assigned just above, so this !! does not throw.
        return mapPoiShortTowerCache!!
    }
