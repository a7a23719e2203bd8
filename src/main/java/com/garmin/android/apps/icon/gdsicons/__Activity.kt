/*
 * Builds one list of Compose ImageVector icons for the activity group and caches it in a
 * file-private variable, so only the first call does the work. Seven vectors (Soccer, Sail,
 * ClimbIndoor, Kiteboard, Tennis, DiveApneaHunt and Fly) are handled inline. Each is read from a
 * nullable shared variable, built with ImageVector.Builder only when that read gives null, and
 * written back. Every other icon is a property read or a function call on ActivityGroup. All
 * results go into one list in a fixed order, and that list is stored as the cache just before it
 * is returned. The per-icon variables and the list cache are set at different moments, so a vector
 * stored early survives even if the list itself is never cached.
 */
package com.garmin.android.apps.icon.gdsicons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.activity.climbIndoor
import com.garmin.android.apps.icon.gdsicons.activity.diveApneaHunt
import com.garmin.android.apps.icon.gdsicons.activity.flyIcon
import com.garmin.android.apps.icon.gdsicons.activity.ActivityDefault
import com.garmin.android.apps.icon.gdsicons.activity.ActivityDefaultPara
import com.garmin.android.apps.icon.gdsicons.activity.adventureRacing
import com.garmin.android.apps.icon.gdsicons.activity.archery
import com.garmin.android.apps.icon.gdsicons.activity.getAtvIcon
import com.garmin.android.apps.icon.gdsicons.activity.getAutoRacingIcon
import com.garmin.android.apps.icon.gdsicons.activity.Badminton
import com.garmin.android.apps.icon.gdsicons.activity.Baseball
import com.garmin.android.apps.icon.gdsicons.activity.getBasketball
import com.garmin.android.apps.icon.gdsicons.activity.BikeBmx
import com.garmin.android.apps.icon.gdsicons.activity.BikeClimb
import com.garmin.android.apps.icon.gdsicons.activity.BikeCommute
import com.garmin.android.apps.icon.gdsicons.activity.BikeCyclingPositionAero
import com.garmin.android.apps.icon.gdsicons.activity.BikeCyclingPositionAeroLowered
import com.garmin.android.apps.icon.gdsicons.activity.getBikeCyclingPositionAeroUpright
import com.garmin.android.apps.icon.gdsicons.activity.getBikeCyclingPositionStanding
import com.garmin.android.apps.icon.gdsicons.activity.BikeGravel
import com.garmin.android.apps.icon.gdsicons.activity.getBikeIcon
import com.garmin.android.apps.icon.gdsicons.activity.BikeIndoor
import com.garmin.android.apps.icon.gdsicons.activity.getBikeMountainEnduroIcon
import com.garmin.android.apps.icon.gdsicons.activity.getBikeMountainIcon
import com.garmin.android.apps.icon.gdsicons.activity.getBikeMountainJumpIcon
import com.garmin.android.apps.icon.gdsicons.activity.getBikeMountainLift
import com.garmin.android.apps.icon.gdsicons.activity.getBikeTrack
import com.garmin.android.apps.icon.gdsicons.activity.getBoating
import com.garmin.android.apps.icon.gdsicons.activity.Bouldering
import com.garmin.android.apps.icon.gdsicons.activity.BoulderingPara
import com.garmin.android.apps.icon.gdsicons.activity.Boxing
import com.garmin.android.apps.icon.gdsicons.activity.Breathwork
import com.garmin.android.apps.icon.gdsicons.activity.Cardio
import com.garmin.android.apps.icon.gdsicons.activity.CardioPara
import com.garmin.android.apps.icon.gdsicons.activity.getClimbIndoorPara
import com.garmin.android.apps.icon.gdsicons.activity.getCricket
import com.garmin.android.apps.icon.gdsicons.activity.danceFitness
import com.garmin.android.apps.icon.gdsicons.activity.discGolf
import com.garmin.android.apps.icon.gdsicons.activity.diveApnea
import com.garmin.android.apps.icon.gdsicons.activity.getDiveCcrIcon
import com.garmin.android.apps.icon.gdsicons.activity.getDiveGasMultiIcon
import com.garmin.android.apps.icon.gdsicons.activity.getDiveGasSingleIcon
import com.garmin.android.apps.icon.gdsicons.activity.DiveGauge
import com.garmin.android.apps.icon.gdsicons.activity.DivePoolApnea
import com.garmin.android.apps.icon.gdsicons.activity.DiveSite
import com.garmin.android.apps.icon.gdsicons.activity.Drive
import com.garmin.android.apps.icon.gdsicons.activity.Ebike
import com.garmin.android.apps.icon.gdsicons.activity.EbikeMountain
import com.garmin.android.apps.icon.gdsicons.activity.EbikeMountainEnduro
import com.garmin.android.apps.icon.gdsicons.activity.Elliptical
import com.garmin.android.apps.icon.gdsicons.activity.Esports
import com.garmin.android.apps.icon.gdsicons.activity.Expedition
import com.garmin.android.apps.icon.gdsicons.activity.Fish
import com.garmin.android.apps.icon.gdsicons.activity.Floorclimb
import com.garmin.android.apps.icon.gdsicons.activity.Football
import com.garmin.android.apps.icon.gdsicons.activity.Golf
import com.garmin.android.apps.icon.gdsicons.activity.GolfPara
import com.garmin.android.apps.icon.gdsicons.activity.HandcyclingIndoor
import com.garmin.android.apps.icon.gdsicons.activity.HandcyclingIndoorPara
import com.garmin.android.apps.icon.gdsicons.activity.HandcyclingOutdoor
import com.garmin.android.apps.icon.gdsicons.activity.Hiit
import com.garmin.android.apps.icon.gdsicons.activity.HiitPara
import com.garmin.android.apps.icon.gdsicons.activity.HikeClimb
import com.garmin.android.apps.icon.gdsicons.activity.Hike
import com.garmin.android.apps.icon.gdsicons.activity.HockeyField
import com.garmin.android.apps.icon.gdsicons.activity.HockeyIce
import com.garmin.android.apps.icon.gdsicons.activity.HorsebackEndurance
import com.garmin.android.apps.icon.gdsicons.activity.horseback
import com.garmin.android.apps.icon.gdsicons.activity.huntFish
import com.garmin.android.apps.icon.gdsicons.activity.hunt
import com.garmin.android.apps.icon.gdsicons.activity.Iceskate
import com.garmin.android.apps.icon.gdsicons.activity.InlineSkate
import com.garmin.android.apps.icon.gdsicons.activity.jumpRope
import com.garmin.android.apps.icon.gdsicons.activity.jumpmaster
import com.garmin.android.apps.icon.gdsicons.activity.kayak
import com.garmin.android.apps.icon.gdsicons.activity.Lacrosse
import com.garmin.android.apps.icon.gdsicons.activity.Meditation
import com.garmin.android.apps.icon.gdsicons.activity.MixedMartialArts
import com.garmin.android.apps.icon.gdsicons.activity.Mobility
import com.garmin.android.apps.icon.gdsicons.activity.getMobilityWheelchair
import com.garmin.android.apps.icon.gdsicons.activity.getMotocross
import com.garmin.android.apps.icon.gdsicons.activity.Motorcycle
import com.garmin.android.apps.icon.gdsicons.activity.MultisportTransition
import com.garmin.android.apps.icon.gdsicons.activity.OnshoreSailGrind
import com.garmin.android.apps.icon.gdsicons.activity.getOverlanding
import com.garmin.android.apps.icon.gdsicons.activity.getPadelTennis
import com.garmin.android.apps.icon.gdsicons.activity.PickleBall
import com.garmin.android.apps.icon.gdsicons.activity.Pilates
import com.garmin.android.apps.icon.gdsicons.activity.PilatesPara
import com.garmin.android.apps.icon.gdsicons.activity.Racquetball
import com.garmin.android.apps.icon.gdsicons.activity.getRowIcon
import com.garmin.android.apps.icon.gdsicons.activity.RowIndoor
import com.garmin.android.apps.icon.gdsicons.activity.getRuckingIcon
import com.garmin.android.apps.icon.gdsicons.activity.getRugbyIcon
import com.garmin.android.apps.icon.gdsicons.activity.Run
import com.garmin.android.apps.icon.gdsicons.activity.RunIndoorPara
import com.garmin.android.apps.icon.gdsicons.activity.getRunObstacleCourseIcon
import com.garmin.android.apps.icon.gdsicons.activity.getRunParaIcon
import com.garmin.android.apps.icon.gdsicons.activity.RunTrack
import com.garmin.android.apps.icon.gdsicons.activity.getRunTrackIndoorIcon
import com.garmin.android.apps.icon.gdsicons.activity.RunTrail
import com.garmin.android.apps.icon.gdsicons.activity.RunTreadmill
import com.garmin.android.apps.icon.gdsicons.activity.RunUltra
import com.garmin.android.apps.icon.gdsicons.activity.RunVirtualtrainer
import com.garmin.android.apps.icon.gdsicons.activity.SailExpedition
import com.garmin.android.apps.icon.gdsicons.activity.SailOffshoreGrind
import com.garmin.android.apps.icon.gdsicons.activity.getSailRace
import com.garmin.android.apps.icon.gdsicons.activity.getShooting
import com.garmin.android.apps.icon.gdsicons.activity.Ski
import com.garmin.android.apps.icon.gdsicons.activity.getSkiBackcountry
import com.garmin.android.apps.icon.gdsicons.activity.SkiPara
import com.garmin.android.apps.icon.gdsicons.activity.SkiSkate
import com.garmin.android.apps.icon.gdsicons.activity.getSkiXc
import com.garmin.android.apps.icon.gdsicons.activity.getSkiXcPara
import com.garmin.android.apps.icon.gdsicons.activity.getSnorkel
import com.garmin.android.apps.icon.gdsicons.activity.snowboard
import com.garmin.android.apps.icon.gdsicons.activity.snowboardBackcountry
import com.garmin.android.apps.icon.gdsicons.activity.snowboardPara
import com.garmin.android.apps.icon.gdsicons.activity.Snowmobile
import com.garmin.android.apps.icon.gdsicons.activity.Snowshoe
import com.garmin.android.apps.icon.gdsicons.activity.Softball
import com.garmin.android.apps.icon.gdsicons.activity.getSport4Icon
import com.garmin.android.apps.icon.gdsicons.activity.getSport5Icon
import com.garmin.android.apps.icon.gdsicons.activity.Squash
import com.garmin.android.apps.icon.gdsicons.activity.Stairstepper
import com.garmin.android.apps.icon.gdsicons.activity.Strength
import com.garmin.android.apps.icon.gdsicons.activity.StrengthPara
import com.garmin.android.apps.icon.gdsicons.activity.sup
import com.garmin.android.apps.icon.gdsicons.activity.supPara
import com.garmin.android.apps.icon.gdsicons.activity.surf
import com.garmin.android.apps.icon.gdsicons.activity.getSwimOpenIcon
import com.garmin.android.apps.icon.gdsicons.activity.getSwimPoolIcon
import com.garmin.android.apps.icon.gdsicons.activity.getTacticalIcon
import com.garmin.android.apps.icon.gdsicons.activity.TennisPara
import com.garmin.android.apps.icon.gdsicons.activity.TennisPlatform
import com.garmin.android.apps.icon.gdsicons.activity.tennisTable
import com.garmin.android.apps.icon.gdsicons.activity.threeSport
import com.garmin.android.apps.icon.gdsicons.activity.trackTimer
import com.garmin.android.apps.icon.gdsicons.activity.TwoSport
import com.garmin.android.apps.icon.gdsicons.activity.Ultimatefrisbee
import com.garmin.android.apps.icon.gdsicons.activity.Volleyball
import com.garmin.android.apps.icon.gdsicons.activity.WakeBoard
import com.garmin.android.apps.icon.gdsicons.activity.WakeSurf
import com.garmin.android.apps.icon.gdsicons.activity.Walk
import com.garmin.android.apps.icon.gdsicons.activity.WalkIndoor
import com.garmin.android.apps.icon.gdsicons.activity.WalkIndoorPara
import com.garmin.android.apps.icon.gdsicons.activity.WalkPara
import com.garmin.android.apps.icon.gdsicons.activity.WaterSki
import com.garmin.android.apps.icon.gdsicons.activity.WaterTubing
import com.garmin.android.apps.icon.gdsicons.activity.Watersports
import com.garmin.android.apps.icon.gdsicons.activity.WhitewaterRafting
import com.garmin.android.apps.icon.gdsicons.activity.Windsurf
import com.garmin.android.apps.icon.gdsicons.activity.Wintersports
import com.garmin.android.apps.icon.gdsicons.activity.Yoga
import com.garmin.android.apps.icon.gdsicons.activity.getYogaParaIcon
import com.garmin.android.apps.icon.gdsicons.activity.kiteboard
import com.garmin.android.apps.icon.gdsicons.activity.sail
import com.garmin.android.apps.icon.gdsicons.activity.soccerIcon
import com.garmin.android.apps.icon.gdsicons.activity.tennisIcon

