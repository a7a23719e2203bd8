/*
 * Builds the UserAdd icon from three opaque black paths in a 24 by 24 viewport and caches it in
 * cachedUserAdd on the first read of AppGroup.userAdd. Each path starts with PathStarter.start and
 * is added in order, so later paths paint over earlier ones. The first is a radius 5 disc about
 * (17, 16.9961), with helper geometry under even-odd fill. The second has its base at y 19.9961.
 * The third is a radius 4 disc about (10, 8.4961).
 */
package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.AppGroup
import app.icons.paths.VectorPathShapes
import paths.IconPathsPrimary
import paths.PathShapes
import paths.PathStarter

// Built on first access and reused afterwards.
var cachedUserAdd: ImageVector? = null

val AppGroup.userAdd: ImageVector
    get() {
        // Returns the stored vector when present, so the builder runs only while cachedUserAdd is
        // null.
        cachedUserAdd?.let { return it }

        // autoMirror is false here, unlike Units, Unlock and UserBlocked, so this icon keeps its
        // orientation in right-to-left layouts.
        val vector =
            ImageVector.Builder(
                name = "UserAdd",
                defaultWidth = 24.dp,
                defaultHeight = 24.dp,
                viewportWidth = 24f,
                viewportHeight = 24f,
                autoMirror = false,
            ).apply {
                // The ten cubics trace a closed radius 5 circle: from (17, 11.9961) it reaches
                // (22, 16.9961) and comes back to the start. The calls chained with also act on
                // the same builder, and finishNodesAt, through let, supplies the node list. Every
                // coordinate they receive lies within 3 units of the centre. With EvenOdd, any
                // region they enclose inside the disc renders empty.
                addPath(
                    pathData =
                        PathStarter.start(17f, 11.9961f)
                            .curveTo(18.3261f, 11.9962f, 19.5975f, 12.5233f, 20.5352f, 13.4609f)
                            .curveTo(21.4728f, 14.3986f, 21.9999f, 15.67f, 22f, 16.9961f)
                            .curveTo(22f, 17.985f, 21.7066f, 18.9521f, 21.1572f, 19.7744f)
                            .curveTo(20.6079f, 20.5965f, 19.8265f, 21.2368f, 18.9131f, 21.6152f)
                            .curveTo(17.9996f, 21.9936f, 16.9942f, 22.0932f, 16.0244f, 21.9004f)
                            .curveTo(15.0545f, 21.7074f, 14.1641f, 21.2305f, 13.4648f, 20.5312f)
                            .curveTo(12.7656f, 19.832f, 12.2887f, 18.9416f, 12.0957f, 17.9717f)
                            .curveTo(11.9029f, 17.0019f, 12.0025f, 15.9965f, 12.3809f, 15.083f)
                            .curveTo(12.7593f, 14.1696f, 13.3996f, 13.3882f, 14.2217f, 12.8389f)
                            .curveTo(15.044f, 12.2895f, 16.0111f, 11.9961f, 17f, 11.9961f)
                            .also { PathShapes.restartStep(it, 16.3828f, 16.3789f, 14.2217f, 17.6133f) }
                            .also { VectorPathShapes.traceHVHV(it, 16.3828f, 19.7744f, 17.6172f, 17.6133f) }
                            .also { VectorPathShapes.traceHVHV(it, 19.7773f, 16.3789f, 17.6172f, 14.2188f) }
                            .let { IconPathsPrimary.finishNodesAt(it, 16.3828f, 16.3789f) },
                    fill = SolidColor(Color(0xFF000000)),
                    pathFillType = PathFillType.EvenOdd,
                )
                // The right edge bows from (10.9336, 13.5059) in to x 10 at y 16.9961 and ends at
                // (10.6748, 19.9961). That leaves 2 units beside the disc, whose leftmost point is
                // (12, 16.9961). The base runs left to x 3, and the curves rise back to (7.3799,
                // 13.5059). finishNodes receives the starting x 10.9336. This path uses the
                // default non-zero fill.
                addPath(
                    pathData =
                        PathStarter.start(10.9336f, 13.5059f)
                            .curveTo(10.3411f, 14.5335f, 10f, 15.7246f, 10f, 16.9961f)
                            .curveTo(10f, 18.0699f, 10.2427f, 19.0867f, 10.6748f, 19.9961f)
                            .horizontalLineTo(3f)
                            .curveTo(3.001f, 19.9929f, 4.453f, 15.6217f, 4.5547f, 15.3965f)
                            .curveTo(4.6497f, 15.1915f, 4.895f, 14.9558f, 5.04f, 14.8408f)
                            .curveTo(5.2703f, 14.6606f, 6.3348f, 13.8914f, 6.5f, 13.7812f)
                            .curveTo(6.7449f, 13.6263f, 7.1948f, 13.5059f, 7.3799f, 13.5059f)
                            .let { IconPathsPrimary.finishNodes(it, 10.9336f) },
                    fill = SolidColor(Color(0xFF000000)),
                )
                // Four cubics approximate a radius 4 circle about (10, 8.4961). Their control
                // offsets of 2.21 are about 0.552 times the radius, the usual factor for a cubic
                // quarter circle. close and nodes give the node list without a helper.
                addPath(
                    pathData =
                        PathStarter.start(10f, 4.4961f)
                            .curveTo(12.21f, 4.4961f, 14f, 6.2861f, 14f, 8.4961f)
                            .curveTo(14f, 10.7061f, 12.21f, 12.4961f, 10f, 12.4961f)
                            .curveTo(7.79f, 12.4961f, 6f, 10.7061f, 6f, 8.4961f)
                            .curveTo(6f, 6.2861f, 7.79f, 4.4961f, 10f, 4.4961f)
                            .close()
                            .nodes,
                    fill = SolidColor(Color(0xFF000000)),
                )
            }.build()

        // Caching before returning makes later reads skip the builder.
        cachedUserAdd = vector
        return vector
    }
