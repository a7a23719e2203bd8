/*
 * Lazily builds and caches the PhysicalSymptoms vector, mirrored in right-to-left layouts. Two
 * filled paths are drawn in order. The first is a small zig-zag polygon at the upper right. The
 * second is a larger outline whose upper-right edge is notched so that it follows the polygon at a
 * fixed distance, and the getter returns the cached instance on every later read.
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
 * Cache for the getter; null means the next read builds and stores the vector.
 */
var physicalSymptomsIcon: ImageVector? = null

val FeaturesGroup.PhysicalSymptoms: ImageVector get() {
	val it = physicalSymptomsIcon
	if (it != null) return it

	return ImageVector.Builder(
		name = "PhysicalSymptoms",
		defaultWidth = 24.dp,
		defaultHeight = 24.dp,
		viewportWidth = 24f,
		viewportHeight = 24f,
		autoMirror = true
	).apply {
		path(
			fill = SolidColor(Color(0xFF000000)),
			fillAlpha = 1f,
			stroke = null,
			strokeAlpha = 1f,
			strokeLineWidth = 0f,
			strokeLineCap = StrokeCap.Butt,
			strokeLineJoin = StrokeJoin.Miter,
			strokeLineMiter = 4f,
			pathFillType = PathFillType.NonZero
		) {
			
			// Two right triangles share the edge from (15, 5.5) to (15, 7.5): one reaches up to
			// (15, 2) via (11.5, 7.5), the other down to (15, 11) via (18.5, 5.5).
			moveTo(15f, 7.5f)
			verticalLineTo(11f)
			lineToRelative(3.5f, -5.5f)
			horizontalLineTo(15f)
			verticalLineTo(2f)
			lineToRelative(-3.5f, 5.5f)
			horizontalLineTo(15f)
			close()
		}
		path(
			fill = SolidColor(Color(0xFF000000)),
			fillAlpha = 1f,
			stroke = null,
			strokeAlpha = 1f,
			strokeLineWidth = 0f,
			strokeLineCap = StrokeCap.Butt,
			strokeLineJoin = StrokeJoin.Miter,
			strokeLineMiter = 4f,
			pathFillType = PathFillType.NonZero
		) {
			
			moveTo(18.05f, 8.07f)
			curveToRelative(0.068f, 0.306f, 0.113f, 0.617f, 0.135f, 0.93f)
			arcToRelative(6.577f, 6.577f, 0f, false, true, 0f, 2.365f)
			// A radius of 42.089 over this short step bends the edge only slightly, so it is
			// almost straight.
			arcToRelative(42.089f, 42.089f, 0f, false, true, -3f, 4.5f)
			arcToRelative(0.851f, 0.851f, 0f, false, false, -0.125f, 0.925f)
			curveToRelative(0.221f, 0.446f, 0.49f, 0.866f, 0.8f, 1.255f)
			lineToRelative(0.435f, 0.545f)
			curveToRelative(0.362f, 0.412f, 0.696f, 0.848f, 1f, 1.305f)
			curveToRelative(0.091f, 0.146f, 0.175f, 0.296f, 0.25f, 0.45f)
			arcToRelative(0.3f, 0.3f, 0f, false, true, -0.13f, 0.41f)
			arcToRelative(10.56f, 10.56f, 0f, false, true, -7.535f, 0.93f)
			arcToRelative(0.33f, 0.33f, 0f, false, true, -0.215f, -0.185f)
			arcToRelative(0.32f, 0.32f, 0f, false, true, 0.03f, -0.285f)
			lineToRelative(0.74f, -1.12f)
			arcToRelative(1.41f, 1.41f, 0f, false, false, 0.205f, -1.06f)
			arcToRelative(13.58f, 13.58f, 0f, false, false, -0.385f, -1.455f)
			arcToRelative(1.751f, 1.751f, 0f, false, false, -0.415f, -0.78f)
			curveToRelative(-0.23f, -0.16f, -1.585f, -0.28f, -2.73f, -0.28f)
			arcToRelative(0.31f, 0.31f, 0f, false, true, -0.305f, -0.31f)
			verticalLineToRelative(-0.63f)
			arcToRelative(3.135f, 3.135f, 0f, false, false, -0.59f, -1.82f)
			arcToRelative(0.3f, 0.3f, 0f, false, true, -0.055f, -0.225f)
			lineToRelative(0.115f, -0.775f)
			lineToRelative(-0.68f, -0.64f)
			arcToRelative(0.314f, 0.314f, 0f, false, true, 0.02f, -0.47f)
			arcTo(5.635f, 5.635f, 0f, false, false, 7f, 10.125f)
			arcToRelative(11.77f, 11.77f, 0f, false, true, -0.195f, -2.06f)
			curveToRelative(0f, -1.565f, 2.05f, -4.225f, 5.695f, -3.99f)
			// This edge runs from (12.5, 4.075) to (10.655, 6.965) with a slope of about -1.57. It
			// is parallel to the polygon's edge from (15, 2) to (11.5, 7.5), which keeps a gap
			// between the two shapes.
			lineToRelative(-1.845f, 2.89f)
			// The notch goes across to (14, 8.5) and down to (14, 11.695), then turns around a
			// radius-0.8 corner. A final step of (2.58, -4.055), parallel to the polygon's edge
			// from (15, 11) to (18.5, 5.5), lands exactly on the start (18.05, 8.07).
			arcTo(1f, 1f, 0f, false, false, 11.5f, 8.5f)
			horizontalLineTo(14f)
			verticalLineToRelative(3.195f)
			arcToRelative(0.8f, 0.8f, 0f, false, false, 1.47f, 0.43f)
			lineToRelative(2.58f, -4.055f)
			close()
		}
	}.build().also { physicalSymptomsIcon = it }
}
