/*
 * Carries a device's push notification settings and moves them through an Android Parcel one field
 * at a time. writeToParcel writes the eleven values in declaration order, with each boolean stored
 * as 1 or 0. Creator.createFromParcel reads them back in exactly that order, so any change to one
 * list must be matched in the other. Each string read back is asserted non-null with !!, so
 * reading a null string slot throws NullPointerException.
 */
package com.garmin.android.apps.golf.dto.gc

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class PushNotificationSettingsDTO(
    val registrationID : String,
    val enablePushNotification : Boolean,
    val isAlertAccepted : Boolean,
    val isBadgeAccepted : Boolean,
    val isSoundAccepted : Boolean,
    val lastLoggedInUserPk : Long,
    val platform : String,
    val platformVersion : String,
    val appVersion : String,
    val pushnotificationProviderPk : Int,
    val appType : String
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PushNotificationSettingsDTO> = Creator()
    }

    class Creator : Parcelable.Creator<PushNotificationSettingsDTO> {
        override fun createFromParcel(`in`: Parcel): PushNotificationSettingsDTO {
            val registrationID = `in`.readString()
            // Any nonzero int reads as true; writeToParcel only ever writes 1 for true and 0 for
            // false.
            val enablePushNotification = `in`.readInt() != 0
            val isAlertAccepted = `in`.readInt() != 0
            val isBadgeAccepted = `in`.readInt() != 0
            val isSoundAccepted = `in`.readInt() != 0
            val lastLoggedInUserPk = `in`.readLong()
            val platform = `in`.readString()
            val platformVersion = `in`.readString()
            val appVersion = `in`.readString()
            val pushnotificationProviderPk = `in`.readInt()
            val appType = `in`.readString()

            return PushNotificationSettingsDTO(
                registrationID!!,
                enablePushNotification,
                isAlertAccepted,
                isBadgeAccepted,
                isSoundAccepted,
                lastLoggedInUserPk,
                platform!!,
                platformVersion!!,
                appVersion!!,
                pushnotificationProviderPk,
                appType!!
            )
        }

        override fun newArray(size: Int): Array<PushNotificationSettingsDTO?> {
            return arrayOfNulls(size)
        }
    }


    /**
     * Zero means the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }


    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(registrationID)
        parcel.writeInt(if (enablePushNotification) 1 else 0)
        parcel.writeInt(if (isAlertAccepted) 1 else 0)
        parcel.writeInt(if (isBadgeAccepted) 1 else 0)
        parcel.writeInt(if (isSoundAccepted) 1 else 0)
        // The user key is written as a 64-bit long, but the provider key uses a 32-bit int, and
        // createFromParcel reads each with the matching width.
        parcel.writeLong(lastLoggedInUserPk)
        parcel.writeString(platform)
        parcel.writeString(platformVersion)
        parcel.writeString(appVersion)
        parcel.writeInt(pushnotificationProviderPk)
        parcel.writeString(appType)
    }

}
