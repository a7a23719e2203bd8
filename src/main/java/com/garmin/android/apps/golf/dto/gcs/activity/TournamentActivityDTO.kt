/*
 * Carries a tournament activity's summary, invitees and standings, and flattens it into an Android
 * Parcel and back. writeToParcel emits the fields in a fixed order and Creator.createFromParcel
 * reads them in exactly that order, so any field added, removed or reordered must change both
 * together. Invitees travel as self-describing parcelables, while standings go through
 * TournamentActivityStandingDTO's own methods with no type header.
 */
package com.garmin.android.apps.golf.dto.gcs.activity

import android.os.Parcel
import android.os.Parcelable

import com.garmin.android.apps.golf.dto.gcs.TournamentInviteeDTO

import org.joda.time.DateTime

data class TournamentActivityDTO(
    val id: Long,
    val ownerProfileId: Long,
    val name: String,
    val courseName: String,
    val startTime: DateTime,
    val accessType: String,
    val totalNumInvitees: Int,
    val totalNumStandings: Int,
    val totalNumWinners: Int,
    val invitees: List<TournamentInviteeDTO>?,
    val standings: List<TournamentActivityStandingDTO>?
) : Parcelable {
    override fun describeContents() = 0

    /**
     * Example: with invitees null and two standings, the parcel ends with 0, then 1 and 2, then
     * the two standing records back to back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeLong(id)
        writeLong(ownerProfileId)
        writeString(name)
        writeString(courseName)
        writeSerializable(startTime)
        writeString(accessType)
        writeInt(totalNumInvitees)
        writeInt(totalNumStandings)
        writeInt(totalNumWinners)
        // Each list: presence marker (1) and size, or 0 when the list is null.
        invitees?.let { inviteeList ->
            writeInt(1)
            writeInt(inviteeList.size)
            for (invitee in inviteeList) {
                dest.writeParcelable(invitee, flags)
            }
        } ?: writeInt(0)
        standings?.let { standingList ->
            writeInt(1)
            writeInt(standingList.size)
            for (standing in standingList) {
                // Each standing is written without a class header, so the reader must call the
                // standing CREATOR directly rather than readParcelable.
                standing.writeToParcel(dest, flags)
            }
        } ?: writeInt(0)
    }

    class Creator : Parcelable.Creator<TournamentActivityDTO> {
        /**
         * The suppression covers the cast of the invitee list from an ArrayList of nullable
         * elements to List<TournamentInviteeDTO>.
         */
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel) = parcel.run {
            TournamentActivityDTO(
                readLong(),
                readLong(),
                readString()!!,
                readString()!!,
                readSerializable() as DateTime,
                readString()!!,
                readInt(),
                readInt(),
                readInt(),
                if (readInt() == 0) null else {
                    val size = readInt()
                    ArrayList<TournamentInviteeDTO?>(size)
                        .also { result ->
                            repeat(size) {
                                // The class loader lets readParcelable resolve the class named in
                                // the header that writeParcelable wrote for each invitee.
                                result.add(readParcelable(TournamentActivityDTO::class.java.classLoader))
                            }
                        } as List<TournamentInviteeDTO>
                },
                if (readInt() == 0) null else {
                    val size = readInt()
                    ArrayList<TournamentActivityStandingDTO>(size)
                        .also { result ->
                            repeat(size) {
                                result.add(TournamentActivityStandingDTO.CREATOR.createFromParcel(parcel))
                            }
                        }
                }
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<TournamentActivityDTO>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TournamentActivityDTO> = Creator()
    }
}
