/*
 * Builds a 24×24 vector icon, exposed as an extension property on FeaturesGroup, from fifteen
 * separately filled shapes: three plus-sign clusters made of four rounded bars each, and three
 * small circles. All geometry is fixed literal coordinates in one viewport, and every shape is
 * filled with the same opaque black. The first read of the property builds the ImageVector and
 * stores it in a file-private variable; later reads return that stored instance without
 * rebuilding. Nothing else writes the cache, so its lifetime is that of the loaded file class.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp

import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

/**
 * Holds the built icon once the getter has run; null means not built yet. It is private to this
 * file, so the getter below is the only code that reads or assigns it.
 */
private var whHiccupsIcon: ImageVector? = null

/**
 * Only a getter, with no backing field, so the FeaturesGroup receiver is used for access scoping
 * alone and is never read. Each call either returns the cached vector or builds it and then caches
 * it.
 */
public val FeaturesGroup.WhHiccups: ImageVector
    get() {
        // The `!!` is needed because the compiler does not smart-cast a mutable top-level property
        // after a null check. The value is non-null here because the check was just made and
        // nothing in this file assigns null after a build.
        if (whHiccupsIcon != null) return whHiccupsIcon!!

        // The viewport and default size match (24 units to 24.dp), so at default size one path
        // unit is one dp. autoMirror = true lets Compose flip the icon horizontally under a
        // right-to-left layout direction. Path order only sets drawing order, and with one shared
        // opaque fill it does not change how the icon looks.
        return ImageVector.Builder(
            name = "WhHiccups",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true
        ).apply {
            // Top arm of the first plus sign, centred on (11.7222, 6.7222). It is a vertical
            // capsule spanning x 10.8889–12.5556 (width 1.6667) and y 2.0–5.8889 (length 3.8889).
            // Each rounded end is a quarter-ellipse pair with semi-axes 0.8334 across and about
            // 0.5945 deep. For example, the first curve's control offset 12.1834 − 11.7222 =
            // 0.4612 is about 0.553 of 0.8334, the usual cubic approximation of a quarter circle
            // or ellipse.
            addPath(
                pathData = PathBuilder().moveTo(x = 11.7222f, y = 5.8889f)
                    .curveTo(
                        x1 = 12.1834f,
                        y1 = 5.8889f,
                        x2 = 12.5556f,
                        y2 = 5.6222f,
                        x3 = 12.5556f,
                        y3 = 5.2944f
                    )
                    .verticalLineTo(y = 2.5944f)
                    .curveTo(
                        x1 = 12.5556f,
                        y1 = 2.2667f,
                        x2 = 12.1834f,
                        y2 = 2.0f,
                        x3 = 11.7222f,
                        y3 = 2.0f
                    )
                    .curveTo(
                        x1 = 11.2611f,
                        y1 = 2.0f,
                        x2 = 10.8889f,
                        y2 = 2.2667f,
                        x3 = 10.8889f,
                        y3 = 2.5944f
                    )
                    .verticalLineTo(y = 5.2944f)
                    .curveTo(
                        x1 = 10.8889f,
                        y1 = 5.6222f,
                        x2 = 11.2611f,
                        y2 = 5.8889f,
                        x3 = 11.7222f,
                        y3 = 5.8889f
                    )
                    .close().nodes,
                fill = SolidColor(value = Color(color = 0xFF000000))
            )

            // Bottom arm of the first plus sign. It is the top arm's outline moved down by 5.5555,
            // so it spans y 7.5556–11.4444. Every x value repeats the top arm's, which keeps both
            // arms on the centre line x = 11.7222.
            addPath(
                pathData = PathBuilder().moveTo(x = 11.7222f, y = 11.4444f)
                    .curveTo(
                        x1 = 12.1834f,
                        y1 = 11.4444f,
                        x2 = 12.5556f,
                        y2 = 11.1778f,
                        x3 = 12.5556f,
                        y3 = 10.85f
                    )
                    .verticalLineTo(y = 8.15f)
                    .curveTo(
                        x1 = 12.5556f,
                        y1 = 7.8222f,
                        x2 = 12.1834f,
                        y2 = 7.5556f,
                        x3 = 11.7222f,
                        y3 = 7.5556f
                    )
                    .curveTo(
                        x1 = 11.2611f,
                        y1 = 7.5556f,
                        x2 = 10.8889f,
                        y2 = 7.8222f,
                        x3 = 10.8889f,
                        y3 = 8.15f
                    )
                    .verticalLineTo(y = 10.85f)
                    .curveTo(
                        x1 = 10.8889f,
                        y1 = 11.1778f,
                        x2 = 11.2611f,
                        y2 = 11.4444f,
                        x3 = 11.7222f,
                        y3 = 11.4444f
                    )
                    .close().nodes,
                fill = SolidColor(value = Color(color = 0xFF000000))
            )

            // Right arm of the first plus sign: a horizontal capsule spanning x 12.5556–16.4445
            // and y 5.8889–7.5556, centred on y = 6.7222. Its left edge, 12.5556, matches the
            // vertical arms' right edge. This leaves an empty square of side 1.6667 at the cluster
            // centre instead of a filled crossing.
            addPath(
                pathData = PathBuilder().moveTo(x = 13.15f, y = 5.8889f)
                    .horizontalLineTo(x = 15.85f)
                    .curveTo(
                        x1 = 16.1778f,
                        y1 = 5.8889f,
                        x2 = 16.4445f,
                        y2 = 6.2611f,
                        x3 = 16.4445f,
                        y3 = 6.7222f
                    )
                    .curveTo(
                        x1 = 16.4445f,
                        y1 = 7.1833f,
                        x2 = 16.1778f,
                        y2 = 7.5556f,
                        x3 = 15.85f,
                        y3 = 7.5556f
                    )
                    .horizontalLineTo(x = 13.15f)
                    .curveTo(
                        x1 = 12.8222f,
                        y1 = 7.5556f,
                        x2 = 12.5556f,
                        y2 = 7.1833f,
                        x3 = 12.5556f,
                        y3 = 6.7222f
                    )
                    .curveTo(
                        x1 = 12.5556f,
                        y1 = 6.2611f,
                        x2 = 12.8222f,
                        y2 = 5.8889f,
                        x3 = 13.15f,
                        y3 = 5.8889f
                    )
                    .close().nodes,
                fill = SolidColor(value = Color(color = 0xFF000000))
            )

            // Left arm of the first plus sign, mirroring the right arm about x = 11.7222. It spans
            // x 7.0–10.8889, so 11.7222 − 7.0 = 4.7222 matches 16.4445 − 11.7222. The outline
            // starts on the inner end at (10.8889, 6.7222), not on an edge, but it still closes
            // into the same capsule.
            addPath(
                pathData = PathBuilder().moveTo(x = 10.8889f, y = 6.7222f)
                    .curveTo(
                        x1 = 10.8889f,
                        y1 = 6.2611f,
                        x2 = 10.6222f,
                        y2 = 5.8889f,
                        x3 = 10.2945f,
                        y3 = 5.8889f
                    )
                    .horizontalLineTo(x = 7.5945f)
                    .curveTo(
                        x1 = 7.2667f,
                        y1 = 5.8889f,
                        x2 = 7.0f,
                        y2 = 6.2611f,
                        x3 = 7.0f,
                        y3 = 6.7222f
                    )
                    .curveTo(
                        x1 = 7.0f,
                        y1 = 7.1833f,
                        x2 = 7.2667f,
                        y2 = 7.5556f,
                        x3 = 7.5945f,
                        y3 = 7.5556f
                    )
                    .horizontalLineTo(x = 10.2945f)
                    .curveTo(
                        x1 = 10.6222f,
                        y1 = 7.5556f,
                        x2 = 10.8889f,
                        y2 = 7.1833f,
                        x3 = 10.8889f,
                        y3 = 6.7222f
                    )
                    .close().nodes,
                fill = SolidColor(value = Color(color = 0xFF000000))
            )

            // Top arm of the second plus sign, centred on (8.3889, 17.2778). It is a vertical
            // capsule spanning x 7.5556–9.2222 and y 12.5556–16.4444. Its arm length 3.8889 and
            // width 1.6667 equal those of the first cluster, so the second cluster is the first
            // one's size, just placed lower left.
            addPath(
                pathData = PathBuilder().moveTo(x = 7.5556f, y = 13.15f)
                    .curveTo(
                        x1 = 7.5556f,
                        y1 = 12.8222f,
                        x2 = 7.9278f,
                        y2 = 12.5556f,
                        x3 = 8.3889f,
                        y3 = 12.5556f
                    )
                    .curveTo(
                        x1 = 8.85f,
                        y1 = 12.5556f,
                        x2 = 9.2222f,
                        y2 = 12.8222f,
                        x3 = 9.2222f,
                        y3 = 13.15f
                    )
                    .verticalLineTo(y = 15.85f)
                    .curveTo(
                        x1 = 9.2222f,
                        y1 = 16.1778f,
                        x2 = 8.85f,
                        y2 = 16.4444f,
                        x3 = 8.3889f,
                        y3 = 16.4444f
                    )
                    .curveTo(
                        x1 = 7.9278f,
                        y1 = 16.4444f,
                        x2 = 7.5556f,
                        y2 = 16.1778f,
                        x3 = 7.5556f,
                        y3 = 15.85f
                    )
                    .verticalLineTo(y = 13.15f)
                    .close().nodes,
                fill = SolidColor(value = Color(color = 0xFF000000))
            )

            // Bottom arm of the second plus sign: a vertical capsule spanning y 18.1111–22.0, so
            // its lower end touches the viewport's bottom edge at 22.0 with a 2-unit margin. The
            // gap between this arm and the top arm runs from 16.4444 to 18.1111, which is the same
            // 1.6667 as the first cluster's centre gap.
            addPath(
                pathData = PathBuilder().moveTo(x = 8.3889f, y = 18.1111f)
                    .curveTo(
                        x1 = 7.9278f,
                        y1 = 18.1111f,
                        x2 = 7.5556f,
                        y2 = 18.3778f,
                        x3 = 7.5556f,
                        y3 = 18.7056f
                    )
                    .verticalLineTo(y = 21.4056f)
                    .curveTo(
                        x1 = 7.5556f,
                        y1 = 21.7333f,
                        x2 = 7.9278f,
                        y2 = 22.0f,
                        x3 = 8.3889f,
                        y3 = 22.0f
                    )
                    .curveTo(
                        x1 = 8.85f,
                        y1 = 22.0f,
                        x2 = 9.2222f,
                        y2 = 21.7333f,
                        x3 = 9.2222f,
                        y3 = 21.4056f
                    )
                    .verticalLineTo(y = 18.7056f)
                    .curveTo(
                        x1 = 9.2222f,
                        y1 = 18.3778f,
                        x2 = 8.85f,
                        y2 = 18.1111f,
                        x3 = 8.3889f,
                        y3 = 18.1111f
                    )
                    .close().nodes,
                fill = SolidColor(value = Color(color = 0xFF000000))
            )

            // Right arm of the second plus sign: a horizontal capsule spanning x 9.2222–13.1111
            // and y 16.4444–18.1111. The outline starts on the upper edge at x 12.5167 and runs
            // clockwise from the right end. With nonzero filling of a single closed outline, this
            // winding direction gives the same filled capsule as the other arms.
            addPath(
                pathData = PathBuilder().moveTo(x = 12.5167f, y = 16.4444f)
                    .curveTo(
                        x1 = 12.8445f,
                        y1 = 16.4444f,
                        x2 = 13.1111f,
                        y2 = 16.8167f,
                        x3 = 13.1111f,
                        y3 = 17.2778f
                    )
                    .curveTo(
                        x1 = 13.1111f,
                        y1 = 17.7389f,
                        x2 = 12.8445f,
                        y2 = 18.1111f,
                        x3 = 12.5167f,
                        y3 = 18.1111f
                    )
                    .horizontalLineTo(x = 9.8167f)
                    .curveTo(
                        x1 = 9.4889f,
                        y1 = 18.1111f,
                        x2 = 9.2222f,
                        y2 = 17.7389f,
                        x3 = 9.2222f,
                        y3 = 17.2778f
                    )
                    .curveTo(
                        x1 = 9.2222f,
                        y1 = 16.8167f,
                        x2 = 9.4889f,
                        y2 = 16.4444f,
                        x3 = 9.8167f,
                        y3 = 16.4444f
                    )
                    .horizontalLineTo(x = 12.5167f)
                    .close().nodes,
                fill = SolidColor(value = Color(color = 0xFF000000))
            )

            // Left arm of the second plus sign, spanning x 3.6667–7.5556. Its reach from the
            // centre, 8.3889 − 3.6667 = 4.7222, equals the right arm's 13.1111 − 8.3889. This
            // keeps the cluster symmetric about x = 8.3889.
            addPath(
                pathData = PathBuilder().moveTo(x = 6.9611f, y = 16.4444f)
                    .horizontalLineTo(x = 4.2611f)
                    .curveTo(
                        x1 = 3.9334f,
                        y1 = 16.4444f,
                        x2 = 3.6667f,
                        y2 = 16.8167f,
                        x3 = 3.6667f,
                        y3 = 17.2778f
                    )
                    .curveTo(
                        x1 = 3.6667f,
                        y1 = 17.7389f,
                        x2 = 3.9334f,
                        y2 = 18.1111f,
                        x3 = 4.2611f,
                        y3 = 18.1111f
                    )
                    .horizontalLineTo(x = 6.9611f)
                    .curveTo(
                        x1 = 7.2889f,
                        y1 = 18.1111f,
                        x2 = 7.5556f,
                        y2 = 17.7389f,
                        x3 = 7.5556f,
                        y3 = 17.2778f
                    )
                    .curveTo(
                        x1 = 7.5556f,
                        y1 = 16.8167f,
                        x2 = 7.2889f,
                        y2 = 16.4444f,
                        x3 = 6.9611f,
                        y3 = 16.4444f
                    )
                    .close().nodes,
                fill = SolidColor(value = Color(color = 0xFF000000))
            )

            // Top arm of the third, smaller plus sign, centred on (16.4445, 13.6667). It is a
            // vertical bar spanning x 15.8889–17.0 (width 1.1111) and y 10.3333–13.2444. The
            // bottom end is a true semicircle of radius 0.5556 about (16.4445, 12.6889), drawn as
            // four 45° cubic segments. The top end is flatter: it rises only 0.4222 from the side
            // at y 10.7555 to the tip at 10.3333.
            addPath(
                pathData = PathBuilder().moveTo(x = 16.0822f, y = 10.4332f)
                    .curveTo(
                        x1 = 16.1856f,
                        y1 = 10.3546f,
                        x2 = 16.3153f,
                        y2 = 10.3188f,
                        x3 = 16.4445f,
                        y3 = 10.3333f
                    )
                    .curveTo(
                        x1 = 16.5736f,
                        y1 = 10.3188f,
                        x2 = 16.7033f,
                        y2 = 10.3546f,
                        x3 = 16.8068f,
                        y3 = 10.4332f
                    )
                    .curveTo(
                        x1 = 16.9102f,
                        y1 = 10.5118f,
                        x2 = 16.9794f,
                        y2 = 10.6272f,
                        x3 = 17.0f,
                        y3 = 10.7555f
                    )
                    .verticalLineTo(y = 12.6889f)
                    .curveTo(
                        x1 = 17.0f,
                        y1 = 12.8362f,
                        x2 = 16.9415f,
                        y2 = 12.9775f,
                        x3 = 16.8373f,
                        y3 = 13.0817f)
                    .curveTo(
                        x1 = 16.7331f,
                        y1 = 13.1859f,
                        x2 = 16.5918f,
                        y2 = 13.2444f,
                        x3 = 16.4445f,
                        y3 = 13.2444f
                    )
                    .curveTo(
                        x1 = 16.2971f,
                        y1 = 13.2444f,
                        x2 = 16.1558f,
                        y2 = 13.1859f,
                        x3 = 16.0516f,
                        y3 = 13.0817f
                    )
                    .curveTo(
                        x1 = 15.9474f,
                        y1 = 12.9775f,
                        x2 = 15.8889f,
                        y2 = 12.8362f,
                        x3 = 15.8889f,
                        y3 = 12.6889f
                    )
                    .verticalLineTo(y = 10.7555f)
                    .curveTo(
                        x1 = 15.9095f,
                        y1 = 10.6272f,
                        x2 = 15.9787f,
                        y2 = 10.5118f,
                        x3 = 16.0822f,
                        y3 = 10.4332f
                    )
                    .close().nodes,
                fill = SolidColor(value = Color(color = 0xFF000000))
            )

            // Bottom arm of the third plus sign, the top arm flipped about the cluster's
            // horizontal centre line. It spans y 14.2222–17.1333, with the semicircular end at the
            // bottom around (16.4445, 16.5777). The 0.9778 gap between 13.2444 and 14.2222 is the
            // empty centre left for the horizontal arms.
            addPath(
                pathData = PathBuilder().moveTo(x = 16.4445f, y = 14.2222f)
                    .curveTo(
                        x1 = 16.3153f,
                        y1 = 14.2077f,
                        x2 = 16.1856f,
                        y2 = 14.2435f,
                        x3 = 16.0822f,
                        y3 = 14.3221f
                    )
                    .curveTo(
                        x1 = 15.9787f,
                        y1 = 14.4007f,
                        x2 = 15.9095f,
                        y2 = 14.5161f,
                        x3 = 15.8889f,
                        y3 = 14.6444f
                    )
                    .verticalLineTo(y = 16.5777f)
                    .curveTo(
                        x1 = 15.8889f,
                        y1 = 16.7251f,
                        x2 = 15.9474f,
                        y2 = 16.8664f,
                        x3 = 16.0516f,
                        y3 = 16.9706f
                    )
                    .curveTo(
                        x1 = 16.1558f,
                        y1 = 17.0748f,
                        x2 = 16.2971f,
                        y2 = 17.1333f,
                        x3 = 16.4445f,
                        y3 = 17.1333f
                    )
                    .curveTo(
                        x1 = 16.5918f,
                        y1 = 17.1333f,
                        x2 = 16.7331f,
                        y2 = 17.0748f,
                        x3 = 16.8373f,
                        y3 = 16.9706f
                    )
                    .curveTo(
                        x1 = 16.9415f,
                        y1 = 16.8664f,
                        x2 = 17.0f,
                        y2 = 16.7251f,
                        x3 = 17.0f,
                        y3 = 16.5777f
                    )
                    .verticalLineTo(y = 14.6444f)
                    .curveTo(
                        x1 = 16.9794f,
                        y1 = 14.5161f,
                        x2 = 16.9102f,
                        y2 = 14.4007f,
                        x3 = 16.8068f,
                        y3 = 14.3221f
                    )
                    .curveTo(
                        x1 = 16.7033f,
                        y1 = 14.2435f,
                        x2 = 16.5736f,
                        y2 = 14.2077f,
                        x3 = 16.4445f,
                        y3 = 14.2222f
                    )
                    .close().nodes,
                fill = SolidColor(value = Color(color = 0xFF000000))
            )

            // Right arm of the third plus sign: a horizontal bar spanning x 16.8667–19.9111 and y
            // 13.1111–14.2222. Both ends are semicircles of radius 0.5556, each built from four
            // 45° cubic segments. For example, the first segment's control offset 19.5029 −
            // 19.3556 = 0.1473 is 0.2652 × 0.5556, the standard control length for a 45° arc, and
            // it ends at the 45° point (19.7484, 13.2738).
            addPath(
                pathData = PathBuilder().moveTo(x = 17.4222f, y = 13.1111f)
                    .horizontalLineTo(x = 19.3556f)
                    .curveTo(
                        x1 = 19.5029f,
                        y1 = 13.1111f,
                        x2 = 19.6442f,
                        y2 = 13.1696f,
                        x3 = 19.7484f,
                        y3 = 13.2738f
                    )
                    .curveTo(
                        x1 = 19.8526f,
                        y1 = 13.378f,
                        x2 = 19.9111f,
                        y2 = 13.5193f,
                        x3 = 19.9111f,
                        y3 = 13.6667f
                    )
                    .curveTo(
                        x1 = 19.9111f,
                        y1 = 13.814f,
                        x2 = 19.8526f,
                        y2 = 13.9553f,
                        x3 = 19.7484f,
                        y3 = 14.0595f
                    )
                    .curveTo(
                        x1 = 19.6442f,
                        y1 = 14.1637f,
                        x2 = 19.5029f,
                        y2 = 14.2222f,
                        x3 = 19.3556f,
                        y3 = 14.2222f
                    )
                    .horizontalLineTo(x = 17.4222f)
                    .curveTo(
                        x1 = 17.2749f,
                        y1 = 14.2222f,
                        x2 = 17.1336f,
                        y2 = 14.1637f,
                        x3 = 17.0294f,
                        y3 = 14.0595f
                    )
                    .curveTo(
                        x1 = 16.9252f,
                        y1 = 13.9553f,
                        x2 = 16.8667f,
                        y2 = 13.814f,
                        x3 = 16.8667f,
                        y3 = 13.6667f
                    )
                    .curveTo(
                        x1 = 16.8667f,
                        y1 = 13.5193f,
                        x2 = 16.9252f,
                        y2 = 13.378f,
                        x3 = 17.0294f,
                        y3 = 13.2738f
                    )
                    .curveTo(
                        x1 = 17.1336f,
                        y1 = 13.1696f,
                        x2 = 17.2749f,
                        y2 = 13.1111f,
                        x3 = 17.4222f,
                        y3 = 13.1111f
                    )
                    .close().nodes,
                fill = SolidColor(value = Color(color = 0xFF000000))
            )

            // Left arm of the third plus sign, the right arm mirrored about x = 16.4445. It spans
            // x 12.9778–16.0222 with the same fully rounded ends. The inner ends at 16.0222 and
            // 16.8667 leave a 0.8445 gap, slightly narrower than the vertical gap of 0.9778.
            // Neither horizontal arm reaches into the vertical arms' x range of 15.8889–17.0 once
            // rounding is counted.
            addPath(
                pathData = PathBuilder().moveTo(x = 15.4667f, y = 13.1111f)
                    .horizontalLineTo(x = 13.5334f)
                    .curveTo(
                        x1 = 13.386f,
                        y1 = 13.1111f,
                        x2 = 13.2447f,
                        y2 = 13.1696f,
                        x3 = 13.1405f,
                        y3 = 13.2738f
                    )
                    .curveTo(
                        x1 = 13.0363f,
                        y1 = 13.378f,
                        x2 = 12.9778f,
                        y2 = 13.5193f,
                        x3 = 12.9778f,
                        y3 = 13.6667f
                    )
                    .curveTo(
                        x1 = 12.9778f,
                        y1 = 13.814f,
                        x2 = 13.0363f,
                        y2 = 13.9553f,
                        x3 = 13.1405f,
                        y3 = 14.0595f
                    )
                    .curveTo(
                        x1 = 13.2447f,
                        y1 = 14.1637f,
                        x2 = 13.386f,
                        y2 = 14.2222f,
                        x3 = 13.5334f,
                        y3 = 14.2222f
                    )
                    .horizontalLineTo(x = 15.4667f)
                    .curveTo(
                        x1 = 15.614f,
                        y1 = 14.2222f,
                        x2 = 15.7553f,
                        y2 = 14.1637f,
                        x3 = 15.8595f,
                        y3 = 14.0595f
                    )
                    .curveTo(
                        x1 = 15.9637f,
                        y1 = 13.9553f,
                        x2 = 16.0222f,
                        y2 = 13.814f,
                        x3 = 16.0222f,
                        y3 = 13.6667f
                    )
                    .curveTo(
                        x1 = 16.0222f,
                        y1 = 13.5193f,
                        x2 = 15.9637f,
                        y2 = 13.378f,
                        x3 = 15.8595f,
                        y3 = 13.2738f
                    )
                    .curveTo(
                        x1 = 15.7553f,
                        y1 = 13.1696f,
                        x2 = 15.614f,
                        y2 = 13.1111f,
                        x3 = 15.4667f,
                        y3 = 13.1111f
                    )
                    .close().nodes,
                fill = SolidColor(value = Color(color = 0xFF000000))
            )

            // Filled circle of radius 1.1111 centred on (5.4056, 10.3333). It is drawn as four
            // quarter-circle cubics starting at the rightmost point. Each control point sits
            // 0.6137 from its endpoint, which is 0.5523 × 1.1111, the usual constant that makes a
            // cubic follow a quarter circle.
            addPath(
                pathData = PathBuilder().moveTo(x = 6.5167f, y = 10.3333f)
                    .curveTo(
                        x1 = 6.5167f,
                        y1 = 10.947f,
                        x2 = 6.0192f,
                        y2 = 11.4444f,
                        x3 = 5.4056f,
                        y3 = 11.4444f
                    )
                    .curveTo(
                        x1 = 4.7919f,
                        y1 = 11.4444f,
                        x2 = 4.2945f,
                        y2 = 10.947f,
                        x3 = 4.2945f,
                        y3 = 10.3333f
                    )
                    .curveTo(
                        x1 = 4.2945f,
                        y1 = 9.7197f,
                        x2 = 4.7919f,
                        y2 = 9.2222f,
                        x3 = 5.4056f,
                        y3 = 9.2222f
                    )
                    .curveTo(
                        x1 = 6.0192f,
                        y1 = 9.2222f,
                        x2 = 6.5167f,
                        y2 = 9.7197f,
                        x3 = 6.5167f,
                        y3 = 10.3333f
                    )
                    .close().nodes,
                fill = SolidColor(value = Color(color = 0xFF000000))
            )

            // Filled circle centred on (19.2222, 8.6667). It is built the same way as the circle
            // above, with radius 1.1112 and control offset 0.6137, but it starts from the bottom
            // point (19.2222, 9.7778) instead of the right side.
            addPath(
                pathData = PathBuilder().moveTo(x = 19.2222f, y = 9.7778f)
                    .curveTo(
                        x1 = 19.8359f,
                        y1 = 9.7778f,
                        x2 = 20.3334f,
                        y2 = 9.2803f,
                        x3 = 20.3334f,
                        y3 = 8.6667f
                    )
                    .curveTo(
                        x1 = 20.3334f,
                        y1 = 8.053f,
                        x2 = 19.8359f,
                        y2 = 7.5556f,
                        x3 = 19.2222f,
                        y3 = 7.5556f
                    )
                    .curveTo(
                        x1 = 18.6086f,
                        y1 = 7.5556f,
                        x2 = 18.1111f,
                        y2 = 8.053f,
                        x3 = 18.1111f,
                        y3 = 8.6667f
                    )
                    .curveTo(
                        x1 = 18.1111f,
                        y1 = 9.2803f,
                        x2 = 18.6086f,
                        y2 = 9.7778f,
                        x3 = 19.2222f,
                        y3 = 9.7778f
                    )
                    .close().nodes,
                fill = SolidColor(value = Color(color = 0xFF000000))
            )

            // Last filled circle, radius 1.1111, centred on (15.8889, 20.3333), built like the
            // first circle starting at its rightmost point. After this path, build() freezes the
            // accumulated paths into an immutable ImageVector. The also block then stores that
            // vector in the cache before returning it, so this whole builder runs only on reads
            // that find the cache empty.
            addPath(
                pathData = PathBuilder().moveTo(x = 17.0f, y = 20.3333f)
                    .curveTo(
                        x1 = 17.0f,
                        y1 = 20.947f,
                        x2 = 16.5026f,
                        y2 = 21.4444f,
                        x3 = 15.8889f,
                        y3 = 21.4444f
                    )
                    .curveTo(
                        x1 = 15.2753f,
                        y1 = 21.4444f,
                        x2 = 14.7778f,
                        y2 = 20.947f,
                        x3 = 14.7778f,
                        y3 = 20.3333f
                    )
                    .curveTo(
                        x1 = 14.7778f,
                        y1 = 19.7197f,
                        x2 = 15.2753f,
                        y2 = 19.2222f,
                        x3 = 15.8889f,
                        y3 = 19.2222f
                    )
                    .curveTo(
                        x1 = 16.5026f,
                        y1 = 19.2222f,
                        x2 = 17.0f,
                        y2 = 19.7197f,
                        x3 = 17.0f,
                        y3 = 20.3333f
                    )
                    .close().nodes,
                fill = SolidColor(value = Color(color = 0xFF000000))
            )
        }.build().also { whHiccupsIcon = it }
    }
