/*
 * Defines a Room table row for one shot in "training_mode_stats", owned by a row of
 * SolriNoSessionEntity through clientSessionKey. Each row holds shot timing, club and ball-flight
 * readings, target values, tag and notes, video state and environment readings, and almost every
 * column is nullable. The primary constructor sets every column, while the secondary constructor
 * builds a fresh shot from a few measured inputs and fills the rest with fixed defaults. The enum
 * columns are stored through the converters listed on the class.
 */
package com.garmin.android.apps.golf.db.entity

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.garmin.android.apps.golf.PreferencesCacheHelper
import com.garmin.android.apps.golf.db.entity.conversion.SolriNoShotTagEnumConverter
import com.garmin.android.apps.golf.db.entity.conversion.SolriNoShotTypeEnumConverter
import com.garmin.android.apps.golf.enums.SolriNoShotTagEnum
import com.garmin.android.apps.golf.enums.SolriNoShotTypeEnum

@Entity(
    tableName = "training_mode_stats",
    foreignKeys = [ForeignKey(
        entity = SolriNoSessionEntity::class,
        parentColumns = ["clientSessionKey"],
        childColumns = ["clientSessionKey"],
        onDelete = ForeignKey.CASCADE,
        onUpdate = ForeignKey.CASCADE
    )]
)
/**
 * These converters handle shotTag and shotType, so changing either enum also means keeping its
 * converter able to read the values already stored.
 */
@TypeConverters(SolriNoShotTagEnumConverter::class, SolriNoShotTypeEnumConverter::class)
data class SolriNoShotStatsEntity(
    @PrimaryKey(autoGenerate = false)
    var clientShotKey: String,
    val clientSessionKey: String,
    var shotNumber: Int?,
    val shotId: Int?,
    val shotType: SolriNoShotTypeEnum?,
    var shotTime: Long?,
    var videoClipPath: String?,
    var clubId: Long?,
    var shotTag: SolriNoShotTagEnum?,
    var shotNotes: String?,
    var backswingTime: Double?,
    var downswingTime: Double?,
    var videoMediaUUID: String?,
    var isPendingVideoUpload: Boolean?,
    val userTargetDistance: Float?,
    var backStrokeLength: Float?,
    var forwardStrokeLength: Float?,
    var targetBackswingTime: Double?,
    var targetDownswingTime: Double?,
    var targetTempo: Float?,
    var targetCarryDist: Float?,
    var targetTotalDist: Float?,
    var launchAngle: Float?,
    var launchDirection: Float?,
    var ballSpeed: Float?,
    var spinAxis: Float?,
    var totalSpin: Float?,
    var spinCalculationType: String?,
    var golfBallType: String?,
    var impactTime: Int?,
    var followThroughEndTime: Int?,
    var endRecordingTime: Int?,
    var clubHeadSpeed: Float?,
    var clubAngleFace: Float?,
    var clubAnglePath: Float?,
    var attackAngle: Float?,
    var carryDistance: Float?,
    var totalDistance: Float?,
    var smashFactor: Float?,
    var swingTempo: Float?,
    var apexHeight: Float?,
    var carryDeviationAngle: Float?,
    var carryDeviationDistance: Float?,
    var totalDeviationAngle: Float?,
    var totalDeviationDistance: Float?,
    var backspin: Float?,
    var sidespin: Float?,
    var faceToPath: Float?,
    var targetLineAngle: Float?,
    var targetDistance: Float?,
    var temperature: Float?,
    var humidity: Int?,
    var airPressure: Float?
) {

    // Builds a new shot from its keys and measured readings. It always sets shotId to 0, shotType
    // to NORMAL, shotTag to UNMARKED and isPendingVideoUpload to true, and leaves videoClipPath,
    // videoMediaUUID, shotNotes, the stroke lengths and all target fields null. Every derived
    // result, from carryDistance through targetDistance, starts at 0.0f. The userTargetDistance
    // default is read from PreferencesCacheHelper on each call, not once. For example, passing
    // only the two keys gives shotNumber 0, clubId 0, shotTime null, empty spinCalculationType and
    // golfBallType, and zero for every launch, club and environment reading.
    constructor(
        clientShotKey: String,
        clientSessionKey: String,
        shotNumber: Int? = 0,
        shotTime: Long? = null,
        clubId: Long? = 0,
        backswingTime: Double? = null,
        downswingTime: Double? = null,
        userTargetDistance: Float? = PreferencesCacheHelper.getSelectedTargetDistance(),
        launchAngle: Float? = 0.0f,
        launchDirection: Float? = 0.0f,
        ballSpeed: Float? = 0.0f,
        spinAxis: Float? = 0.0f,
        totalSpin: Float? = 0.0f,
        spinCalculationType: String? = "",
        golfBallType: String? = "",
        impactTime: Int? = 0,
        followThroughEndTime: Int? = 0,
        endRecordingTime: Int? = 0,
        clubHeadSpeed: Float? = 0.0f,
        clubAngleFace: Float? = 0.0f,
        clubAnglePath: Float? = 0.0f,
        attackAngle: Float? = 0.0f,
        temperature: Float? = 0.0f,
        humidity: Int? = 0,
        airPressure: Float? = 0.0f
    ) : this(
        clientShotKey = clientShotKey,
        clientSessionKey = clientSessionKey,
        shotNumber = shotNumber,
        shotId = 0,
        shotType = SolriNoShotTypeEnum.NORMAL,
        shotTime = shotTime,
        videoClipPath = null,
        clubId = clubId,
        shotTag = SolriNoShotTagEnum.UNMARKED,
        shotNotes = null,
        backswingTime = backswingTime,
        downswingTime = downswingTime,
        videoMediaUUID = null,
        isPendingVideoUpload = true,
        userTargetDistance = userTargetDistance,

        backStrokeLength = null,
        forwardStrokeLength = null,
        targetBackswingTime = null,
        targetDownswingTime = null,
        targetTempo = null,
        targetCarryDist = null,
        targetTotalDist = null,
        launchAngle = launchAngle,
        launchDirection = launchDirection,
        ballSpeed = ballSpeed,
        spinAxis = spinAxis,
        totalSpin = totalSpin,
        spinCalculationType = spinCalculationType,
        golfBallType = golfBallType,
        impactTime = impactTime,
        followThroughEndTime = followThroughEndTime,
        endRecordingTime = endRecordingTime,
        clubHeadSpeed = clubHeadSpeed,
        clubAngleFace = clubAngleFace,
        clubAnglePath = clubAnglePath,
        attackAngle = attackAngle,
        carryDistance = 0.0f,
        totalDistance = 0.0f,
        smashFactor = 0.0f,
        swingTempo = 0.0f,
        apexHeight = 0.0f,
        carryDeviationAngle = 0.0f,
        carryDeviationDistance = 0.0f,
        totalDeviationAngle = 0.0f,
        totalDeviationDistance = 0.0f,
        backspin = 0.0f,
        sidespin = 0.0f,
        faceToPath = 0.0f,
        targetLineAngle = 0.0f,
        targetDistance = 0.0f,

        // environment
        temperature = temperature,
        humidity = humidity,
        airPressure = airPressure
    )
}
