/*
 * Holds one golf shot as mutable, mostly nullable fields. A shot can be passed through an Android
 * Parcel, sorted by shot time, cloned, and turned into the UnityShot or HistoricalShot types. The
 * private Parcel constructor and writeToParcel share one positional format. Each nullable number,
 * and the last three strings, is preceded by a presence byte of 1 or 0. The other strings and the
 * two locations are written directly. Both sides must keep exactly the same field order, so a new
 * field has to be added at the same position in each.
 */
package com.garmin.android.apps.golf.dto.gcs

import android.os.Parcel
import android.os.Parcelable

import androidx.compose.runtime.internal.StabilityInferred

import com.garmin.android.apps.golf.dto.unity.Coordinate
import com.garmin.android.apps.golf.dto.unity.HistoricalShot
import com.garmin.android.apps.golf.dto.unity.UnityShot
import com.garmin.android.apps.golf.enums.ShotDotType
import com.garmin.android.apps.golf.ui.fragments.scorecards.EndResult
import com.garmin.android.apps.golf.ui.fragments.scorecards.LieType
import com.garmin.android.apps.golf.util.GolfClubUtil

/**
 * Ordering uses shotTime alone, so two shots with equal times compare as 0 even when every other
 * field differs.
 */
@StabilityInferred(parameters = 0)
class ShotDTO : Parcelable, Comparable<ShotDTO>, Cloneable {
    @JvmField
    var id: Long? = null
    @JvmField
    var scorecardId: Long? = null
    var playerProfileId: Long? = null
    @JvmField
    var shotTime: Long? = null
    @JvmField
    var shotTimeZoneOffset: Long? = null
    @JvmField
    var clubId: Long? = null
    @JvmField
    var clubName: String? = null
    @JvmField
    var holeNumber: Int? = null
    @JvmField
    var confidenceLevel: String? = null
    @JvmField
    var autoShotType: String? = null
    /**
     * Non-null with a default of 0, so it is written and read as a plain int with no presence
     * byte.
     */
    @JvmField
    var shotOrder: Int = 0
    @JvmField
    var startLoc: LocationDTO? = null
    @JvmField
    var endLoc: LocationDTO? = null
    @JvmField
    var meters: Double? = null
    @JvmField
    var lastModifiedTime: String? = null
    var clubSensor: String? = null
    @JvmField
    var shotSource: String? = null
    @JvmField
    var shotType: String? = null

    constructor()

