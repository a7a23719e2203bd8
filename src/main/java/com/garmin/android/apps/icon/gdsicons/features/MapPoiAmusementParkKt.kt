/*
 * Lazily builds a 24 by 24 dp icon and caches it in a file-private field. All geometry goes onto
 * one builder as many subpaths: an outer outline, then a series of closed shapes, several of them
 * extended by helpers that take the same builder and append in call order. The single addPath uses
 * EvenOdd fill, so a shape lying inside the filled outer outline is drawn as an opening instead of
 * being painted over. The node list given to addPath is whatever the final helper returns.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.EvenOdd
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup
import paths.IconPathsPrimary
import paths.IconPathsSecondary
import paths.PathStarter
import gdsicons.path.segments.VectorPaths
import shapes.PathShapes

public val FeaturesGroup.MapPoiAmusementPark: ImageVector
    get() {
        if (mapPoiAmusementParkIcon != null) {
            return mapPoiAmusementParkIcon!!
        }
        // autoMirror lets Compose flip the icon horizontally when the layout direction is
        // right-to-left.
        mapPoiAmusementParkIcon = Builder(name = "MapPoiAmusementPark", defaultWidth =
                24.0.dp, defaultHeight = 24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f,
                autoMirror = true).apply {
            // The curves from this point over the top trace a circle of radius 8.125 about (12,
            // 10.125). For this point, dx = 7.2343 and dy = 3.6987, so 52.34 + 13.68 ≈ 66.02 =
            // 8.125². The points (12, 2) and (4.0311, 11.7101) give the same radius.
            val pathBuilder = PathStarter.startAt(19.2343f, 13.8237f)
            pathBuilder.curveTo(x1 = 19.8177f, y1 = 12.6826f, x2 = 20.125f, y2 = 11.4155f, x3 = 20.125f,
                    y3 = 10.125f)
            pathBuilder.curveTo(x1 = 20.125f, y1 = 9.058f, x2 = 19.9148f, y2 = 8.0015f, x3 = 19.5065f,
                    y3 = 7.0157f)
            pathBuilder.curveTo(x1 = 19.0982f, y1 = 6.0299f, x2 = 18.4997f, y2 = 5.1342f, x3 = 17.7452f,
                    y3 = 4.3798f)
            pathBuilder.curveTo(x1 = 16.9908f, y1 = 3.6253f, x2 = 16.0951f, y2 = 3.0268f, x3 = 15.1093f,
                    y3 = 2.6185f)
            pathBuilder.curveTo(x1 = 14.1235f, y1 = 2.2102f, x2 = 13.067f, y2 = 2f, x3 = 12f, y3 = 2f)
            pathBuilder.curveTo(x1 = 10.393f, y1 = 2f, x2 = 8.8221f, y2 = 2.4765f, x3 = 7.486f,
                    y3 = 3.3693f)
            pathBuilder.curveTo(x1 = 6.1498f, y1 = 4.2621f, x2 = 5.1084f, y2 = 5.531f, x3 = 4.4935f,
                    y3 = 7.0157f)
            pathBuilder.curveTo(x1 = 3.8785f, y1 = 8.5003f, x2 = 3.7176f, y2 = 10.134f, x3 = 4.0311f,
                    y3 = 11.7101f)
            pathBuilder.curveTo(x1 = 4.3446f, y1 = 13.2862f, x2 = 5.1185f, y2 = 14.7339f, x3 = 6.2548f,
                    y3 = 15.8702f)
            pathBuilder.curveTo(x1 = 7.2387f, y1 = 16.8542f, x2 = 8.4561f, y2 = 17.5663f, x3 = 9.7882f,
                    y3 = 17.9431f)
            // Here the outline leaves the circle for (2, 20.25). The helper then appends to the
            // builder, and the curve after it returns to the start at (19.2343, 13.8237) before
            // close.
            pathBuilder.curveTo(x1 = 7.5893f, y1 = 19.2039f, x2 = 5.2782f, y2 = 20.25f, x3 = 2f,
                    y3 = 20.25f)
            PathShapes.drawZigzagDown(pathBuilder, 22f, 22f, 13.625f)
            pathBuilder.curveTo(x1 = 21.0026f, y1 = 13.625f, x2 = 20.0858f, y2 = 13.6961f, x3 = 19.2343f,
                    y3 = 13.8237f)
            pathBuilder.close()
            // This moveTo starts the next subpath. The helper below receives this same point
            // together with (18.25, 20.75), where the curve at the end of this run finishes.
            pathBuilder.moveTo(x = 11.375f, y = 18.4417f)
            pathBuilder.curveTo(x1 = 10.7572f, y1 = 18.8226f, x2 = 10.1231f, y2 = 19.1757f, x3 = 9.4747f,
                    y3 = 19.5f)
            PathStarter.lineToCloseMoveTo(pathBuilder, 11.375f, 18.4417f, 18.25f, 20.75f)
            pathBuilder.horizontalLineTo(x = 20.75f)
            pathBuilder.verticalLineTo(y = 14.875f)
            pathBuilder.curveTo(x1 = 19.9178f, y1 = 14.9524f, x2 = 19.0946f, y2 = 15.0858f, x3 = 18.2857f,
                    y3 = 15.2733f)
            pathBuilder.curveTo(x1 = 17.938f, y1 = 15.6979f, x2 = 17.5489f, y2 = 16.0852f, x3 = 17.125f,
                    y3 = 16.4297f)
            pathBuilder.verticalLineTo(y = 19.5062f)
            pathBuilder.curveTo(x1 = 17.4106f, y1 = 19.5349f, x2 = 17.6791f, y2 = 19.6613f, x3 = 17.8839f,
                    y3 = 19.8661f)
            pathBuilder.curveTo(x1 = 18.1183f, y1 = 20.1005f, x2 = 18.25f, y2 = 20.4185f, x3 = 18.25f,
                    y3 = 20.75f)
            VectorPaths.addLineSegments(pathBuilder, 15.875f, 19.5f, 17.2664f)
            pathBuilder.curveTo(x1 = 15.6271f, y1 = 17.4009f, x2 = 15.3716f, y2 = 17.5229f, x3 = 15.1093f,
                    y3 = 17.6315f)
            pathBuilder.curveTo(x1 = 14.3134f, y1 = 17.9612f, x2 = 13.4747f, y2 = 18.1604f, x3 = 12.625f,
                    y3 = 18.2259f)
            // The helper is given 17.5648, 14.1622. The lines that follow run in near the centre
            // at (12.625, 10.8488) and back out, until a curve ends on that same point.
            PathStarter.verticalHorizontalCloseMoveTo(pathBuilder, 19.5f, 15.875f, 17.5648f, 14.1622f)
            pathBuilder.curveTo(x1 = 17.641f, y1 = 14.0572f, x2 = 17.7141f, y2 = 13.9501f, x3 = 17.7841f,
                    y3 = 13.8411f)
            pathBuilder.lineTo(x = 12.625f, y = 10.8488f)
            pathBuilder.verticalLineTo(y = 11.1749f)
            pathBuilder.lineTo(x = 13.8845f, y = 15.583f)
            pathBuilder.curveTo(x1 = 14.9935f, y1 = 15.0178f, x2 = 16.1914f, y2 = 14.5162f, x3 = 17.5648f,
                    y3 = 14.1622f)
            // This helper is passed (13.3193, 15.8801), the point that the curve just before close
            // ends on.
            IconPathsPrimary.addClosedSegment(pathBuilder, 13.3193f, 15.8801f, 12.625f, 13.45f)
            pathBuilder.verticalLineTo(y = 16.2668f)
            pathBuilder.curveTo(x1 = 12.8535f, y1 = 16.1362f, x2 = 13.0847f, y2 = 16.007f, x3 = 13.3193f,
                    y3 = 15.8801f)
            pathBuilder.close()
            // The arcs of the shapes from here on lie on a circle of radius 6.875 about the same
            // centre: for (15.8195, 4.4086), 3.8195² + 5.7164² ≈ 47.27 = 6.875². These shapes
            // reach in toward points near (12, 10.125), such as (12.6589, 9.6117), so they sit
            // inside the outer circle and EvenOdd renders them as openings.
            pathBuilder.moveTo(x = 15.8195f, y = 4.4086f)
            pathBuilder.curveTo(x1 = 15.7852f, y1 = 4.3857f, x2 = 15.7507f, y2 = 4.3631f, x3 = 15.716f,
                    y3 = 4.3408f)
            pathBuilder.lineTo(x = 12.6589f, y = 9.6117f)
            pathBuilder.lineTo(x = 18.5178f, y = 7.9377f)
            pathBuilder.curveTo(x1 = 18.4676f, y1 = 7.7883f, x2 = 18.4122f, y2 = 7.6403f, x3 = 18.3517f,
                    y3 = 7.4941f)
            pathBuilder.curveTo(x1 = 17.8313f, y1 = 6.2378f, x2 = 16.9501f, y2 = 5.1641f, x3 = 15.8195f,
                    y3 = 4.4086f)
            pathBuilder.close()
            // This shape uses no helpers. It runs along an arc from (12, 3.25), in to (12.0985,
            // 9.3322), out to (10.4137, 3.4355), and then along an arc back to its start.
            pathBuilder.moveTo(x = 12f, y = 3.25f)
            pathBuilder.curveTo(x1 = 13.1092f, y1 = 3.25f, x2 = 14.1981f, y2 = 3.5183f, x3 = 15.1754f, y3 = 4.0273f)
            pathBuilder.lineTo(x = 12.0985f, y = 9.3322f)
            pathBuilder.lineTo(x = 10.4137f, y = 3.4355f)
            pathBuilder.curveTo(x1 = 10.9294f, y1 = 3.3132f, x2 = 11.4614f, y2 = 3.25f, x3 = 12f,
                    y3 = 3.25f)
            // The helper is passed (5.4822, 12.3122), the point that this shape's closing curve
            // ends on, along with (11.341, 10.6383) near the centre.
            IconPathsPrimary.addClosedSegment(pathBuilder, 5.4822f, 12.3122f, 11.341f, 10.6383f)
            pathBuilder.lineTo(x = 8.2839f, y = 15.9091f)
            pathBuilder.curveTo(x1 = 7.4929f, y1 = 15.401f, x2 = 6.8108f, y2 = 14.7335f, x3 = 6.2836f,
                    y3 = 13.9445f)
            pathBuilder.curveTo(x1 = 5.9436f, y1 = 13.4356f, x2 = 5.6749f, y2 = 12.8863f, x3 = 5.4822f,
                    y3 = 12.3122f)
            pathBuilder.close()
            pathBuilder.moveTo(x = 9.3691f, y = 16.4767f)
            pathBuilder.curveTo(x1 = 9.1834f, y1 = 16.3998f, x2 = 9.0018f, y2 = 16.315f, x3 = 8.8246f,
                    y3 = 16.2227f)
            pathBuilder.lineTo(x = 11.375f, y = 11.8254f)
            pathBuilder.verticalLineTo(y = 16.9715f)
            pathBuilder.curveTo(x1 = 10.6889f, y1 = 16.9089f, x2 = 10.0124f, y2 = 16.7432f, x3 = 9.3691f,
                    y3 = 16.4767f)
            pathBuilder.close()
            pathBuilder.moveTo(x = 7.1386f, y = 5.2636f)
            pathBuilder.curveTo(x1 = 7.8971f, y1 = 4.5051f, x2 = 8.8146f, y2 = 3.9422f, x3 = 9.8128f,
                    y3 = 3.6072f)
            pathBuilder.lineTo(x = 11.4867f, y = 9.4661f)
            pathBuilder.lineTo(x = 6.2158f, y = 6.4089f)
            pathBuilder.curveTo(x1 = 6.4796f, y1 = 5.9984f, x2 = 6.7882f, y2 = 5.614f, x3 = 7.1386f,
                    y3 = 5.2636f)
            pathBuilder.close()
            pathBuilder.moveTo(x = 5.9022f, y = 6.9496f)
            pathBuilder.curveTo(x1 = 5.3963f, y1 = 7.9213f, x2 = 5.125f, y2 = 9.0092f, x3 = 5.125f,
                    y3 = 10.125f)
            pathBuilder.curveTo(x1 = 5.125f, y1 = 10.662f, x2 = 5.1879f, y2 = 11.1942f, x3 = 5.3105f,
                    y3 = 11.7113f)
            // The last pair passed, (5.9022, 6.9496), is the point this shape was moved to. The
            // call that produces the path data follows the same pattern with (18.0977, 13.3004).
            IconPathsSecondary.addDiagonalTriangle(pathBuilder, 11.2072f, 10.0265f,
                    5.9022f, 6.9496f)
            pathBuilder.moveTo(x = 18.0977f, y = 13.3004f)
            pathBuilder.curveTo(x1 = 18.397f, y1 = 12.7258f, x2 = 18.6151f, y2 = 12.1086f, x3 = 18.7429f,
                    y3 = 11.4662f)
            pathBuilder.curveTo(x1 = 18.9363f, y1 = 10.4937f, x2 = 18.9163f, y2 = 9.4953f, x3 = 18.6895f,
                    y3 = 8.5387f)
            // Only this helper's return value reaches addPath, and pathBuilder.nodes is not read
            // separately. So the subpaths built above appear only if they are part of what it
            // returns.
            addPath(pathData = IconPathsPrimary.addClosedTriangle(pathBuilder, 12.7927f, 10.2235f,
                    18.0977f, 13.3004f), pathFillType = EvenOdd, name = "",
                    fill = SolidColor(Color(0xFF000000)), fillAlpha = 1.0f, stroke = null,
                    strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt,
                    strokeLineJoin = Miter, strokeLineMiter = 4.0f)
        }.build()
        return mapPoiAmusementParkIcon!!
    }

/**
 * This field stays null until the getter's first build, and only that getter reads or writes it.
 */
private var mapPoiAmusementParkIcon: ImageVector? = null
