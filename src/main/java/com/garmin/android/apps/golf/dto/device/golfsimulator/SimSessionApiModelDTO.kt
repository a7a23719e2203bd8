/*
 * Parcels a simulator session made of an optional list of shots, a session type string and a
 * summary. This class does not flatten the shots or the summary itself. Each shot and the summary
 * write themselves through their own writeToParcel and are rebuilt by their own CREATOR. Here the
 * list is framed by a flag and a count, followed by the type and then the summary, and
 * createFromParcel must read these in exactly that order.
 */
package com.garmin.android.apps.golf.dto.device.golfsimulator

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class SimSessionApiModelDTO(
    var shots: List<SimShotApiModelDTO>?,
    var simSessionType: String,
    var summary: SimSessionSummaryAPIModelDTO,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SimSessionApiModelDTO> =
            object : Parcelable.Creator<SimSessionApiModelDTO> {
                override fun createFromParcel(`in`: Parcel): SimSessionApiModelDTO {
                    // A 0 flag marks a null list; otherwise the size and the shots follow
                    val shots: ArrayList<SimShotApiModelDTO>?
                    if (`in`.readInt() == 0) {
                        shots = null
                    } else {
                        val size = `in`.readInt()
                        shots = ArrayList(size)
                        var i = 0
                        while (i != size) {
                            // Each shot's CREATOR must consume exactly what that shot's
                            // writeToParcel wrote, or the type and summary reads that follow will
                            // be misaligned.
                            shots.add(SimShotApiModelDTO.CREATOR.createFromParcel(`in`))
                            i++
                        }
                    }
                    return SimSessionApiModelDTO(
                        shots,
                        `in`.readString()!!,
                        SimSessionSummaryAPIModelDTO.CREATOR.createFromParcel(`in`),
                    )
                }

                override fun newArray(size: Int): Array<SimSessionApiModelDTO?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            val shotList = shots
            if (shotList == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(shotList.size)
                for (shot in shotList) {
                    // The caller's flags are passed through unchanged to each shot and to the
                    // summary.
                    shot.writeToParcel(this, flags)
                }
            }
            writeString(simSessionType)
            summary.writeToParcel(this, flags)
        }
    }
}
