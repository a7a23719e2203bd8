/*
 * Builds the 24 by 24 dp Ultimatefrisbee icon as a Compose ImageVector on the first read and
 * caches it in a file-private variable, so later reads return that same instance. On a miss, the
 * getter chains four addPath calls on one builder, each filled black with the nonzero rule and no
 * stroke. It then builds the vector and stores it before returning. Three paths take their nodes
 * from IconPathsPrimary helpers that receive an applied builder plus extra coordinates; the fourth
 * reads .nodes directly.
 */
package com.garmin.android.apps.icon.gdsicons.activity

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.ActivityGroup
import paths.IconPathsPrimary
import paths.PathStarter

public val ActivityGroup.Ultimatefrisbee: ImageVector
    get() {
        // A non-null cached value skips every addPath below.
        val existing = ultimateFrisbee
        if (existing != null) {
            return existing
        }
        // The viewport spans 24 units across 24 dp, so path coordinates equal dp at default size;
        // autoMirror flips the icon in right-to-left layouts.
        return ImageVector.Builder(
            name = "Ultimatefrisbee",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true,
        ).addPath(
        pathData = IconPathsPrimary.finishPath(
            IconPathsPrimary.startDiagonalPath(14.0193f, 8.9084f, 11.1576f, 7.5148f).apply {
                // These straight runs and one curve form the largest outline, staying within x 2
                // to 19.39 and y 5.32 to 19.65.
                lineTo(8.2178f, 6.949f)
                lineTo(4.3674f, 5.3249f)
                // This keeps x at 4.3674 and raises y from 5.3249 to 6.1526, a 0.83-unit step.
                verticalLineTo(6.1526f)
                lineTo(7.8588f, 8.484f)
                lineTo(9.6851f, 9.1808f)
                lineTo(7.8952f, 11.968f)
                curveTo(7.6142f, 12.5496f, 7.6662f, 13.0787f, 7.9108f, 13.4926f)
                lineTo(6.3915f, 15.5935f)
                lineTo(2f, 19.3342f)
                lineTo(2.7024f, 19.6537f)
                lineTo(7.8588f, 16.7041f)
                lineTo(10.4031f, 14.9333f)
                lineTo(13.3221f, 10.6687f)
                lineTo(13.4157f, 10.7054f)
                lineTo(15.1952f, 12.0571f)
                lineTo(18.4992f, 12.2928f)
                lineTo(19.389f, 11.6065f)
                // The final pair of the four values passed to finishPath, (14.0193, 8.9084),
                // repeats the first pair given to startDiagonalPath.
                lineTo(15.8404f, 10.7735f)
            },
            14.0245f, 8.9136f, 14.0193f, 8.9084f,
        ),
        fill = SolidColor(Color.Black),
        fillAlpha = 1f,
        stroke = null,
        strokeAlpha = 1f,
        strokeLineWidth = 0f,
        strokeLineCap = StrokeCap.Butt,
        strokeLineJoin = StrokeJoin.Miter,
        strokeLineMiter = 4f,
        pathFillType = PathFillType.NonZero
    ).addPath(
        pathData = IconPathsPrimary.finishPathAt(
            PathStarter.startPath(13.7019f, 7.5148f).apply {
                // Ten cubic curves trace a closed loop of about x 12.31 to 15.70 and y 4.15 to
                // 7.51, roughly 3.4 units across.
                curveTo(14.0349f, 7.5724f, 14.3783f, 7.5305f, 14.6853f, 7.3943f)
                curveTo(14.9923f, 7.2581f, 15.2525f, 7.0276f, 15.4346f, 6.7446f)
                curveTo(15.6167f, 6.4565f, 15.7051f, 6.1212f, 15.6999f, 5.7807f)
                curveTo(15.6895f, 5.4401f, 15.5855f, 5.1101f, 15.3877f, 4.8324f)
                curveTo(15.19f, 4.5547f, 14.9195f, 4.3399f, 14.6073f, 4.2194f)
                curveTo(14.2899f, 4.0989f, 13.9465f, 4.0727f, 13.6187f, 4.1461f)
                curveTo(13.2909f, 4.2194f, 12.9891f, 4.3923f, 12.7549f, 4.6385f)
                curveTo(12.5208f, 4.8848f, 12.3699f, 5.1939f, 12.3075f, 5.5292f)
                curveTo(12.2294f, 5.9798f, 12.3335f, 6.4408f, 12.5936f, 6.8128f)
                // This ends at x 13.6967, 0.0052 short of the start x, 13.7019, which is also the
                // value given to finishPathAt.
                curveTo(12.8538f, 7.1847f, 13.2492f, 7.4362f, 13.6967f, 7.5148f)
            },
            13.7019f,
        ),
        fill = SolidColor(Color.Black),
        fillAlpha = 1f,
        stroke = null,
        strokeAlpha = 1f,
        strokeLineWidth = 0f,
        strokeLineCap = StrokeCap.Butt,
        strokeLineJoin = StrokeJoin.Miter,
        strokeLineMiter = 4f,
        pathFillType = PathFillType.NonZero
    ).addPath(
        pathData = IconPathsPrimary.finishPath(
            IconPathsPrimary.startDiagonalPath(11.3917f, 15.4363f, 12.3959f, 15.9864f).apply {
                // Three straight runs reach down to (10.21, 19.02) and (10.44, 19.89), then back
                // up to (15.02, 15.82); the last finishPath pair, (11.3917, 15.4363), again
                // repeats the starting pair.
                lineTo(10.2106f, 19.0198f)
                lineTo(10.4395f, 19.8947f)
                lineTo(15.0235f, 15.8187f)
            },
            12.7341f, 13.4297f, 11.3917f, 15.4363f,
        ),
        fill = SolidColor(Color.Black),
        fillAlpha = 1f,
        stroke = null,
        strokeAlpha = 1f,
        strokeLineWidth = 0f,
        strokeLineCap = StrokeCap.Butt,
        strokeLineJoin = StrokeJoin.Miter,
        strokeLineMiter = 4f,
        pathFillType = PathFillType.NonZero
    ).addPath(
        pathData = PathStarter.startPath(19.5446f, 8.8195f).apply {
            // Four curves through (17.09, 9.63), (19.54, 10.26) and (22.0, 9.63) make a closed
            // lens about 4.9 units wide and 1.44 tall.
            curveTo(18.1918f, 8.8143f, 17.2604f, 8.8981f, 17.0939f, 9.6316f)
            curveTo(17.0106f, 9.9931f, 18.0357f, 10.2551f, 19.5446f, 10.2603f)
            curveTo(21.0535f, 10.2551f, 22.0785f, 9.9931f, 21.9953f, 9.6316f)
            curveTo(21.8288f, 8.8981f, 20.8974f, 8.8143f, 19.5446f, 8.8195f)
            close()
        }.nodes,
        fill = SolidColor(Color.Black),
        fillAlpha = 1f,
        stroke = null,
        strokeAlpha = 1f,
        strokeLineWidth = 0f,
        strokeLineCap = StrokeCap.Butt,
        strokeLineJoin = StrokeJoin.Miter,
        strokeLineMiter = 4f,
        pathFillType = PathFillType.NonZero
    ).build().also { ultimateFrisbee = it }
}

/**
 * This holds null until the getter builds the icon; only the getter writes it.
 */
private var ultimateFrisbee: ImageVector? = null
