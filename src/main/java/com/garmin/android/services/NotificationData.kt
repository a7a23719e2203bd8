/*
 * Bundles what is needed to build one notification (id, text, color, tap intent, up to three
 * NotificationAction buttons, icons and progress state) into a Parcelable. Every field but id is
 * optional. Nullable numbers and the Boolean go through writeValue/readValue, so null stays
 * distinct from 0 or false. writeToParcel and createFromParcel depend on the same thirteen-field
 * order.
 */
package com.garmin.android.services

import android.app.PendingIntent
import android.os.Parcel
import android.os.Parcelable

data class NotificationData(
    val id: Int = DEFAULT_ID,
    val title: String? = null,
    val message: String? = null,
    val color: Int? = null,
    val tapAction: PendingIntent? = null,
    val actionOne: NotificationAction? = null,
    val actionTwo: NotificationAction? = null,
    val actionThree: NotificationAction? = null,
    val iconRes: Int? = null,
    val largeIconRes: Int? = null,
    val progress: Int? = null,
    val maxProgress: Int? = null,
    val isIndeterminate: Boolean? = null
) : Parcelable {

    /**
     * The order here is the wire format: id, title, message, color, tapAction, three actions,
     * icon, large icon, progress, max progress, then indeterminate; reordering requires the same
     * change in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
        parcel.writeString(message)
        // writeValue tags the type, so a null color reads back as null rather than 0.
        parcel.writeValue(color)
        parcel.writeParcelable(tapAction, flags)
        // writeParcelable records a null marker for an absent action, so each of the three slots
        // can be empty on its own.
        parcel.writeParcelable(actionOne, flags)
        parcel.writeParcelable(actionTwo, flags)
        parcel.writeParcelable(actionThree, flags)
        parcel.writeValue(iconRes)
        parcel.writeValue(largeIconRes)
        parcel.writeValue(progress)
        parcel.writeValue(maxProgress)
        parcel.writeValue(isIndeterminate)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * Constant representing the default notification id, if one is not provided
         */
        const val DEFAULT_ID = 10717

        @JvmField
        val CREATOR: Parcelable.Creator<NotificationData> = object : Parcelable.Creator<NotificationData> {
            override fun createFromParcel(parcel: Parcel): NotificationData {
                // Each as? cast gives null for a stored null or for an unexpected type, so such a
                // value becomes null instead of throwing a ClassCastException.
                return NotificationData(
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readValue(Int::class.java.classLoader) as? Int,
                    parcel.readParcelable(NotificationAction::class.java.classLoader),
                    parcel.readParcelable(NotificationAction::class.java.classLoader),
                    parcel.readParcelable(NotificationAction::class.java.classLoader),
                    parcel.readParcelable(NotificationAction::class.java.classLoader),
                    parcel.readValue(Int::class.java.classLoader) as? Int,
                    parcel.readValue(Int::class.java.classLoader) as? Int,
                    parcel.readValue(Int::class.java.classLoader) as? Int,
                    parcel.readValue(Int::class.java.classLoader) as? Int,
                    parcel.readValue(Boolean::class.java.classLoader) as? Boolean
                )

            }

            override fun newArray(size: Int): Array<NotificationData?> {
                return arrayOfNulls(size)
            }
        }
    }

}
