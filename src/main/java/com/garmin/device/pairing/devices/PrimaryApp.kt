package com.garmin.device.pairing.devices

import android.os.Parcel
import android.os.Parcelable

/**
 * The application a device is primarily used with, as the device service names it in
 * "primaryApplication". Only UNSPECIFIED is listed: the service's application names are not in the
 * tree, so every name reads as UNSPECIFIED.
 */
enum class PrimaryApp(val id: String) : Parcelable {
    UNSPECIFIED("UNSPECIFIED");

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object {
        /** The entry whose id is [value]; UNSPECIFIED for an unknown or missing name. */
        @JvmStatic
        fun fromString(value: String?): PrimaryApp = PrimaryApp.entries.firstOrNull { it.id == value } ?: UNSPECIFIED

        @JvmField
        val CREATOR: Parcelable.Creator<PrimaryApp> = object : Parcelable.Creator<PrimaryApp> {
            override fun createFromParcel(source: Parcel): PrimaryApp = PrimaryApp.valueOf(source.readString()!!)

            override fun newArray(size: Int): Array<PrimaryApp?> = arrayOfNulls(size)
        }
    }
}
