/*
 * Holds the display summary of one practice session and lets it cross Android Parcels.
 * writeToParcel writes the fields in a fixed order, and the Creator reads them back in that same
 * order. The Creator then rebuilds the object through the constructor, whose parameter order
 * differs. hashCode and toString are written out over all eight fields.
 */
package com.garmin.android.apps.golf.v3.activity.data

import android.os.Parcel
import android.os.Parcelable
import org.joda.time.DateTime

/**
 * Stores activity summary display data for practice sessions.
 */
data class ActivityDataPractice(
    override val id: Long,
    val clientKey: String,
    val type: String,
    val startTimeText: String,
    override val startTime: DateTime,
    val numShots: Int,
    val numClubs: Int,
    val numVideo: Int
) :
    ActivityData(id, startTime), Parcelable
{
    companion object
    {
        // Android looks up this static CREATOR field by name when unparceling, so it must stay a
        // JvmField.
        @JvmField
        val CREATOR: Parcelable.Creator<ActivityDataPractice> = Creator()
    }

    class Creator :
        Parcelable.Creator<ActivityDataPractice>
    {
        override fun createFromParcel(source: Parcel): ActivityDataPractice {
            val id = source.readLong()
            // Strings are unwrapped with !!, so a parcel holding null at this position throws
            // NullPointerException.
            val clientKey = source.readString()!!
            val type = source.readString()!!
            // startTime is written between type and startTimeText, so it is read here, before
            // startTimeText, even though the constructor takes startTimeText first.
            val startTime = source.readSerializable()!! as DateTime
            val startTimeText = source.readString()!!
            val numShots = source.readInt()
            val numClubs = source.readInt()
            val numVideos = source.readInt()

            return ActivityDataPractice(
                id,
                clientKey,
                type,
                startTimeText,
                startTime,
                numShots,
                numClubs,
                numVideos
            )
        }

        override fun newArray(size: Int): Array<ActivityDataPractice?> {
            return arrayOfNulls<ActivityDataPractice>(size)
        }
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = result * 31 + clientKey.hashCode()
        result = result * 31 + type.hashCode()
        result = result * 31 + startTime.hashCode()
        result = result * 31 + startTimeText.hashCode()
        result = result * 31 + numShots.hashCode()
        result = result * 31 + numClubs.hashCode()
        result = result * 31 + numVideo.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActivityDataPractice(id=" + id + ", clientKey=" + clientKey + ", type=" + type +
            ", startTime=" + startTime + ", startTimeText=" + startTimeText + ", numShots=" + numShots +
            ", numClubs=" + numClubs + ", numVideo=" + numVideo + ")"
    }

    override fun describeContents(): Int {
        return 0
    }

    // Any change to this order must be mirrored in createFromParcel, because the parcel carries no
    // field names.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(clientKey)
        dest.writeString(type)
        // DateTime goes through Java serialization, which the Creator undoes with a cast.
        dest.writeSerializable(startTime)
        dest.writeString(startTimeText)
        dest.writeInt(numShots)
        dest.writeInt(numClubs)
        dest.writeInt(numVideo)
    }
}