/**
 * Holds the finished list once getActivityIcons has completed; null means it has not been built yet.
 * Only getActivityIcons writes this field, so after the first successful call every call returns this
 * same list instance.
 */
private var _allIcons: List<ImageVector>? = null

/**
 * Returns every icon of the activity group, building the list on first use and caching it.
 */
fun GdsIcons.getActivityIcons(): List<ImageVector> {
    // Copying the mutable top-level property into a local val lets the compiler smart-cast it to
    // non-null, which it cannot do for the var itself. The null check below then chooses between
    // returning the earlier list and building a new one. Because the cache lives at file level,
    // one list is shared by every GdsIcons receiver.
    val cached = _allIcons
    if (cached != null) {
        // Returns the very list object stored by an earlier call. On this path no builder runs and
        // no ActivityGroup property or function below is evaluated.
        return cached
    }

    // Each inline-built icon follows the same three steps: read the shared nullable variable into
    // a local var, build the vector only if that read gave null, then store it back. The local var
    // is non-null after both branches, so the compiler smart-casts it to ImageVector where it
    // enters the list. If soccerIcon was already set, that existing vector is reused unchanged.
    var soccerVector = soccerIcon
    if (soccerVector == null) {
        // The builder sets a 24 by 24 dp default size over a 24 by 24 unit viewport, so at the
        // default size one path unit maps to one dp. Drawn at 48 dp, the same coordinates scale by
        // two. autoMirror = true lets Compose flip the drawing horizontally in right-to-left
        // layouts.
        soccerVector = ImageVector.Builder(
            name = "Soccer",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true
        ).apply {
            // The path is filled only: stroke is null and its width is zero, so only the opaque
            // black fill (ARGB 0xFF000000) is painted. Every subpath up to this block's closing
            // brace shares the NonZero fill rule, and that rule decides which subpaths show as
            // holes.
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            ) {
                // These four cubic segments pass through (12,21), (21,12), (12,3) and (3,12),
                // forming a circle of radius 9 around the viewport centre. The control offsets of
                // 4.9706 are 9 × 0.5523, the usual factor for approximating a quarter circle with
                // one cubic curve. With y growing downward on screen, this outline runs
                // counter-clockwise.
                moveTo(12f, 21f)
                curveTo(16.9706f, 21f, 21f, 16.9706f, 21f, 12f)
                curveTo(21f, 7.0294f, 16.9706f, 3f, 12f, 3f)
                curveTo(7.0294f, 3f, 3f, 7.0294f, 3f, 12f)
                curveTo(3f, 16.9706f, 7.0294f, 21f, 12f, 21f)
                close()
                // This subpath winds the other way from the outer circle. From (12.216,17.6657) it
                // goes down to (11.1803,19.9459), then left to (6.7854,18.0506), which is
                // clockwise on screen. Under NonZero the opposite windings cancel to zero inside
                // it, so this area is left unfilled and shows as a cut-out in the disc.
                moveTo(12.216f, 17.6657f)
                lineTo(11.1803f, 19.9459f)
                curveTo(9.5091f, 19.7756f, 7.9903f, 19.09f, 6.7854f, 18.0506f)
                curveTo(6.4337f, 16.9086f, 6.4337f, 15.6619f, 6.4337f, 15.6619f)
                curveTo(6.4337f, 15.6619f, 7.0384f, 15.5377f, 9.5782f, 14.8225f)
                curveTo(9.5782f, 14.8225f, 10.3961f, 15.9633f, 12.216f, 17.6657f)
                close()
                moveTo(4.7174f, 13.5871f)
                lineTo(4.1646f, 13.559f)
                curveTo(4.0648f, 13.0548f, 4.0125f, 12.5335f, 4.0125f, 12f)
                curveTo(4.0125f, 10.4995f, 4.4263f, 9.0955f, 5.1459f, 7.8962f)
                curveTo(5.2839f, 8.4932f, 5.6141f, 9.217f, 5.8404f, 9.7131f)
                curveTo(5.8836f, 9.8077f, 5.923f, 9.894f, 5.9565f, 9.9696f)
                curveTo(5.9565f, 9.9696f, 4.9247f, 11.9143f, 4.7174f, 13.5871f)
                close()
                // The same check applies here. Going from (10.0855,5.2821) to (8.4873,4.8244) to
                // (11.8004,4.0149) is clockwise on screen, opposite to the outer circle, so this
                // region is cut out rather than filled. Reversing the point order of such an inner
                // subpath would make its winding match the circle, and it would then be filled.
                moveTo(10.0855f, 5.2821f)
                curveTo(10.0855f, 5.2821f, 9.3425f, 4.9494f, 8.4873f, 4.8244f)
                curveTo(9.4913f, 4.332f, 10.6138f, 4.044f, 11.8004f, 4.0149f)
                curveTo(10.8828f, 4.5616f, 10.0855f, 5.2821f, 10.0855f, 5.2821f)
                close()
                moveTo(16.5553f, 5.4379f)
                curveTo(17.8175f, 6.3158f, 18.8144f, 7.5485f, 19.4016f, 8.9915f)
                lineTo(18.7519f, 9.2958f)
                curveTo(17.6577f, 7.688f, 16.1381f, 6.5057f, 16.1381f, 6.5057f)
                lineTo(16.5553f, 5.4379f)
                close()
                // verticalLineTo and horizontalLineTo keep the other coordinate of the current
                // point. For example, verticalLineTo(9.9696) after (7.8159, 9.9755) moves only
                // 0.0059 to (7.8159, 9.9696) before the next curve starts.
                moveTo(10.4997f, 12.9369f)
                lineTo(7.8159f, 9.9755f)
                verticalLineTo(9.9696f)
                curveTo(9.0369f, 7.6761f, 10.4306f, 6.5057f, 10.4306f, 6.5057f)
                curveTo(13.0108f, 6.9668f, 14.2203f, 7.6761f, 14.2203f, 7.6761f)
                verticalLineTo(11.6424f)
                curveTo(11.905f, 12.1212f, 10.4997f, 12.9369f, 10.4997f, 12.9369f)
                close()
                moveTo(15.447f, 16.5958f)
                curveTo(15.8675f, 14.2078f, 16.1381f, 12.8423f, 16.1381f, 12.8423f)
                lineTo(19.0869f, 11.5537f)
                curveTo(19.444f, 11.997f, 19.7405f, 12.3793f, 19.9594f, 12.6749f)
                lineTo(19.9549f, 12.7271f)
                curveTo(19.7763f, 14.7062f, 18.8757f, 16.4772f, 17.5186f, 17.7745f)
                lineTo(15.447f, 16.5958f)
                close()
            }
        }.build()
        // The write happens only on the branch that built the vector. After it, any code reading
        // soccerIcon gets this same instance instead of building another.
        soccerIcon = soccerVector
    }

    // Same read, build-if-null and store pattern as the Soccer vector.
    var sailVector = sail
    if (sailVector == null) {
        // autoMirror is false here, unlike the other icons built in this function, so this drawing
        // keeps its orientation in right-to-left layouts.
        sailVector = ImageVector.Builder(
            name = "Sail",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = false
        ).apply {
            // Sail is drawn as three separate path() calls rather than as subpaths of one path.
            // Each call is filled on its own, so where the shapes overlap they never cut holes in
            // one another, whatever their winding.
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            ) {
                // This outline mixes straight edges with one curve. It goes down to y 19.0588,
                // right to x 17.0601, curves up to (15.1777, 2), and horizontalLineTo(14.0012)
                // then ends on the start point before close().
                moveTo(14.0012f, 2f)
                verticalLineTo(19.0588f)
                horizontalLineTo(17.0601f)
                curveTo(18.8248f, 16.1765f, 18.5306f, 6.9412f, 15.1777f, 2f)
                horizontalLineTo(14.0012f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            ) {
                // horizontalLineTo(19.3541) keeps the current y, so it moves from (4.0012,
                // 20.2353) to (19.3541, 20.2353). The last curve then ends exactly on the start
                // point.
                moveTo(4.0012f, 20.2353f)
                horizontalLineTo(19.3541f)
                curveTo(18.5894f, 21.3529f, 16.06f, 22f, 15.0012f, 22f)
                horizontalLineTo(5.6482f)
                curveTo(4.7188f, 21.9685f, 3.9686f, 21.1647f, 4.0012f, 20.2353f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            ) {
                // This is a triangle with corners (12.8248,19.0588), (5.1777,19.0588) and
                // (12.8248,4.8235). The final verticalLineTo already lands on the start point, so
                // close() adds only a zero-length edge.
                moveTo(12.8248f, 19.0588f)
                horizontalLineTo(5.1777f)
                lineTo(12.8248f, 4.8235f)
                verticalLineTo(19.0588f)
                close()
            }
        }.build()
        // Stores the built Sail vector so later reads of sail reuse it.
        sail = sailVector
    }

    // ClimbIndoor uses the same pattern. Its five path() calls are filled independently, each with
    // NonZero.
    var climbIndoorVector = climbIndoor
    if (climbIndoorVector == null) {
        climbIndoorVector = ImageVector.Builder(
            name = "ClimbIndoor",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true
        ).apply {
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            ) {
                // All coordinates are absolute viewport units. For example, verticalLineTo(2f)
                // from (10.838, 4.6977) goes to (10.838, 2), and horizontalLineTo(10.3373) then
                // goes to (10.3373, 2).
                moveTo(10.838f, 12.3499f)
                verticalLineTo(7.2692f)
                lineTo(10.8881f, 7.2065f)
                lineTo(12.0396f, 3.9524f)
                lineTo(11.5389f, 3.5019f)
                lineTo(10.838f, 4.6977f)
                verticalLineTo(2f)
                horizontalLineTo(10.3373f)
                verticalLineTo(5.5517f)
                lineTo(9.8368f, 6.4055f)
                lineTo(6.6328f, 8.5081f)
                lineTo(7.4338f, 12.363f)
                lineTo(9.6366f, 11.5119f)
                lineTo(9.6866f, 8.7084f)
                lineTo(10.3373f, 7.895f)
                verticalLineTo(12.1502f)
                lineTo(7.5338f, 13.2516f)
                curveTo(7f, 13.5f, 7.3678f, 13.9009f, 7.7341f, 13.7522f)
                lineTo(10.6878f, 12.6508f)
                curveTo(10.7879f, 12.6008f, 10.838f, 12.4501f, 10.838f, 12.3499f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(11.589f, 17.2941f)
                lineTo(10.8881f, 21.2991f)
                lineTo(10.1873f, 20.9487f)
                lineTo(10.3875f, 17.7947f)
                lineTo(8.8856f, 15.7922f)
                lineTo(11.0383f, 16.1927f)
                lineTo(11.589f, 17.2941f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            ) {
                // Five cubic curves with no straight edge lead back to the start point (7.584,
                // 6.9502), closing a rounded loop.
                moveTo(7.584f, 6.9502f)
                curveTo(8.2005f, 6.7662f, 8.6522f, 6.1641f, 8.6563f, 5.5207f)
                curveTo(8.6604f, 4.8773f, 8.2166f, 4.2694f, 7.6024f, 4.0775f)
                curveTo(6.9883f, 3.8856f, 6.2773f, 4.1325f, 5.9143f, 4.6638f)
                curveTo(5.5514f, 5.1951f, 5.5799f, 5.9472f, 5.9819f, 6.4496f)
                curveTo(6.3556f, 6.9164f, 7.0109f, 7.1212f, 7.584f, 6.9502f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            ) {
                // The outline combines straight edges with one curve. Its last lineTo returns to
                // (16.5451, 17.8999), so close() adds only a zero-length edge.
                moveTo(16.5451f, 17.8999f)
                lineTo(15.644f, 18.1001f)
                lineTo(12.2397f, 15.5529f)
                lineTo(8.7353f, 15.1024f)
                curveTo(8.4533f, 14.9896f, 8.1715f, 14.8998f, 8.0345f, 14.6018f)
                lineTo(11.4387f, 13.3001f)
                lineTo(12.9406f, 13.9009f)
                lineTo(16.5451f, 17.8999f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            ) {
                // The outline uses only straight segments. verticalLineTo(5.4999) at x 13.8418
                // returns to the start point.
                moveTo(13.8418f, 5.4999f)
                lineTo(16.3449f, 8f)
                verticalLineTo(12.5001f)
                lineTo(18.3474f, 16f)
                lineTo(17.8468f, 22f)
                horizontalLineTo(16.3449f)
                lineTo(16.8455f, 16.5001f)
                lineTo(14.843f, 13.0503f)
                verticalLineTo(8.5001f)
                lineTo(12.3399f, 6f)
                verticalLineTo(2f)
                horizontalLineTo(13.8418f)
                verticalLineTo(5.4999f)
                close()
            }
        }.build()
        // Stores the built ClimbIndoor vector in the shared variable.
        climbIndoor = climbIndoorVector
    }

    // From here on, some icons come from ActivityGroup instead of a builder in this function. Each
    // such property read or function call runs once per list build, in the order written, and
    // never on calls that return the cached list.
    val threeSport = ActivityGroup.threeSport

    // Kiteboard uses the same pattern. Its single path holds several subpaths that share one
    // NonZero fill rule.
    var kiteboardVector = kiteboard
    if (kiteboardVector == null) {
        kiteboardVector = ImageVector.Builder(
            name = "Kiteboard",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true
        ).apply {
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(15.5566f, 2.5487f)
                curveTo(12.505f, 1.0479f, 7.0021f, 2.7988f, 5.4513f, 5.7004f)
                lineTo(7.5024f, 6.0005f)
                curveTo(14.306f, 4.3497f, 18.108f, 9.1522f, 18.158f, 11.0507f)
                lineTo(19.5587f, 11.9011f)
                // This curve ends at (15.5566, 2.5507), 0.002 below the start point (15.5566,
                // 2.5487). The verticalLineTo on the next line joins the two.
                curveTo(20.4592f, 9.9501f, 20.4092f, 4.8509f, 15.5566f, 2.5507f)
                verticalLineTo(2.5487f)
                close()
                moveTo(14.0058f, 10.0487f)
                lineTo(9.5535f, 7.9976f)
                lineTo(9.4534f, 9.1982f)
                lineTo(13.9058f, 11.2493f)
                lineTo(14.0058f, 10.0487f)
                close()
                // This polygon of straight edges runs through thirteen corners and ends on its own
                // start point (15.1064, 20.3491).
                moveTo(15.1064f, 20.3491f)
                lineTo(12.7051f, 16.4971f)
                lineTo(8.8531f, 16.1969f)
                lineTo(7.7025f, 13.7956f)
                lineTo(9.9537f, 13.4455f)
                lineTo(11.2544f, 10.9942f)
                lineTo(10.504f, 10.5439f)
                lineTo(9.1532f, 12.2448f)
                lineTo(6.5519f, 11.9947f)
                lineTo(4.1006f, 13.4955f)
                lineTo(7.2022f, 19.0454f)
                lineTo(12.0047f, 18.245f)
                lineTo(14.0058f, 20.8464f)
                lineTo(15.1064f, 20.3491f)
                close()
                moveTo(13.5556f, 22f)
                lineTo(18.0579f, 19.0084f)
                lineTo(20.4992f, 17.0074f)
                lineTo(13.5556f, 22f)
                close()
                // Five cubic segments whose end points all lie about 1.5 units from (4.5, 10.5),
                // making a round loop. For example, (6.0016, 10.4989) is 1.5016 to the right of
                // that centre.
                moveTo(6.0016f, 10.4989f)
                curveTo(6.0016f, 9.9052f, 5.6236f, 9.3395f, 5.0751f, 9.1124f)
                curveTo(4.5266f, 8.8852f, 3.8593f, 9.0179f, 3.4396f, 9.4377f)
                curveTo(3.0198f, 9.8575f, 2.8871f, 10.5248f, 3.1142f, 11.0732f)
                curveTo(3.3414f, 11.6217f, 3.9071f, 11.9997f, 4.5008f, 11.9997f)
                curveTo(5.3182f, 11.9997f, 6.0016f, 11.3163f, 6.0016f, 10.4989f)
                close()
            }
        }.build()
        // Stores the built Kiteboard vector for later reads.
        kiteboard = kiteboardVector
    }

    // This value is evaluated between the Kiteboard and Tennis builds. Its position in the
    // returned list is set by the listOf call below, not by where this line sits.
    val diveGauge = ActivityGroup.DiveGauge

    // Tennis uses the same pattern. Its four separate path() calls are each filled with NonZero.
    var tennisVector = tennisIcon
    if (tennisVector == null) {
        tennisVector = ImageVector.Builder(
            name = "Tennis",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true
        ).apply {
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            ) {
                // Four cubic segments through (14.5,2.75), (13.75,3.5), (13,2.75) and (13.75,2)
                // form a circle of radius 0.75 centred at (13.75, 2.75). The control offset of
                // about 0.414 is 0.75 × 0.5523.
                moveTo(14.4999f, 2.75f)
                curveTo(14.4999f, 3.1642f, 14.1642f, 3.5f, 13.7499f, 3.5f)
                curveTo(13.3357f, 3.5f, 12.9999f, 3.1642f, 12.9999f, 2.75f)
                curveTo(12.9999f, 2.3358f, 13.3357f, 2f, 13.7499f, 2f)
                curveTo(14.1642f, 2f, 14.4999f, 2.3358f, 14.4999f, 2.75f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            ) {
                // This outline mixes straight edges with curves. Its final lineTo returns to the
                // start point (15.4267, 10.6748).
                moveTo(15.4267f, 10.6748f)
                lineTo(16.4478f, 13.4774f)
                curveTo(16.4882f, 13.5753f, 16.5055f, 13.6809f, 16.4984f, 13.7862f)
                curveTo(16.4913f, 13.8915f, 16.4601f, 13.9939f, 16.4069f, 14.0858f)
                lineTo(14.1349f, 18.195f)
                lineTo(10.8827f, 22f)
                lineTo(10.321f, 21.5961f)
                lineTo(12.639f, 17.9058f)
                lineTo(13.4865f, 13.9462f)
                lineTo(12.3633f, 11.5276f)
                lineTo(9.8105f, 12.111f)
                lineTo(7.7121f, 10.5003f)
                lineTo(7.9776f, 8.6252f)
                curveTo(7.9988f, 8.4681f, 7.9796f, 8.3083f, 7.9217f, 8.1602f)
                curveTo(7.8637f, 8.0122f, 7.7688f, 7.8806f, 7.6457f, 7.7774f)
                curveTo(7.3916f, 7.524f, 7.2037f, 7.2144f, 7.0979f, 6.875f)
                curveTo(6.9922f, 6.5356f, 6.9717f, 6.1763f, 7.0381f, 5.8276f)
                curveTo(7.2015f, 4.6955f, 8.0133f, 3.8577f, 8.8557f, 3.9724f)
                curveTo(9.6982f, 4.0871f, 10.2496f, 5.0945f, 10.0913f, 6.2215f)
                curveTo(10.0589f, 6.5758f, 9.9394f, 6.9173f, 9.743f, 7.2168f)
                curveTo(9.5465f, 7.5164f, 9.2789f, 7.7651f, 8.9629f, 7.942f)
                curveTo(8.8156f, 8.008f, 8.6877f, 8.1094f, 8.5913f, 8.2367f)
                curveTo(8.4948f, 8.364f, 8.433f, 8.5131f, 8.4115f, 8.6701f)
                lineTo(8.2175f, 10.0315f)
                lineTo(10.0756f, 11.0307f)
                lineTo(14.0073f, 8.8197f)
                lineTo(15.0284f, 3f)
                horizontalLineTo(15.6054f)
                lineTo(15.4267f, 10.6748f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            ) {
                // Four cubic segments through (13.5,7.5), (12,9), (10.5,7.5) and (12,6) form a
                // circle of radius 1.5 centred at (12, 7.5). The control offset is 0.8284, which
                // is about 1.5 × 0.5523.
                moveTo(13.4999f, 7.5f)
                curveTo(13.4999f, 8.3284f, 12.8284f, 9f, 11.9999f, 9f)
                curveTo(11.1715f, 9f, 10.4999f, 8.3284f, 10.4999f, 7.5f)
                curveTo(10.4999f, 6.6715f, 11.1715f, 6f, 11.9999f, 6f)
                curveTo(12.8284f, 6f, 13.4999f, 6.6715f, 13.4999f, 7.5f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            ) {
                // The outline uses only straight edges. The last lineTo returns to (16.6834, 15).
                moveTo(16.6834f, 15f)
                lineTo(15.4999f, 17.2632f)
                lineTo(15.6509f, 18.1795f)
                lineTo(15.8506f, 22f)
                horizontalLineTo(16.4691f)
                lineTo(16.9999f, 17.804f)
                lineTo(16.6834f, 15f)
                close()
            }
        }.build()
        // Stores the built Tennis vector in its shared variable.
        tennisIcon = tennisVector
    }

    // These values are evaluated in this order on a building call. If one of them throws,
    // _allIcons is never set, so the next call starts over, while vectors already stored in shared
    // variables above are kept and reused.
    val tennisTable = ActivityGroup.tennisTable
    val bikeCommute = ActivityGroup.BikeCommute
    val handcyclingIndoorPara = ActivityGroup.HandcyclingIndoorPara
    val pickleBall = ActivityGroup.PickleBall
    val hockeyIce = ActivityGroup.HockeyIce
    // Names followed by parentheses, such as getSwimPoolIcon(), are function calls. Names without
    // them, such as getPadelTennis or getOverlanding, are property reads. Adding or removing
    // parentheses therefore changes which member the compiler resolves.
    val swimPool = ActivityGroup.getSwimPoolIcon()
    val bikeMountainLift = ActivityGroup.getBikeMountainLift()
    val stairstepper = ActivityGroup.Stairstepper
    val skiSkate = ActivityGroup.SkiSkate
    val divePoolApnea = ActivityGroup.DivePoolApnea
    val snowboard = ActivityGroup.snowboard
    val ebike = ActivityGroup.Ebike
    val racquetball = ActivityGroup.Racquetball
    val mobilityWheelchair = ActivityGroup.getMobilityWheelchair()
    val sailExpedition = ActivityGroup.SailExpedition
    val kayak = ActivityGroup.kayak
    val padelTennis = ActivityGroup.getPadelTennis
    val tactical = ActivityGroup.getTacticalIcon()
    val badminton = ActivityGroup.Badminton
    val pilatesPara = ActivityGroup.PilatesPara
    val pilates = ActivityGroup.Pilates
    val lacrosse = ActivityGroup.Lacrosse
    val boating = ActivityGroup.getBoating()
    val trackTimer = ActivityGroup.trackTimer
    val runUltra = ActivityGroup.RunUltra
    val runObstacleCourse = ActivityGroup.getRunObstacleCourseIcon()
    val bike = ActivityGroup.getBikeIcon()

    // DiveApneaHunt uses the same read, build-if-null and store pattern.
    var diveApneaHuntVector = diveApneaHunt
    if (diveApneaHuntVector == null) {
        diveApneaHuntVector = ImageVector.Builder(
            name = "DiveApneaHunt",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true
        ).apply {
            // With EvenOdd, a point is filled when a ray from it crosses the outline an odd number
            // of times. With only one subpath, as here, the result differs from NonZero only where
            // the outline crosses itself.
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.EvenOdd
            ) {
                // The outline mixes curves with lineTo(2, 19) and horizontalLineTo(6.8812), which
                // stays at y 19. The last curve ends on the start point (17.8562, 6.1248).
                moveTo(17.8562f, 6.1248f)
                curveTo(14.225f, 7.0673f, 10.8688f, 8.8645f, 8.0625f, 11.3591f)
                curveTo(9.4875f, 11.4156f, 10.9813f, 10.9569f, 12.3688f, 11.2334f)
                lineTo(2f, 19f)
                horizontalLineTo(6.8812f)
                curveTo(13.0438f, 14.2621f, 22f, 5f, 22f, 5f)
                curveTo(20.5938f, 5.2702f, 19.2062f, 5.6472f, 17.8562f, 6.1248f)
                close()
            }
        }.build()
        // Stores the built DiveApneaHunt vector for later reads.
        diveApneaHunt = diveApneaHuntVector
    }

    // More ActivityGroup values, all evaluated before the Fly vector is built.
    val wakeSurf = ActivityGroup.WakeSurf
    val overlanding = ActivityGroup.getOverlanding
    val cardio = ActivityGroup.Cardio
    val sailRace = ActivityGroup.getSailRace
    val cricket = ActivityGroup.getCricket()
    val runTrackIndoor = ActivityGroup.getRunTrackIndoorIcon()
    val danceFitness = ActivityGroup.danceFitness
    val meditation = ActivityGroup.Meditation
    val wintersports = ActivityGroup.Wintersports
    val tennisPara = ActivityGroup.TennisPara
    val waterTubing = ActivityGroup.WaterTubing
    val snowshoe = ActivityGroup.Snowshoe
    val autoRacing = ActivityGroup.getAutoRacingIcon

    // Fly uses the same read, build-if-null and store pattern.
    var flyVector = flyIcon
    if (flyVector == null) {
        flyVector = ImageVector.Builder(
            name = "Fly",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true
        ).apply {
            // EvenOdd again, with one subpath, so the rule matters only where the outline crosses
            // itself.
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.EvenOdd
            ) {
                // Two curves come first, then straight segments. The closing
                // verticalLineTo(8.6623) at x 17.7636 returns to the start point.
                moveTo(17.7636f, 8.6623f)
                curveTo(18.5769f, 7.8481f, 21.7673f, 4.0278f, 20.8289f, 3.1511f)
                curveTo(19.8906f, 2.2743f, 16.0745f, 5.4683f, 15.3239f, 6.2198f)
                horizontalLineTo(13.0718f)
                lineTo(4.1886f, 4.842f)
                lineTo(3f, 6.0319f)
                lineTo(10.3192f, 9.4138f)
                lineTo(11.1951f, 10.2906f)
                lineTo(7.5041f, 14.8625f)
                horizontalLineTo(4.1886f)
                lineTo(3.1251f, 15.8645f)
                lineTo(5.9402f, 17.3676f)
                lineTo(6.5658f, 17.9939f)
                lineTo(8.0672f, 20.8121f)
                lineTo(9.1306f, 19.8101f)
                verticalLineTo(16.4908f)
                lineTo(13.6974f, 12.7957f)
                lineTo(14.5732f, 13.6725f)
                lineTo(17.9513f, 21f)
                lineTo(19.1399f, 19.8101f)
                lineTo(17.7636f, 10.9169f)
                verticalLineTo(8.6623f)
                close()
            }
        }.build()
        // Stores the built Fly vector in its shared variable.
        flyIcon = flyVector
    }

    // listOf fixes the returned order. The locals above come first, in declaration order, so index
    // 0 is Soccer and index 1 is Sail. The remaining ActivityGroup values follow and are evaluated
    // right here, in argument order. Every element must be a non-null ImageVector for the
    // List<ImageVector> type to hold, which is why the inline-built locals rely on the smart cast
    // after their null checks.
    val list = listOf(
        soccerVector,
        sailVector,
        climbIndoorVector,
        threeSport,
        kiteboardVector,
        diveGauge,
        tennisVector,
        tennisTable,
        bikeCommute,
        handcyclingIndoorPara,
        pickleBall,
        hockeyIce,
        swimPool,
        bikeMountainLift,
        stairstepper,
        skiSkate,
        divePoolApnea,
        snowboard,
        ebike,
        racquetball,
        mobilityWheelchair,
        sailExpedition,
        kayak,
        padelTennis,
        tactical,
        badminton,
        pilatesPara,
        pilates,
        lacrosse,
        boating,
        trackTimer,
        runUltra,
        runObstacleCourse,
        bike,
        diveApneaHuntVector,
        wakeSurf,
        overlanding,
        cardio,
        sailRace,
        cricket,
        runTrackIndoor,
        danceFitness,
        meditation,
        wintersports,
        tennisPara,
        waterTubing,
        snowshoe,
        autoRacing,
        flyVector,
        ActivityGroup.BikeIndoor,
        ActivityGroup.getRugbyIcon,
        ActivityGroup.HorsebackEndurance,
        ActivityGroup.Squash,
        ActivityGroup.Iceskate,
        ActivityGroup.getSkiXc(),
        ActivityGroup.InlineSkate,
        ActivityGroup.OnshoreSailGrind,
        ActivityGroup.HiitPara,
        ActivityGroup.Esports,
        ActivityGroup.getBikeMountainIcon(),
        ActivityGroup.getSkiXcPara(),
        ActivityGroup.getRunParaIcon(),
        ActivityGroup.horseback,
        ActivityGroup.RunIndoorPara,
        ActivityGroup.MultisportTransition,
        ActivityGroup.Hike,
        ActivityGroup.getBikeTrack(),
        ActivityGroup.getDiveGasMultiIcon(),
        ActivityGroup.sup,
        ActivityGroup.WalkIndoorPara,
        ActivityGroup.huntFish,
        ActivityGroup.WakeBoard,
        ActivityGroup.GolfPara,
        ActivityGroup.getBikeMountainJumpIcon(),
        ActivityGroup.adventureRacing,
        ActivityGroup.RunVirtualtrainer,
        ActivityGroup.getSkiBackcountry,
        ActivityGroup.Breathwork,
        ActivityGroup.Volleyball,
        ActivityGroup.BikeBmx,
        ActivityGroup.getSport5Icon(),
        ActivityGroup.getSport4Icon(),
        ActivityGroup.Fish,
        ActivityGroup.getRuckingIcon,
        ActivityGroup.HockeyField,
        ActivityGroup.Expedition,
        ActivityGroup.Hiit,
        ActivityGroup.RunTrail,
        ActivityGroup.jumpRope,
        ActivityGroup.discGolf,
        ActivityGroup.getDiveCcrIcon(),
        ActivityGroup.ActivityDefaultPara,
        ActivityGroup.SkiPara,
        ActivityGroup.getMotocross(),
        ActivityGroup.jumpmaster,
        ActivityGroup.Mobility,
        ActivityGroup.hunt,
        ActivityGroup.StrengthPara,
        ActivityGroup.Golf,
        ActivityGroup.Yoga,
        ActivityGroup.getYogaParaIcon(),
        ActivityGroup.getDiveGasSingleIcon(),
        ActivityGroup.ActivityDefault,
        ActivityGroup.Softball,
        ActivityGroup.Elliptical,
        ActivityGroup.diveApnea,
        ActivityGroup.WalkPara,
        ActivityGroup.Strength,
        ActivityGroup.Windsurf,
        ActivityGroup.Floorclimb,
        ActivityGroup.Watersports,
        ActivityGroup.surf,
        ActivityGroup.getSwimOpenIcon(),
        ActivityGroup.WhitewaterRafting,
        ActivityGroup.TwoSport,
        ActivityGroup.TennisPlatform,
        ActivityGroup.getClimbIndoorPara(),
        ActivityGroup.HandcyclingIndoor,
        ActivityGroup.getBasketball,
        ActivityGroup.Football,
        ActivityGroup.WaterSki,
        ActivityGroup.Drive,
        ActivityGroup.SailOffshoreGrind,
        ActivityGroup.Baseball,
        ActivityGroup.MixedMartialArts,
        ActivityGroup.HandcyclingOutdoor,
        ActivityGroup.CardioPara,
        ActivityGroup.BoulderingPara,
        ActivityGroup.WalkIndoor,
        ActivityGroup.Ultimatefrisbee,
        ActivityGroup.Motorcycle,
        ActivityGroup.getAtvIcon,
        ActivityGroup.Walk,
        ActivityGroup.Boxing,
        ActivityGroup.Bouldering,
        ActivityGroup.Snowmobile,
        ActivityGroup.RunTrack,
        ActivityGroup.archery,
        ActivityGroup.snowboardBackcountry,
        ActivityGroup.RowIndoor,
        ActivityGroup.getSnorkel(),
        ActivityGroup.BikeGravel,
        ActivityGroup.RunTreadmill,
        ActivityGroup.Ski,
        ActivityGroup.Run,
        ActivityGroup.supPara,
        ActivityGroup.getRowIcon,
        ActivityGroup.getBikeMountainEnduroIcon(),
        ActivityGroup.EbikeMountain,
        ActivityGroup.HikeClimb,
        ActivityGroup.getShooting,
        ActivityGroup.EbikeMountainEnduro,
        ActivityGroup.BikeClimb,
        ActivityGroup.BikeCyclingPositionAeroLowered,
        ActivityGroup.getBikeCyclingPositionStanding(),
        ActivityGroup.BikeCyclingPositionAero,
        ActivityGroup.getBikeCyclingPositionAeroUpright(),
        ActivityGroup.snowboardPara,
        ActivityGroup.DiveSite
    )
    // Written only after every element has been produced, so a failure before this point leaves
    // the cache null. The List type is read-only, and every later caller shares this one instance.
    _allIcons = list
    // The first building call returns the same object that later cached calls return.
    return list
}
