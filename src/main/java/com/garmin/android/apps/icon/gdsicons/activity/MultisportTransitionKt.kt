/*
 * Supplies a transition icon as a Compose ImageVector on ActivityGroup, built from three black
 * paths on the first read and reused afterwards; autoMirror is not passed, so the shapes are not
 * flipped in right-to-left layouts.
 */
package com.garmin.android.apps.icon.gdsicons.activity

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.ActivityGroup

// Built on first access and cached
private var multisportTransition: ImageVector? = null

public val ActivityGroup.MultisportTransition: ImageVector
    get() {
        if (multisportTransition != null) {
            return multisportTransition!!
        }
        multisportTransition = ImageVector.Builder(
            name = "MultisportTransition",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            // A chevron band whose outer edge runs from (7.0645, 3) to a tip at (16.9355, 12),
            // with the inner edge meeting at (14.6262, 12), so it is 2.3093 units thick along y =
            // 12.
            path(
                fill = SolidColor(Color(0xFF000000)),
                
            ) {
                moveTo(7.0645f, 18.8944f)
                lineTo(14.6262f, 12.0f)
                lineTo(7.0645f, 5.1055f)
                verticalLineTo(3.0f)
                lineTo(16.9355f, 12.0f)
                lineTo(7.0645f, 21.0f)
                verticalLineTo(18.8944f)
                close()
            }
            // The same chevron shifted right by 11.129 − 7.0645 = 4.0645 units, putting its tip at
            // x = 21.
            path(
                fill = SolidColor(Color(0xFF000000)),
                
            ) {
                moveTo(11.129f, 18.8944f)
                lineTo(18.6907f, 12.0f)
                lineTo(11.129f, 5.1055f)
                verticalLineTo(3.0f)
                lineTo(21.0f, 12.0f)
                lineTo(11.129f, 21.0f)
                verticalLineTo(18.8944f)
                close()
            }

            // A solid triangle from x = 3 to a tip at x = 12.871, matching the chevrons'
            // 9.871-unit width.
            path(
                fill = SolidColor(Color(0xFF000000)),
                
            ) {
                moveTo(12.871f, 12.0f)
                lineTo(3.0f, 21.0f)
                verticalLineTo(3.0f)
                lineTo(12.871f, 12.0f)
                close()
            }
        }.build()
        return multisportTransition!!
    }
