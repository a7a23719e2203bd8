/*
 * Lazily builds and caches a 24×24 black vector icon made of two even-odd filled paths: a pin-like
 * outline with a round hole, and a ring drawn around it. The AppGroup.SearchNear getter first
 * reads the file-private cache. It runs ImageVector.Builder only while that cache is empty, then
 * stores the result, so later reads return the same instance.
 */
package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

import com.garmin.android.apps.icon.gdsicons.AppGroup

import paths.IconPathsSecondary
import paths.PathStarter

// Built once on first access, then reused.
private var searchNearIcon: ImageVector? = null

val AppGroup.SearchNear: ImageVector
    get() {
        val cached = searchNearIcon
        // A non-null cache means an earlier read already built the icon, so the stored instance is
        // returned without rebuilding.
        if (cached != null) return cached

        // With a 24 dp default size over a 24-unit viewport, one path unit equals one dp.
        // autoMirror = true lets Compose flip the icon horizontally in right-to-left layouts.
        val created = ImageVector.Builder(
            name = "SearchNear",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true
        ).apply {
            addPath(
                pathData = PathStarter.startPath(9.932f, 7.712f).apply {
 arcTo(3.856f, 3.856f, 0.0f, false, true, 12f, 7.077f)
 verticalLineToRelative(-0.002f)
 arcToRelative(3.855f, 3.855f, 0.0f, false, true, 2.884f, 6.355f)
 lineTo(12f, 16.921f)
 lineToRelative(-2.851f, -3.45f)
 arcToRelative(3.856f, 3.856f, 0.0f, false, true, 0.782f, -5.759f)
 close()
 // Two arcs of radius 2.014 join (10.882, 12.554) and (13.12, 9.204), a chord of about 4.029,
 // which is twice the radius. They are therefore semicircles forming a full circle centred near
 // (12.0, 10.88), and EvenOdd punches it out of the pin.
 moveTo(10.882f, 12.554f)
 arcToRelative(2.014f, 2.014f, 0.0f, true, false, 2.238f, -3.35f)
 arcToRelative(2.014f, 2.014f, 0.0f, false, false, -2.238f, 3.35f)
 close()
}.nodes,
                fill = SolidColor(Color(0xFF000000)),
                pathFillType = PathFillType.EvenOdd
            )
            // The first subpath is a radius-10 circle through (12, 2) and (22, 12), centred on
            // (12, 12). The subpaths after it lie inside this circle, so even-odd filling paints
            // only the band between them.
            addPath(
                pathData = PathStarter.startPath(6.444f, 3.685f).apply {
 arcTo(10f, 10f, 0.0f, false, true, 12f, 2f)
 arcToRelative(10.012f, 10.012f, 0.0f, false, true, 10f, 10f)
 arcTo(10f, 10f, 0.0f, true, true, 6.444f, 3.685f)
 close()
 moveTo(17.872f, 17.873f)
 arcToRelative(8.38f, 8.38f, 0.0f, false, false, 2.403f, -4.994f)
 IconPathsSecondary.addRelativeZigzag(this, -2.834f, 0.002f, -1.758f, 2.834f)
 arcToRelative(8.381f, 8.381f, 0.0f, false, false, -7.396f, -7.4f)
 lineTo(12.879f, 5.72f)
 lineTo(11.12f, 5.72f)
 lineTo(11.12f, 3.723f)
 arcToRelative(8.381f, 8.381f, 0.0f, false, false, -7.396f, 7.4f)
 PathStarter.addCurveStep(this, 2.833f, 1.757f, 3.725f, 12.88f)
 arcToRelative(8.38f, 8.38f, 0.0f, false, false, 7.396f, 7.395f)
 IconPathsSecondary.addDiagonalStepDown(this, 11.121f, 18.28f, 1.758f, 1.995f)
 arcToRelative(8.38f, 8.38f, 0.0f, false, false, 4.993f, -2.402f)
 close()
}.nodes,
                fill = SolidColor(Color(0xFF000000)),
                pathFillType = PathFillType.EvenOdd
            )
        }.build()

        // Storing the built icon here is what lets the early return above skip the builder on
        // every later read.
        searchNearIcon = created
        return created
    }
