/*
 * Builds a 24×24 dp glyph as one even-odd filled path and caches it in a private top-level field.
 * The AppGroup getter returns the stored ImageVector when one exists. Otherwise it builds the path
 * through the shared path helpers, adds it to a Builder, then builds, stores and returns the
 * result.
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
import paths.ArcPathFinisher
import paths.IconPathsPrimary
import paths.IconPathsSecondary

public val AppGroup.inCall: ImageVector
    get() {
        // The first read builds and stores the vector, and every later read returns that same
        // instance without running the builder again.
        if (_inCall != null) {
            return _inCall!!
        }
        _inCall = Builder(name = "InCall", defaultWidth = 24.0.dp, defaultHeight =
                24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f, autoMirror =
                true).apply {
            val pathBuilder = IconPathsPrimary.startPath(13.053f, 10.947f, 13.053f, 8.316f).apply {
                lineTo(8.843f, 12.0f)
                IconPathsSecondary.addRelativeZigzag(this, 4.21f, 3.684f, -2.631f, 6.315f)
                ArcPathFinisher.extendPath(this, -2.106f, -6.315f, 15.158f, 19.368f)
                lineTo(6.21f, 19.368f)
                IconPathsSecondary.addOutline(this, 6.21f, 4.632f, 8.947f, 5.263f)
                horizontalLineToRelative(1.579f)
                lineTo(16.736f, 3.053f)
                // These arcs and edges trace an outer rounded body. It runs from (15.684, 2) left
                // by 10 to 5.684, through a 1.05 corner to (4.632, 3.053), and down 17.894 to y
                // 20.947. A corner then reaches (5.684, 22), an edge runs right to 15.684, and a
                // corner ends at (16.737, 20.947).
                arcTo(1.052f, 1.052f, 0.0f, false, false, 15.684f, 2.0f)
                horizontalLineToRelative(-10.0f)
                arcToRelative(1.053f, 1.053f, 0.0f, false, false, -1.052f, 1.053f)
                verticalLineToRelative(17.894f)
                arcTo(1.053f, 1.053f, 0.0f, false, false, 5.684f, 22.0f)
                horizontalLineToRelative(10.0f)
                arcToRelative(1.053f, 1.053f, 0.0f, false, false, 1.053f, -1.053f)
                IconPathsSecondary.addRectangleStep(this, -6.842f, -1.58f, 5.263f)
                // Starts a new subpath: a 3.684-wide bar with half-round ends of radius 0.526,
                // spanning x 8.842–12.526 and y 2.526–3.579. It lies inside the body, so the
                // even-odd rule leaves it unfilled.
                moveTo(8.842f, 2.526f)
                horizontalLineToRelative(3.684f)
                arcToRelative(0.526f, 0.526f, 0.0f, true, true, 0.0f, 1.053f)
                lineTo(8.842f, 3.579f)
                arcToRelative(0.526f, 0.526f, 0.0f, true, true, 0.0f, -1.053f)
                close()
            }
            // Under EvenOdd an area enclosed by two contours is left empty, which is how the bar
            // shows as a hole. The fill is opaque black with no stroke.
            addPath(pathData = pathBuilder.nodes, pathFillType = PathFillType.EvenOdd, name = "",
                    fill = SolidColor(Color(0xFF000000)), fillAlpha = 1.0f, stroke = null,
                    strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4.0f)
        }
        .build()
        return _inCall!!
    }
private var `_inCall`: ImageVector? = null
