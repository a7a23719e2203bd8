/*
 * Parcels the upload target for a shot video: a URL, a key, a media identifier, a map of string
 * fields and an expiration string. writeToParcel writes the three strings first. It then writes
 * the map as a presence flag, a count and alternating key and value strings, and finally writes
 * the expiration. createFromParcel consumes that same sequence in the same order and rebuilds the
 * map as a LinkedHashMap, so entries come back in the order they were written.
 */
package com.garmin.android.apps.golf.dto.device.golfsimulator

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class ShotVideoUploadUrlDTO(
    val uploadURL: String?,
    val key: String?,
    val mediaUUID: String?,
    val fieldsMap: Map<String, String>?,
    val expiration: String?,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShotVideoUploadUrlDTO> =
            object : Parcelable.Creator<ShotVideoUploadUrlDTO> {
                override fun createFromParcel(`in`: Parcel): ShotVideoUploadUrlDTO {
                    val uploadURL = `in`.readString()
                    val key = `in`.readString()
                    val mediaUUID = `in`.readString()
                    // A 0 flag marks a null map; otherwise the size and the key/value pairs follow
                    val fieldsMap: LinkedHashMap<String, String>?
                    if (`in`.readInt() == 0) {
                        fieldsMap = null
                    } else {
                        val size = `in`.readInt()
                        // The count sets the initial capacity. The loop stops when i reaches size,
                        // so a count of 0 yields an empty map rather than null, and a count of 2
                        // reads four strings.
                        val map = LinkedHashMap<String?, String?>(size)
                        var i = 0
                        while (i != size) {
                            // Kotlin evaluates the index before the assigned value, so the key is
                            // read before its value, matching the write order below.
                            map[`in`.readString()] = `in`.readString()
                            i++
                        }
                        // The cast changes only the static type; the same map instance is passed
                        // on.
                        @Suppress("UNCHECKED_CAST")
                        fieldsMap = map as LinkedHashMap<String, String>
                    }
                    val expiration = `in`.readString()
                    return ShotVideoUploadUrlDTO(
                        uploadURL,
                        key,
                        mediaUUID,
                        fieldsMap,
                        expiration
                    )
                }

                override fun newArray(size: Int): Array<ShotVideoUploadUrlDTO?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(uploadURL)
            writeString(key)
            writeString(mediaUUID)
            val fields = fieldsMap
            if (fields == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The count comes before the pairs so the reader knows how many pairs to consume
                // before it reads the expiration.
                writeInt(fields.size)
                for (entry in fields.entries) {
                    writeString(entry.key)
                    writeString(entry.value)
                }
            }
            // The expiration is written last, so the reader reaches it only after the whole map
            // has been consumed.
            writeString(expiration)
        }
    }
}
