/*
 * Carries a tournament edit operation (its type, tournament ID, name, course, round type, start
 * time and invitees) across an Android Parcel. writeToParcel writes the fields in a fixed order,
 * and CREATOR reads them back in that same order. The single-ID constructor builds a DELETE
 * operation and fills the other fields with empty strings, zeros, the current time and an empty
 * array.
 */
package com.garmin.android.apps.golf.v3.activity.data

import android.os.Parcel
import android.os.Parcelable

import com.garmin.android.apps.golf.dto.gcs.TournamentInviteeDTO

import org.joda.time.DateTime

data class EditTournamentData(
    val operationType: EditTournamentType,
    val tournamentID: Long,

    val isTournamentOwner: Boolean,
    val name: String?,
    val courseName: String?,
    val roundType: String?,
    val startDate: String?,
    val startHour: Int?,
    val startMinute: Int?,
    val startDateTime: DateTime?,
    val invitees: Array<TournamentInviteeDTO>?,
) : Parcelable {

    /** Creates the data for deleting the tournament with the given ID. */
    constructor(tournamentID: Long) : this(
        EditTournamentType.DELETE,
        tournamentID,
        false,
        "",
        "",
        "",
        "",
        0,
        0,
        DateTime(),
        emptyArray()
    )

    override fun describeContents(): Int = 0
    /**
     * Any write added, removed or reordered here must be mirrored in createFromParcel, or every
     * later field is misread.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(operationType.name)
        dest.writeLong(tournamentID)
        dest.writeInt(if (isTournamentOwner) 1 else 0)
        dest.writeString(name)
        dest.writeString(courseName)
        dest.writeString(roundType)
        dest.writeString(startDate)

        // Nullable ints go out as a presence flag followed by the value: startHour 9 writes 1 then
        // 9, and null writes only 0.
        if (startHour == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(startHour)
        }
        if (startMinute == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(startMinute)
        }

        // startDateTime travels by Java serialization and is cast back to DateTime on read.
        dest.writeSerializable(startDateTime)

        // Invitees go out as a flag, then the count, then each invitee, so an empty array writes 1
        // then 0.
        if (invitees == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            val length = invitees.size
            dest.writeInt(length)
            for (i in 0 until length) {
                dest.writeParcelable(invitees[i], flags)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<EditTournamentData> {
            override fun createFromParcel(parcel: Parcel): EditTournamentData = EditTournamentData(
                EditTournamentType.valueOf(parcel.readString()!!),
                parcel.readLong(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readSerializable() as DateTime?,
                if (parcel.readInt() == 0) null else Array<TournamentInviteeDTO?>(parcel.readInt()) {
                    // Each invitee is read with this class's class loader, and the array is then
                    // cast to non-null elements.
                    parcel.readParcelable(
                        EditTournamentData::class.java.classLoader
                    )
                } as Array<TournamentInviteeDTO>
            )

            override fun newArray(size: Int): Array<EditTournamentData?> = arrayOfNulls(size)
        }
    }
}
