/*
 * Builds and caches the list of music-control vector icons as an extension on MusicGroup.
 * getMusicIcons first returns the top-level musicIcons list if it is already set. Otherwise it
 * assembles a fixed-order list in which eight icons are drawn inline with ImageVector.Builder and
 * the rest come from MusicGroup members and functions in the music package. Each inline icon is
 * built only when its own cache property is null, and the new vector is written back to that
 * property through also, so later builds reuse it. The finished list is then stored in musicIcons,
 * so later calls return that same list instance until musicIcons is set back to null.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

import com.garmin.android.apps.icon.gdsicons.features.music.getRepeatAllOn
import com.garmin.android.apps.icon.gdsicons.features.music.getRepeatOff
import com.garmin.android.apps.icon.gdsicons.features.music.getResumeLater
import com.garmin.android.apps.icon.gdsicons.features.music.ShuffleOn
import com.garmin.android.apps.icon.gdsicons.features.music.SkipForward30Sec
import com.garmin.android.apps.icon.gdsicons.features.music.Source
import com.garmin.android.apps.icon.gdsicons.features.music.Volume
import com.garmin.android.apps.icon.gdsicons.features.music.VolumeOff
import com.garmin.android.apps.icon.gdsicons.features.music.pauseIcon
import com.garmin.android.apps.icon.gdsicons.features.music.playIcon
import com.garmin.android.apps.icon.gdsicons.features.music.repeat1Icon
import com.garmin.android.apps.icon.gdsicons.features.music.shuffleOffIcon
import com.garmin.android.apps.icon.gdsicons.features.music.skipBack30SecIcon
import com.garmin.android.apps.icon.gdsicons.features.music.skipBackIcon
import com.garmin.android.apps.icon.gdsicons.features.music.skipForwardIcon
import com.garmin.android.apps.icon.gdsicons.features.music.trackIcon

/**
 * Returns sixteen entries in a fixed order, starting with SkipBack30Sec at index 0 and ending with
 * the getResumeLater() result at index 15. Code that indexes into the result depends on this
 * order. The body refers to MusicGroup members by type name and never uses this, and every cache
 * it fills is a top-level property. So the receiver value does not affect the result.
 */
