/*
 * Holds one tournament row for the activity list and turns it into a Parcel and back by hand.
 * writeToParcel writes the fields in a fixed order, and CREATOR.createFromParcel reads them back
 * in that same order. The nested player and invitation lists are written item by item through
 * their own writeToParcel and read back through their CREATOR. The two lists and totalNumInvitees
 * are var, so they can change after construction, and equals and hashCode follow those changes.
 */
package com.garmin.android.apps.golf.v3.activity.data

import android.os.Parcel
import android.os.Parcelable
import org.joda.time.DateTime

/**
 * Represents a row of data in the list of Tournament activities.
 */
data class ActivityDataTournament(override val id: Long,
                                  val isTournamentOwner: Boolean,
                                  val name: String,
                                  val courseName: String,
                                  val secondaryCourseName: String?,
                                  override val startTime: DateTime,
                                  val startTimeText: String,
                                  var multiPlayerData: List<MultiPlayerViewData>?,
                                  var playerInvitationData: List<PlayerInvitationData>?,
                                  var totalNumInvitees: Int) : ActivityData(id, startTime), Parcelable {

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int = 0

    /**
     * Each write here must match a read in createFromParcel in the same position. Adding, removing
     * or reordering a field on only one side shifts every later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        // The Boolean travels as an Int, 1 or 0. Any non-zero value reads back as true.
        dest.writeInt(if (isTournamentOwner) 1 else 0)
        dest.writeString(name)
        dest.writeString(courseName)
        dest.writeString(secondaryCourseName)
        // A Joda DateTime is Serializable, so it travels through Java serialization and is cast
        // back on read.
        dest.writeSerializable(startTime)
        dest.writeString(startTimeText)

        // A list is written as a presence flag, then its size, then its items.
        val multiPlayers = multiPlayerData
        // A null list writes only the flag 0. An empty list writes 1 then 0, so null and empty
        // stay distinct after reading back.
        if (multiPlayers == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(multiPlayers.size)
            val it1 = multiPlayers.iterator()
            while (it1.hasNext()) {
                // Each item writes itself with the same flags. MultiPlayerViewData.CREATOR must
                // read exactly what this writes, or the lists that follow are misread.
                it1.next().writeToParcel(dest, flags)
            }
        }

        // Uses the same flag, size and items layout as multiPlayerData.
        val invitations = playerInvitationData
        if (invitations == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(invitations.size)
            val it1 = invitations.iterator()
            while (it1.hasNext()) {
                it1.next().writeToParcel(dest, flags)
            }
        }

        // Written last, so it is read last, after both lists.
        dest.writeInt(totalNumInvitees)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActivityDataTournament> = object : Parcelable.Creator<ActivityDataTournament> {
            // The named arguments are evaluated in source order, and that order is what keeps the
            // reads aligned with writeToParcel. The non-null strings are asserted with !!, so a
            // null string in those positions throws here.
            override fun createFromParcel(parcel: Parcel): ActivityDataTournament =
                    ActivityDataTournament(
                            id = parcel.readLong(),
                            isTournamentOwner = parcel.readInt() != 0,
                            name = parcel.readString()!!,
                            courseName = parcel.readString()!!,
                            secondaryCourseName = parcel.readString(),
                            startTime = parcel.readSerializable() as DateTime,
                            startTimeText = parcel.readString()!!,
                            multiPlayerData = if (parcel.readInt() == 0) {
                                null
                            } else {
                                val size = parcel.readInt()
                                // The list is sized from the count that was written, so three
                                // items read three entries in turn.
                                val list = ArrayList<MultiPlayerViewData>(size)
                                for (index in 0 until size) {
                                    list.add(MultiPlayerViewData.CREATOR.createFromParcel(parcel))
                                }
                                list
                            },
                            playerInvitationData = if (parcel.readInt() == 0) {
                                null
                            } else {
                                val size = parcel.readInt()
                                val list = ArrayList<PlayerInvitationData>(size)
                                for (index in 0 until size) {
                                    // The items are rebuilt from consecutive positions in the
                                    // parcel, in the order they were written.
                                    list.add(PlayerInvitationData.CREATOR.createFromParcel(parcel))
                                }
                                list
                            },
                            totalNumInvitees = parcel.readInt())

            override fun newArray(size: Int): Array<ActivityDataTournament?> = arrayOfNulls(size)
        }
    }
}
