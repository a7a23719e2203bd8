/*
 * Checks icon vectors by comparing their path nodes, in order, with nodes parsed from SVG path
 * strings. A test passes only when the icon draws the same commands, whether relative or absolute,
 * with the same coordinates. The last test checks that two reads of one icon give the same object.
 */
package com.garmin.android.apps.icon

import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.graphics.vector.PathParser
import androidx.compose.ui.graphics.vector.VectorPath
import com.garmin.android.apps.icon.gdsicons.AppGroup
import com.garmin.android.apps.icon.gdsicons.app.ArrowLeft
import com.garmin.android.apps.icon.gdsicons.app.Plus
import com.garmin.android.apps.icon.gdsicons.features.GolfGroup
import com.garmin.android.apps.icon.gdsicons.features.MusicGroup
import com.garmin.android.apps.icon.gdsicons.features.music.Volume
import com.garmin.android.apps.icon.gdsicons.features.golf.rangeView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

/** The icons build through the path helpers, and each path is the outline its data describes. */
class IconPathsTest {
    /**
     * Casts every top-level child to VectorPath, so a group at the root would throw
     * ClassCastException instead of failing an assertion. The result holds one node list per path,
     * in drawing order.
     */
    private fun paths(icon: ImageVector): List<List<PathNode>> =
        icon.root.map { (it as VectorPath).pathData }

    /**
     * Relative and absolute commands parse to different node types, so h2 and H13 do not compare
     * equal even when they reach the same point.
     */
    private fun svg(data: String): List<PathNode> = PathParser().parsePathString(data).toNodes()

    @Test
    fun plusIsTheCrossItsRunsDescribe() {
        // Traced: from (11,11), V3 climbs to y=3, h2 moves to x=13, v8 returns to y=11, and h8
        // reaches x=21. Each arm is 2 wide and 8 long, so the cross spans 3 to 21 on both axes.
        assertEquals(listOf(svg("M11,11 V3 h2 v8 h8 v2 h-8 v8 h-2 v-8 H3 v-2 h8 z")), paths(AppGroup.Plus))
    }

    @Test
    fun arrowLeftHeadClosesOnItsStartAndShaftIsABar() {
        // The destructuring needs at least two paths and ignores any third.
        val (head, shaft) = paths(AppGroup.ArrowLeft)
        assertEquals(svg("M5.828,11.707 l7.293,-7.293 L11.707,3 L3,11.707 l8.707,8.707 L13.121,19 l-7.293,-7.293 z"), head)
        // The bar runs from x=20.414 back 16 units to x=4.414, and from y=10.707 to y=12.707.
        assertEquals(svg("M20.414,12.707 h-16 v-2 h16 v2 z"), shaft)
    }

    @Test
    fun volumeSpeakerIsTheBoxAndConeMirroredAboutTheMiddle() {
        assertEquals(
            svg("M2.1506,15.8354 V8.1646 H6.3422 L14.1993,3.2552 V20.7447 L6.3422,15.8354 H2.1506 z"),
            paths(MusicGroup.Volume).first(),
        )
    }

    @Test
    fun rangeViewIsBuiltOnceAndCached() {
        val first = GolfGroup.rangeView
        // assertSame compares identity, so a getter that rebuilt an equal vector on each read
        // would fail here.
        assertSame(first, GolfGroup.rangeView)
        assertEquals(2, paths(first).size)
    }
}
