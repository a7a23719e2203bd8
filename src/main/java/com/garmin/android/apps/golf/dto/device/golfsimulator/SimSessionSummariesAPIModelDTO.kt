/*
 * Carries one page of simulator session summaries across an Android Parcel, together with its page
 * number, page size and total row count. writeToParcel writes the fields in a fixed order and
 * createFromParcel reads them back in that same order, so the two must change together.
 */
package com.garmin.android.apps.golf.dto.device.golfsimulator

import android.os.Parcel
import android.os.Parcelable

data class SimSessionSummariesAPIModelDTO (
    val pageNumber: Int,
    val rowsPerPage: Int,
    val simSessionSummaries: List<SimSessionSummaryAPIModelDTO>,
    val totalRows: Int
): Parcelable {

    companion object CREATOR : Parcelable.Creator<SimSessionSummariesAPIModelDTO> {
        override fun createFromParcel(parcel: Parcel): SimSessionSummariesAPIModelDTO {
            return with(parcel) {
                SimSessionSummariesAPIModelDTO(
                    pageNumber = readInt(),
                    rowsPerPage = readInt(),
                    simSessionSummaries = MutableList(readInt()) {
                        SimSessionSummaryAPIModelDTO.CREATOR.createFromParcel(parcel)
                    },
                    totalRows = readInt()
                )
            }
        }

        override fun newArray(size: Int): Array<SimSessionSummariesAPIModelDTO?> {
            return arrayOfNulls(size)
        }
    }
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(pageNumber)
            writeInt(rowsPerPage)
            writeInt(simSessionSummaries.size)
            // Items are written inline, without their class name
            simSessionSummaries.forEach { it.writeToParcel(this, flags) }
            writeInt(totalRows)
        }
    }
}
