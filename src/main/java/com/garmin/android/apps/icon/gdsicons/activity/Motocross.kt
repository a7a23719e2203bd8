/*
 * Builds the motocross icon as a 24 by 24 Compose vector on the first request and reuses it
 * afterwards through a file-private nullable field. The getter returns the cached value when there
 * is one. Otherwise it runs the builder, adds four black-filled paths in order, builds the image,
 * stores it and returns it. Each path's data comes from IconPathsPrimary.closeTriangle, applied to
 * a builder started either by PathStarter or by startDiagonalPath. No fill type is set on any
 * path, so all four use the builder default.
 */
package com.garmin.android.apps.icon.gdsicons.activity

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.ActivityGroup
import paths.IconPathsPrimary
import paths.IconPathsSecondary
import paths.PathStarter

public fun ActivityGroup.getMotocross(): ImageVector {
    // The value is copied into a local so the null check can smart-cast it, because a mutable var
    // property cannot be smart-cast directly.
    val current = motocross
    if (current != null) {
        return current
    }
    // The viewport equals the default size, so 24 viewport units map to 24 dp. autoMirror lets
    // Compose mirror the icon in right-to-left layouts.
    return ImageVector.Builder(
        name = "Motocross",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f,
        autoMirror = true
    ).apply {
        // Unlike the other three paths, this one starts from PathStarter.startAt, yet it still
        // finishes through closeTriangle. The last pair passed to closeTriangle, 13.7429 and
        // 3.9176, repeats this start point.
        addPath(
            pathData = PathStarter.startAt(13.7429f, 3.9176f).apply {
                curveTo(13.7125f, 3.9124f, 13.6802f, 3.908f, 13.646f, 3.9044f)
                curveTo(12.6698f, 3.8037f, 12.4344f, 4.7223f, 12.2851f, 5.1334f)
                lineTo(13.5887f, 5.2696f)
                lineTo(13.5083f, 6.0356f)
                lineTo(11.6287f, 5.8382f)
                lineTo(11.6219f, 5.8375f)
                curveTo(10.8405f, 5.7554f, 10.2736f, 5.0554f, 10.3557f, 4.2741f)
                curveTo(10.4378f, 3.4927f, 11.1377f, 2.9258f, 11.9191f, 3.0079f)
                curveTo(12.1012f, 3.027f, 12.2717f, 3.0797f, 12.4251f, 3.1592f)
            }
                .let { IconPathsPrimary.closeTriangle(it, 13.8038f, 3.5313f, 13.7429f, 3.9176f) },
            fill = SolidColor(Color.Black)
        )
        // The four curves after the first one trace a loop spanning x from about 2.23 to 9.88.
        // That is about 7.65 units across, or a radius near 3.8.
        addPath(
            pathData = IconPathsPrimary.startDiagonalPath(11.5556f, 16.6685f, 9.6264f, 17.1699f).apply {
                curveTo(9.6286f, 17.1865f, 9.6307f, 17.2031f, 9.6327f, 17.2198f)
                curveTo(9.8768f, 19.2651f, 8.4166f, 21.1211f, 6.3713f, 21.3652f)
                curveTo(4.3259f, 21.6092f, 2.47f, 20.149f, 2.2259f, 18.1037f)
                curveTo(1.9818f, 16.0584f, 3.442f, 14.2024f, 5.4874f, 13.9583f)
                curveTo(6.8843f, 13.7916f, 8.1928f, 14.4199f, 8.9599f, 15.4866f)
                lineTo(9.6881f, 14.9705f)
                lineTo(9.5494f, 13.8082f)
                lineTo(2.0462f, 11.7767f)
                lineTo(2f, 11.3893f)
                lineTo(6.4475f, 11.5115f)
                curveTo(6.5545f, 11.8851f, 6.818f, 12.1826f, 7.1587f, 12.3614f)
                // The helper receives this builder. Its last pair, 11.5556 and 16.6685, repeats
                // the start point given to startDiagonalPath, before the inner contour begins.
                IconPathsSecondary.addDiagonalTriangle(
                    this,
                    10.9721f,
                    13.9109f,
                    11.5556f,
                    16.6685f
                )
                // This inner contour spans x from about 3.39 to 8.59. Under the default nonzero
                // rule it shows as a gap only if it winds opposite to the outer loop, so reversing
                // its point order would change whether it is filled.
                moveTo(5.5215f, 17.9237f)
                lineTo(8.0047f, 16.1636f)
                curveTo(7.4778f, 15.4352f, 6.5821f, 15.0066f, 5.6261f, 15.1207f)
                curveTo(4.2227f, 15.2881f, 3.2208f, 16.5616f, 3.3882f, 17.965f)
                curveTo(3.5557f, 19.3684f, 4.8292f, 20.3703f, 6.2326f, 20.2028f)
                curveTo(7.5995f, 20.0397f, 8.5856f, 18.8273f, 8.4811f, 17.4676f)
            }
                .let { IconPathsPrimary.closeTriangle(it, 5.653f, 18.2027f, 5.5215f, 17.9237f) },
            fill = SolidColor(Color.Black)
        )
        // This path has the same structure as the one before. Its outer loop spans x from about
        // 15.0 to 21.97, roughly 7 units across, and it holds one inner contour.
        addPath(
            pathData = IconPathsPrimary.startDiagonalPath(14.1439f, 15.5407f, 14.547f, 13.703f).apply {
                curveTo(14.8154f, 13.2232f, 15.362f, 12.4243f, 16.0141f, 11.8364f)
                lineTo(16.4263f, 12.4049f)
                curveTo(15.4302f, 13.1285f, 14.8447f, 14.3553f, 15.001f, 15.6646f)
                curveTo(15.2308f, 17.5904f, 16.9783f, 18.9653f, 18.9041f, 18.7355f)
                curveTo(20.8299f, 18.5056f, 22.2047f, 16.7582f, 21.9749f, 14.8324f)
                curveTo(21.7451f, 12.9066f, 19.9976f, 11.5317f, 18.0718f, 11.7615f)
                curveTo(17.7358f, 11.8016f, 17.4166f, 11.8879f, 17.1197f, 12.0133f)
                lineTo(16.7399f, 11.3142f)
                curveTo(16.9193f, 11.2197f, 17.1016f, 11.151f, 17.2838f, 11.1169f)
                curveTo(18.6516f, 10.8604f, 19.3632f, 11.0361f, 20.1242f, 11.224f)
                curveTo(20.165f, 11.2341f, 20.2062f, 11.2443f, 20.2474f, 11.2544f)
                lineTo(20.2128f, 10.9638f)
                curveTo(19.6534f, 10.6463f, 18.4278f, 10.1416f, 17.3831f, 10.2505f)
                curveTo(17.1906f, 10.2913f, 16.9873f, 10.3151f, 16.8039f, 10.3882f)
                curveTo(15.7788f, 10.7969f, 14.14f, 11.3006f, 13.2578f, 11.5575f)
                // As in the earlier path, the helper's last pair, 14.1439 and 15.5407, repeats
                // this path's start point.
                IconPathsSecondary.addDiagonalTriangle(
                    this,
                    14.1526f,
                    12.1106f,
                    14.1439f,
                    15.5407f
                )
                // The inner contour's curves reach from about 16.16 to 20.81 in x. With nonzero
                // filling, its winding direction relative to the outer loop decides whether it
                // appears as a hole.
                moveTo(18.6709f, 14.869f)
                lineTo(17.6827f, 13.0497f)
                curveTo(17.8497f, 12.9886f, 18.0263f, 12.9458f, 18.2105f, 12.9239f)
                curveTo(19.4944f, 12.7706f, 20.6594f, 13.6872f, 20.8126f, 14.9711f)
                curveTo(20.9658f, 16.2549f, 20.0492f, 17.4199f, 18.7654f, 17.5731f)
                curveTo(17.4815f, 17.7264f, 16.3165f, 16.8098f, 16.1633f, 15.5259f)
                curveTo(16.0591f, 14.653f, 16.4495f, 13.8351f, 17.1135f, 13.3528f)
            }
                .let { IconPathsPrimary.closeTriangle(it, 18.3706f, 15.0867f, 18.6709f, 14.869f) },
            fill = SolidColor(Color.Black)
        )
        // This path is a single contour of straight segments and one curve, with no inner contour.
        // Its closeTriangle end pair, 11.8129 and 9.0165, repeats the start point.
        addPath(
            pathData = IconPathsPrimary.startDiagonalPath(11.8129f, 9.0165f, 13.6783f, 10.2302f).apply {
                lineTo(17.7838f, 9.3615f)
                lineTo(17.0564f, 8.7111f)
                lineTo(14.2901f, 8.814f)
                lineTo(11.8779f, 6.5363f)
                lineTo(10.135f, 6.1545f)
                lineTo(7.2653f, 10.8367f)
                curveTo(7.0952f, 11.1171f, 7.2f, 11.4945f, 7.4904f, 11.6469f)
                lineTo(11.6553f, 13.3392f)
                lineTo(12.6327f, 17.9579f)
                lineTo(13.3512f, 17.8059f)
                lineTo(13.3647f, 12.5485f)
            }.let { IconPathsPrimary.closeTriangle(it, 10.6505f, 10.871f, 11.8129f, 9.0165f) },
            fill = SolidColor(Color.Black)
        )
    }.build().also {
        // The icon is stored before it is returned, so the next call returns it without
        // rebuilding.
        motocross = it
    }
}

/**
 * This field stays null until the first call builds the icon. Nothing in this file clears it.
 */
private var motocross: ImageVector? = null
