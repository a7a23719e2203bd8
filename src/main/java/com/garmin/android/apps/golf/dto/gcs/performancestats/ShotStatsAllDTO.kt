/*
 * Holds four optional groups of shot statistics and moves them through an Android Parcel.
 * writeToParcel writes the dispersion stats inline behind an int presence flag. It writes the
 * approach, chip and putt stats with writeParcelable, which also records each object's class. The
 * CREATOR reads the fields back in the same order, so the two methods must stay in step.
 */
package com.garmin.android.apps.golf.dto.gcs.performancestats

import android.os.Parcel
import android.os.Parcelable

data class ShotStatsAllDTO(
    val shotDispersionStats: ShotDispersionStatDTO? = null,
    val approachShotStats: ApproachAndChipShotStatDTO? = null,
    val chipShotStats: ApproachAndChipShotStatDTO? = null,
    val puttShotStats: PuttStatDTO? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShotStatsAllDTO> = object : Parcelable.Creator<ShotStatsAllDTO> {
            override fun createFromParcel(source: Parcel): ShotStatsAllDTO {
                // A flag of 0 means null; any other value means the dispersion fields follow
                // directly, so they are read through ShotDispersionStatDTO's own creator.
                val shotDispersionStatsDto = if (source.readInt() == 0) {
                    null
                } else {
                    ShotDispersionStatDTO.CREATOR.createFromParcel(source)
                }

                // readParcelable resolves the class name stored by writeParcelable with this
                // class's loader; the approach, chip and putt reads must keep the write order.
                val approachShotStats: ApproachAndChipShotStatDTO? = source.readParcelable(ShotStatsAllDTO::class.java.classLoader)
                val chipShotStats: ApproachAndChipShotStatDTO? = source.readParcelable(ShotStatsAllDTO::class.java.classLoader)

                val puttShotStats: PuttStatDTO? = source.readParcelable(ShotStatsAllDTO::class.java.classLoader)

                return ShotStatsAllDTO(
                    shotDispersionStatsDto,
                    approachShotStats,
                    chipShotStats,
                    puttShotStats
                )
            }

            override fun newArray(size: Int): Array<ShotStatsAllDTO?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            // Dispersion stats are written inline behind a presence flag
            val shotDispersionStats = shotDispersionStats
            if (shotDispersionStats == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // No class name is written here, so the reader cannot use readParcelable for this
                // field.
                shotDispersionStats.writeToParcel(dest, flags)
            }
            // Null values are written as a null marker and read back as null.
            writeParcelable(approachShotStats, flags)
            writeParcelable(chipShotStats, flags)
            writeParcelable(puttShotStats, flags)
        }
    }
}
