package com.garmin.android.apps.golf.v3.shotMap.data

import android.content.Context
import android.icu.text.MessageFormat
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import com.garmin.android.apps.golf.dto.gcs.PlayerClubDTO
import com.garmin.android.apps.golf.dto.gcs.ShotDTO
import com.garmin.android.apps.golf.util.GPSUtil
import com.garmin.android.apps.golf.util.GolfClubUtil
import com.garmin.android.apps.golf.util.UnitConversion
import com.garmin.android.apps.golf.util.Units.LengthUnit
import com.garmin.android.apps.golf.util.toArrayList
import com.garmin.android.apps.golf.v3.activity.data.ShotCapsuleData
import com.garmin.android.lib.base.location.Latitude
import com.garmin.android.lib.base.location.Longitude
import com.garmin.android.lib.base.location.Position
import com.garmin.android.lib.graphics.TextAlignmentHorizontal
import com.garmin.android.lib.graphics.TextAlignmentVertical
import com.garmin.camat.map.gfx.CollisionDetectionControl
import com.garmin.camat.map.overlay.MarkerAttributes
import com.garmin.camat.map.overlay.SymbolAttributes
import com.garmin.camat.map.overlay.SymbolLayer
import com.garmin.camat.map.overlay.TextAttributes
import java.util.Locale

/**
 * Converts integer latitude and longitude values to a Position object.
 * @param latInt Latitude as an integer.
 * @param lonInt Longitude as an integer.
 * @return A Position object with latitude and longitude in floating-point format.
 */
fun toPosition(latInt: Int, lonInt: Int): Position {
    return Position(
        Latitude(GPSUtil.fromSemicircles(latInt, 32)),
        Longitude(GPSUtil.fromSemicircles(lonInt, 32))
    )
}

/**
 * Converts a Position object to an integer coordinate pair.
 * @param position A Position object representing geographical coordinates.
 * @return A Pair of integers containing latitude and longitude.
 */
fun toIntCoordinates(position: Position): Pair<Int, Int> {
    // Same 32 argument as toPosition, keeping the two conversions matched.
    val latInt = GPSUtil.toSemicircles(position.latitude.value, 32)
    val lonInt = GPSUtil.toSemicircles(position.longitude.value, 32)
    return latInt to lonInt
}

/**
 * Finds the end position of this shot.
 * Returns null if the end position cannot be determined.
 * @return The end position as a Position object, or null if not available.
 */
fun ShotDTO.findEndPosition(): Position? {
    val endLat = endLoc?.lat
    val endLng = endLoc?.lon
    if (endLat != null && endLng != null) {
        return toPosition(endLat, endLng)
    }
    return null
}

/**
 * Finds the start position of this shot.
 * Returns null if the start position cannot be determined.
 * @return The start position as a Position object, or null if not available.
 */
fun ShotDTO.findStartPosition(): Position? {
    val middleLat = startLoc?.lat
    val middleLng = startLoc?.lon
    if (middleLat != null && middleLng != null) {
        return toPosition(middleLat, middleLng)
    }
    return null
}

/**
 * Creates a shot marker by generating MarkerAttributes based on this shot's data.
 * It returns a pair of MarkerAttributes for rendering on the map and ShotCapsuleData.
 * @return A pair containing MarkerAttributes and ShotCapsuleData, or null if the shot cannot be created.
 */
fun ShotDTO.createShotMarker(): Pair<MarkerAttributes, ShotCapsuleData>? {
    // Putts return here before any distance work, so this path never updates a putt's meters.
    if (isShotTypePutt()) {
        // no markers for putt in the map
        return null
    }

    val endPos = findEndPosition()
    // With no clubs, putt number or end override, the club label falls back to clubId and the end
    // comes from endLoc; this call also rewrites meters.
    val shotData = createShotCapsuleData(null, null, null)
    // A marker needs both an end point and capsule data, and capsule data itself needs a start
    // point.
    if (endPos == null || shotData == null) {
        return null
    }

    val collisionDetectionControl = CollisionDetectionControl.DOES_NOT_PARTICIPATE

    // Symbol/marker - blue icon
    val symbolAttributes = SymbolAttributes(
        1.0f,
        1.0f,
        listOf(
            SymbolLayer(
                "Symbols",
                "icon_current_local_blue.png",
                0.5f,
            )
        ).toArrayList()
    )

    // Text
    val textAttributes = TextAttributes(
        shotData.distance,
        Color.White.toArgb(),
        null,
        15.0f,
        TextAlignmentHorizontal.LEFT,
        TextAlignmentVertical.CENTER,
        8.0f,
        2.0f,
    )

    // The marker sits at the shot's end, while the capsule data keeps the start position.
    val markerAttributes = MarkerAttributes(
        position = endPos,
        rotation = 0.0f,
        symbol = symbolAttributes,
        text = textAttributes,
        collisionDetectionControl = collisionDetectionControl
    )

    return markerAttributes to shotData
}

/**
 * Creates a ShotCapsuleData object from this shot's data.
 * It calculates the distance and club information and returns the ShotCapsuleData.
 * @param playerClubDTOs A list of player clubs, used to determine the club type.
 * @param puttNum The putt number, used for display if shot type is putt.
 * @param endPos The end position of the shot.
 * @return ShotCapsuleData containing the shot details or null if required data is missing.
 */
fun ShotDTO.createShotCapsuleData(
    playerClubDTOs: List<PlayerClubDTO>?,
    puttNum: Int?,
    endPos: Position?
): ShotCapsuleData? {
    val app: Context = GarminGolfApplication.getInstance()
    val startPos = findStartPosition()
    // A supplied end position takes precedence over endLoc.
    val end = endPos ?: findEndPosition()
    if (startPos == null || end == null) {
        return null
    }

    val distInM = startPos.distanceTo(end)
    // Side effect: every call that reaches here overwrites this shot's meters with the computed
    // distance.
    meters = distInM

    // Prefer the club type found through the player's clubs; without a match, clubId itself is
    // used as the type id.
    val clubTypeId = run {
        val playerClubId = clubId
        if (playerClubId != null && playerClubDTOs != null) {
            val golfClubId =
                GolfClubUtil.getClubTypeIdByPlayerClubId(playerClubId, playerClubDTOs)
            if (golfClubId != null)
                return@run golfClubId
        }
        clubId?.toInt()
    }
    // The ordinal label needs both a putt number and a putt shot, e.g. puttNum 2 gives "2nd" in an
    // English locale.
    val club = if (puttNum != null && isShotTypePutt()) {
        val mf = MessageFormat("{0,ordinal}", Locale.getDefault())
        mf.format(arrayOf(puttNum))
    } else {
        GolfClubUtil.getClubAbbrevNameResId(clubTypeId)?.let { app.getString(it) }
    }

    var preferredDistUnits = UserBizMgr.getUserGolfDistanceUnitFromCache()
    if(isShotTypePutt()) {
        // Putts are shown in feet instead of yards; other units stay as they are.
        if(preferredDistUnits == LengthUnit.YARD) preferredDistUnits = LengthUnit.FOOT
    }
    // Requires a cached unit preference; the !! throws otherwise.
    val distance = UnitConversion.formatLength(
        app, distInM, preferredDistUnits!!, UnitConversion.integerFormat, true, ""
    )

    // A missing id becomes -1L, and distanceNumber reads back the meters just set.
    return ShotCapsuleData(
        id = id ?: -1L,
        position = startPos,
        club = club,
        puttNum = puttNum,
        distance = distance,
        distanceNumber = meters
    )
}
