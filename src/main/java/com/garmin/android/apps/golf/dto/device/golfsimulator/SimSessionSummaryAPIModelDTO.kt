/*
 * Holds one simulator session summary and moves it through a Parcel, with writeToParcel and
 * createFromParcel walking the fields in the same order. Nullable Long and Boolean fields are
 * written as an int flag, 0 when absent and 1 when present, with the value following only when
 * present. Strings go straight through writeString and readString, and the required ones are read
 * with !!, so a null there throws.
 */
package com.garmin.android.apps.golf.dto.device.golfsimulator

import android.os.Parcel
import android.os.Parcelable

data class SimSessionSummaryAPIModelDTO(
    var clientKey: String,
    var solriNoId: Long?,
    var clubIds: List<Long>,
    var courseName: String? = null,
    var endTime: String,
    var hasVideo: Boolean? = null,
    var name: String? = null,
    var numShots: Int,
    var scorecardId: Long? = null,
    var startTime: String,
    var type: String,
    var timezone: String? = null
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<SimSessionSummaryAPIModelDTO> {
        override fun createFromParcel(parcel: Parcel): SimSessionSummaryAPIModelDTO {
            return with(parcel) {
                SimSessionSummaryAPIModelDTO(
                    clientKey = readString()!!,
                    solriNoId = when (parcel.readInt()) {
                        0 -> null
                        else -> parcel.readLong()
                    },
                    clubIds = MutableList(readInt()) { parcel.readLong() },
                    courseName = parcel.readString(),
                    endTime = parcel.readString()!!,
                    hasVideo = when (parcel.readInt()) {
                        0 -> null
                        else -> parcel.readInt() != 0
                    },
                    name = parcel.readString(),
                    numShots = parcel.readInt(),
                    scorecardId = when (parcel.readInt()) {
                        0 -> null
                        else -> parcel.readLong()
                    },
                    startTime = parcel.readString()!!,
                    type = parcel.readString()!!,
                    timezone = parcel.readString()
                )
            }
        }

        override fun newArray(size: Int): Array<SimSessionSummaryAPIModelDTO?> {
            return arrayOfNulls(size)
        }
    }
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(clientKey)
            // Nullable values are preceded by a presence flag
            when (val id = solriNoId) {
                null -> writeInt(0)
                else -> {
                    writeInt(1)
                    writeLong(id)
                }
            }
            writeInt(clubIds.size)
            clubIds.forEach { writeLong(it) }
            writeString(courseName)
            writeString(endTime)
            when (val video = hasVideo) {
                null -> writeInt(0)
                else -> {
                    writeInt(1)
                    writeInt(if (video) 1 else 0)
                }
            }
            writeString(name)
            writeInt(numShots)
            when (val id = scorecardId) {
                null -> writeInt(0)
                else -> {
                    writeInt(1)
                    writeLong(id)
                }
            }
            writeString(startTime)
            writeString(type)
            // timezone is the last field written, matching the last value createFromParcel reads.
            writeString(timezone)
        }
    }
}
