/*
 * Builds a 24 by 24 black icon named Gear from three separately filled paths of mostly cubic
 * curves. It caches the result in a file-private variable, so the path commands run only on the
 * first read and later reads return the same instance. Each path is filled on its own with the
 * default non-zero rule, so the outlines never cancel one another; where shapes overlap, the area
 * is simply painted black again.
 */
package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.AppGroup

/**
 * Stays null until the first read, then holds the instance that every later read returns.
 */
private var gearIcon: ImageVector? = null

val AppGroup.getGearIcon: ImageVector
    get() {
        gearIcon?.let {
            return it
        }

        // The viewport equals the 24dp default, so coordinates map one to one onto dp. autoMirror
        // flips the drawing horizontally in right-to-left layouts.
        val imageVector = ImageVector.Builder(
            name = "Gear",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true,
        ).apply {
            // The smallest shape, on the left, spans roughly x 2.08 to 9.28 and y 7.16 to 13.80.
            // It closes with a curve from (2.6697,13.4667) back to its start at (9.2803,13.8028).
            path(
                fill = SolidColor(Color(0xFF000000)),
            ) {
                moveTo(x = 9.2803f, y = 13.8028f)
                curveTo(x1 = 8.4457f, y1 = 12.0973f, x2 = 7.3442f, y2 = 10.5373f, x3 = 6.0177f, y3 = 9.1821f)
                horizontalLineTo(x = 5.3474f)
                curveTo(x1 = 5.0635f, y1 = 9.1547f, x2 = 4.789f, y2 = 9.0653f, x3 = 4.5432f, y3 = 8.9199f)
                curveTo(x1 = 4.2974f, y1 = 8.7746f, x2 = 4.0863f, y2 = 8.5769f, x3 = 3.9248f, y3 = 8.3409f)
                curveTo(x1 = 3.7272f, y1 = 8.0093f, x2 = 3.6129f, y2 = 7.6346f, x3 = 3.5916f, y3 = 7.2488f)
                curveTo(x1 = 3.5916f, y1 = 7.1647f, x2 = 3.5067f, y2 = 7.1647f, x3 = 3.4229f, y3 = 7.1647f)
                horizontalLineTo(x = 3.3391f)
                curveTo(x1 = 2.6231f, y1 = 7.9879f, x2 = 2.1839f, y2 = 9.0171f, x3 = 2.0841f, y3 = 10.1055f)
                verticalLineTo(y = 10.1897f)
                curveTo(x1 = 2.0336f, y1 = 11.3122f, x2 = 2.2337f, y2 = 12.4318f, x3 = 2.6697f, y3 = 13.4667f)
                curveTo(x1 = 5.0127f, y1 = 13.2143f, x2 = 7.1048f, y2 = 13.4667f, x3 = 9.2803f, y3 = 13.8028f)
                close()
            }
            // The middle shape reaches from about x 7.02 to 21.50. After touching the right end at
            // (21.4966,12.7103), its outline works back left along the top edge.
            path(
                fill = SolidColor(Color(0xFF000000)),
            ) {
                moveTo(x = 13.7985f, y = 14.3909f)
                curveTo(x1 = 16.8943f, y1 = 14.6429f, x2 = 18.9026f, y2 = 14.223f, x3 = 21.4966f, y3 = 12.7103f)
                curveTo(x1 = 21.3961f, y1 = 12.5072f, x2 = 21.2408f, y2 = 12.3365f, x3 = 21.0485f, y3 = 12.2177f)
                curveTo(x1 = 20.8562f, y1 = 12.0989f, x2 = 20.6345f, y2 = 12.0366f, x3 = 20.4087f, y3 = 12.0381f)
                curveTo(x1 = 19.4382f, y1 = 11.9722f, x2 = 18.4812f, y2 = 11.7743f, x3 = 17.5638f, y3 = 11.45f)
                lineTo(x = 16.3079f, y = 10.9456f)
                // Three narrow notches start here, cut down-left into the top edge. Each one
                // curves inward, takes a short straight step, then curves back out. For example,
                // the step from (14.7181,12.2901) to (13.9649,11.7861) moves -0.7532 in x and
                // -0.504 in y.
                curveTo(x1 = 15.806f, y1 = 11.3643f, x2 = 15.22f, y2 = 11.8698f, x3 = 14.7181f, y3 = 12.2901f)
                lineTo(x = 13.9649f, y = 11.7861f)
                curveTo(x1 = 14.3819f, y1 = 11.45f, x2 = 14.8853f, y2 = 10.946f, x3 = 15.4709f, y3 = 10.4416f)
                // The first control point equals the current point (15.4709,10.4416), so the curve
                // leaves heading toward the second control point at (14.8853,10.1055).
                curveTo(x1 = 15.4709f, y1 = 10.4416f, x2 = 14.8853f, y2 = 10.1055f, x3 = 14.2996f, y3 = 9.6853f)
                curveTo(x1 = 13.7977f, y1 = 10.1040f, x2 = 13.2117f, y2 = 10.6095f, x3 = 12.7936f, y3 = 11.0297f)
                lineTo(x = 12.0404f, y = 10.5258f)
                curveTo(x1 = 12.4573f, y1 = 10.1071f, x2 = 13.0445f, y2 = 9.6016f, x3 = 13.5464f, y3 = 9.1813f)
                curveTo(x1 = 13.2316f, y1 = 8.9285f, x2 = 12.8957f, y2 = 8.7036f, x3 = 12.5422f, y3 = 8.5091f)
                curveTo(x1 = 12.0404f, y1 = 8.9278f, x2 = 11.4543f, y2 = 9.4333f, x3 = 10.9524f, y3 = 9.8535f)
                lineTo(x = 10.3679f, y = 9.3492f)
                curveTo(x1 = 10.8622f, y1 = 8.8602f, x2 = 11.3938f, y2 = 8.4107f, x3 = 11.9577f, y3 = 8.0047f)
                curveTo(x1 = 11.6133f, y1 = 7.7765f, x2 = 11.2492f, y2 = 7.5797f, x3 = 10.8698f, y3 = 7.4166f)
                curveTo(x1 = 10.6988f, y1 = 7.3268f, x2 = 10.5062f, y2 = 7.287f, x3 = 10.3138f, y3 = 7.3019f)
                curveTo(x1 = 10.1214f, y1 = 7.3168f, x2 = 9.9371f, y2 = 7.3857f, x3 = 9.7819f, y3 = 7.5008f)
                lineTo(x = 9.0298f, y = 7.921f)
                curveTo(x1 = 8.6292f, y1 = 8.1775f, x2 = 8.2093f, y2 = 8.4022f, x3 = 7.774f, y3 = 8.5932f)
                curveTo(x1 = 7.5396f, y1 = 8.7398f, x2 = 7.2861f, y2 = 8.8530f, x3 = 7.0207f, y3 = 8.9293f)
                // The closing edges curve from (7.0207,8.9293) down to (10.3679,13.8869), then
                // along the bottom to the start at (13.7985,14.3909).
                curveTo(x1 = 8.3798f, y1 = 10.4023f, x2 = 9.5083f, y2 = 12.0739f, x3 = 10.3679f, y3 = 13.8869f)
                curveTo(x1 = 11.4969f, y1 = 14.1429f, x2 = 12.6438f, y2 = 14.3114f, x3 = 13.7985f, y3 = 14.3909f)
                close()
            }
            // This thin band runs across nearly the full width, from x 2.0 to 22.0, mostly between
            // y 13.6 and 16.3, just below the middle shape.
            path(
                fill = SolidColor(Color(0xFF000000)),
            ) {
                moveTo(x = 12.9172f, y = 16.3235f)
                curveTo(x1 = 13.9132f, y1 = 16.4495f, x2 = 14.9211f, y2 = 16.4495f, x3 = 15.9171f, y3 = 16.3235f)
                curveTo(x1 = 18.4171f, y1 = 16.1556f, x2 = 20.5f, y2 = 15.4834f, x3 = 22.0f, y3 = 14.3909f)
                curveTo(x1 = 21.9845f, y1 = 14.1315f, x2 = 21.9282f, y2 = 13.8763f, x3 = 21.8332f, y3 = 13.6346f)
                // At the right end the outline turns at (21.8332,13.6346) and comes back left
                // along the band's upper edge to (2.417,14.3909).
                curveTo(x1 = 19.5834f, y1 = 14.8949f, x2 = 17.7503f, y2 = 15.4830f, x3 = 15.3337f, y3 = 15.4830f)
                curveTo(x1 = 14.7765f, y1 = 15.4949f, x2 = 14.2191f, y2 = 15.4668f, x3 = 13.6658f, y3 = 15.3989f)
                curveTo(x1 = 12.3326f, y1 = 15.3147f, x2 = 10.9995f, y2 = 15.0628f, x3 = 9.7493f, y3 = 14.8949f)
                curveTo(x1 = 7.2497f, y1 = 14.4747f, x2 = 4.9166f, y2 = 14.1385f, x3 = 2.4170f, y3 = 14.3909f)
                curveTo(x1 = 2.2498f, y1 = 14.8108f, x2 = 2.1668f, y2 = 15.2310f, x3 = 2.0f, y3 = 15.6520f)
                curveTo(x1 = 5.6518f, y1 = 15.5405f, x2 = 9.3062f, y2 = 15.7653f, x3 = 12.9172f, y3 = 16.3235f)
                close()
            }
        }.build()

        gearIcon = imageVector
        return imageVector
    }
