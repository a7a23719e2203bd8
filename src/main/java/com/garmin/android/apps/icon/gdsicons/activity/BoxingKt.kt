/*
 * Supplies a 24 by 24 vector icon as an extension property on ActivityGroup, built on first read
 * and kept in a private top-level variable. When that variable is already set, the getter returns
 * it at once. Otherwise ImageVector.Builder adds four black, unstroked paths in order, stores the
 * result and returns it. One of the paths holds a second, inner subpath that relies on the NonZero
 * winding rule to stay unfilled.
 */
package com.garmin.android.apps.icon.gdsicons.activity

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.ActivityGroup

// Built on first access and reused afterwards.
private var boxing: ImageVector? = null

public val ActivityGroup.Boxing: ImageVector
    get() {
        if (boxing != null) {
            // The non-null assertion stands in for a smart cast, which Kotlin does not allow on a
            // mutable top-level property.
            return boxing!!
        }
        // The viewport equals the default size, so one unit is 1 dp at default size; autoMirror =
        // true lets Compose flip the icon horizontally in a right-to-left layout.
        boxing = ImageVector.Builder(
            name = "Boxing",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true
        ).apply {
            // stroke = null means the width, cap, join and miter arguments here and in the later
            // paths draw nothing; only the black fill is visible.
            path(
                fill = SolidColor(Color.Black),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // Five cubic curves run from (10.5801, 5.5896) through points such as (12.3404,
                // 3.4446) and (8.7852, 3.7947), then back to the start. Together they close a
                // rounded loop spanning roughly x 8.79 to 12.34 and y 2.0 to 5.59.
                moveTo(10.5801f, 5.5896f)
                curveTo(11.29f, 5.5896f, 11.9666f, 5.1375f, 12.2383f, 4.4816f)
                curveTo(12.3741f, 4.1536f, 12.4097f, 3.7927f, 12.3404f, 3.4446f)
                curveTo(12.123f, 2.3513f, 10.9104f, 1.7151f, 9.8932f, 2.1365f)
                curveTo(9.2372f, 2.4082f, 8.7852f, 3.0847f, 8.7852f, 3.7947f)
                curveTo(8.7852f, 4.7723f, 9.6024f, 5.5896f, 10.5801f, 5.5896f)
                close()
            }
            path(
                fill = SolidColor(Color.Black),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // A closed six-sided polygon with straight edges only, starting and ending at
                // (6.4262, 16.9742).
                moveTo(6.4262f, 16.9742f)
                lineTo(4.5801f, 21.2819f)
                lineTo(5.298f, 21.9999f)
                lineTo(7.9134f, 17.5383f)
                lineTo(8.3237f, 16.205f)
                lineTo(6.3749f, 14.3588f)
                lineTo(6.4262f, 16.9742f)
                close()
            }
            path(
                fill = SolidColor(Color.Black),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // The outer outline of this path mixes cubic curves and straight edges. It is
                // closed back at its starting point (16.8566, 7.5599) before the inner subpath
                // begins.
                moveTo(16.8566f, 7.5599f)
                curveTo(17.2391f, 7.9119f, 18.375f, 7.9486f, 18.375f, 7.9486f)
                curveTo(18.6314f, 7.9486f, 19.3493f, 7.6922f, 19.4006f, 7.2819f)
                curveTo(19.4523f, 6.8147f, 19.3998f, 6.3418f, 19.2468f, 5.8973f)
                curveTo(19.0929f, 5.3332f, 18.1698f, 5.4871f, 18.1698f, 5.4871f)
                curveTo(18.1698f, 5.4871f, 16.6827f, 5.9999f, 16.6827f, 6.4101f)
                curveTo(16.6823f, 6.4364f, 16.682f, 6.4628f, 16.682f, 6.4891f)
                lineTo(13.0417f, 6.7691f)
                lineTo(8.7069f, 6.6717f)
                lineTo(8.6827f, 6.6665f)
                curveTo(8.409f, 6.6018f, 8.1066f, 6.7314f, 7.9647f, 6.9742f)
                lineTo(6.9391f, 12.1537f)
                curveTo(6.7792f, 12.5458f, 6.8614f, 13.0181f, 7.1442f, 13.3332f)
                lineTo(10.4262f, 16.4614f)
                lineTo(11.9647f, 21.9999f)
                lineTo(12.8878f, 21.5383f)
                lineTo(12.375f, 16.0511f)
                lineTo(10.3237f, 12.6665f)
                lineTo(10.6343f, 10.8031f)
                lineTo(11.3493f, 12.0511f)
                lineTo(12.1698f, 12.2563f)
                lineTo(13.8497f, 8.3216f)
                lineTo(16.8566f, 7.5599f)
                close()
                // This small triangle lies inside the outline above, and its corners run in the
                // opposite turning direction. Under NonZero the two windings cancel, so the
                // triangle is left as an unfilled hole.
                moveTo(12.5914f, 8.4935f)
                lineTo(11.7595f, 9.6409f)
                lineTo(11.2058f, 8.5565f)
                lineTo(12.5914f, 8.4935f)
                close()
            }
            path(
                fill = SolidColor(Color.Black),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(15.1442f, 5.846f)
                // A short 0.1025-unit diagonal step, followed by curves that end at (12.8477,
                // 5.9999), before a straight edge closes the shape back at (15.1442, 5.846).
                lineTo(15.0417f, 5.7435f)
                curveTo(14.6616f, 5.4625f, 14.2236f, 5.2698f, 13.7596f, 5.1793f)
                curveTo(13.2597f, 5.043f, 13.0417f, 5.5108f, 12.8915f, 5.8332f)
                curveTo(12.8722f, 5.8746f, 12.8652f, 5.9649f, 12.8477f, 5.9999f)
                lineTo(15.1442f, 5.846f)
                close()
            }
        }.build()
        // The cache was assigned just above, so this assertion cannot fail on this path.
        return boxing!!
    }
