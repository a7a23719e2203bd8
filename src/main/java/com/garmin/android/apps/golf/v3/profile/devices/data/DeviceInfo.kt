/*
 * Holds identifying and descriptive data for one device and makes it Parcelable so it can pass
 * through Android parcels. writeToParcel and the Parcel constructor must handle the fields in the
 * same order. The boolean is stored as an int of 1 or 0. CREATOR simply wraps the Parcel
 * constructor.
 */
package com.garmin.android.apps.golf.v3.profile.devices.data

import android.os.Parcel
import android.os.Parcelable

data class DeviceInfo(
    val unitId: Long,
    val name: String,
    val imageUrl: String?,
    val productNumber: String,
    val partNumber: String,
    val productSKU: String?,
    val macAddress: String?,
    val applicationKey: String?,
    val softwareVersion: String?,
    val isSolarPanelUtilizationCapable: Boolean
) : Parcelable {
    /**
     * Placeholder with unitId -1 and empty required strings, used as the default by DeviceState
     * and DeviceStateCompact.
     */
    constructor() : this(-1, "", null, "", "", null, null, null, null, false)

    /**
     * Reads the fields in exactly the order writeToParcel writes them. The non-null assertions
     * throw if name, productNumber or partNumber comes back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(unitId)
        parcel.writeString(name)
        parcel.writeString(imageUrl)
        parcel.writeString(productNumber)
        parcel.writeString(partNumber)
        parcel.writeString(productSKU)
        parcel.writeString(macAddress)
        parcel.writeString(applicationKey)
        parcel.writeString(softwareVersion)
        parcel.writeInt(if (isSolarPanelUtilizationCapable) 1 else 0)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DeviceInfo> {
        override fun createFromParcel(parcel: Parcel): DeviceInfo {
            return DeviceInfo(parcel)
        }

        override fun newArray(size: Int): Array<DeviceInfo?> {
            return arrayOfNulls(size)
        }
    }
}
