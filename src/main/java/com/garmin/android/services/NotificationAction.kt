/*
 * Carries one notification button (its label, icon resource and the PendingIntent fired on tap) as
 * a Parcelable, so it can travel inside an Intent or across processes. The secondary constructor
 * and writeToParcel must handle the three fields in the same order.
 */
package com.garmin.android.services

import android.app.PendingIntent
import android.os.Parcel
import android.os.Parcelable

data class NotificationAction(
    val actionText: String,
    /** Resource ID of the icon to display */
    val iconRes: Int,
    val actionIntent: PendingIntent
) : Parcelable {

    /**
     * Reads back in write order; the !! makes a null string or intent throw NullPointerException
     * instead of building a half-filled action.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readParcelable(PendingIntent::class.java.classLoader)!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(actionText)
        parcel.writeInt(iconRes)
        // The caller's flags are passed on to the nested PendingIntent.
        parcel.writeParcelable(actionIntent, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NotificationAction> = object : Parcelable.Creator<NotificationAction> {
            override fun createFromParcel(parcel: Parcel): NotificationAction {
                return NotificationAction(parcel)
            }

            override fun newArray(size: Int): Array<NotificationAction?> {
                return arrayOfNulls(size)
            }
        }
    }

}
