/*
 * A golf club record that Gson fills from JSON, that is passed between Android components as a
 * Parcelable, and that is shown as trackable gear. The constructor fields are the stored data:
 * writeToParcel writes them in a fixed order, with a 0/1 presence flag before each nullable
 * non-string value, and Creator.createFromParcel reads them back in exactly that order. The
 * last-seen, image and distance properties in the class body sit outside the constructor, so they
 * are not parceled and take no part in equals, hashCode, copy or toString. Display names and shaft
 * lengths depend on the app context and on the signed-in user's measurement system.
 */
package com.garmin.android.apps.golf.dto.gcs

import android.graphics.Bitmap
import android.location.Location
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import com.garmin.android.apps.golf.enums.GolfClubType
import com.garmin.android.apps.golf.ui.activities.findmygear.ITrackableGear
import com.garmin.android.apps.golf.util.GolfClubUtil
import com.garmin.android.apps.golf.util.UnitConversion
import com.google.gson.annotations.SerializedName
import java.util.Date

data class PlayerClubDTO(
    var id: Long? = null,
    var name: String? = null,
    var clubTypeId: Int? = null,
    // in inches
    @SerializedName("shaftLength")
    var shaftLengthInInches: Double? = null,
    var flexTypeId: String? = null,
    var averageDistance: Int? = null,
    var retired: Boolean? = null,
    var deleted: Boolean? = null,
    var lastModifiedTime: String? = null,
    var clubStats: ClubStatDTO? = null,
    var virtualStats: ClubVirtualStatsDTO? = null,
    var swingCount: Int? = null,
    var model: String? = null,
    var sensorUuid: String? = null)
    : Parcelable, ITrackableGear {

    override val gearId: Long?
        get() = id

    override val lastSeenTimeStamp: Date?
        get() {
        // Returns null when lastSeenDate is null; otherwise the stored seconds are shifted by
        // UnitConversion.EPOCH_OFFSET_SECONDS and multiplied by 1000, because Date takes
        // milliseconds.
        var date: Date? = null
        val latestTimeStamp: Long? = lastSeenDate
        if (latestTimeStamp != null) {
            val timeInSeconds = latestTimeStamp.plus(UnitConversion.EPOCH_OFFSET_SECONDS)
            date = Date(timeInSeconds * 1000)
        }
        return date
    }

    override val lastSeenLocation: Location?
        get() {
        // Both coordinates are copied to locals so the null checks hold for these mutable
        // properties; a Location is built only when both are present.
        val lastSeenLat: Double? = lastSeenLatitude
        val lastSeenLng: Double? = lastSeenLongitude

        return if (lastSeenLat != null && lastSeenLng != null) {
            // "Cache" is only the provider label on the Location; it carries just the two
            // coordinates.
            Location("Cache").apply {
                latitude = lastSeenLat
                longitude = lastSeenLng
            }
        } else {
            null
        }
    }

    override val holeNumber: Short? get() = lastSeenOnHole

    /** Trackable while it carries a sensor and is neither retired nor deleted. */
    override val isReachable: Boolean
        get() = sensorUuid != null && retired != true && deleted != true

    /**
     * Held only in memory; imageUri always returns null, so the bitmap is the only image source
     * here.
     */
    override var imageBitmap: Bitmap? = null
    override val imageUri: Uri? get() = null

    override val gearName: String
        get() {
        // A blank or missing name falls back to the club type's string resource, treating a null
        // clubTypeId as 0; an empty string is returned when no resource id is found.
        return if (name.isNullOrEmpty()) {
            GolfClubUtil.getClubNameResId(clubTypeId ?: 0)?.let {
                GarminGolfApplication.getAppContext().getString(it.toInt())
            } ?: ""
        } else {
            name ?: ""
        }

    }


    fun getGearContentDescription(): String {
        return if (name.isNullOrEmpty()) {
            // Same fallback as gearName but resolved through GolfClubType.fromId and its nameResId
            // rather than GolfClubUtil.
            GolfClubType.fromId(clubTypeId ?: 0)?.let {
                GarminGolfApplication.getAppContext().getString(it.nameResId)
            } ?: ""
        } else {
            name ?: ""
        }
    }


    override var currentDistanceFromUserString: String? = null

    /**
     * Backing value for rawDistanceFromUser; it starts at 0.0 until a distance is assigned.
     */
    private var distanceFromUser: Double = 0.0

    override var rawDistanceFromUser: Double
        get() = distanceFromUser
        set(rawDistanceFromUser) {
            this.distanceFromUser = rawDistanceFromUser
        }

    // last seen position of the gear, not written to the parcel
    var lastSeenLatitude: Double? = null
    var lastSeenLongitude: Double? = null
    var lastSeenDate: Long? = null
    var lastSeenOnHole: Short? = null
    var tagLastUpdated: String? = null

    // for shaftLength, set default when its null
    fun getShaftLengthInUserUnit(): Float {
        // the default length is already in the user's unit
        var shaftLength = shaftLengthInInches?.toFloat() ?: return getDefaultShaftLength()
        // Imperial users get the stored inches unrounded. For metric users, 45 inches becomes
        // 114.3 cm, which doubles to 228.6, rounds to 229 and halves to 114.5.
        if (UserBizMgr.isSignedInUserMeasurementSystemMetric()) {
            // convert inches to cm and round it to the nearest half
            shaftLength = Math.rint(((shaftLength * 2.54).toFloat() * 2).toDouble()).toFloat() / 2
        }
        return shaftLength
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order and the 0/1 flags here must match createFromParcel exactly, or every later read
     * is misaligned. Strings are written directly because writeString accepts null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        if (id == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(id!!)
        }
        writeString(name)
        if (clubTypeId == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(clubTypeId!!)
        }
        if (shaftLengthInInches == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeDouble(shaftLengthInInches!!)
        }
        writeString(flexTypeId)
        if (averageDistance == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(averageDistance!!)
        }
        if (retired == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // Booleans take two ints: the presence flag, then 1 for true or 0 for false.
            writeInt(if (retired!!) 1 else 0)
        }
        if (deleted == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (deleted!!) 1 else 0)
        }
        writeString(lastModifiedTime)
        if (clubStats == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // Nested stats objects write their fields inline in this parcel, and the reader
            // rebuilds them with their own CREATOR.
            clubStats!!.writeToParcel(dest, flags)
        }
        if (virtualStats == null) {
            writeInt(0)
        } else {
            writeInt(1)
            virtualStats!!.writeToParcel(dest, flags)
        }
        if (swingCount == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(swingCount!!)
        }
        writeString(model)
        writeString(sensorUuid)
    }

    override fun toString(): String = "PlayerClubDTO(id=$id, name=$name, clubTypeId=$clubTypeId, shaftLengthInInches=$shaftLengthInInches, flexTypeId=$flexTypeId, averageDistance=$averageDistance, retired=$retired, deleted=$deleted, lastModifiedTime=$lastModifiedTime, clubStats=$clubStats, virtualStats=$virtualStats, swingCount=$swingCount, model=$model, sensorUuid=$sensorUuid)"

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PlayerClubDTO> = Creator()

        // default shaft length in the user's unit
        fun getDefaultShaftLength(): Float {
            // Defaults are given in the user's unit, not converted from inches.
            return if (UserBizMgr.isSignedInUserMeasurementSystemMetric()) {
                115.5f
            } else {
                45.5f
            }
        }

        /**
         * The integer part of getDefaultShaftLength; added to getDefaultShaftFraction it gives 115
         * + 0.5 = 115.5 or 45 + 0.5 = 45.5.
         */
        fun getDefaultShaftInteger(): Int {
            return if (UserBizMgr.isSignedInUserMeasurementSystemMetric()) {
                115
            } else {
                45
            }
        }

        fun getDefaultShaftFraction(): Float = 0.5f
    }

    class Creator : Parcelable.Creator<PlayerClubDTO> {

        /**
         * Constructor arguments are evaluated left to right, so each presence int is read just
         * before its value, in the order writeToParcel wrote them. A flag of 0 yields null and
         * skips the value read.
         */
        override fun createFromParcel(parcel: Parcel) = PlayerClubDTO(
                parcel.run { if (readInt() == 0) null else readLong() },
                parcel.readString(),
                parcel.run { if (readInt() == 0) null else readInt() },
                parcel.run { if (readInt() == 0) null else readDouble() },
                parcel.readString(),
                parcel.run { if (readInt() == 0) null else readInt() },
                parcel.run { if (readInt() == 0) null else readInt() != 0 },
                parcel.run { if (readInt() == 0) null else readInt() != 0 },
                parcel.readString(),
                parcel.run { if (readInt() == 0) null else ClubStatDTO.CREATOR.createFromParcel(parcel) },
                parcel.run { if (readInt() == 0) null else ClubVirtualStatsDTO.CREATOR.createFromParcel(parcel) },
                parcel.run { if (readInt() == 0) null else readInt() },
                parcel.readString(),
                parcel.readString()
        )

        /**
         * Gives an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<PlayerClubDTO?> = arrayOfNulls(size)
    }
}
