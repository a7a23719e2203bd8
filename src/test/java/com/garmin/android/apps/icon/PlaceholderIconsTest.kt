package com.garmin.android.apps.icon

import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.graphics.vector.PathParser
import androidx.compose.ui.graphics.vector.VectorPath
import com.garmin.android.apps.icon.gdsicons.app.getBattery0Icon
import com.garmin.android.apps.icon.gdsicons.app.getBattery100Icon
import com.garmin.android.apps.icon.gdsicons.app.getCheckboxFalse
import com.garmin.android.apps.icon.gdsicons.app.getCheckboxTrue
import com.garmin.android.apps.icon.gdsicons.getAllIcons
import com.garmin.android.apps.icon.gdsicons.getFeatures
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import paths.PlaceholderSteps

/** Icons with no art in the tree are one solid placeholder shape; the icon lists hold them. */
class PlaceholderIconsTest {
    private fun paths(icon: ImageVector): List<List<PathNode>> =
        icon.root.map { (it as VectorPath).pathData }

    private fun svg(data: String): List<PathNode> = PathParser().parsePathString(data).toNodes()

    @Test
    fun batteryLevelsAreOneBarOfGrowingWidth() {
        assertEquals(listOf(svg("M2,7 H6 V17 H2 z")), paths(GdsIcons.getBattery0Icon()))
        assertEquals(listOf(svg("M2,7 H22 V17 H2 z")), paths(GdsIcons.getBattery100Icon()))
        assertSame(GdsIcons.getBattery0Icon(), GdsIcons.getBattery0Icon())
    }

    @Test
    fun checkboxStatesDiffer() {
        assertNotEquals(paths(GdsIcons.getCheckboxTrue()), paths(GdsIcons.getCheckboxFalse()))
    }

    @Test
    fun iconListsAreBuiltOnceAndHoldThePlaceholders() {
        val all = GdsIcons.getAllIcons()
        assertSame(all, GdsIcons.getAllIcons())
        assertTrue(all.contains(GdsIcons.getBattery0Icon()))
        assertTrue(all.any { it.name == "Medal" })
        val features = GdsIcons.getFeatures()
        assertSame(features, GdsIcons.getFeatures())
        assertTrue(features.any { it.name == "FogColor" })
    }

    @Test
    fun placeholderStepIsASquareThatClosesBackOnTheCurrentPoint() {
        val builder = androidx.compose.ui.graphics.vector.PathBuilder().moveTo(3f, 4f)
        PlaceholderSteps.square(builder).lineTo(10f, 10f)
        assertEquals(svg("M3,4 m0,0 h2 v2 h-2 z L10,10"), builder.nodes)
    }
}