    /**
     * Reads fields in the exact order writeToParcel writes them. A flag byte of 0 means the value
     * was null and nothing else follows for that field; any other byte means the value comes next.
     */
    private constructor(parcel: Parcel) {
        id = if (parcel.readByte().toInt() == 0) {
            null
        } else {
            parcel.readLong()
        }
        scorecardId = if (parcel.readByte().toInt() == 0) {
            null
        } else {
            parcel.readLong()
        }
        playerProfileId = if (parcel.readByte().toInt() == 0) {
            null
        } else {
            parcel.readLong()
        }
        shotTime = if (parcel.readByte().toInt() == 0) {
            null
        } else {
            parcel.readLong()
        }
        shotTimeZoneOffset = if (parcel.readByte().toInt() == 0) {
            null
        } else {
            parcel.readLong()
        }
        clubId = if (parcel.readByte().toInt() == 0) {
            null
        } else {
            parcel.readLong()
        }
        // clubName has no flag byte because writeString and readString carry a null string
        // themselves.
        clubName = parcel.readString()
        holeNumber = if (parcel.readByte().toInt() == 0) {
            null
        } else {
            parcel.readInt()
        }
        confidenceLevel = parcel.readString()
        autoShotType = parcel.readString()
        shotOrder = parcel.readInt()
        // LocationDTO's class loader is passed so the nested Parcelable can be resolved when it is
        // read back.
        startLoc = parcel.readParcelable(LocationDTO::class.java.getClassLoader())
        endLoc = parcel.readParcelable(LocationDTO::class.java.getClassLoader())
        meters = if (parcel.readByte().toInt() == 0) {
            null
        } else {
            parcel.readDouble()
        }
        lastModifiedTime = parcel.readString()
        // From here on, strings are guarded by a flag byte, unlike clubName, confidenceLevel,
        // autoShotType and lastModifiedTime, so both sides must agree on which form each field
        // uses.
        clubSensor = if (parcel.readByte().toInt() == 0) {
            null
        } else {
            parcel.readString()
        }
        shotSource = if (parcel.readByte().toInt() == 0) {
            null
        } else {
            parcel.readString()
        }
        shotType = if (parcel.readByte().toInt() == 0) {
            null
        } else {
            parcel.readString()
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Object.clone copies every field shallowly. The two locations are then replaced with the
     * results of LocationDTO.clone(), so the copy does not keep the original's location
     * references.
     */
    public override fun clone(): ShotDTO {
        val clone = super.clone() as ShotDTO
        clone.startLoc = startLoc?.clone()
        clone.endLoc = endLoc?.clone()
        return clone
    }

    /**
     * Shots without a shotTime sort before timed shots. With this.shotTime = null and
     * other.shotTime = 5 the result is -1, the reverse gives 1, and two null times give 0.
     */
    override fun compareTo(other: ShotDTO): Int {
        return if (shotTime != null && other.shotTime == null) {
            1
        } else if (shotTime == null && other.shotTime != null) {
            -1
        } else if (shotTime != null) {
            // Both times are non-null here because the branches above already handled every mixed
            // case.
            shotTime!!.compareTo(other.shotTime!!)
        } else {
            0
        }
    }

    /**
     * Compares the raw autoShotType string, so a null value or any other spelling gives false.
     */
    fun isOutOfBounds(): Boolean {
        return "OUT_OF_BOUNDS" == autoShotType
    }

    /**
     * A known start lie decides on its own: lie "Green" gives true, and any other non-null lie
     * gives false even when shotType is "PUTT". shotType is consulted only when the start location
     * or its lie is null.
     */
    fun isShotTypePutt(): Boolean {
        if (startLoc != null) {
            if (startLoc!!.lie != null) {
                return startLoc!!.lie == "Green"
            }
        }
        return isShotTypePutter()
    }

    /**
     * Looks only at shotType, unlike isShotTypePutt, which first checks the start lie.
     */
    fun isShotTypePutter(): Boolean {
        return "PUTT" == shotType
    }

    /**
     * Converts ShotDTO to HistoricalShot with shotDotType passed in.
     *
     * @return HistoricalShot object
     */
    fun toUnityHistoricalShot(shotDotType: ShotDotType): HistoricalShot? {
        // Returns null unless the end location exists and yields a coordinate; the start location
        // plays no part here.
        if (endLoc != null) {
            val endLoc = endLoc!!.getCoordinate()
            if (endLoc != null) {
                // The dot type is passed as its enum ordinal, so reordering ShotDotType changes
                // the value produced.
                return HistoricalShot(shotDotType.ordinal.toShort(), endLoc)
            }
        }

        return null
    }

    /**
     * Converts ShotDTO to UnityShot with lie type data existed.
     *
     * @return UnityShot object
     */
    fun toUnityShot(playerClubDTO: List<PlayerClubDTO?>?): UnityShot? {
        // Stays 0 when clubId or the club list is null, or when the lookup returns null.
        var playerClubId = 0
        val startLocation: LocationDTO? = startLoc
        val startCoordinate: Coordinate? = if (startLocation != null) startLocation.getCoordinate() else null
        val endLocation: LocationDTO? = endLoc
        val endCoordinate: Coordinate? = if (endLocation != null) endLocation.getCoordinate() else null

        // A shot is converted only when the start location and both coordinates exist; otherwise
        // null is returned.
        if (startLocation != null && startCoordinate != null && endCoordinate != null) {
            if (clubId != null && playerClubDTO != null) playerClubId =
                GolfClubUtil.getClubTypeIdByPlayerClubId(clubId!!, playerClubDTO) ?: 0

            // Arguments are positional. Missing meters become 0.0f, and the start lie is mapped to
            // its client key. The client flag is true only for shotSource "CLIENT". Out-of-bounds
            // here comes from EndResult parsing autoShotType, not from isOutOfBounds().
            return UnityShot(
                shotOrder, if (meters != null)
                    meters!!.toFloat()
                else
                    0.0f, playerClubId, LieType.fromValue(startLocation.lie).clientKey,
                startCoordinate, endCoordinate, "CLIENT" == shotSource,
                EndResult.fromString(autoShotType) == EndResult.OUT_OF_BOUND, isShotTypePutt()
            )
        }

        return null
    }

    /**
     * Writes fields in the order the Parcel constructor reads them. A presence byte of 1 precedes
     * each guarded non-null value; a lone 0 marks null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (id != null) {
            dest.writeByte(1.toByte())
            dest.writeLong(id!!)
        } else {
            dest.writeByte(0.toByte())
        }
        if (scorecardId != null) {
            dest.writeByte(1.toByte())
            dest.writeLong(scorecardId!!)
        } else {
            dest.writeByte(0.toByte())
        }
        if (playerProfileId != null) {
            dest.writeByte(1.toByte())
            dest.writeLong(playerProfileId!!)
        } else {
            dest.writeByte(0.toByte())
        }
        if (shotTime != null) {
            dest.writeByte(1.toByte())
            dest.writeLong(shotTime!!)
        } else {
            dest.writeByte(0.toByte())
        }
        if (shotTimeZoneOffset != null) {
            dest.writeByte(1.toByte())
            dest.writeLong(shotTimeZoneOffset!!)
        } else {
            dest.writeByte(0.toByte())
        }
        if (clubId != null) {
            dest.writeByte(1.toByte())
            dest.writeLong(clubId!!)
        } else {
            dest.writeByte(0.toByte())
        }
        dest.writeString(clubName)
        if (holeNumber != null) {
            dest.writeByte(1.toByte())
            dest.writeInt(holeNumber!!)
        } else {
            dest.writeByte(0.toByte())
        }
        dest.writeString(confidenceLevel)
        dest.writeString(autoShotType)
        dest.writeInt(shotOrder)
        // writeParcelable also accepts a null location, which readParcelable returns as null.
        dest.writeParcelable(startLoc, flags)
        dest.writeParcelable(endLoc, flags)
        if (meters != null) {
            dest.writeByte(1.toByte())
            dest.writeDouble(meters!!)
        } else {
            dest.writeByte(0.toByte())
        }
        dest.writeString(lastModifiedTime)
        if (clubSensor != null) {
            dest.writeByte(1.toByte())
            dest.writeString(clubSensor)
        } else {
            dest.writeByte(0.toByte())
        }
        if (shotSource != null) {
            dest.writeByte(1.toByte())
            dest.writeString(shotSource)
        } else {
            dest.writeByte(0.toByte())
        }
        if (shotType != null) {
            dest.writeByte(1.toByte())
            dest.writeString(shotType)
        } else {
            dest.writeByte(0.toByte())
        }
    }

    companion object {
        const val INVALID_SHOT_ID: Long = -1

        @JvmField
        val CREATOR: Parcelable.Creator<ShotDTO?> = object : Parcelable.Creator<ShotDTO?> {
            override fun createFromParcel(parcel: Parcel): ShotDTO {
                return ShotDTO(parcel)
            }

            override fun newArray(size: Int): Array<ShotDTO?> {
                return kotlin.arrayOfNulls<ShotDTO>(size)
            }
        }
    }
}
