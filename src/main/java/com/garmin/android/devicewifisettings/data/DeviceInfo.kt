package com.garmin.android.devicewifisettings.data

import android.os.Parcel
import android.os.Parcelable

/**
 * The data model for Device Info in hte internal
 */
data class DeviceInfo(
    val deviceId: Long,
    val deviceAppKey: String,
    val productDisplayName: String,
    val deviceImgUrl: String?
) : Parcelable {
    /**
     * the empty block method
     */
    override fun describeContents(): Int = 0

    /**
     * overwrite hte default write method
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The field order written here must match the read order in createFromParcel: long, then
        // the three strings in declaration order.
        dest.writeLong(deviceId)
        dest.writeString(deviceAppKey)
        dest.writeString(productDisplayName)
        // The image URL is nullable, so a null is written and read back as null.
        dest.writeString(deviceImgUrl)
    }

    /**
     * The static class to construct the [DeviceInfo] to relevant objects like [Parcelable].
     */
    companion object CREATOR : Parcelable.Creator<DeviceInfo> {
        /**
         * Overwrite the Creator method according to the [Parcel]
         */
        override fun createFromParcel(parcel: Parcel): DeviceInfo {
            // Values are read positionally, so this order must mirror writeToParcel.
            return DeviceInfo(
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Produce a new array of [DeviceInfo]s to match output in writeToParcel
         */
        override fun newArray(size: Int): Array<DeviceInfo?> {
            // Slots stay null until the framework fills them.
            return arrayOfNulls(size)
        }
    }
}
