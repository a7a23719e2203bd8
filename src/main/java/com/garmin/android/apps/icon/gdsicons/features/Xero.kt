/*
 * Builds a 24 by 24 filled black vector icon of two paths on first access, caches it, and exposes
 * it as an extension property on FeaturesGroup. The first path is an oval spanning x 11.575 to 20
 * and y 4 to 20, with a rounded notch cut into its left side. The second is a horizontal pill
 * whose right end sits inside that notch and whose left end flares out, with an inner subpath that
 * EvenOdd fill turns into a hole. autoMirror keeps its default of false, so the icon is not
 * flipped in right-to-left layouts.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

/**
 * Cache for the built icon. It stays null until the getter's first read, and nothing in this file
 * clears it.
 */
private var xero: ImageVector? = null

public val FeaturesGroup.Xero: ImageVector
    get() {
        if (xero == null) {
            xero = Builder(
                name = "Xero",
                defaultWidth = 24.0.dp,
                defaultHeight = 24.0.dp,
                viewportWidth = 24.0F,
                viewportHeight = 24.0F
            ).apply {
                path(
                    fill = SolidColor(Color(0xFF000000)),
                    stroke = null,
                    strokeLineWidth = 0.0F,
                    strokeLineCap = Butt,
                    strokeLineJoin = Miter,
                    strokeLineMiter = 4.0F,
                    pathFillType = PathFillType.NonZero
                ) {
                    moveTo(11.575F, 10.5F)
                    curveTo(
                        11.95F,
                        6.795F,
                        13.67F,
                        4.0F,
                        15.74F,
                        4.0F
                    )
                    curveTo(
                        18.08F,
                        4.0F,
                        20.0F,
                        7.575F,
                        20.0F,
                        12.0F
                    )
                    // The reflected curve mirrors the previous control point and ends at the
                    // oval's bottom, (15.74, 20.0). The next curve runs back to (11.575, 13.5).
                    reflectiveCurveToRelative(-1.92F, 8.0F, -4.26F, 8.0F)
                    curveToRelative(-2.07F, 0.0F, -3.795F, -2.79F, -4.165F, -6.5F)
                    // These steps cut the notch. The outline goes right 2.16 to x 13.735, turns
                    // corners of radius about 1.27 to reach x = 15.0, and comes back to (11.575,
                    // 10.5), so the notch spans y 10.5 to 13.5.
                    horizontalLineToRelative(2.16F)
                    arcTo(1.27F, 1.27F, 0.0F, false, false, 15.0F, 12.23F)
                    verticalLineToRelative(-0.465F)
                    arcToRelative(1.265F, 1.265F, 0.0F, false, false, -1.265F, -1.265F)
                    horizontalLineToRelative(-2.16F)
                    close()
                }
                path(
                    fill = SolidColor(Color(0xFF000000)),
                    stroke = null,
                    strokeLineWidth = 0.0F,
                    strokeLineCap = Butt,
                    strokeLineJoin = Miter,
                    strokeLineMiter = 4.0F,
                    pathFillType = PathFillType.EvenOdd
                ) {
                    // The pill's straight part spans x 8.67 to 14.0 and y 11.5 to 12.495. That
                    // leaves a gap of about 1.0 to the notch on the top (11.5 − 10.5), the bottom
                    // (13.5 − 12.495) and the right (15.0 − 14.0).
                    moveTo(8.67F, 11.5F)
                    horizontalLineToRelative(5.065F)
                    arcToRelative(0.263F, 0.263F, 0.0F, false, true, 0.245F, 0.164F)
                    curveToRelative(0.013F, 0.032F, 0.02F, 0.066F, 0.02F, 0.101F)
                    verticalLineToRelative(0.465F)
                    arcToRelative(0.265F, 0.265F, 0.0F, false, true, -0.265F, 0.265F)
                    horizontalLineToRelative(-5.06F)
                    curveToRelative(-1.25F, 1.15F, -4.045F, 3.46F, -5.0F, 1.215F)
                    arcToRelative(1.835F, 1.835F, 0.0F, false, true, -0.175F, -0.58F)
                    verticalLineToRelative(-2.245F)
                    curveToRelative(0.025F, -0.227F, 0.082F, -0.45F, 0.17F, -0.66F)
                    curveToRelative(0.96F, -2.225F, 3.755F, 0.12F, 5.0F, 1.275F)
                    close()
                    // This subpath lies inside the flared end, within x 5.0 to 7.5 and y 10.5 to
                    // 12.0. Because it is enclosed by the outer outline, EvenOdd fill leaves it
                    // unfilled.
                    moveTo(5.5F, 10.5F)
                    reflectiveCurveToRelative(-0.5F, -0.08F, -0.5F, 0.5F)
                    verticalLineToRelative(1.0F)
                    horizontalLineToRelative(2.5F)
                    curveToRelative(-0.25F, -0.21F, -0.482F, -0.427F, -0.697F, -0.63F)
                    curveToRelative(-0.504F, -0.476F, -0.92F, -0.87F, -1.303F, -0.87F)
                    close()
                }
            }
                .build()
        }
        // This value is non-null because the branch above assigns the cache whenever it was null.
        return xero!!
    }
