/*
 * Carries the details of a tournament push notification, filled by Gson from JSON and passed
 * between Android components as a Parcelable. writeToParcel writes the seven nullable strings in
 * declaration order, and Creator reads them back by position in that same order. Adding, removing
 * or reordering a property therefore needs matching changes in both places.
 */
package com.garmin.android.apps.golf.dto.gc

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Stops code shrinking from stripping or renaming the class and its members, so Gson's reflective
 * mapping of property names to JSON keys keeps working.
 */
@Keep
data class TournamentPushNotificationDTO(
    @SerializedName("notification-key")
    var notificationKey: String? = null, //Notification Key
    var leaderboardId: String? = null, //Leaderboard Id
    var tournamentName: String? = null, //Tournament Name
    var courseName: String? = null, //Course Name
    var fullName: String? = null, //Full Name
    var playDate: String? = null, //Play Date
    var playTime: String? = null, //Play Time
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(notificationKey)
        dest.writeString(leaderboardId)
        dest.writeString(tournamentName)
        dest.writeString(courseName)
        dest.writeString(fullName)
        dest.writeString(playDate)
        dest.writeString(playTime)
    }

    class Creator : Parcelable.Creator<TournamentPushNotificationDTO> {
        /**
         * Each readString call fills the next constructor parameter, so this order must match the
         * order of the writes in writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): TournamentPushNotificationDTO =
            TournamentPushNotificationDTO(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )

        override fun newArray(size: Int): Array<TournamentPushNotificationDTO?> =
            arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a plain static field, which is where Android looks for it
         * when rebuilding instances.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<TournamentPushNotificationDTO> = Creator()
    }
}
