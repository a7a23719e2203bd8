package com.garmin.android.devicewifisettings.data

import android.os.Parcel
import android.os.Parcelable

/**
 * The data model for Device Info in the internal
 */
data class DeviceRepository(
    val deviceId: Long,
    val deviceAppKey: String
) : Parcelable {
    /**
     * the empty block method
     */
    override fun describeContents(): Int = 0

    /**
     * overwrite hte default write method
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The write order, long then string, must match the read order in createFromParcel.
        dest.writeLong(deviceId)
        dest.writeString(deviceAppKey)
    }

    /**
     * The static class to construct the [DeviceRepository] to relevant objects like [Parcelable].
     */
    companion object CREATOR : Parcelable.Creator<DeviceRepository> {
        /**
         * Overwrite the Creator method according to the [Parcel]
         */
        override fun createFromParcel(parcel: Parcel): DeviceRepository {
            // Values are read positionally, so adding a field means changing both methods in the
            // same order.
            return DeviceRepository(
                parcel.readLong(),
                parcel.readString()
            )
        }

        /**
         * Produce a new array of [DeviceRepository]s to match output in writeToParcel
         */
        override fun newArray(size: Int): Array<DeviceRepository?> {
            // Slots stay null until the framework fills them.
            return arrayOfNulls(size)
        }
    }
}
