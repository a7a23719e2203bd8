/*
 * Describes the channel a notification is posted on: an optional name and description, plus a
 * channel id that defaults to "ForegroundServiceChannel". Writing and reading use the same
 * three-string order.
 */
package com.garmin.android.services

import android.os.Parcel
import android.os.Parcelable

data class NotificationChannelConfiguration(
    val name: String? = null,
    val description: String? = null,
    val channelId: String = "ForegroundServiceChannel"
) : Parcelable {
    /**
     * The order is name, description, then channelId, and createFromParcel reads in this order;
     * null strings are written as null, so both optional fields survive the round trip.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeString(channelId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NotificationChannelConfiguration> =
            object : Parcelable.Creator<NotificationChannelConfiguration> {
                override fun createFromParcel(parcel: Parcel): NotificationChannelConfiguration {
                    // Only the third read uses !!, because channelId is non-null; a parcel holding
                    // a null there throws.
                    return NotificationChannelConfiguration(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString()!!
                    )

                }

                override fun newArray(size: Int): Array<NotificationChannelConfiguration?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
