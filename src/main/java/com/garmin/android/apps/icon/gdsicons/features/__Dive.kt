/*
 * Builds, on the first read of DiveGroup.icons, a list of eight Compose vector icons and keeps it
 * in a file-private variable so later reads return that same list. Five entries are drawn here
 * from fixed path data, each only when its cached value from the dive package is null, and a newly
 * built vector is written back to that cached value. The other three entries come from getter
 * functions in that package. Kotlin evaluates the listOf arguments left to right, so the builders
 * and getters run in list order. Every vector built here uses a 24 by 24 viewport and opaque black
 * fills.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

import com.garmin.android.apps.icon.gdsicons.features.dive.cachedDive
import com.garmin.android.apps.icon.gdsicons.features.dive.cachedDiveProfessional
import com.garmin.android.apps.icon.gdsicons.features.dive.cachedDiveReadiness
import com.garmin.android.apps.icon.gdsicons.features.dive.cachedDiveSurface
import com.garmin.android.apps.icon.gdsicons.features.dive.cachedGarminDive
import com.garmin.android.apps.icon.gdsicons.features.dive.getDiveAutodive
import com.garmin.android.apps.icon.gdsicons.features.dive.getDivePool
import com.garmin.android.apps.icon.gdsicons.features.dive.getDiveSurfaceInterval

// Built once on first access, then reused
private var diveIcons: List<ImageVector>? = null

/**
 * Returns diveIcons when it is set; otherwise it evaluates all eight entries, stores the list and
 * returns it. If building any entry throws, diveIcons stays null and the next read tries again.
 * Entries built before the failure are already in their own cached values, so the retry reuses
 * them.
 */
