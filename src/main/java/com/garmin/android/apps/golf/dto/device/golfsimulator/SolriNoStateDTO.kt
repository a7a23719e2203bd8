/*
 * Holds the state of a screen built around SolriNo pages and stats: the current page, a big-number
 * toggle, the player's clubs, the club shown, a target distance, an optional audio metric, the
 * trio metric order and the displayed data ids. writeToParcel flattens these fields into a Parcel
 * in a fixed order, and Creator.createFromParcel reads them back in that same order to rebuild an
 * instance. Enum values travel by constant name, and the nullable audio metric is preceded by a
 * presence flag.
 */
package com.garmin.android.apps.golf.dto.device.golfsimulator

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.garmin.android.apps.golf.PreferencesCacheHelper
import com.garmin.android.apps.golf.dto.gcs.PlayerClubDTO
import com.garmin.android.apps.golf.ui.activities.solrino.enums.SolriNoStat
import com.garmin.android.apps.golf.ui.adapters.solrino.SolriNoViewPagerAdapter

/**
 * When no target distance is passed, the default is read from PreferencesCacheHelper as each
 * instance is built, so it reflects the preference at construction time.
 */
@Keep
data class SolriNoStateDTO(
    var currentPage: SolriNoViewPagerAdapter.SolriNoPage = SolriNoViewPagerAdapter.SolriNoPage.UNITY_VIEW,
    var isDataViewBigNumChecked: Boolean = false,
    var allPlayerClubs: ArrayList<PlayerClubDTO> = ArrayList(),
    var currentClubToDisplay: PlayerClubDTO = PlayerClubDTO().apply { clubTypeId = -1 },
    var currentUserTargetDistance: Float = PreferencesCacheHelper.getSelectedTargetDistance().toFloat(),
    var currentAudioMetric: SolriNoStat? = null,
    // The first three stats are shown by default
    var trioMetricOrder: Array<SolriNoStat> = Array(3) { SolriNoStat.values()[it] },
    var displayedDataIds: IntArray = intArrayOf(
        SolriNoStat.TOTAL_DISTANCE.dataId,
        SolriNoStat.CARRY_DISTANCE.dataId,
        SolriNoStat.BALL_SPEED.dataId,
        SolriNoStat.CLUB_HEAD_SPEED.dataId,
        SolriNoStat.LAUNCH_ANGLE.dataId,
        SolriNoStat.LAUNCH_DIRECTION.dataId,
        SolriNoStat.CLUB_PATH.dataId,
        SolriNoStat.CLUB_FACE.dataId,
        SolriNoStat.SPIN_RATE.dataId,
        SolriNoStat.SPIN_AXIS.dataId,
        SolriNoStat.BACK_SPIN.dataId,
        SolriNoStat.SIDE_SPIN.dataId,
        SolriNoStat.APEX_HEIGHT.dataId,
        SolriNoStat.ATTACK_ANGLE.dataId,
        SolriNoStat.DESCENT_ANGLE.dataId,
        SolriNoStat.FACE_TO_PATH.dataId,
        SolriNoStat.SMASH_FACTOR.dataId,
        SolriNoStat.CARRY_DEVIATION_DISTANCE.dataId,
        SolriNoStat.TOTAL_DEVIATION_DISTANCE.dataId,
        SolriNoStat.TOTAL_DEVIATION_ANGLE.dataId
    )
) : Parcelable {

    // The write order here is the parcel layout; createFromParcel reads fields in exactly this
    // sequence, so adding or moving a field needs the same change in both.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            // Enums are written by name and restored with valueOf, so renaming a constant stops
            // parcels written under the old name from being read.
            writeString(currentPage.name)
            // The reader treats any nonzero int as true.
            writeInt(if (isDataViewBigNumChecked) 1 else 0)
            // The count tells the reader how many PlayerClubDTO records follow; an empty list
            // writes 0 and no records.
            writeInt(allPlayerClubs.size)
            allPlayerClubs.forEach { it.writeToParcel(this, flags) }
            currentClubToDisplay.writeToParcel(this, flags)
            writeFloat(currentUserTargetDistance)
            // A 0 means null and no string follows; a 1 means a name follows, e.g. SPIN_RATE
            // writes 1 then "SPIN_RATE".
            currentAudioMetric.also {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeString(it.name)
                }
            }
            // The length is written, so arrays of any size round-trip, not only three.
            writeInt(trioMetricOrder.size)
            trioMetricOrder.forEach { writeString(it.name) }
            // writeIntArray stores its own length, which createIntArray reads back.
            writeIntArray(displayedDataIds)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<SolriNoStateDTO> {
        override fun createFromParcel(parcel: Parcel): SolriNoStateDTO {
            return SolriNoStateDTO(
                currentPage = SolriNoViewPagerAdapter.SolriNoPage.valueOf(parcel.readString()!!),
                isDataViewBigNumChecked = parcel.readInt() != 0,
                allPlayerClubs = ArrayList<PlayerClubDTO>().apply {
                    // readInt runs once to fix the repeat count before any club record is read.
                    repeat(parcel.readInt()) {
                        this.add(
                            PlayerClubDTO.CREATOR.createFromParcel(
                                parcel
                            )
                        )
                    }
                },
                currentClubToDisplay = PlayerClubDTO.CREATOR.createFromParcel(parcel),
                currentUserTargetDistance = parcel.readFloat(),
                currentAudioMetric = parcel.readInt().takeIf { it != 0 }?.let { SolriNoStat.valueOf(parcel.readString()!!) },
                trioMetricOrder = Array(parcel.readInt()) {
                    SolriNoStat.valueOf(
                        parcel.readString()!!
                    )
                },
                displayedDataIds = parcel.createIntArray()!!
            )
        }

        override fun newArray(size: Int): Array<SolriNoStateDTO?> {
            return arrayOfNulls(size)
        }
    }

    // @JvmField exposes CREATOR as a static field, which Android looks up when unparceling this
    // type.
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SolriNoStateDTO> = Creator()
    }
}
