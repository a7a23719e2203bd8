/*
 * Provides a lazily built 24 by 24 dp vector icon made of three filled black paths, exposed as an
 * extension property on FeaturesGroup. The first read builds the vector and stores it in a private
 * file-level variable, and every later read returns that same instance regardless of receiver. The
 * shapes mix straight segments with cubic curves, and their coordinates fall roughly between 2 and
 * 22 units of the 24-unit viewport.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

public val FeaturesGroup.mapPoiDogSitting: ImageVector
    get() {
        // The cache check comes before any building, so the Builder runs only while the variable
        // is still null.
        if (_mapPoiDogSitting != null) {
            return _mapPoiDogSitting!!
        }
        // One viewport unit maps to 1 dp at the 24 dp default size. autoMirror makes Compose flip
        // the icon horizontally in right-to-left layouts.
        _mapPoiDogSitting = Builder(name = "MapPoiDogSitting", defaultWidth = 24.0.dp,
                defaultHeight = 24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f,
                autoMirror = true).apply {
            // This path is a fully opaque black fill with no stroke, so the stroke settings have
            // no effect.
            path(fill = SolidColor(Color(0xFF000000)), fillAlpha = 1.0f, stroke = null,
                    strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin
                    = Miter, strokeLineMiter = 4.0f, pathFillType = NonZero) {
                moveTo(21.7627f, 6.7038f)
                lineTo(19.7839f, 5.7726f)
                // The pen goes from (19.7839, 5.7726) to (15.0961, 4.1853), pulled toward the
                // control points (19.4664, 3.8625) and (16.9691, 2.3387).
                curveTo(19.4664f, 3.8625f, 16.9691f, 2.3387f, 15.0961f, 4.1853f)
                curveTo(13.0802f, 6.1958f, 14.9426f, 8.9471f, 17.0961f, 8.9471f)
                horizontalLineTo(20.7997f)
                lineTo(21.9637f, 7.3598f)
                curveTo(22.0085f, 7.2438f, 22.013f, 7.116f, 21.9766f, 6.997f)
                curveTo(21.9401f, 6.8781f, 21.8648f, 6.7748f, 21.7627f, 6.7038f)
                close()
            }
            path(fill = SolidColor(Color(0xFF000000)), fillAlpha = 1.0f, stroke = null,
                    strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin
                    = Miter, strokeLineMiter = 4.0f, pathFillType = NonZero) {
                moveTo(17.4082f, 3.3017f)
                lineTo(15.768f, 2.9419f)
                lineTo(12.8104f, 5.8202f)
                lineTo(13.3765f, 6.8625f)
                lineTo(15.3765f, 8.1905f)
                lineTo(17.4082f, 3.3017f)
                close()
            }
            path(fill = SolidColor(Color(0xFF000000)), fillAlpha = 1.0f, stroke = null,
                    strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin
                    = Miter, strokeLineMiter = 4.0f, pathFillType = NonZero) {
                // This outline is the largest of the three paths; it joins straight runs with two
                // curves and returns to (14.1384, 8.1164) before close().
                moveTo(14.1384f, 8.1164f)
                lineTo(17.8421f, 9.5133f)
                lineTo(18.4082f, 12.8148f)
                lineTo(18.6251f, 16.2116f)
                lineTo(20.2548f, 21.0528f)
                horizontalLineTo(19.0854f)
                lineTo(17.4982f, 17.8359f)
                lineTo(16.5088f, 14.5979f)
                lineTo(14.1173f, 16.4074f)
                lineTo(14.7469f, 16.9365f)
                verticalLineTo(18.6296f)
                lineTo(13.7416f, 19.8729f)
                lineTo(16.8103f, 20.529f)
                lineTo(16.5141f, 21.0581f)
                // This keeps y at 21.0581 and moves left from x 16.5141 to 9.6358.
                horizontalLineTo(9.6358f)
                lineTo(8.403f, 19.9523f)
                lineTo(4.6993f, 21.0581f)
                lineTo(2.001f, 20.5766f)
                lineTo(2.7629f, 19.8518f)
                lineTo(4.5406f, 20.0211f)
                lineTo(7.4348f, 18.9629f)
                // This keeps x at 7.4348 and moves y up from 18.9629 to 15.7248.
                verticalLineTo(15.7248f)
                curveTo(7.433f, 15.387f, 7.5052f, 15.0529f, 7.6464f, 14.746f)
                lineTo(7.8528f, 14.2804f)
                // This curve bends the edge between (7.8528, 14.2804) and (12.7733, 8.8995), and
                // the next segment returns to the start point.
                curveTo(8.8825f, 12.0114f, 10.6052f, 10.1275f, 12.7733f, 8.8995f)
                lineTo(14.1384f, 8.1164f)
                close()
            }
        }
        .build()
        // The assignment above has just filled the cache, so this returns the freshly built
        // vector.
        return _mapPoiDogSitting!!
    }

/**
 * A file-private cache: it is null until the first read of mapPoiDogSitting, and after that it
 * holds the built vector for good.
 */
private var _mapPoiDogSitting: ImageVector? = null