val DiveGroup.icons: List<ImageVector> get() {
    if (diveIcons != null) {
        // The !! is needed because Kotlin does not smart-cast a mutable top-level property after a
        // null check. The check on the line above is what lets the assertion pass on this path.
        return diveIcons!!
    }
    // List order follows argument order: 0 DiveProfessional, 1 DiveSurface, 2 DiveReadiness, 3
    // GarminDive, 4 divePool, 5 diveSurfaceInterval, 6 Dive, 7 diveAutodive. Inserting or moving
    // an entry shifts every later index. divePool, diveSurfaceInterval and diveAutodive come from
    // their own getters, with no fallback builder here.
    val icons = listOf(
        cachedDiveProfessional ?: ImageVector.Builder(
            name = "DiveProfessional",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24F,
            viewportHeight = 24F,
            autoMirror = true,
        ).apply {
            // Each path block adds one filled shape. Color(0xFF000000) is an ARGB value with full
            // alpha, so the fill is opaque black. The viewport equals the 24 dp default size, so
            // one viewport unit is one dp at that size. autoMirror = true flips this icon
            // horizontally in right-to-left layouts.
            path(
                fill = SolidColor(Color(0xFF000000)),
                pathFillType = PathFillType.NonZero,
            ) {
                // Traces a closed outline with ten vertices. It starts at (12.7304, 4.3966),
                // reaches its highest point at y 2.0 and comes back to the start.
                moveTo(12.7304F, 4.3966F)
                lineTo(11.9435F, 2.0F)
                lineTo(11.1566F, 4.3966F)
                // horizontalLineTo keeps the current y, so this segment runs from (11.1566,
                // 4.3966) to (8.6102, 4.3966).
                horizontalLineTo(8.6102F)
                lineTo(10.6703F, 5.8778F)
                lineTo(9.8834F, 8.2745F)
                lineTo(11.9435F, 6.7933F)
                lineTo(14.0036F, 8.2745F)
                lineTo(13.2167F, 5.8778F)
                lineTo(15.2768F, 4.3966F)
                // This ends on the start point, so the following close() adds no visible segment.
                // It still marks the subpath as closed.
                horizontalLineTo(12.7304F)
                close()
            }
            // Uses the same ten-vertex pattern at a smaller size, spanning x 5.0 to 8.8805 and y
            // 4.976 to 8.6666.
            path(
                fill = SolidColor(Color(0xFF000000)),
                pathFillType = PathFillType.NonZero,
            ) {
                moveTo(7.3983F, 6.3857F)
                lineTo(6.9402F, 4.976F)
                lineTo(6.4822F, 6.3857F)
                horizontalLineTo(5.0F)
                lineTo(6.1992F, 7.2569F)
                lineTo(5.7411F, 8.6666F)
                lineTo(6.9402F, 7.7954F)
                lineTo(8.1394F, 8.6666F)
                lineTo(7.6814F, 7.2569F)
                lineTo(8.8805F, 6.3857F)
                horizontalLineTo(7.3983F)
                close()
            }

            path(
                fill = SolidColor(Color(0xFF000000)),
                pathFillType = PathFillType.NonZero,
            ) {
                moveTo(16.9468F, 4.9761F)
                lineTo(17.4048F, 6.3857F)
                horizontalLineTo(18.887F)
                lineTo(17.6879F, 7.257F)
                lineTo(18.1459F, 8.6666F)
                lineTo(16.9468F, 7.7954F)
                lineTo(15.7476F, 8.6666F)
                lineTo(16.2056F, 7.257F)
                lineTo(15.0065F, 6.3857F)
                horizontalLineTo(16.4888F)
                lineTo(16.9468F, 4.9761F)
                close()
            }

            path(
                fill = SolidColor(Color(0xFF000000)),
                pathFillType = PathFillType.NonZero,
            ) {
                // Four cubic curves go from the top (y 9.8432) to the left (x 8.8063), the bottom
                // (y 16.1177), the right (x 15.0807) and back to the top. Every extreme lies about
                // 3.137 units from (11.9435, 12.9804).
                moveTo(11.9435F, 9.8432F)
                // The curveTo arguments are the first control point, the second control point and
                // the end point, in that order.
                curveTo(10.2102F, 9.8432F, 8.8063F, 11.2471F, 8.8063F, 12.9804F)
                curveTo(8.8063F, 14.7138F, 10.2102F, 16.1177F, 11.9435F, 16.1177F)
                curveTo(13.6769F, 16.1177F, 15.0807F, 14.7138F, 15.0807F, 12.9804F)
                curveTo(15.0807F, 11.2471F, 13.6769F, 9.8432F, 11.9435F, 9.8432F)
                close()
            }

            path(
                fill = SolidColor(Color(0xFF000000)),
                pathFillType = PathFillType.NonZero,
            ) {
                // This outline spans x 6.4534 to 17.4651, and its flat bottom edge sits on the
                // viewport's lower bound at y 22.0.
                moveTo(16.1827F, 18.3922F)
                curveTo(16.1082F, 18.2314F, 15.92F, 18.0471F, 15.8023F, 17.9569F)
                curveTo(15.6219F, 17.8157F, 14.7867F, 17.2079F, 14.6572F, 17.1255F)
                curveTo(14.469F, 17.0F, 14.1122F, 16.9098F, 13.967F, 16.9098F)
                horizontalLineTo(9.8887F)
                curveTo(9.7435F, 16.9098F, 9.3906F, 17.004F, 9.1985F, 17.1255F)
                curveTo(9.069F, 17.2118F, 8.2337F, 17.8157F, 8.0534F, 17.9569F)
                curveTo(7.9396F, 18.0471F, 7.7475F, 18.2314F, 7.673F, 18.3922F)
                // The second control point equals the end point (6.4534, 22.0), so the curve
                // arrives there without bending at the end.
                curveTo(7.5945F, 18.5647F, 6.4534F, 22.0F, 6.4534F, 22.0F)
                // The flat bottom edge runs along y 22.0 from x 6.4534 to 17.4651.
                horizontalLineTo(17.4651F)
                // The first control point repeats the current point (17.4651, 22.0), so the curve
                // starts without an initial bend.
                curveTo(17.4651F, 22.0F, 16.2611F, 18.5647F, 16.1827F, 18.3922F)
                close()
            }
        }.build().also { cachedDiveProfessional = it },
        cachedDiveSurface ?: ImageVector.Builder(
            name = "DiveSurface",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24F,
            viewportHeight = 24F,
            autoMirror = true,
        ).apply {
            // DiveSurface also sets autoMirror, so it flips in right-to-left layouts. Its six
            // paths all use NonZero fill.
            path(
                fill = SolidColor(Color(0xFF000000)),
                pathFillType = PathFillType.NonZero,
            ) {
                // Draws a closed loop of four curves through (11.9673, 5.7137), (13.7121, 3.9148),
                // (11.9175, 2.7901) and (10.7928, 4.5896) before returning to the start.
                moveTo(11.9673F, 5.7137F)
                curveTo(13.0F, 5.8844F, 13.9586F, 4.9941F, 13.7121F, 3.9148F)
                curveTo(13.5253F, 3.1149F, 12.7109F, 2.6098F, 11.9175F, 2.7901F)
                curveTo(11.1127F, 2.975F, 10.6079F, 3.7848F, 10.7928F, 4.5896F)
                curveTo(10.9199F, 5.1533F, 11.3938F, 5.619F, 11.9673F, 5.7137F)
                close()
            }

            path(
                fill = SolidColor(Color(0xFF000000)),
                pathFillType = PathFillType.NonZero,
            ) {
                moveTo(2.0F, 9.6383F)
                lineTo(2.005F, 8.4986F)
                lineTo(4.5044F, 7.4839F)
                lineTo(5.814F, 8.4186F)
                lineTo(5.4891F, 9.4034F)
                lineTo(4.5044F, 8.6086F)
                lineTo(2.0F, 9.6383F)
                close()
            }

            path(
                fill = SolidColor(Color(0xFF000000)),
                pathFillType = PathFillType.NonZero,
            ) {
                moveTo(17.4811F, 8.5286F)
                lineTo(20.0005F, 7.4989F)
                lineTo(22.0F, 8.5136F)
                // verticalLineTo keeps x at 22.0, the right bound of the viewport, and moves y
                // from 8.5136 to 9.6533.
                verticalLineTo(9.6533F)
                lineTo(20.0105F, 8.6236F)
                lineTo(17.5011F, 9.6233F)
                lineTo(16.4014F, 9.1884F)
                lineTo(16.7913F, 8.2837F)
                lineTo(17.4811F, 8.5286F)
                close()
            }

            path(
                fill = SolidColor(Color(0xFF000000)),
                pathFillType = PathFillType.NonZero,
            ) {
                moveTo(5.814F, 12.0777F)
                lineTo(7.1487F, 6.779F)
                lineTo(9.2681F, 6.2492F)
                lineTo(7.6535F, 12.0777F)
                horizontalLineTo(5.814F)
                close()
            }

            path(
                fill = SolidColor(Color(0xFF000000)),
                pathFillType = PathFillType.NonZero,
            ) {
                moveTo(16.8712F, 16.0817F)
                lineTo(15.2516F, 12.4476F)
                lineTo(13.5171F, 10.873F)
                lineTo(13.0972F, 11.9328F)
                lineTo(13.4171F, 13.2874F)
                lineTo(14.4568F, 13.9472F)
                lineTo(16.6813F, 17.3864F)
                lineTo(16.6863F, 17.3714F)
                // This keeps x at 16.6863 and moves y from 17.3714 to 17.3764, a step of 0.005.
                verticalLineTo(17.3764F)
                lineTo(21.4551F, 16.3166F)
                lineTo(19.4756F, 15.2169F)
                lineTo(16.8712F, 16.0817F)
                close()
            }

            path(
                fill = SolidColor(Color(0xFF000000)),
                pathFillType = PathFillType.NonZero,
            ) {
                // Draws the largest DiveSurface outline, spanning x 8.2384 to 17.2462 and y 4.1897
                // to 21.9502. It ends back at (17.2462, 4.1897).
                moveTo(17.2462F, 4.1897F)
                lineTo(15.1667F, 9.3384F)
                lineTo(12.9472F, 8.7535F)
                lineTo(11.9075F, 11.4629F)
                lineTo(12.5223F, 14.1022F)
                lineTo(9.5231F, 18.3911F)
                lineTo(11.9175F, 19.5858F)
                lineTo(12.1674F, 21.9502F)
                lineTo(8.2584F, 19.001F)
                lineTo(8.2634F, 18.986F)
                lineTo(8.2384F, 18.991F)
                lineTo(10.4029F, 13.5723F)
                lineTo(9.1982F, 12.0177F)
                // Named arguments mean the same as positional ones: x1/y1 and x2/y2 are the
                // control points, and x3/y3 is the end point.
                curveTo(
                    x1 = 9.0432F,
                    y1 = 11.6278F,
                    x2 = 9.0182F,
                    y2 = 11.2029F,
                    x3 = 9.1282F,
                    y3 = 10.798F,
                )
                // This is the same as lineTo(10.4629F, 6.5691F). The names only label the two
                // coordinates.
                lineTo(
                    x = 10.4629F,
                    y = 6.5691F,
                )
                lineTo(12.6473F, 6.779F)
                lineTo(14.3019F, 7.6338F)
                lineTo(16.1914F, 4.4346F)
                lineTo(17.2462F, 4.1897F)
                close()
            }
        }.build().also { cachedDiveSurface = it },
        cachedDiveReadiness ?: ImageVector.Builder(
            name = "DiveReadiness",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24F,
            viewportHeight = 24F,
            autoMirror = false,
        ).apply {
            // autoMirror = false keeps this icon unflipped in right-to-left layouts. Its second
            // path uses EvenOdd fill, and the rest use NonZero.
            path(
                fill = SolidColor(Color(0xFF000000)),
                pathFillType = PathFillType.NonZero,
            ) {
                // Draws a closed six-point polyline that starts and ends at (19.2216, 4.5).
                moveTo(19.2216F, 4.5F)
                lineTo(16.85F, 7.3F)
                lineTo(15.4F, 5.95F)
                lineTo(14.85F, 6.7F)
                lineTo(16.9F, 8.7F)
                lineTo(19.8216F, 5.2F)
                lineTo(19.2216F, 4.5F)
                close()
            }

            // With EvenOdd, a point is filled only when it lies inside an odd number of this
            // path's loops.
            path(
                fill = SolidColor(Color(0xFF000000)),
                pathFillType = PathFillType.EvenOdd,
            ) {
                // The outer loop passes the left (13, 6.5), top (17.5, 2), right (22, 6.5) and
                // bottom (17.5, 11) points, 4.5 units from (17.5, 6.5).
                moveTo(x = 13F, y = 6.5F)
                curveTo(
                    x1 = 13F,
                    y1 = 4F,
                    x2 = 15F,
                    y2 = 2F,
                    x3 = 17.5F,
                    y3 = 2F,
                )
                curveTo(
                    x1 = 20F,
                    y1 = 2F,
                    x2 = 22F,
                    y2 = 4F,
                    x3 = 22F,
                    y3 = 6.5F,
                )
                curveTo(
                    x1 = 22F,
                    y1 = 9F,
                    x2 = 20F,
                    y2 = 11F,
                    x3 = 17.5F,
                    y3 = 11F,
                )
                curveTo(
                    x1 = 15F,
                    y1 = 11F,
                    x2 = 13F,
                    y2 = 9F,
                    x3 = 13F,
                    y3 = 6.5F,
                )
                // This closes the outer loop before the next moveTo starts a second loop in the
                // same path.
                close()
                // The inner loop shares the center (17.5, 6.5) with radius 3.5. Points inside both
                // loops are covered twice and stay unfilled under EvenOdd, leaving a ring 1.0
                // wide. This loop runs left, bottom, right, top, the reverse of the outer loop.
                moveTo(x = 14F, y = 6.5F)
                curveTo(
                    x1 = 14F,
                    y1 = 8.45F,
                    x2 = 15.55F,
                    y2 = 10F,
                    x3 = 17.5F,
                    y3 = 10F,
                )
                curveTo(
                    x1 = 19.45F,
                    y1 = 10F,
                    x2 = 21F,
                    y2 = 8.45F,
                    x3 = 21F,
                    y3 = 6.5F,
                )
                curveTo(
                    x1 = 21F,
                    y1 = 4.55F,
                    x2 = 19.45F,
                    y2 = 3F,
                    x3 = 17.5F,
                    y3 = 3F,
                )
                curveTo(
                    x1 = 15.55F,
                    y1 = 3F,
                    x2 = 14F,
                    y2 = 4.55F,
                    x3 = 14F,
                    y3 = 6.5F,
                )
                close()
            }

            path(
                fill = SolidColor(Color(0xFF000000)),
                pathFillType = PathFillType.NonZero,
            ) {
                moveTo(x = 9.25F, y = 11.9F)
                // The first control point equals the current point (9.25, 11.9), so the curve
                // leaves that point without an initial bend.
                curveTo(
                    x1 = 9.25F,
                    y1 = 11.9F,
                    x2 = 11.55F,
                    y2 = 14.25F,
                    x3 = 12F,
                    y3 = 14.4F,
                )
                lineTo(15F, 15.75F)
                lineTo(16.2F, 18.15F)
                lineTo(18F, 19.9F)
                lineTo(21.95F, 21.15F)
                lineTo(21.85F, 22F)
                lineTo(16.9F, 21.1F)
                lineTo(14.25F, 18.85F)
                lineTo(11.8F, 17.95F)
                curveTo(
                    x1 = 10.5934F,
                    y1 = 17.4947F,
                    x2 = 9.573F,
                    y2 = 16.6502F,
                    x3 = 8.9F,
                    y3 = 15.55F,
                )
                lineTo(7.5F, 13.25F)
                lineTo(6.4F, 6.25F)
                lineTo(7.4F, 5.5F)
                lineTo(9.25F, 11.9F)
                close()
            }

            path(
                fill = SolidColor(Color(0xFF000000)),
                pathFillType = PathFillType.NonZero,
            ) {
                // Draws a seven-point polygon at the left edge that returns to (2, 10.55) before
                // close().
                moveTo(2F, 10.55F)
                lineTo(4.5F, 14.25F)
                lineTo(8.5F, 16.75F)
                lineTo(7.5F, 15.25F)
                lineTo(6.5F, 13.3F)
                lineTo(5.5F, 12.75F)
                lineTo(2.7F, 9.85F)
                lineTo(2F, 10.55F)
                close()
            }

            path(
                fill = SolidColor(Color(0xFF000000)),
                pathFillType = PathFillType.NonZero,
            ) {
                // This path has two line segments and then eight curves that end exactly at the
                // start (18.45, 18.65).
                moveTo(18.45F, 18.65F)
                lineTo(16.9F, 17.15F)
                lineTo(16.25F, 15.9F)
                curveTo(
                    x1 = 16.5337F,
                    y1 = 15.5414F,
                    x2 = 16.9465F,
                    y2 = 15.3081F,
                    x3 = 17.4F,
                    y3 = 15.25F,
                )
                curveTo(
                    x1 = 17.6367F,
                    y1 = 15.2148F,
                    x2 = 17.878F,
                    y2 = 15.2271F,
                    x3 = 18.1099F,
                    y3 = 15.2863F,
                )
                curveTo(
                    x1 = 18.3418F,
                    y1 = 15.3455F,
                    x2 = 18.5595F,
                    y2 = 15.4503F,
                    x3 = 18.7504F,
                    y3 = 15.5946F,
                )
                curveTo(
                    x1 = 18.9413F,
                    y1 = 15.7389F,
                    x2 = 19.1015F,
                    y2 = 15.9199F,
                    x3 = 19.2216F,
                    y3 = 16.1269F,
                )
                curveTo(
                    x1 = 19.3417F,
                    y1 = 16.3338F,
                    x2 = 19.4194F,
                    y2 = 16.5627F,
                    x3 = 19.45F,
                    y3 = 16.8F,
                )
                // Both control points sit at x 19.4645, just right of the end points at x 19.45,
                // so this short curve from y 16.8 to 17.2 bulges slightly outward.
                curveTo(
                    x1 = 19.4645F,
                    y1 = 16.9329F,
                    x2 = 19.4645F,
                    y2 = 17.0671F,
                    x3 = 19.45F,
                    y3 = 17.2F,
                )
                curveTo(
                    x1 = 19.4215F,
                    y1 = 17.5071F,
                    x2 = 19.3146F,
                    y2 = 17.8018F,
                    x3 = 19.1395F,
                    y3 = 18.0557F,
                )
                curveTo(
                    x1 = 18.9644F,
                    y1 = 18.3096F,
                    x2 = 18.7269F,
                    y2 = 18.5142F,
                    x3 = 18.45F,
                    y3 = 18.65F,
                )
                close()
            }

            path(
                fill = SolidColor(Color(0xFF000000)),
                pathFillType = PathFillType.NonZero,
            ) {
                // Draws a quadrilateral through (16, 14.75), (16.5, 12.75), (11.5, 10.25) and (11,
                // 12.25), then back to the start.
                moveTo(16F, 14.75F)
                lineTo(16.5F, 12.75F)
                lineTo(11.5F, 10.25F)
                lineTo(11F, 12.25F)
                lineTo(16F, 14.75F)
                close()
            }
        }.build().also { cachedDiveReadiness = it },
        cachedGarminDive ?: ImageVector.Builder(
            name = "GarminDive",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24F,
            viewportHeight = 24F,
            autoMirror = false,
        ).apply {
            // GarminDive does not mirror, and both of its paths use EvenOdd, which only matters
            // where a path's outline covers an area more than once.
            path(
                fill = SolidColor(Color(0xFF000000)),
                pathFillType = PathFillType.EvenOdd,
            ) {
                moveTo(7.0725F, 19.0177F)
                // The second control point equals the end point (6.1921, 17.1753).
                curveTo(6.2664F, 18.0086F, 6.1783F, 17.1753F, 6.1921F, 17.1753F)
                // This runs straight up at x 6.1921 from y 17.1753 to 3.8259.
                verticalLineTo(3.8259F)
                lineTo(6.1987F, 3.7167F)
                // These two curves go over the top through (7.0434, 2.9553) and come back down to
                // (7.8946, 3.8259).
                curveTo(6.2512F, 3.2875F, 6.6094F, 2.9553F, 7.0434F, 2.9553F)
                curveTo(7.5135F, 2.9553F, 7.8946F, 3.3451F, 7.8946F, 3.8259F)
                // These segments stay within 0.005 of x 7.8946 while y moves from 16.5141 to
                // 16.7383.
                lineTo(7.8947F, 16.5141F)
                lineTo(7.8989F, 16.5125F)
                lineTo(7.8946F, 16.6668F)
                lineTo(7.8941F, 16.7383F)
                curveTo(7.9004F, 17.3175F, 8.0567F, 17.741F, 8.363F, 18.0086F)
                curveTo(8.6611F, 18.269F, 9.0038F, 18.4427F, 9.3912F, 18.5297F)
                lineTo(10.4093F, 18.5288F)
                // These curves trace around (12.009, 19.2551), with the top at y 17.4655, the
                // bottom at y 21.0446 and the right side at x 13.7588.
                curveTo(10.6816F, 17.9023F, 11.2954F, 17.4655F, 12.009F, 17.4655F)
                curveTo(12.9754F, 17.4655F, 13.7588F, 18.2667F, 13.7588F, 19.2551F)
                curveTo(13.7588F, 20.2434F, 12.9754F, 21.0446F, 12.009F, 21.0446F)
                curveTo(11.4117F, 21.0446F, 10.8842F, 20.7385F, 10.5685F, 20.2712F)
                // This segment is almost level: y changes by 0.0004 between (10.5685, 20.2712) and
                // (9.0296, 20.2708).
                lineTo(9.0296F, 20.2708F)
                // This ends on the start point (7.0725, 19.0177).
                curveTo(8.2623F, 20.1081F, 7.6099F, 19.6904F, 7.0725F, 19.0177F)
                close()
            }

            path(
                fill = SolidColor(Color(0xFF000000)),
                pathFillType = PathFillType.EvenOdd,
            ) {
                moveTo(16.4531F, 8.5659F)
                curveTo(18.4121F, 8.5659F, 20.0001F, 10.19F, 20.0001F, 12.1934F)
                curveTo(20.0001F, 14.1969F, 18.4121F, 15.821F, 16.4531F, 15.821F)
                curveTo(14.9123F, 15.821F, 13.601F, 14.8161F, 13.1114F, 13.4123F)
                // These middle curves run between the two rounded ends and dip to y 13.0487.
                curveTo(12.707F, 13.169F, 12.3628F, 13.0487F, 12.0781F, 13.0487F)
                curveTo(11.5609F, 13.0487F, 11.1703F, 13.3805F, 10.8517F, 13.7658F)
                curveTo(10.2805F, 14.9823F, 9.0644F, 15.821F, 7.6568F, 15.821F)
                curveTo(5.6979F, 15.821F, 4.1099F, 14.1969F, 4.1099F, 12.1934F)
                curveTo(4.1099F, 10.19F, 5.6979F, 8.5659F, 7.6568F, 8.5659F)
                horizontalLineTo(16.4531F)
                close()
            }
        }.build().also { cachedGarminDive = it },
        DiveGroup.getDivePool(),
        DiveGroup.getDiveSurfaceInterval(),
        cachedDive ?: ImageVector.Builder(
            name = "Dive",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24F,
            viewportHeight = 24F,
            autoMirror = true,
        ).apply {
            // Dive sets autoMirror, so it flips in right-to-left layouts. Its four paths all use
            // NonZero fill.
            path(
                fill = SolidColor(Color(0xFF000000)),
                pathFillType = PathFillType.NonZero,
            ) {
                moveTo(12.0251F, 12.9223F)
                // The second control point equals the end point (9.2682, 10.416).
                curveTo(11.5739F, 12.7719F, 9.2682F, 10.416F, 9.2682F, 10.416F)
                lineTo(7.4135F, 4.0F)
                lineTo(6.411F, 4.7519F)
                lineTo(7.5138F, 11.7694F)
                lineTo(8.9173F, 14.0752F)
                curveTo(9.592F, 15.1781F, 10.6149F, 16.0247F, 11.8246F, 16.4812F)
                lineTo(14.2807F, 17.3834F)
                lineTo(16.9373F, 19.6391F)
                // This vertex at (21.8997, 20.5413) and the next one at (22.0, 19.6892) reach the
                // right bound of the viewport.
                lineTo(21.8997F, 20.5413F)
                lineTo(22.0F, 19.6892F)
                lineTo(18.0401F, 18.4361F)
                lineTo(16.2356F, 16.6817F)
                lineTo(15.0326F, 14.2757F)
                lineTo(12.0251F, 12.9223F)
                close()
            }

            path(
                fill = SolidColor(Color(0xFF000000)),
                pathFillType = PathFillType.NonZero,
            ) {
                // Draws a polygon at the left edge that returns to (4.5063, 12.7719) before
                // close().
                moveTo(4.5063F, 12.7719F)
                lineTo(2.0F, 9.0627F)
                lineTo(2.7018F, 8.3609F)
                lineTo(5.5088F, 11.2682F)
                lineTo(6.5113F, 11.8195F)
                lineTo(7.5138F, 13.7744F)
                lineTo(8.5163F, 15.2782F)
                lineTo(4.5063F, 12.7719F)
                close()
            }

            path(
                fill = SolidColor(Color(0xFF000000)),
                pathFillType = PathFillType.NonZero,
            ) {
                // Draws two line segments and then four curves that end back at (18.4912,
                // 17.1829).
                moveTo(18.4912F, 17.1829F)
                lineTo(16.9373F, 15.6792F)
                lineTo(16.2857F, 14.426F)
                curveTo(16.5701F, 14.0666F, 16.9839F, 13.8327F, 17.4386F, 13.7744F)
                curveTo(18.1616F, 13.6669F, 18.8992F, 14.0237F, 19.2647F, 14.6535F)
                curveTo(19.4525F, 14.9769F, 19.5341F, 15.3575F, 19.4937F, 15.7293F)
                curveTo(19.4366F, 16.3451F, 19.0465F, 16.9107F, 18.4912F, 17.1829F)
                close()
            }

            path(
                fill = SolidColor(Color(0xFF000000)),
                pathFillType = PathFillType.NonZero,
            ) {
                // Opposite sides of this four-sided shape are parallel. Both long sides move about
                // 5.0125 in x and 2.5063 in y, so the shape is a parallelogram.
                moveTo(11.5238F, 8.7619F)
                lineTo(16.5363F, 11.2682F)
                lineTo(16.0351F, 13.2732F)
                lineTo(11.0225F, 10.7669F)
                lineTo(11.5238F, 8.7619F)
                close()
            }
        }.build().also { cachedDive = it },
        DiveGroup.getDiveAutodive(),
    )
    // After this store, every later read takes the early return, so the three getter calls in the
    // list are not made again.
    diveIcons = icons
    // Callers receive the same instance that was stored, so all of them share one list. It is
    // typed as a read-only List.
    return icons
}