public fun MusicGroup.getMusicIcons(): List<ImageVector> {
    // Fast path: a non-null cached list is returned as is, so none of the elvis expressions below
    // run. Assigning null to musicIcons forces the list to be rebuilt, but the per-icon caches
    // keep their vectors and are reused.
    musicIcons?.let {
        return it
    }
    // listOf evaluates its arguments left to right, so icons are built or fetched in list order.
    // For each inline entry, the left side of ?: is the cached vector. The builder on the right
    // runs only when that cache is null, and also stores the result before it goes into the list.
    // Every inline icon uses a 24 by 24 viewport at a default 24.dp size, so one path unit maps to
    // exactly 1.dp; drawn at 48.dp, each unit would span 2.dp.
    val items = listOf(
        skipBack30SecIcon ?: ImageVector.Builder(
            name = "SkipBack30Sec",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24F,
            viewportHeight = 24F
        ).apply {
            // First path of SkipBack30Sec: an outer arc joined to an arrowhead made of straight
            // segments. The arrow tip sits at x 2.5893, and its base runs from y 3.4685 to 9.9407,
            // a height of 6.4722 units centred on y 6.7046. Stroke is null, so the stroke width,
            // cap, join and miter arguments have no visual effect; only the solid black fill is
            // drawn.
            path(fill = SolidColor(Color.Black), pathBuilder = {
                moveTo(14.452F, 5.8323F)
                curveTo(14.5161F, 5.8271F, 14.5794F, 5.822F, 14.6452F, 5.822F)
                curveTo(18.7051F, 5.822F, 22F, 9.117F, 22F, 13.1768F)
                curveTo(22F, 17.2366F, 18.7051F, 20.5316F, 14.6452F, 20.5316F)
                horizontalLineTo(14.3569F)
                verticalLineTo(18.7664F)
                horizontalLineTo(14.6452F)
                curveTo(17.7342F, 18.7664F, 20.2349F, 16.2658F, 20.2349F, 13.1768F)
                curveTo(20.2349F, 10.0878F, 17.7342F, 7.5872F, 14.6452F, 7.5872F)
                curveTo(14.5794F, 7.5872F, 14.5161F, 7.5923F, 14.452F, 7.5974F)
                curveTo(14.4187F, 7.6001F, 14.3852F, 7.6028F, 14.351F, 7.6048F)
                verticalLineTo(7.5872F)
                horizontalLineTo(7.8788F)
                verticalLineTo(9.9407F)
                lineTo(2.5893F, 6.7046F)
                lineTo(7.8788F, 3.4685F)
                verticalLineTo(5.822F)
                horizontalLineTo(14.351F)
                verticalLineTo(5.8397F)
                curveTo(14.3852F, 5.8377F, 14.4187F, 5.835F, 14.452F, 5.8323F)
                close()
            }, fillAlpha = 1f, stroke = null, strokeAlpha = 1f, strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f, pathFillType = PathFillType.NonZero
            )
            // Second path is a single closed outline made of cubic curves and short straight runs.
            // It spans about x 1.98 to 7.30 and y 12.29 to 20.53. Its lowest point, y 20.5316,
            // matches the y where the outer arc of the first path ends.
            path(fill = SolidColor(Color.Black), pathBuilder = {
                moveTo(5.9725F, 16.3129F)
                curveTo(6.3491F, 16.1364F, 6.6432F, 15.8892F, 6.8609F, 15.5774F)
                curveTo(7.0728F, 15.2597F, 7.1846F, 14.9243F, 7.1846F, 14.5713F)
                curveTo(7.1846F, 13.8476F, 6.9551F, 13.2827F, 6.4903F, 12.8885F)
                curveTo(6.0255F, 12.4943F, 5.4076F, 12.2942F, 4.6427F, 12.2942F)
                curveTo(3.872F, 12.2942F, 3.2483F, 12.5002F, 2.7717F, 12.912F)
                curveTo(2.2951F, 13.3239F, 2.0656F, 13.8417F, 2.0833F, 14.4536F)
                lineTo(2.0951F, 14.4889F)
                horizontalLineTo(3.3836F)
                curveTo(3.3836F, 14.1535F, 3.4954F, 13.877F, 3.7249F, 13.671F)
                curveTo(3.9543F, 13.4651F, 4.2603F, 13.3592F, 4.6427F, 13.3592F)
                curveTo(5.0252F, 13.3592F, 5.3194F, 13.4651F, 5.5253F, 13.6769F)
                curveTo(5.7313F, 13.8887F, 5.8372F, 14.1888F, 5.8372F, 14.5889F)
                curveTo(5.8372F, 14.989F, 5.7371F, 15.2891F, 5.543F, 15.495F)
                curveTo(5.3488F, 15.7068F, 5.037F, 15.8245F, 4.6133F, 15.8245F)
                horizontalLineTo(3.7661F)
                verticalLineTo(17.0013F)
                horizontalLineTo(4.3545F)
                curveTo(4.4107F, 17.0013F, 4.469F, 17.0007F, 4.5285F, 17.0002F)
                curveTo(4.9547F, 16.9963F, 5.4402F, 16.9919F, 5.6312F, 17.1778F)
                curveTo(5.8489F, 17.3896F, 5.9607F, 17.7132F, 5.9607F, 18.1486F)
                curveTo(5.9607F, 18.584F, 5.8431F, 18.9135F, 5.6077F, 19.1312F)
                curveTo(5.3724F, 19.3548F, 5.0487F, 19.4666F, 4.6369F, 19.4666F)
                curveTo(4.2309F, 19.4666F, 3.9073F, 19.3548F, 3.666F, 19.1371F)
                curveTo(3.4248F, 18.9194F, 3.3071F, 18.6311F, 3.3071F, 18.2722F)
                horizontalLineTo(2.0127F)
                lineTo(2.0009F, 18.3016F)
                curveTo(1.9833F, 18.9841F, 2.2186F, 19.5254F, 2.707F, 19.9255F)
                curveTo(3.2012F, 20.3315F, 3.8426F, 20.5316F, 4.6251F, 20.5316F)
                curveTo(5.4135F, 20.5316F, 6.0549F, 20.3197F, 6.5491F, 19.8961F)
                curveTo(7.0434F, 19.4725F, 7.2964F, 18.8959F, 7.2964F, 18.1722F)
                curveTo(7.2964F, 17.7309F, 7.1846F, 17.3484F, 6.9669F, 17.0307F)
                curveTo(6.7492F, 16.7071F, 6.4197F, 16.4717F, 5.9725F, 16.3129F)
                close()
            }, fillAlpha = 1f, stroke = null, strokeAlpha = 1f, strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f, pathFillType = PathFillType.NonZero
            )
            // Third path has two subpaths: an outer rounded shape from x 7.8847 to 13.1802 and an
            // inner one from x 9.2321 to 11.8328. EvenOdd fill makes the inner subpath a hole
            // whatever its winding direction. Under NonZero, the inner shape would be filled solid
            // unless its points ran the opposite way to the outer ones.
            path(fill = SolidColor(Color.Black), pathBuilder = {
                moveTo(10.5266F, 12.2942F)
                curveTo(9.6969F, 12.2942F, 9.0497F, 12.5708F, 8.5849F, 13.1238F)
                curveTo(8.1201F, 13.6769F, 7.8847F, 14.4712F, 7.8847F, 15.495F)
                verticalLineTo(17.3308F)
                curveTo(7.8847F, 18.3663F, 8.1201F, 19.1606F, 8.5849F, 19.7078F)
                curveTo(9.0556F, 20.255F, 9.7028F, 20.5316F, 10.5383F, 20.5316F)
                curveTo(11.368F, 20.5316F, 12.0211F, 20.255F, 12.4859F, 19.7078F)
                curveTo(12.9507F, 19.1606F, 13.1802F, 18.3663F, 13.1802F, 17.3308F)
                verticalLineTo(15.495F)
                curveTo(13.1802F, 14.4712F, 12.9448F, 13.6769F, 12.4741F, 13.1238F)
                curveTo(12.0034F, 12.5708F, 11.3562F, 12.2942F, 10.5266F, 12.2942F)
                close()
                moveTo(11.8328F, 17.5249F)
                curveTo(11.8328F, 18.8194F, 11.4033F, 19.4607F, 10.5442F, 19.4607F)
                curveTo(9.6675F, 19.4607F, 9.2321F, 18.8135F, 9.2321F, 17.5249F)
                verticalLineTo(15.295F)
                curveTo(9.2321F, 14.0064F, 9.6675F, 13.3651F, 10.5325F, 13.3651F)
                curveTo(11.3974F, 13.3651F, 11.8328F, 14.0064F, 11.8328F, 15.295F)
                verticalLineTo(17.5249F)
                close()
            }, fillAlpha = 1f, stroke = null, strokeAlpha = 1f, strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f, pathFillType = PathFillType.EvenOdd
            )
        }.build().also { skipBack30SecIcon = it },
        repeat1Icon ?: ImageVector.Builder(
            name = "Repeat1",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24F,
            viewportHeight = 24F
        ).apply {
            // Repeat1 first path: a closed ring of curves spanning x 10.5 to 21 and y 2 to 12.5, a
            // circle of radius 5.25 centred at (15.75, 7.25), followed by a second subpath inside
            // it. EvenOdd fill cuts that inner subpath out of the disc, so it shows as empty space
            // rather than as a filled region.
            path(fill = SolidColor(Color.Black), pathBuilder = {
                moveTo(18.395F, 2.7F)
                curveTo(19.2F, 3.165F, 19.835F, 3.8F, 20.3F, 4.605F)
                curveTo(20.765F, 5.41F, 21F, 6.295F, 21F, 7.25F)
                curveTo(21F, 8.21F, 20.765F, 9.09F, 20.3F, 9.895F)
                curveTo(19.835F, 10.7F, 19.2F, 11.335F, 18.395F, 11.8F)
                curveTo(17.59F, 12.265F, 16.705F, 12.5F, 15.75F, 12.5F)
                curveTo(14.79F, 12.5F, 13.91F, 12.265F, 13.105F, 11.8F)
                curveTo(12.3F, 11.335F, 11.665F, 10.7F, 11.2F, 9.895F)
                curveTo(10.735F, 9.09F, 10.5F, 8.205F, 10.5F, 7.25F)
                curveTo(10.5F, 6.295F, 10.735F, 5.41F, 11.2F, 4.605F)
                curveTo(11.665F, 3.8F, 12.3F, 3.165F, 13.105F, 2.7F)
                curveTo(13.91F, 2.235F, 14.795F, 2F, 15.75F, 2F)
                curveTo(16.705F, 2F, 17.59F, 2.235F, 18.395F, 2.7F)
                close()
                moveTo(15.5F, 10F)
                horizontalLineTo(16.5F)
                verticalLineTo(4F)
                horizontalLineTo(15.395F)
                verticalLineTo(4.1F)
                curveTo(15.395F, 4.36F, 15.205F, 4.625F, 15.045F, 4.77F)
                curveTo(14.99F, 4.825F, 14.915F, 4.875F, 14.815F, 4.92F)
                curveTo(14.815F, 4.92F, 14.61F, 5.05F, 14.41F, 5.09F)
                curveTo(14.355F, 5.105F, 14.255F, 5.11F, 14.12F, 5.11F)
                horizontalLineTo(14F)
                verticalLineTo(6F)
                horizontalLineTo(15.5F)
                verticalLineTo(10F)
                close()
            }, fillAlpha = 1f, stroke = null, strokeAlpha = 1f, strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f, pathFillType = PathFillType.EvenOdd
            )
            // Second path: a circle of radius 1.5 centred at (12.5, 20.5), drawn as four cubic
            // segments. It spans x 11 to 14 and y 19 to 22, so it touches the bottom edge of the
            // viewport at 22.
            path(fill = SolidColor(Color.Black), pathBuilder = {
                moveTo(14F, 20.5F)
                curveTo(14F, 21.3284F, 13.3284F, 22F, 12.5F, 22F)
                curveTo(11.6716F, 22F, 11F, 21.3284F, 11F, 20.5F)
                curveTo(11F, 19.6716F, 11.6716F, 19F, 12.5F, 19F)
                curveTo(13.3284F, 19F, 14F, 19.6716F, 14F, 20.5F)
                close()
            }, fillAlpha = 1f, stroke = null, strokeAlpha = 1f, strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f, pathFillType = PathFillType.NonZero
            )
            // Third path: a straight-edged arrowhead with its tip at (5, 16.25) and its base from
            // y 13.5 to 19, followed by a bar and a closing curve. 16.25 is the midpoint of 13.5
            // and 19, so the tip is centred on the base.
            path(fill = SolidColor(Color.Black), pathBuilder = {
                moveTo(15.5F, 15.5F)
                curveTo(15.48F, 15.5F, 15.4587F, 15.4987F, 15.4375F, 15.4975F)
                curveTo(15.4163F, 15.4963F, 15.395F, 15.495F, 15.375F, 15.495F)
                curveTo(15.355F, 15.495F, 15.3338F, 15.4962F, 15.3126F, 15.4975F)
                curveTo(15.2913F, 15.4987F, 15.27F, 15.5F, 15.25F, 15.5F)
                curveTo(15.1941F, 15.5F, 15.1403F, 15.4957F, 15.0858F, 15.4913F)
                curveTo(15.0576F, 15.489F, 15.0291F, 15.4867F, 15F, 15.485F)
                verticalLineTo(15.5F)
                horizontalLineTo(9.5F)
                verticalLineTo(13.5F)
                lineTo(5F, 16.25F)
                lineTo(9.5F, 19F)
                verticalLineTo(17F)
                horizontalLineTo(15.5F)
                verticalLineTo(16.985F)
                curveTo(17.74F, 16.89F, 19.64F, 15.515F, 20.505F, 13.575F)
                curveTo(19.175F, 14.77F, 17.425F, 15.5F, 15.5F, 15.5F)
                close()
            }, fillAlpha = 1f, stroke = null, strokeAlpha = 1f, strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f, pathFillType = PathFillType.NonZero
            )
            // Fourth path: a curved band that runs from (8, 5.56) down to about (3.395, 13.335)
            // and closes back along an outer curve. As its own path call, it is filled
            // independently of the other three paths.
            path(fill = SolidColor(Color.Black), pathBuilder = {
                moveTo(8F, 5.56F)
                verticalLineTo(7.07F)
                curveTo(6.01F, 7.425F, 4.5F, 9.16F, 4.5F, 11.25F)
                curveTo(4.5F, 11.78F, 4.6F, 12.29F, 4.78F, 12.76F)
                lineTo(3.395F, 13.335F)
                curveTo(3.145F, 12.69F, 3F, 11.985F, 3F, 11.25F)
                curveTo(3F, 8.33F, 5.18F, 5.925F, 8F, 5.56F)
                close()
            }, fillAlpha = 1f, stroke = null, strokeAlpha = 1f, strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f, pathFillType = PathFillType.NonZero
            )
        }.build().also { repeat1Icon = it },
        trackIcon ?: ImageVector.Builder(
            name = "Track",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24F,
            viewportHeight = 24F
        ).apply {
            // Track draws one path with two subpaths under NonZero fill: an outer outline and an
            // inner closed loop. The loop is centred near (9.0833, 18.3889) with a radius of about
            // 1.94 (x 7.1389 to 11.0278). Under NonZero, the inner loop shows as a hole only when
            // it winds opposite to the outer outline. Reordering its points or switching the fill
            // type can therefore change what is drawn.
            path(fill = SolidColor(Color.Black), pathBuilder = {
                moveTo(11.0278F, 2F)
                verticalLineTo(15.35F)
                curveTo(10.4667F, 14.9889F, 9.8F, 14.7778F, 9.0833F, 14.7778F)
                curveTo(7.0889F, 14.7778F, 5.4722F, 16.3944F, 5.4722F, 18.3889F)
                curveTo(5.4722F, 20.3833F, 7.0889F, 22F, 9.0833F, 22F)
                curveTo(11.0778F, 22F, 12.6945F, 20.3833F, 12.6945F, 18.3889F)
                curveTo(12.6945F, 18.2944F, 12.6889F, 18.2F, 12.6778F, 18.1056F)
                lineTo(12.6945F, 18.1111F)
                verticalLineTo(5.3333F)
                lineTo(17.6945F, 8.6667F)
                lineTo(18.5278F, 7.2778F)
                lineTo(11.0278F, 2F)
                close()
                moveTo(9.0833F, 20.3333F)
                curveTo(8.0111F, 20.3333F, 7.1389F, 19.4611F, 7.1389F, 18.3889F)
                curveTo(7.1389F, 17.3167F, 8.0111F, 16.4444F, 9.0833F, 16.4444F)
                curveTo(10.1556F, 16.4444F, 11.0278F, 17.3167F, 11.0278F, 18.3889F)
                curveTo(11.0278F, 19.4611F, 10.1556F, 20.3333F, 9.0833F, 20.3333F)
                close()
            }, fillAlpha = 1f, stroke = null, strokeAlpha = 1f, strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f, pathFillType = PathFillType.NonZero
            )
        }.build().also { trackIcon = it },
        skipBackIcon ?: ImageVector.Builder(
            name = "SkipBack",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24F,
            viewportHeight = 24F
        ).apply {
            // SkipBack is one polygon of straight segments with no curves. Its bar runs from x 2
            // to 5.5714, a width of 3.5714 units, over y 2.7143 to 21.2857. The vertices at y
            // 11.2857 and 12.7143 each sit 0.7143 units from the centre line y 12.
            path(fill = SolidColor(Color.Black), pathBuilder = {
                moveTo(13.2929F, 7.3572F)
                lineTo(5.5714F, 11.2857F)
                verticalLineTo(2.7143F)
                horizontalLineTo(2F)
                verticalLineTo(21.2857F)
                horizontalLineTo(5.5714F)
                verticalLineTo(12.7143F)
                lineTo(13.2929F, 16.6429F)
                lineTo(22F, 21.2857F)
                verticalLineTo(2.7143F)
                lineTo(13.2929F, 7.3572F)
                close()
            }, fillAlpha = 1f, stroke = null, strokeAlpha = 1f, strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f, pathFillType = PathFillType.NonZero
            )
        }.build().also { skipBackIcon = it },
        shuffleOffIcon ?: ImageVector.Builder(
            name = "ShuffleOff",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24F,
            viewportHeight = 24F
        ).apply {
            // ShuffleOff first path: an arrowhead tipped at (21, 6.25) with its base on x 16.5
            // from y 3.5 to 9, joined to a crossing curve that ends near x 3. The tip's y of 6.25
            // is the midpoint of 3.5 and 9.
            path(fill = SolidColor(Color.Black), pathBuilder = {
                moveTo(16.5F, 7.02F)
                verticalLineTo(9F)
                lineTo(21F, 6.25F)
                lineTo(16.5F, 3.5F)
                verticalLineTo(5.52F)
                curveTo(16.35F, 5.495F, 12.845F, 5.02F, 9.38F, 10.34F)
                curveTo(6F, 15.285F, 3.03F, 15.505F, 3F, 15.5F)
                verticalLineTo(17.0F)
                curveTo(3.008F, 17.0016F, 3.0134F, 17.0001F, 3.0236F, 16.9974F)
                curveTo(3.0453F, 16.9916F, 3.0887F, 16.98F, 3.225F, 16.98F)
                curveTo(4.24F, 16.98F, 7.305F, 16.035F, 10.63F, 11.17F)
                curveTo(13.535F, 6.71F, 16.395F, 7.005F, 16.5F, 7.02F)
                close()
            }, fillAlpha = 1f, stroke = null, strokeAlpha = 1f, strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f, pathFillType = PathFillType.NonZero
            )
            // Second path: a lower arrowhead tipped at (21, 16.25) over a base from y 13.5 to 19.
            // That base has the same 5.5-unit height as the first arrowhead's. It is attached to a
            // short curve that stops at x 11.885 instead of crossing the icon.
            path(fill = SolidColor(Color.Black), pathBuilder = {
                moveTo(16.5F, 15.48F)
                curveTo(16.42F, 15.49F, 14.9F, 15.64F, 12.965F, 14.035F)
                lineTo(11.885F, 15.115F)
                curveTo(14.36F, 17.27F, 16.385F, 16.995F, 16.5F, 16.975F)
                verticalLineTo(19.0F)
                lineTo(21F, 16.25F)
                lineTo(16.5F, 13.5F)
                verticalLineTo(15.48F)
                close()
            }, fillAlpha = 1f, stroke = null, strokeAlpha = 1f, strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f, pathFillType = PathFillType.NonZero
            )
            // Third path: a short curved piece from the left edge at x 3 up to (8.125, 7.875),
            // between the two longer shapes. Because it is its own path call, its fill is computed
            // apart from the crossing curve of the first path.
            path(fill = SolidColor(Color.Black), pathBuilder = {
                moveTo(8.125F, 7.875F)
                lineTo(7.06F, 8.94F)
                curveTo(4.75F, 6.835F, 3.02F, 6.995F, 3.0F, 7.0F)
                verticalLineTo(5.5F)
                curveTo(3.008F, 5.4984F, 3.0134F, 5.4998F, 3.0236F, 5.5026F)
                curveTo(3.0453F, 5.5084F, 3.0887F, 5.52F, 3.225F, 5.52F)
                curveTo(3.975F, 5.52F, 5.85F, 5.77F, 8.125F, 7.875F)
                close()
            }, fillAlpha = 1f, stroke = null, strokeAlpha = 1f, strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f, pathFillType = PathFillType.NonZero
            )
        }.build().also { shuffleOffIcon = it },
        MusicGroup.ShuffleOn,
        MusicGroup.getRepeatAllOn(),
        playIcon ?: ImageVector.Builder(
            name = "Play",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24F,
            viewportHeight = 24F
        ).apply {
            // Play is a single triangle with vertices (5, 2), (5, 22) and (21.4706, 12); 12 is the
            // midpoint of 2 and 22. Unlike the other inline icons, its fill is the ARGB literal
            // 0xFFF4F4F4 rather than Color.Black. That value is fully opaque with equal red, green
            // and blue channels, so the icon renders in that colour unless a caller tints it.
            path(fill = SolidColor(Color(0xFFF4F4F4)), pathBuilder = {
                moveTo(5F, 2F)
                verticalLineTo(22F)
                lineTo(21.4706F, 12F)
                lineTo(5F, 2F)
                close()
            }, fillAlpha = 1f, stroke = null, strokeAlpha = 1f, strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f, pathFillType = PathFillType.NonZero
            )
        }.build().also { playIcon = it },
        MusicGroup.Source,
        skipForwardIcon ?: ImageVector.Builder(
            name = "SkipForward",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24F,
            viewportHeight = 24F
        ).apply {
            // SkipForward mirrors SkipBack about x 12: each x value here equals 24 minus its
            // counterpart there, while every y value is the same. For example, the bar edge is 24
            // - 5.5714 = 18.4286, and the inner vertex is 24 - 13.2929 = 10.7071.
            path(fill = SolidColor(Color.Black), pathBuilder = {
                moveTo(10.7071F, 7.3572F)
                lineTo(18.4286F, 11.2857F)
                verticalLineTo(2.7143F)
                horizontalLineTo(22F)
                verticalLineTo(21.2857F)
                horizontalLineTo(18.4286F)
                verticalLineTo(12.7143F)
                lineTo(10.7071F, 16.6429F)
                lineTo(2F, 21.2857F)
                verticalLineTo(2.7143F)
                lineTo(10.7071F, 7.3572F)
                close()
            }, fillAlpha = 1f, stroke = null, strokeAlpha = 1f, strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f, pathFillType = PathFillType.NonZero
            )
        }.build().also { skipForwardIcon = it },
        MusicGroup.getRepeatOff(),
        pauseIcon ?: ImageVector.Builder(
            name = "Pause",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24F,
            viewportHeight = 24F
        ).apply {
            // Pause is two rectangles, each drawn as its own path. This one spans x 3.7647 to
            // 9.0588, a width of 5.2941 units, over the full height from y 2 to 22.
            path(fill = SolidColor(Color.Black), pathBuilder = {
                moveTo(9.0588F, 2F)
                horizontalLineTo(3.7647F)
                verticalLineTo(22F)
                horizontalLineTo(9.0588F)
                verticalLineTo(2F)
                close()
            }, fillAlpha = 1f, stroke = null, strokeAlpha = 1f, strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f, pathFillType = PathFillType.NonZero
            )
            // Second bar spans x 14.9412 to 20.2353, also 5.2941 units wide. The gap between the
            // bars is 14.9412 - 9.0588 = 5.8824 units. The pair is centred in the viewport, since
            // 3.7647 + 20.2353 = 24.
            path(fill = SolidColor(Color.Black), pathBuilder = {
                moveTo(20.2353F, 2F)
                horizontalLineTo(14.9412F)
                verticalLineTo(22F)
                horizontalLineTo(20.2353F)
                verticalLineTo(2F)
                close()
            }, fillAlpha = 1f, stroke = null, strokeAlpha = 1f, strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f, pathFillType = PathFillType.NonZero
            )
        }.build().also { pauseIcon = it },
        MusicGroup.SkipForward30Sec,
        MusicGroup.Volume,
        MusicGroup.VolumeOff,
        MusicGroup.getResumeLater()
    )

    // The list is cached only after every entry has been built or fetched. If building any entry
    // throws, this line is not reached, musicIcons stays null and the next call starts over.
    // Per-icon caches that were already written keep their vectors.
    musicIcons = items
    return items
}

/**
 * Shared cache for getMusicIcons, where null means the list has not been built yet. Any non-null
 * value is returned by getMusicIcons as is, including a list assigned from outside this function.
 * Because it is a public top-level var, one value serves every MusicGroup receiver.
 */
public var musicIcons: List<ImageVector>? = null
