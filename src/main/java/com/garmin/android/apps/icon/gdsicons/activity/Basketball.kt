/*
 * Builds a 24 dp basketball icon as a Compose ImageVector and caches it, so the path data is
 * parsed only on the first read. The public extension getter checks a file-private nullable
 * holder, fills it once with the built vector, and returns that same instance on every later read.
 * The icon is made of eight separate black-filled subpaths. Their outer edges together reach the
 * viewport points 3 and 21 on both axes, and the unfilled gaps between them show as the ball's
 * lines.
 */
package com.garmin.android.apps.icon.gdsicons.activity

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.ActivityGroup

/**
 * Declared as an extension on ActivityGroup, but the cache it uses is a top-level private var, not
 * a member. Every ActivityGroup receiver therefore shares one cached ImageVector for the process.
 */
val ActivityGroup.getBasketball: ImageVector
    get() {
        // Fast path: once built, the cached vector is returned as is. Later reads therefore never
        // allocate a new Builder or new path nodes.
        basketball?.let { return it }
        // Both the 24 dp size and the 24-unit viewport map path units to dp one to one. autoMirror
        // = true lets Compose flip the drawing horizontally in right-to-left layouts.
        basketball = Builder(name = "Basketball", 24.dp, 24.dp, viewportWidth = 24f,
                viewportHeight = 24f, autoMirror = true).apply {
            // Each path has a stroke of null, so the line width, cap, join and miter arguments
            // have no visible effect; only the solid black fill is painted. NonZero fill type does
            // not matter here because none of these subpaths overlaps itself.
            path(fill = SolidColor(Color.Black), stroke = null, strokeLineWidth = 0.0f, strokeLineCap
                    = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // First region, top centre. Its third curve reaches (11.9901, 3.0), the topmost
                // point of the whole icon.
                moveTo(x = 12.9333f, y = 7.1626f)
                curveTo(x1 = 13.562f, y1 = 7.196f, x2 = 14.1908f, y2 = 7.2561f, x3 = 14.8062f, y3 =
                7.3563f)
                curveTo(x1 = 14.6925f, y1 = 5.9532f, x2 = 14.4316f, y2 = 4.5768f, x3 = 14.0236f, y3
                = 3.2405f)
                curveTo(x1 = 13.368f, y1 = 3.0869f, x2 = 12.6925f, y2 = 3.0f, x3 = 11.9901f, y3 =
                3.0f)
                curveTo(x1 = 11.067f, y1 = 3.0f, x2 = 10.1774f, y2 = 3.1403f, x3 = 9.3346f, y3 =
                3.4009f)
                curveTo(x1 = 11.0336f, y1 = 3.9421f, x2 = 12.6389f, y2 = 5.0713f, x3 = 12.9266f, y3
                = 7.1626f)
                // The last curve ends at x = 12.9266 while y is already 7.1626. Moving
                // horizontally to 12.9333 lands exactly on the moveTo point, so the following
                // close() adds a zero-length edge.
                horizontalLineTo(x = 12.9333f)
                close()
            }
            // Second region, upper right, bounded by a long curve that runs out to (18.5451,
            // 5.8263) and back.
            path(fill = SolidColor(Color.Black), stroke = null, strokeLineWidth = 0.0f, strokeLineCap
                    = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                moveTo(x = 15.7558f, y = 6.8552f)
                curveTo(x1 = 15.6488f, y1 = 5.7461f, x2 = 15.4481f, y2 = 4.657f, x3 = 15.1605f, y3 =
                3.588f)
                // A short straight step of about 0.0067 units along x and 0.013 along y, joining
                // the first curve to the next one.
                lineTo(x = 15.1672f, y = 3.5746f)
                curveTo(x1 = 15.1974f, y1 = 3.5861f, x2 = 15.2279f, y2 = 3.5976f, x3 = 15.2585f, y3
                = 3.6092f)
                curveTo(x1 = 15.3706f, y1 = 3.6514f, x2 = 15.485f, y2 = 3.6944f, x3 = 15.5952f, y3 =
                3.7417f)
                curveTo(x1 = 16.719f, y1 = 4.2294f, x2 = 17.7156f, y2 = 4.9443f, x3 = 18.5451f, y3 =
                5.8263f)
                curveTo(x1 = 18.2039f, y1 = 6.0668f, x2 = 17.9364f, y2 = 6.4009f, x3 = 17.7357f, y3
                = 6.7951f)
                curveTo(x1 = 17.7239f, y1 = 6.8187f, x2 = 17.7117f, y2 = 6.8423f, x3 = 17.6996f, y3
                = 6.866f)
                curveTo(x1 = 17.6566f, y1 = 6.9495f, x2 = 17.6131f, y2 = 7.0341f, x3 = 17.5819f, y3
                = 7.1225f)
                curveTo(x1 = 17.4815f, y1 = 7.4031f, x2 = 17.408f, y2 = 7.6771f, x3 = 17.3544f, y3 =
                7.951f)
                // A straight step of 0.0144 units to the left that keeps the edge continuous
                // before the curves head back toward the start point.
                lineTo(x = 17.34f, y = 7.9482f)
                curveTo(x1 = 17.3099f, y1 = 7.9423f, x2 = 17.2762f, y2 = 7.9358f, x3 = 17.2474f, y3
                = 7.9243f)
                curveTo(x1 = 16.7792f, y1 = 7.784f, x2 = 16.3043f, y2 = 7.657f, x3 = 15.8227f, y3 =
                7.5501f)
                curveTo(x1 = 15.8126f, y1 = 7.4332f, x2 = 15.8009f, y2 = 7.318f, x3 = 15.7892f, y3 =
                7.2027f)
                curveTo(x1 = 15.7775f, y1 = 7.0875f, x2 = 15.7658f, y2 = 6.9721f, x3 = 15.7558f, y3 =
                6.8552f)
                close()
            }
            // Third region, a band on the right side that reaches down to the bottom edge of the
            // icon.
            path(fill = SolidColor(Color.Black), stroke = null, strokeLineWidth = 0.0f, strokeLineCap
                    = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                moveTo(x = 17.2411f, y = 9.8151f)
                curveTo(x1 = 17.2611f, y1 = 10.216f, x2 = 17.308f, y2 = 10.6169f, x3 = 17.3748f, y3
                = 11.0111f)
                // Moves straight down 0.0067 units (11.0111 to 11.0178) before the next curve
                // continues downward.
                verticalLineTo(11.0178f)
                curveTo(x1 = 17.5153f, y1 = 11.7995f, x2 = 17.716f, y2 = 12.5679f, x3 = 17.9233f, y3
                = 13.3229f)
                lineTo(x = 17.9318f, y = 13.3545f)
                curveTo(x1 = 18.3032f, y1 = 14.7391f, x2 = 18.652f, y2 = 16.0391f, x3 = 18.5922f, y3
                = 17.3786f)
                curveTo(x1 = 18.5789f, y1 = 17.6726f, x2 = 18.5387f, y2 = 17.9532f, x3 = 18.4852f, y3
                = 18.2272f)
                // Reaches (11.9969, 21.0), the lowest point of the icon, at the bottom of the
                // outline.
                curveTo(x1 = 16.8464f, y1 = 19.931f, x2 = 14.5454f, y2 = 21.0f, x3 = 11.9969f, y3 =
                21.0f)
                // Steps 0.0401 units left along the bottom edge, to x = 11.9568, where the inner
                // curve starts climbing back up.
                horizontalLineTo(x = 11.9568f)
                curveTo(x1 = 14.0906f, y1 = 18.1403f, x2 = 15.415f, y2 = 14.6793f, x3 = 15.7695f, y3
                = 11.0044f)
                curveTo(x1 = 15.8364f, y1 = 10.3296f, x2 = 15.8765f, y2 = 9.6548f, x3 = 15.8765f, y3
                = 8.9733f)
                curveTo(x1 = 15.8765f, y1 = 8.9098f, x2 = 15.8732f, y2 = 8.8463f, x3 = 15.8698f, y3
                = 8.7828f)
                curveTo(x1 = 15.8665f, y1 = 8.7194f, x2 = 15.8631f, y2 = 8.6559f, x3 = 15.8631f, y3
                = 8.5924f)
                curveTo(x1 = 16.3314f, y1 = 8.6993f, x2 = 16.7862f, y2 = 8.833f, x3 = 17.2344f, y3 =
                8.9866f)
                curveTo(x1 = 17.2344f, y1 = 9.0648f, x2 = 17.2336f, y2 = 9.143f, x3 = 17.2329f, y3 =
                9.221f)
                curveTo(x1 = 17.2314f, y1 = 9.3761f, x2 = 17.2299f, y2 = 9.5303f, x3 = 17.2344f, y3 =
                9.6815f)
                curveTo(x1 = 17.2344f, y1 = 9.7008f, x2 = 17.2359f, y2 = 9.7216f, x3 = 17.2375f, y3 =
                9.7432f)
                curveTo(x1 = 17.2393f, y1 = 9.7665f, x2 = 17.2411f, y2 = 9.7909f, x3 = 17.2411f, y3 =
                9.8151f)
                close()
            }
            // Fourth region, upper left. It has only three curves: out to the left edge at
            // (3.3745, 9.4209), across to (11.9096, 7.1359), and back to the start.
            path(fill = SolidColor(Color.Black), stroke = null, strokeLineWidth = 0.0f, strokeLineCap
                    = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                moveTo(x = 7.7691f, y = 4.0624f)
                curveTo(x1 = 5.6688f, y1 = 5.1849f, x2 = 4.0701f, y2 = 7.1091f, x3 = 3.3745f, y3 =
                9.4209f)
                curveTo(x1 = 5.9029f, y1 = 7.931f, x2 = 8.8327f, y2 = 7.1492f, x3 = 11.9096f, y3 =
                7.1359f)
                curveTo(x1 = 11.5083f, y1 = 4.9844f, x2 = 9.2741f, y2 = 4.2895f, x3 = 7.7691f, y3 =
                4.0624f)
                close()
            }
            // Fifth region, right edge. Its third curve touches x = 21.0, the rightmost extent of
            // the icon.
            path(fill = SolidColor(Color.Black), stroke = null, strokeLineWidth = 0.0f, strokeLineCap
                    = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                moveTo(x = 18.2308f, y = 9.3408f)
                curveTo(x1 = 18.6121f, y1 = 9.5011f, x2 = 18.9799f, y2 = 9.6682f, x3 = 19.3478f, y3 =
                9.8552f)
                // The previous curve ended at x = 19.3478. This line steps back 0.0067 units to
                // 19.3411 before the curve toward the right edge.
                horizontalLineTo(x = 19.3411f)
                curveTo(x1 = 19.8896f, y1 = 10.1292f, x2 = 20.4047f, y2 = 10.4499f, x3 = 20.9064f, y3
                = 10.784f)
                curveTo(x1 = 20.9599f, y1 = 11.1782f, x2 = 21.0f, y2 = 11.5791f, x3 = 21.0f, y3 =
                11.9933f)
                curveTo(x1 = 21.0f, y1 = 13.7639f, x2 = 20.4783f, y2 = 15.4076f, x3 = 19.5953f, y3 =
                16.7973f)
                curveTo(x1 = 19.5552f, y1 = 15.5145f, x2 = 19.2207f, y2 = 14.265f, x3 = 18.893f, y3
                = 13.0557f)
                lineTo(x = 18.8407f, y = 12.856f)
                curveTo(x1 = 18.658f, y1 = 12.1584f, x2 = 18.4806f, y2 = 11.4812f, x3 = 18.3646f, y3
                = 10.804f)
                curveTo(x1 = 18.2776f, y1 = 10.3096f, x2 = 18.2308f, y2 = 9.8285f, x3 = 18.2308f, y3
                = 9.3408f)
                close()
            }
            // Sixth and largest region. It sweeps from near the centre down to (10.766, 20.8998)
            // close to the bottom, then returns along a long inner curve.
            path(fill = SolidColor(Color.Black), stroke = null, strokeLineWidth = 0.0f, strokeLineCap
                    = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                moveTo(x = 14.8529f, y = 8.3853f)
                curveTo(x1 = 14.2375f, y1 = 8.2784f, x2 = 13.6088f, y2 = 8.2049f, x3 = 12.9733f, y3 =
                8.1715f)
                curveTo(x1 = 12.9332f, y1 = 8.7929f, x2 = 12.786f, y2 = 9.4276f, x3 = 12.5385f, y3 =
                10.029f)
                curveTo(x1 = 11.8908f, y1 = 11.5937f, x2 = 10.6356f, y2 = 12.493f, x3 = 9.4184f, y3 =
                13.3651f)
                // Two tiny straight segments here and two lines below join curve ends that sit a
                // few thousandths of a unit apart. They keep the outline continuous without a
                // visible change of shape.
                lineTo(x = 9.3747f, y = 13.3964f)
                curveTo(x1 = 9.2893f, y1 = 13.4582f, x2 = 9.2029f, y2 = 13.52f, x3 = 9.1162f, y3 =
                13.582f)
                lineTo(x = 9.1157f, y = 13.5824f)
                curveTo(x1 = 8.8085f, y1 = 13.802f, x2 = 8.496f, y2 = 14.0255f, x3 = 8.2041f, y3 =
                14.265f)
                curveTo(x1 = 7.0937f, y1 = 15.167f, x2 = 6.1974f, y2 = 16.3096f, x3 = 5.6021f, y3 =
                17.5724f)
                curveTo(x1 = 5.5218f, y1 = 17.7461f, x2 = 5.4549f, y2 = 17.9198f, x3 = 5.3881f, y3 =
                18.0935f)
                curveTo(x1 = 6.7727f, y1 = 19.5902f, x2 = 8.6523f, y2 = 20.6125f, x3 = 10.766f, y3 =
                20.8998f)
                curveTo(x1 = 13.4081f, y1 = 17.6125f, x2 = 14.8663f, y2 = 13.3898f, x3 = 14.8663f, y3
                = 8.9666f)
                curveTo(x1 = 14.8663f, y1 = 8.8374f, x2 = 14.8603f, y2 = 8.7083f, x3 = 14.8544f, y3 =
                8.5792f)
                curveTo(x1 = 14.8514f, y1 = 8.5146f, x2 = 14.8485f, y2 = 8.4499f, x3 = 14.8462f, y3 =
                8.3853f)
                // The last curve ends at (14.8462, 8.3853). Moving horizontally to 14.8529 reaches
                // the exact moveTo point (14.8529, 8.3853), so close() adds nothing visible.
                horizontalLineTo(x = 14.8529f)
                close()
            }
            // Seventh region, left side. It reaches (3.0, 12.0), the leftmost point of the icon,
            // and mirrors the fifth region's role on the opposite edge.
            path(fill = SolidColor(Color.Black), stroke = null, strokeLineWidth = 0.0f, strokeLineCap
                    = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                moveTo(x = 8.7926f, y = 12.5746f)
                curveTo(x1 = 8.3913f, y1 = 12.8552f, x2 = 7.9699f, y2 = 13.1559f, x3 = 7.5752f, y3 =
                13.4766f)
                // Steps 0.0067 units right and down before the long curve toward (4.7057,
                // 17.1448).
                lineTo(x = 7.5819f, y = 13.4833f)
                curveTo(x1 = 6.3579f, y1 = 14.4722f, x2 = 5.3612f, y2 = 15.7417f, x3 = 4.7057f, y3 =
                17.1448f)
                curveTo(x1 = 4.7023f, y1 = 17.1548f, x2 = 4.6973f, y2 = 17.1665f, x3 = 4.6923f, y3 =
                17.1782f)
                curveTo(x1 = 4.6873f, y1 = 17.1899f, x2 = 4.6823f, y2 = 17.2016f, x3 = 4.6789f, y3 =
                17.2116f)
                curveTo(x1 = 3.6288f, y1 = 15.7417f, x2 = 3.0f, y2 = 13.9443f, x3 = 3.0f, y3 =
                12.0f)
                curveTo(x1 = 3.0f, y1 = 11.5924f, x2 = 3.0334f, y2 = 11.1915f, x3 = 3.087f, y3 =
                10.7973f)
                curveTo(x1 = 5.6555f, y1 = 9.0668f, x2 = 8.7191f, y2 = 8.1381f, x3 = 11.9766f, y3 =
                8.1381f)
                curveTo(x1 = 11.9364f, y1 = 8.6392f, x2 = 11.8227f, y2 = 9.1537f, x3 = 11.6154f, y3
                = 9.6481f)
                curveTo(x1 = 11.0669f, y1 = 10.9577f, x2 = 9.9632f, y2 = 11.7461f, x3 = 8.7926f, y3 =
                12.5746f)
                close()
            }
            // Eighth region, a small sliver on the right. It lies between the second and fifth
            // regions, from about x = 18.3 to 20.6 and y = 6.6 to 9.4.
            path(fill = SolidColor(Color.Black), stroke = null, strokeLineWidth = 0.0f, strokeLineCap
                    = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                moveTo(x = 18.4317f, y = 8.3571f)
                curveTo(x1 = 18.3916f, y1 = 8.3422f, x2 = 18.3515f, y2 = 8.3274f, x3 = 18.3113f, y3
                = 8.3118f)
                curveTo(x1 = 18.3582f, y1 = 8.0579f, x2 = 18.4184f, y2 = 7.7973f, x3 = 18.5053f, y3
                = 7.5434f)
                curveTo(x1 = 18.5087f, y1 = 7.5301f, x2 = 18.512f, y2 = 7.5184f, x3 = 18.5154f, y3
                = 7.5067f)
                curveTo(x1 = 18.5187f, y1 = 7.495f, x2 = 18.522f, y2 = 7.4833f, x3 = 18.5254f, y3
                = 7.4699f)
                curveTo(x1 = 18.6592f, y1 = 7.0891f, x2 = 18.8933f, y2 = 6.7951f, x3 = 19.1876f, y3
                = 6.6147f)
                curveTo(x1 = 19.823f, y1 = 7.4566f, x2 = 20.3113f, y2 = 8.3987f, x3 = 20.619f, y3 =
                9.4276f)
                curveTo(x1 = 20.5187f, y1 = 9.3675f, x2 = 20.4117f, y2 = 9.3074f, x3 = 20.3113f, y3 =
                9.2539f)
                curveTo(x1 = 20.2746f, y1 = 9.2339f, x2 = 20.2394f, y2 = 9.2138f, x3 = 20.2043f, y3 =
                9.1938f)
                curveTo(x1 = 20.1692f, y1 = 9.1737f, x2 = 20.1341f, y2 = 9.1537f, x3 = 20.0973f, y3 =
                9.1336f)
                curveTo(x1 = 19.6358f, y1 = 8.8864f, x2 = 19.1608f, y2 = 8.6526f, x3 = 18.6725f, y3 =
                8.4521f)
                curveTo(x1 = 18.5923f, y1 = 8.4165f, x2 = 18.512f, y2 = 8.3868f, x3 = 18.4317f, y3 =
                8.3571f)
                close()
            }
        }.build()
        // Reads back the value assigned just above, and that assignment came from build(), which
        // returns a non-null ImageVector. On this path the !! therefore sees the freshly built
        // icon.
        return basketball!!
    }

/**
 * File-private holder shared by every read of getBasketball. It is null until the first read and
 * then keeps the built vector for the life of the process.
 */
private var basketball: ImageVector? = null
