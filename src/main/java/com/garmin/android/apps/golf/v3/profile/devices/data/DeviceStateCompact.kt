/*
 * Carries a device's info plus connected and paired flags in Parcelable form, a smaller subset of
 * DeviceState. DeviceInfo's parcel layout is written first, then the two flags, and the Parcel
 * constructor reads them back in that same order.
 */
package com.garmin.android.apps.golf.v3.profile.devices.data

import android.os.Parcel
import android.os.Parcelable

data class DeviceStateCompact(val deviceInfo: DeviceInfo, val isConnected: Boolean, val isPaired: Boolean) :
    Parcelable {
    constructor() : this(DeviceInfo(), false, false)

    constructor(parcel: Parcel) : this(
        DeviceInfo.createFromParcel(parcel),
        parcel.readInt() != 0,
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // DeviceInfo writes its fields straight into this parcel with no length prefix, so the
        // flags must follow it to match the constructor.
        deviceInfo.writeToParcel(parcel, flags)
        // compareTo(false) gives 1 for true and 0 for false, which the constructor decodes with !=
        // 0.
        parcel.writeInt(isConnected.compareTo(false))
        parcel.writeInt(isPaired.compareTo(false))
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DeviceStateCompact> {
        override fun createFromParcel(parcel: Parcel): DeviceStateCompact {
            return DeviceStateCompact(parcel)
        }

        override fun newArray(size: Int): Array<DeviceStateCompact?> {
            return arrayOfNulls(size)
        }
    }
}
