/*
 * Carries one shot's launch-monitor record: keys, timing, nested ball, swing, club and Unity
 * result DTOs, weather, and practice targets, all nullable. It moves across process or component
 * boundaries through the Android Parcel pair writeToParcel and CREATOR.createFromParcel, which
 * must write and read the same fields in the same order. Nullable numbers and nested DTOs are
 * preceded by a presence int (0 for null, 1 for present), while strings go through
 * writeString/readString, which carry null themselves. toShotSummaryDTO flattens the record into a
 * ShotSummaryDataDTO, pulling most distance and angle values from unityShotDataDTO.
 */
package com.garmin.android.apps.golf.dto.device.golfsimulator

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.garmin.android.apps.golf.enums.SolriNoShotTagEnum

/**
 * Every property defaults to null, so a no-argument instance is possible. Data-class equality,
 * hashCode and copy cover only these constructor properties, not state inherited from
 * SummaryDataDTO.
 */
@Keep
@StabilityInferred(parameters = 0)
data class FullLaunchDataDTO(

    var clientShotKey: String? = null,
    var clientSessionKey: String? = null,
    var shotNumber: Int? = null,
    var shotTime: Long? = null,
    var shotId: Int? = null,
    var shotType: Short? = null,
    var videoClipPath: String? = null,
    var isPendingVideoUpload: Boolean? = null,
    var ballDataDTO: DeviceLaunchBallDataDTO? = null,
    var swingDataDTO: DeviceLaunchSwingDataDTO? = null,
    var clubDataDTO: DeviceLaunchClubDataDTO? = null,
    var unityShotDataDTO: UnityLaunchDataDTO? = null,
    var backSwingTime: Double? = null,
    var downSwingTime: Double? = null,
    var clubId: Long? = null,
    var clubTypeId: Int? = null,
    var shotTag: Short? = null,  // SolriNoShotTagEnum
    var shotNotes: String? = null,
    var userTargetDistance: Float? = null,
    var videoMediaUUID: String? = null,
    var weatherConditionsDTO: SolriNoWeatherConditionsDTO? = null,
    var backStrokeLength: Float? = null,
    var forwardStrokeLength: Float? = null,
    var targetBackswingTime: Double? = null,
    var targetDownswingTime: Double? = null,
    var targetTempo: Float? = null,
    var targetCarryDist: Float? = null,
    var targetTotalDist: Float? = null
): SummaryDataDTO(), Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FullLaunchDataDTO> = object : Parcelable.Creator<FullLaunchDataDTO> {
            // Kotlin evaluates the arguments left to right, so their positional order is the read
            // order and must mirror writeToParcel exactly. For example, shotNumber 7 is written as
            // 1 then 7: the flag read here is 1, so the next readInt yields 7. Short fields come
            // back as ints narrowed with toShort, and the Boolean comes back as any nonzero int
            // meaning true.
            override fun createFromParcel(parcel: Parcel) = FullLaunchDataDTO(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt().toShort(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else DeviceLaunchBallDataDTO.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else DeviceLaunchSwingDataDTO.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else DeviceLaunchClubDataDTO.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else UnityLaunchDataDTO.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt().toShort(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else SolriNoWeatherConditionsDTO.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
            )
            // Returns an all-null array of the requested size, as the Parcelable.Creator contract
            // expects.
            override fun newArray(size: Int) = arrayOfNulls<FullLaunchDataDTO>(size)
        }
    }

    /**
     * Prefers the total target over the carry target: with total null and carry 150f the result is
     * 150f, and with both null it is null. toShotSummaryDTO does not read this property.
     */
    val targetDistance: Float?
        get() = targetTotalDist ?: targetCarryDist

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents() = 0

    /**
     * When unityShotDataDTO is null, every distance, deviation and angle in the summary is null,
     * while the club, shot number, tag, video and key fields are still copied.
     */
    fun toShotSummaryDTO(): ShotSummaryDataDTO {
        val clubId = this.clubId
        val clubTypeId = this.clubTypeId
        val shotCount = this.shotNumber
        val totalDistance = unityShotDataDTO?.totalDistance
        val carryDistance = unityShotDataDTO?.carryDistance
        val totalDeviationDistance = unityShotDataDTO?.totalDeviationDistance
        val carryDeviationDistance = unityShotDataDTO?.carryDeviationDistance
        val totalDeviationAngle = unityShotDataDTO?.totalDeviationAngle
        val carryDeviationAngle = unityShotDataDTO?.carryDeviationAngle
        val targetLineAngle = unityShotDataDTO?.targetLineAngle
        // This local shadows the targetDistance property, so the summary takes the Unity value
        // rather than the total-or-carry choice.
        val targetDistance = unityShotDataDTO?.targetDistance
        // The user's own target becomes the summary's targetTotalDistance, which is separate from
        // the Unity target above.
        val targetTotalDistance = userTargetDistance
        val videoClipPath = videoClipPath
        // The raw Short tag is turned into the enum here, so the summary never holds the numeric
        // code.
        val shotTagEnum = SolriNoShotTagEnum.fromShotTag(shotTag)
        val clientShotKey = clientShotKey
        val videoMediaUUID = videoMediaUUID

        return ShotSummaryDataDTO(clubId = clubId,
            clubTypeId = clubTypeId,
            shotNumber = shotCount,
            totalDistance = totalDistance,
            carryDistance = carryDistance,
            totalDeviationDistance = totalDeviationDistance,
            carryDeviationDistance = carryDeviationDistance,
            totalDeviationAngle = totalDeviationAngle,
            carryDeviationAngle = carryDeviationAngle,
            targetLineAngle = targetLineAngle,
            targetDistance = targetDistance,
            targetTotalDistance = targetTotalDistance,
            videoClipPath = videoClipPath,
            shotTagEnum = shotTagEnum,
            clientShotKey = clientShotKey,
            videoMediaUUID = videoMediaUUID)
    }

    /**
     * Each write must keep the position and encoding read in createFromParcel. A new field must be
     * added at the same point in both, or every later field will be read from the wrong bytes.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(clientShotKey)
        dest.writeString(clientSessionKey)
        // The flag int precedes the value so that the reader knows whether a value follows.
        if (shotNumber == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(shotNumber!!) }
        if (shotTime == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeLong(shotTime!!) }
        if (shotId == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(shotId!!) }
        // A Short has no Parcel writer of its own, so it is widened to an int and narrowed again
        // on read.
        if (shotType == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(shotType!!.toInt()) }
        dest.writeString(videoClipPath)
        // The Boolean takes two ints: presence, then 1 or 0 for its value.
        if (isPendingVideoUpload == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(if (isPendingVideoUpload!!) 1 else 0) }
        // Nested DTOs serialize themselves into the same parcel with the same flags, and are read
        // back through their own CREATORs. Their internal layouts are therefore part of this
        // stream too.
        if (ballDataDTO == null) dest.writeInt(0) else { dest.writeInt(1); ballDataDTO!!.writeToParcel(dest, flags) }
        if (swingDataDTO == null) dest.writeInt(0) else { dest.writeInt(1); swingDataDTO!!.writeToParcel(dest, flags)}
        if (clubDataDTO == null) dest.writeInt(0) else { dest.writeInt(1); clubDataDTO!!.writeToParcel(dest, flags) }
        if (unityShotDataDTO == null) dest.writeInt(0) else { dest.writeInt(1); unityShotDataDTO!!.writeToParcel(dest, flags) }
        if (backSwingTime == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeDouble(backSwingTime!!) }
        if (downSwingTime == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeDouble(downSwingTime!!) }
        if (clubId == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeLong(clubId!!) }
        if (clubTypeId == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(clubTypeId!!) }
        if (shotTag == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(shotTag!!.toInt()) }
        // Strings need no presence flag because writeString encodes null itself.
        dest.writeString(shotNotes)
        if (userTargetDistance == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeFloat(userTargetDistance!!) }
        dest.writeString(videoMediaUUID)
        // Weather follows the same flag-then-nested pattern as the other DTOs.
        if (weatherConditionsDTO == null) dest.writeInt(0) else { dest.writeInt(1); weatherConditionsDTO!!.writeToParcel(dest, flags) }
        if (backStrokeLength == null ) dest.writeInt(0) else { dest.writeInt(1); dest.writeFloat(backStrokeLength!!) }
        if (forwardStrokeLength == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeFloat(forwardStrokeLength!!) }
        if (targetBackswingTime == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeDouble(targetBackswingTime!!) }
        if (targetDownswingTime == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeDouble(targetDownswingTime!!) }
        if (targetTempo == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeFloat(targetTempo!!) }
        if (targetCarryDist == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeFloat(targetCarryDist!!) }
        // The last field written is the last field read in createFromParcel.
        if (targetTotalDist == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeFloat(targetTotalDist!!) }
    }
}
