/*
 * Wraps a single integer service type, defaulting to 16, as a Parcelable whose companion object
 * acts as the CREATOR.
 */
package com.garmin.android.services

import android.os.Parcel
import android.os.Parcelable

data class ServiceConfiguration(val serviceType: Int = 16) :
    Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(serviceType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ServiceConfiguration> {
        override fun createFromParcel(parcel: Parcel): ServiceConfiguration {
            return ServiceConfiguration(parcel.readInt())
        }

        override fun newArray(size: Int): Array<ServiceConfiguration?> {
            return arrayOfNulls(size)
        }
    }

}
