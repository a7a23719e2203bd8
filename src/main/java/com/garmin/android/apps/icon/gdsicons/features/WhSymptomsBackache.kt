/*
 * Builds a 24 by 24 dp vector icon from one black filled path made of many closed subpaths on the
 * first call, and keeps it in a file-private cache so later calls return the same ImageVector
 * instance. The subpaths form three stacked horizontal bars in the centre, each with rounded ends,
 * a notched top and a lower edge that bulges in the middle. Small separate pieces run down both
 * sides and along the bottom, and the right-hand pieces mirror the left ones about x ≈ 11.5.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathData
import androidx.compose.ui.unit.Dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

/**
 * Returns the cached icon when it is set; otherwise builds it, stores it in cachedBackacheIcon and
 * returns that. The receiver is never read, so all FeaturesGroup instances share one result.
 */
fun FeaturesGroup.createWhSymptomsBackache(): ImageVector {
    // A non-null cache skips the whole builder; on the first call the field is null and control
    // falls through.
    cachedBackacheIcon?.let {
        return it
    }

    // A 24 by 24 viewport over a 24 dp default size maps one path unit to one dp; drawn at 36 dp,
    // the bar centre at x ≈ 11.49 lands near 17.2 dp. autoMirror lets Compose flip the drawing in
    // right-to-left layouts.
    cachedBackacheIcon = ImageVector.Builder(
        name = "WhSymptomsBackache",
        defaultWidth = Dp(24.0f),
        defaultHeight = Dp(24.0f),
        viewportWidth = 24.0f,
        viewportHeight = 24.0f,
        autoMirror = true
    ).apply {
        // One path holds every shape: each moveTo starts a new subpath and each close() ends one.
        // All of them share the single fill and the NonZero rule given below, and subpath order
        // does not change the filled area.
        addPath(
            pathData = PathData {
                // Lower-left side piece: a small slanted block between about (3.44, 16.59) and
                // (5.26, 18.18), with straight long sides and slightly curved short ends.
                moveTo(x = 5.26f, y = 17.2479f)
                lineTo(x = 4.04f, y = 18.1784f)
                // These positional arguments mean the same as the named x1, y1, x2, y2, x3, y3
                // used elsewhere: two control points followed by the end point.
                curveTo(3.92f, 17.9983f, 3.83f, 17.8282f, 3.73f, 17.6081f)
                lineTo(x = 3.44f, y = 17.0178f)
                lineTo(x = 4.89f, y = 16.5875f)
                lineTo(x = 5.06f, y = 16.9177f)
                curveTo(
                    x1 = 5.11f, y1 = 17.0178f,
                    x2 = 5.16f, y2 = 17.1278f,
                    x3 = 5.26f, y3 = 17.2479f
                )
                close()
                // Upper-left side piece, spanning x 3.04 to 4.75 and y ≈ 12.38 to 13.76.
                moveTo(x = 4.75f, y = 12.9955f)
                lineTo(x = 3.33f, y = 12.3752f)
                curveTo(x1 = 3.2f, y1 = 12.7854f, x2 = 3.1f, y2 = 13.2057f, x3 = 3.04f, y3 = 13.6459f)
                lineTo(x = 4.55f, y = 13.756f)
                curveTo(
                    x1 = 4.59f, y1 = 13.4958f,
                    x2 = 4.65f, y2 = 13.2457f,
                    x3 = 4.74f, y3 = 12.9955f
                )
                // The curve stops at x = 4.74, and this 0.01 step reaches the start (4.75,
                // 12.9955) exactly, so close() adds no further edge.
                horizontalLineTo(x = 4.75f)
                close()
                // Middle-left side piece, between the two before it, at y ≈ 14.68 to 15.99.
                moveTo(x = 4.51f, y = 14.7865f)
                lineTo(x = 3.0f, y = 14.6765f)
                curveTo(x1 = 3.0f, y1 = 15.1167f, x2 = 3.06f, y2 = 15.547f, x3 = 3.15f, y3 = 15.9872f)
                lineTo(x = 4.61f, y = 15.537f)
                curveTo(
                    x1 = 4.55f, y1 = 15.2868f,
                    x2 = 4.52f, y2 = 15.0367f,
                    x3 = 4.51f, y3 = 14.7765f
                )
                // A 0.01 step in y lands on the start (4.51, 14.7865) before closing.
                verticalLineTo(y = 14.7865f)
                close()
                // Middle bar, spanning y ≈ 8.26 to 13.77. Its outline runs along the lower edge
                // from left to right, round the right end, back along the notched top edge and
                // round the left end.
                moveTo(x = 7.15f, y = 11.5447f)
                horizontalLineTo(x = 8.62f)
                // Each of these short curves moves about 0.02 down, stepping the lower edge from y
                // 11.58 to 12.30 near x = 9.2 before the bulge.
                curveTo(x1 = 8.82f, y1 = 11.5848f, x2 = 9.05f, y2 = 11.7148f, x3 = 9.17f, y3 = 12.1051f)
                curveTo(x1 = 9.17f, y1 = 12.1251f, x2 = 9.17f, y2 = 12.1451f, x3 = 9.19f, y3 = 12.1651f)
                curveTo(x1 = 9.19f, y1 = 12.1851f, x2 = 9.19f, y2 = 12.2051f, x3 = 9.21f, y3 = 12.2251f)
                curveTo(x1 = 9.21f, y1 = 12.2451f, x2 = 9.21f, y2 = 12.2551f, x3 = 9.21f, y3 = 12.2651f)
                verticalLineTo(y = 12.2952f)
                curveTo(x1 = 9.23f, y1 = 12.4052f, x2 = 9.26f, y2 = 12.4653f, x3 = 9.3f, y3 = 12.4953f)
                // The lower edge bulges down to y = 13.5258 at x = 11.49, the bar's centre, and
                // the next curve climbs back symmetrically to x = 13.68.
                curveTo(x1 = 9.9f, y1 = 13.766f, x2 = 11.49f, y2 = 13.5258f, x3 = 11.49f, y3 = 13.5258f)
                curveTo(x1 = 11.49f, y1 = 13.5258f, x2 = 13.08f, y2 = 13.756f, x3 = 13.68f, y3 = 12.4953f)
                curveTo(x1 = 13.72f, y1 = 12.4552f, x2 = 13.75f, y2 = 12.3952f, x3 = 13.77f, y3 = 12.2952f)
                curveTo(x1 = 13.77f, y1 = 12.2751f, x2 = 13.77f, y2 = 12.2651f, x3 = 13.77f, y3 = 12.2451f)
                verticalLineTo(y = 12.2151f)
                curveTo(x1 = 13.77f, y1 = 12.2151f, x2 = 13.77f, y2 = 12.1951f, x3 = 13.77f, y3 = 12.1751f)
                curveTo(x1 = 13.77f, y1 = 12.1551f, x2 = 13.78f, y2 = 12.1251f, x3 = 13.79f, y3 = 12.095f)
                curveTo(x1 = 13.91f, y1 = 11.7048f, x2 = 14.14f, y2 = 11.5748f, x3 = 14.34f, y3 = 11.5347f)
                horizontalLineTo(x = 15.81f)
                // Right end: two curves swing out to x = 16.4 and back, turning from y 11.5347 up
                // to 9.9138, a cap about 1.62 tall.
                curveTo(
                    x1 = 16.13f, y1 = 11.5347f,
                    x2 = 16.4f, y2 = 11.1645f,
                    x3 = 16.4f, y3 = 10.7243f
                )
                curveTo(x1 = 16.4f, y1 = 10.284f, x2 = 16.13f, y2 = 9.9138f, x3 = 15.81f, y3 = 9.9138f)
                horizontalLineTo(x = 14.46f)
                // The top edge curves from (14.46, 9.91) up to (13.84, 8.72), then steps to
                // (13.29, 8.26), where the central notch begins.
                curveTo(
                    x1 = 13.77f, y1 = 9.5136f,
                    x2 = 13.84f, y2 = 8.7232f,
                    x3 = 13.84f, y3 = 8.7232f
                )
                lineTo(x = 13.29f, y = 8.2629f)
                // The notch sinks from y = 8.2629 to 8.8632 at x = 11.47 and rises back at x =
                // 9.65, a depth of about 0.60.
                curveTo(
                    x1 = 13.29f, y1 = 8.2629f,
                    x2 = 12.42f, y2 = 8.8632f,
                    x3 = 11.47f, y3 = 8.8632f
                )
                curveTo(
                    x1 = 10.52f, y1 = 8.8632f,
                    x2 = 9.65f, y2 = 8.2629f,
                    x3 = 9.65f, y3 = 8.2629f
                )
                lineTo(x = 9.1f, y = 8.7232f)
                curveTo(
                    x1 = 9.1f, y1 = 8.7232f,
                    x2 = 9.18f, y2 = 9.5136f,
                    x3 = 8.48f, y3 = 9.9138f
                )
                horizontalLineTo(x = 7.11f)
                // Left end: the counterpart of the right cap, reaching out to x = 6.52.
                curveTo(x1 = 6.79f, y1 = 9.9138f, x2 = 6.52f, y2 = 10.284f, x3 = 6.52f, y3 = 10.7243f)
                curveTo(
                    x1 = 6.52f, y1 = 11.1645f,
                    x2 = 6.79f, y2 = 11.5347f,
                    x3 = 7.11f, y3 = 11.5347f
                )
                // This line lands exactly on the start (7.15, 11.5447), so close() adds no extra
                // edge.
                lineTo(x = 7.15f, y = 11.5447f)
                close()
                // Top bar, spanning y ≈ 2.99 to 7.83 and drawn in the same order as the middle
                // bar. Its notch is shallower, dropping from 2.99 to 3.5203, about 0.53.
                moveTo(x = 7.7f, y = 5.8816f)
                horizontalLineTo(x = 9.0f)
                curveTo(
                    x1 = 9.17f, y1 = 5.9216f,
                    x2 = 9.38f, y2 = 6.0417f,
                    x3 = 9.48f, y3 = 6.3719f
                )
                curveTo(
                    x1 = 9.48f, y1 = 6.3919f, x2 = 9.48f, y2 = 6.4019f, x3 = 9.48f, y3 = 6.4219f
                )
                curveTo(
                    x1 = 9.48f, y1 = 6.4419f, x2 = 9.48f, y2 = 6.4519f, x3 = 9.48f, y3 = 6.4719f
                )
                verticalLineTo(y = 6.532f)
                curveTo(
                    x1 = 9.5f, y1 = 6.632f,
                    x2 = 9.53f, y2 = 6.682f,
                    x3 = 9.56f, y3 = 6.7121f
                )
                // The lower bulge peaks at (11.49, 7.6226), reached from x = 9.56 on the left and
                // left again toward x = 13.42 on the right.
                curveTo(x1 = 10.09f, y1 = 7.8327f, x2 = 11.49f, y2 = 7.6226f, x3 = 11.49f, y3 = 7.6226f)
                curveTo(x1 = 11.49f, y1 = 7.6226f, x2 = 12.89f, y2 = 7.8327f, x3 = 13.42f, y3 = 6.7121f)
                curveTo(
                    x1 = 13.45f, y1 = 6.672f,
                    x2 = 13.48f, y2 = 6.622f,
                    x3 = 13.5f, y3 = 6.532f
                )
                verticalLineTo(y = 6.4719f)
                curveTo(x1 = 13.5f, y1 = 6.4719f, x2 = 13.5f, y2 = 6.4519f, x3 = 13.51f, y3 = 6.4419f)
                curveTo(
                    x1 = 13.51f, y1 = 6.4219f, x2 = 13.53f, y2 = 6.4019f, x3 = 13.53f, y3 = 6.3719f
                )
                curveTo(x1 = 13.64f, y1 = 6.0317f, x2 = 13.84f, y2 = 5.9116f, x3 = 14.01f, y3 = 5.8816f)
                horizontalLineTo(x = 15.31f)
                curveTo(x1 = 15.6f, y1 = 5.8816f, x2 = 15.83f, y2 = 5.5614f, x3 = 15.83f, y3 = 5.1612f)
                curveTo(
                    x1 = 15.83f, y1 = 4.761f, x2 = 15.59f, y2 = 4.4408f, x3 = 15.31f, y3 = 4.4408f
                )
                horizontalLineTo(x = 14.17f)
                curveTo(
                    x1 = 13.55f, y1 = 4.0906f,
                    x2 = 13.62f, y2 = 3.3902f,
                    x3 = 13.62f, y3 = 3.3902f
                )
                lineTo(x = 13.14f, y = 2.99f)
                curveTo(x1 = 13.14f, y1 = 2.99f, x2 = 12.37f, y2 = 3.5203f, x3 = 11.53f, y3 = 3.5203f)
                curveTo(
                    x1 = 10.69f, y1 = 3.5203f,
                    x2 = 9.92f, y2 = 2.99f,
                    x3 = 9.92f, y3 = 2.99f
                )
                lineTo(x = 9.44f, y = 3.3902f)
                curveTo(
                    x1 = 9.44f, y1 = 3.3902f,
                    x2 = 9.51f, y2 = 4.0906f,
                    x3 = 8.89f, y3 = 4.4408f
                )
                horizontalLineTo(x = 7.68f)
                curveTo(
                    x1 = 7.39f, y1 = 4.4408f,
                    x2 = 7.16f, y2 = 4.761f,
                    x3 = 7.16f, y3 = 5.1612f
                )
                curveTo(x1 = 7.16f, y1 = 5.5614f, x2 = 7.4f, y2 = 5.8816f, x3 = 7.68f, y3 = 5.8816f)
                // The earlier curve ended at x = 7.68; this 0.02 step reaches the start x = 7.7.
                horizontalLineTo(x = 7.7f)
                close()
                // First right-side piece. Each right piece sits opposite a left one: 4.75 + 18.23
                // = 22.98 and 3.04 + 19.94 = 22.98, so the mirror line is x = 11.49, the bars'
                // bulge centre.
                moveTo(x = 19.94f, y = 13.6459f)
                curveTo(x1 = 19.88f, y1 = 13.2057f, x2 = 19.79f, y2 = 12.7954f, x3 = 19.65f, y3 = 12.3752f)
                lineTo(x = 18.23f, y = 12.9955f)
                curveTo(
                    x1 = 18.32f, y1 = 13.2357f,
                    x2 = 18.37f, y2 = 13.4958f,
                    x3 = 18.42f, y3 = 13.756f
                )
                lineTo(x = 19.93f, y = 13.6459f)
                horizontalLineTo(x = 19.94f)
                close()
                // Pairs with the left piece that starts at (4.61, 18.9889): 6.36 + 16.63 = 22.99.
                moveTo(x = 16.63f, y = 18.5987f)
                lineTo(x = 17.45f, y = 19.8994f)
                curveTo(x1 = 17.79f, y1 = 19.6392f, x2 = 18.11f, y2 = 19.3291f, x3 = 18.38f, y3 = 18.9989f)
                lineTo(x = 17.15f, y = 18.0684f)
                curveTo(x1 = 16.99f, y1 = 18.2485f, x2 = 16.82f, y2 = 18.4386f, x3 = 16.63f, y3 = 18.5987f)
                close()
                // Pairs with the first left piece, but 5.26 + 17.76 = 23.02, so the mirroring
                // holds only to within a few hundredths.
                moveTo(x = 17.96f, y = 16.9177f)
                curveTo(x1 = 17.91f, y1 = 17.0178f, x2 = 17.86f, y2 = 17.1278f, x3 = 17.76f, y3 = 17.2479f)
                lineTo(x = 18.98f, y = 18.1784f)
                curveTo(
                    x1 = 19.08f, y1 = 18.0484f,
                    x2 = 19.14f, y2 = 17.9083f,
                    x3 = 19.22f, y3 = 17.7482f
                )
                curveTo(
                    x1 = 19.24f, y1 = 17.6982f,
                    x2 = 19.27f, y2 = 17.6581f,
                    x3 = 19.29f, y3 = 17.6081f
                )
                lineTo(x = 19.58f, y = 17.0178f)
                // These short steps, 0.02 to the right and then back through (18.14, 16.5775) and
                // 17.97, bring the outline to its start at x = 17.96.
                horizontalLineTo(x = 19.6f)
                lineTo(x = 18.14f, y = 16.5775f)
                lineTo(x = 17.97f, y = 16.9177f)
                horizontalLineTo(x = 17.96f)
                close()
                moveTo(x = 4.61f, y = 18.9889f)
                curveTo(x1 = 4.89f, y1 = 19.3191f, x2 = 5.2f, y2 = 19.6192f, x3 = 5.54f, y3 = 19.8894f)
                lineTo(x = 6.36f, y = 18.5887f)
                curveTo(x1 = 6.18f, y1 = 18.4286f, x2 = 6.0f, y2 = 18.2485f, x3 = 5.84f, y3 = 18.0584f)
                lineTo(x = 4.61f, y = 18.9889f)
                close()
                // Right counterpart of the piece at (4.51, 14.7865): 4.51 + 18.49 = 23.0.
                moveTo(x = 18.49f, y = 14.7765f)
                curveTo(
                    x1 = 18.47f, y1 = 15.0267f, x2 = 18.43f, y2 = 15.2768f, x3 = 18.39f, y3 = 15.537f
                )
                lineTo(x = 19.85f, y = 15.9872f)
                curveTo(
                    x1 = 19.95f, y1 = 15.557f, x2 = 19.99f, y2 = 15.1267f, x3 = 20.0f, y3 = 14.6765f
                )
                lineTo(x = 18.49f, y = 14.7865f)
                verticalLineTo(y = 14.7765f)
                close()
                // Bottom pieces, one on each side of centre; this one spans x 6.4 to 7.9 and y ≈
                // 19.18 to 20.99.
                moveTo(x = 6.4f, y = 20.4697f)
                curveTo(x1 = 6.77f, y1 = 20.6798f, x2 = 7.17f, y2 = 20.8699f, x3 = 7.57f, y3 = 20.99f)
                lineTo(x = 7.9f, y = 19.4792f)
                curveTo(x1 = 7.65f, y1 = 19.3991f, x2 = 7.42f, y2 = 19.2991f, x3 = 7.2f, y3 = 19.179f)
                lineTo(x = 6.4f, y = 20.4697f)
                close()
                // Its partner on the right: 7.9 + 15.09 = 22.99 and 6.4 + 16.59 = 22.99.
                moveTo(x = 15.09f, y = 19.4892f)
                lineTo(x = 15.42f, y = 21.0f)
                curveTo(x1 = 15.83f, y1 = 20.8599f, x2 = 16.22f, y2 = 20.6898f, x3 = 16.59f, y3 = 20.4797f)
                lineTo(x = 15.79f, y = 19.189f)
                curveTo(x1 = 15.56f, y1 = 19.3091f, x2 = 15.32f, y2 = 19.4091f, x3 = 15.09f, y3 = 19.4892f)
                close()
                // Bottom bar, y ≈ 14.18 to 19.0. Most of its y values are the top bar's plus
                // 11.1862 (2.99 to 14.1762, 4.4408 to 15.627), with x within about 0.03, but it
                // starts partway round its right end.
                moveTo(x = 15.83f, y = 16.3474f)
                curveTo(x1 = 15.83f, y1 = 15.9472f, x2 = 15.59f, y2 = 15.627f, x3 = 15.31f, y3 = 15.627f)
                // A 0.03 step right to 15.34, then the top edge runs left to 14.16.
                horizontalLineTo(x = 15.34f)
                horizontalLineTo(x = 14.16f)
                curveTo(
                    x1 = 13.54f, y1 = 15.2768f,
                    x2 = 13.61f, y2 = 14.5764f,
                    x3 = 13.61f, y3 = 14.5764f
                )
                lineTo(x = 13.13f, y = 14.1762f)
                curveTo(x1 = 13.13f, y1 = 14.1762f, x2 = 12.36f, y2 = 14.7065f, x3 = 11.52f, y3 = 14.7065f)
                curveTo(
                    x1 = 10.68f, y1 = 14.7065f,
                    x2 = 9.91f, y2 = 14.1762f,
                    x3 = 9.91f, y3 = 14.1762f
                )
                lineTo(x = 9.43f, y = 14.5764f)
                curveTo(
                    x1 = 9.43f, y1 = 14.5764f,
                    x2 = 9.5f, y2 = 15.2768f,
                    x3 = 8.88f, y3 = 15.627f
                )
                horizontalLineTo(x = 7.67f)
                curveTo(
                    x1 = 7.38f, y1 = 15.627f,
                    x2 = 7.15f, y2 = 15.9472f,
                    x3 = 7.15f, y3 = 16.3474f
                )
                curveTo(
                    x1 = 7.15f, y1 = 16.7476f, x2 = 7.39f, y2 = 17.0678f, x3 = 7.67f, y3 = 17.0678f
                )
                horizontalLineTo(x = 8.97f)
                curveTo(
                    x1 = 9.14f, y1 = 17.1078f,
                    x2 = 9.34f, y2 = 17.2279f,
                    x3 = 9.45f, y3 = 17.5581f
                )
                curveTo(
                    x1 = 9.45f, y1 = 17.5781f, x2 = 9.45f, y2 = 17.5881f, x3 = 9.45f, y3 = 17.5981f
                )
                curveTo(
                    x1 = 9.45f, y1 = 17.6181f, x2 = 9.45f, y2 = 17.6381f, x3 = 9.47f, y3 = 17.6481f
                )
                verticalLineTo(y = 17.7082f)
                curveTo(
                    x1 = 9.49f, y1 = 17.8082f,
                    x2 = 9.52f, y2 = 17.8583f,
                    x3 = 9.55f, y3 = 17.8883f
                )
                // Bulge centre at (11.48, 18.7988), which is 11.1762 below the top bar's 7.6226,
                // 0.01 short of the shift used elsewhere.
                curveTo(x1 = 10.08f, y1 = 19.0089f, x2 = 11.48f, y2 = 18.7988f, x3 = 11.48f, y3 = 18.7988f)
                curveTo(x1 = 11.48f, y1 = 18.7988f, x2 = 12.88f, y2 = 18.9989f, x3 = 13.41f, y3 = 17.8883f)
                curveTo(
                    x1 = 13.44f, y1 = 17.8482f, x2 = 13.47f, y2 = 17.7982f, x3 = 13.49f, y3 = 17.7082f
                )
                verticalLineTo(y = 17.6481f)
                curveTo(x1 = 13.49f, y1 = 17.6481f, x2 = 13.49f, y2 = 17.6181f, x3 = 13.5f, y3 = 17.5981f)
                curveTo(
                    x1 = 13.5f, y1 = 17.5781f, x2 = 13.5f, y2 = 17.5681f, x3 = 13.51f, y3 = 17.5481f
                )
                curveTo(x1 = 13.61f, y1 = 17.2079f, x2 = 13.82f, y2 = 17.0878f, x3 = 13.99f, y3 = 17.0578f)
                horizontalLineTo(x = 15.29f)
                curveTo(
                    x1 = 15.58f, y1 = 17.0578f,
                    x2 = 15.81f, y2 = 16.7376f,
                    x3 = 15.81f, y3 = 16.3374f
                )
                // The cap ends at (15.81, 16.3374); this line moves 0.02 in x and 0.01 in y onto
                // the start before close().
                lineTo(x = 15.83f, y = 16.3474f)
                close()
            },
            fill = SolidColor(Color(0xFF000000)),
            stroke = null,
            fillAlpha = 1.0f,
            strokeAlpha = 1.0f,
            strokeLineWidth = 0.0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4.0f,
            pathFillType = PathFillType.NonZero,
        )
    }.build()

    // The field was just assigned a non-null value; the !! is needed because Kotlin does not
    // smart-cast a mutable top-level property.
    return cachedBackacheIcon!!
}

/**
 * File-private cache, null until the first build and never cleared by code in this file.
 */
private var cachedBackacheIcon: ImageVector? = null
