package com.garmin.realtimesettings.app.initialization.options

import android.os.Parcel
import android.os.Parcelable

data class RTSDeviceRecord (val unitId: Long,
                            val macAddress: String,
                            val displayName: String,
                            val imageUrl: String?
) : Parcelable {
    /**
     * The GFDI configuration flag under which the device takes menu actions by menu id. No file states
     * a flag of its own for them, so it is the real-time settings flag (92) that
     * RealTimeSettingsGfdiDataHandler registers with: a connected settings device takes them.
     */
    val menuActionCapability: Int
        get() = 92

    /**
     * Reads fields in the order writeToParcel writes them. A null macAddress or displayName throws
     * through the !!, while imageUrl may be null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()
    ) {
    }

    // Required by parcelable.
    override fun describeContents(): Int {
        return 0
    }
    /**
     * Write order must match the Parcel constructor, or values land in the wrong properties.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest?.writeLong(unitId)
        dest?.writeString(macAddress)
        dest?.writeString(displayName)
        dest?.writeString(imageUrl)
    }

    companion object CREATOR : Parcelable.Creator<RTSDeviceRecord> {
        override fun createFromParcel(parcel: Parcel): RTSDeviceRecord {
            return RTSDeviceRecord(parcel)
        }

        override fun newArray(size: Int): Array<RTSDeviceRecord?> {
            return arrayOfNulls(size)
        }
    }
}
