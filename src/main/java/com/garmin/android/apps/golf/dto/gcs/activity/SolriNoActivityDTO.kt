/*
 * Builds a parcelable summary of a local session from a SolriNoSessionEntity plus separately
 * supplied club and video counts, and moves it through an Android Parcel. fromEntity logs an error
 * and returns null for any entity without a solriNoId. writeToParcel and CREATOR.createFromParcel
 * rely on the same field order.
 */
package com.garmin.android.apps.golf.dto.gcs.activity

import android.os.Parcel
import android.os.Parcelable
import com.garmin.android.apps.golf.db.entity.SolriNoSessionEntity
import com.garmin.android.apps.golf.util.error
import org.joda.time.DateTime

data class SolriNoActivityDTO(
    val solriNoId: Long,
    val clientKey: String,
    val type: String,
    val name: String?,
    val startTime: DateTime,
    val numShots: Int,
    val numClubs: Int,
    val numVideo: Int,

    ) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(solriNoId)
        dest.writeString(clientKey)
        dest.writeString(type)
        dest.writeString(name)
        // startTime is stored as a Serializable, and createFromParcel casts that slot back to
        // DateTime.
        dest.writeSerializable(startTime)
        dest.writeInt(numShots)
        dest.writeInt(numClubs)
        dest.writeInt(numVideo)
    }

    companion object {
        private const val TAG = "SolriNoActivityDTO"

        fun fromEntity(
            entity: SolriNoSessionEntity,
            clubCount: Int,
            videoCount: Int,
        ): SolriNoActivityDTO? {
            // A missing ID yields null instead of an exception, so callers of fromEntity must
            // handle a null result.
            val solriNoId = entity.solriNoId ?: run {
                error(
                    TAG, "Null driving range ID for local session. Returning null"
                )
                return null
            }
            // type is always the literal "DRIVING_RANGE", and a null numShots becomes 0, so an
            // entity with no shot count produces numShots = 0.
            return SolriNoActivityDTO(
                solriNoId = solriNoId,
                clientKey = entity.clientSessionKey,
                type = "DRIVING_RANGE",
                name = entity.name,
                startTime = DateTime(entity.sessionStartTime),
                numShots = entity.numShots ?: 0,
                numClubs = clubCount,
                numVideo = videoCount,
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<SolriNoActivityDTO> = object : Parcelable.Creator<SolriNoActivityDTO> {
            // The two !! reads match clientKey and type, which are non-null properties and so are
            // always written as non-null strings; a parcel holding null in either slot would throw
            // here.
            override fun createFromParcel(source: Parcel): SolriNoActivityDTO = SolriNoActivityDTO(
                source.readLong(),
                source.readString()!!,
                source.readString()!!,
                source.readString(),
                source.readSerializable() as DateTime,
                source.readInt(),
                source.readInt(),
                source.readInt(),
            )

            override fun newArray(size: Int): Array<SolriNoActivityDTO?> = arrayOfNulls(size)
        }
    }
}
