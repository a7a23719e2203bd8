/*
 * Pairs a permission setting with an optional boolean and writes it to a Parcel. The enum is
 * written by name, then the int 0 for null, or 1 followed by the value as 1 or 0. createFromParcel
 * reads in exactly this order, so both sides must change together.
 */
package com.garmin.device.pairing.setup

import android.os.Parcel
import android.os.Parcelable

data class HandshakeSetting(val setting: HandshakeOptions.PermissionSetting, val initializedValue: Boolean?) : Parcelable {
    override fun describeContents() = 0

    fun deepCopy(): HandshakeSetting = copy()

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(setting.name)
            if (initializedValue == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (initializedValue) 1 else 0)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<HandshakeSetting> {
        override fun createFromParcel(parcel: Parcel) = HandshakeSetting(
            HandshakeOptions.PermissionSetting.valueOf(parcel.readString()!!),
            if (parcel.readInt() == 0) {
                null
            } else {
                // Any nonzero int reads as true, which matches the 1 written for true.
                parcel.readInt() != 0
            }
        )

        override fun newArray(size: Int): Array<HandshakeSetting?> = arrayOfNulls(size)
    }
}
