/*
 * Builds and caches, on first access, a 24 by 24 black vector icon exposed on FeaturesGroup. It
 * repeats the oval, notch and pill of the Xero icon almost exactly and lays a diagonal band across
 * them from about (2, 19.9) to (22, 4.1). The crossed shapes are split. In the first path, the
 * oval's lower right part and the pill's right end are joined to the band, and the oval's upper
 * left sliver is a separate subpath. The second path holds the pill's left part and its hole. The
 * detached pieces end in cut edges that run nearly parallel to the band and stay clear of it.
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
 * Cache for the built icon. It is null until the first read, and nothing in this file clears it.
 */
private var xeroOff: ImageVector? = null

public val FeaturesGroup.XeroOff: ImageVector
    get() {
        if (xeroOff == null) {
            xeroOff = Builder(
                name = "XeroOff",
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
                    // One edge of the band runs from (21.2, 3.2) to (2.0, 19.9), and the other
                    // from (2.8, 20.8) toward (12.35, 12.5). Both edges slope about −0.87, so the
                    // band keeps a constant offset of (0.8, 0.9).
                    moveTo(22.0F, 4.1F)
                    lineToRelative(-0.8F, -0.9F)
                    lineTo(2.0F, 19.9F)
                    lineToRelative(0.8F, 0.9F)
                    lineToRelative(9.55F, -8.3F)
                    // From (12.35, 12.5) the outline traces the pill's remaining right end out to
                    // x = 14.0. It then steps 0.9 right and 0.8 up to (14.4, 10.75) and follows
                    // the notch's rounded right side down to (13.75, 13.5).
                    horizontalLineToRelative(1.4F)
                    curveToRelative(0.15F, 0.0F, 0.25F, -0.1F, 0.25F, -0.25F)
                    verticalLineToRelative(-0.45F)
                    curveToRelative(0.0F, -0.15F, -0.1F, -0.25F, -0.25F, -0.25F)
                    horizontalLineToRelative(-0.25F)
                    lineToRelative(0.9F, -0.8F)
                    curveToRelative(0.35F, 0.2F, 0.6F, 0.6F, 0.6F, 1.05F)
                    verticalLineToRelative(0.45F)
                    curveToRelative(0.0F, 0.7F, -0.55F, 1.25F, -1.25F, 1.25F)
                    // The outline runs along y = 13.5 to x 11.6, then around the oval's lower and
                    // right sides through (15.75, 20.0) and (20.0, 12.0). It rejoins the band at
                    // (18.95, 6.75) and closes at (22.0, 4.1).
                    horizontalLineTo(11.6F)
                    curveToRelative(0.35F, 3.7F, 2.1F, 6.5F, 4.15F, 6.5F)
                    curveTo(
                        18.1F,
                        20.0F,
                        20.0F,
                        16.4F,
                        20.0F,
                        12.0F
                    )
                    curveToRelative(0.0F, -2.0F, -0.4F, -3.85F, -1.05F, -5.25F)
                    lineTo(22.0F, 4.1F)
                    close()
                    // The separate sliver is the oval's upper left part, running from (15.75, 4.0)
                    // down to (11.65, 9.9). A straight edge to (17.55, 4.8), with slope −5.1 / 5.9
                    // ≈ −0.86, cuts it off nearly parallel to the band.
                    moveTo(15.75F, 4.0F)
                    curveToRelative(-1.95F, 0.0F, -3.6F, 2.5F, -4.1F, 5.9F)
                    lineToRelative(5.9F, -5.1F)
                    curveTo(
                        17.0F,
                        4.3F,
                        16.4F,
                        4.0F,
                        15.75F,
                        4.0F
                    )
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
                    // This is the pill's left part. Its cut edge from (9.8, 11.5) to (8.65, 12.5)
                    // has slope −1.0 / 1.15 ≈ −0.87, the same as the band, and at y = 12.5 it lies
                    // about 1.86 units left of the band's edge.
                    moveTo(9.8F, 11.5F)
                    lineToRelative(-1.15F, 1.0F)
                    curveToRelative(-1.25F, 1.15F, -4.0F, 3.45F, -5.0F, 1.25F)
                    arcToRelative(5.957F, 5.957F, 0.0F, false, false, -0.026F, -0.076F)
                    curveToRelative(-0.053F, -0.15F, -0.124F, -0.355F, -0.124F, -0.524F)
                    lineTo(3.5F, 10.9F)
                    curveToRelative(0.0F, -0.15F, 0.1F, -0.5F, 0.15F, -0.65F)
                    curveToRelative(0.95F, -2.25F, 3.75F, 0.1F, 5.0F, 1.25F)
                    lineTo(9.8F, 11.5F)
                    close()
                    // This is the same hole as in the Xero icon. EvenOdd fill leaves the region
                    // from x 5.0 to 7.5 and y 10.5 to 12.0 unfilled because the outer outline
                    // encloses it.
                    moveTo(5.5F, 10.5F)
                    reflectiveCurveToRelative(-0.5F, -0.1F, -0.5F, 0.5F)
                    verticalLineToRelative(1.0F)
                    horizontalLineToRelative(2.5F)
                    curveToRelative(-0.263F, -0.216F, -0.501F, -0.442F, -0.722F, -0.65F)
                    curveToRelative(-0.494F, -0.468F, -0.898F, -0.85F, -1.278F, -0.85F)
                    close()
                }
            }
                .build()
        }
        // This value is non-null because the branch above assigns the cache whenever it was still
        // null.
        return xeroOff!!
    }
