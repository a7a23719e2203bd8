/*
 * Tells a SortedList how to order, match and diff golf simulator summary rows so it can issue
 * fine-grained adapter updates. compare puts club header items first, then club rows in
 * GolfClubUtil's index order, then any other row types by enum ordinal, and shot rows last in shot
 * number order. areItemsTheSame matches clubs by club type id and shots by shot number, and
 * areContentsTheSame then uses full equality to decide whether a matched row needs rebinding.
 */
package com.garmin.android.apps.golf.ui.adapters.solrino

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SortedListAdapterCallback
import com.garmin.android.apps.golf.dto.device.golfsimulator.ClubSummaryDataDTO
import com.garmin.android.apps.golf.dto.device.golfsimulator.ShotSummaryDataDTO
import com.garmin.android.apps.golf.dto.device.golfsimulator.SummaryDataDTO
import com.garmin.android.apps.golf.enums.SolriNoSummaryItemType
import com.garmin.android.apps.golf.util.GolfClubUtil

class SortedSummaryDataDTOListAdapterCallback<VH : RecyclerView.ViewHolder>(adapter: RecyclerView.Adapter<VH>) :
    SortedListAdapterCallback<SummaryDataDTO>(adapter) {
    override fun areContentsTheSame(oldItem: SummaryDataDTO?,
                                    newItem: SummaryDataDTO?): Boolean {
        // Items of different subclasses never match, and other item kinds count as equal when
        // their type values are equal.
        return when (oldItem) {
            is ClubSummaryDataDTO -> {
                (newItem is ClubSummaryDataDTO) && (oldItem == newItem)
            }
            is ShotSummaryDataDTO -> {
                (newItem is ShotSummaryDataDTO) && (oldItem == newItem)
            }
            else -> {
                oldItem?.type == newItem?.type
            }
        }
    }

    override fun areItemsTheSame(item1: SummaryDataDTO?, item2: SummaryDataDTO?): Boolean {
        return when (item1) {
            is ClubSummaryDataDTO -> {
                (item2 is ClubSummaryDataDTO) && (item1.clubTypeId == item2.clubTypeId)
            }
            is ShotSummaryDataDTO -> {
                (item2 is ShotSummaryDataDTO) && (item1.shotNumber == item2.shotNumber)
            }
            else -> {
                item1?.type == item2?.type
            }
        }
    }

    override fun compare(o1: SummaryDataDTO?, o2: SummaryDataDTO?): Int {
        // A club row comes after a header item but before every other kind of row.
        return if (o1 is ClubSummaryDataDTO) {
            if (o2 is ClubSummaryDataDTO) {
                compareClubOrder(o1, o2)
            } else if (o2?.type == SolriNoSummaryItemType.CLUB_HEADER_ITEM) {
                1
            } else {
                -1
            }
        } else if (o1 is ShotSummaryDataDTO) {
            if (o2 is ShotSummaryDataDTO) {
                val firstShotNumber = o1.shotNumber
                val secondShotNumber = o2.shotNumber

                // A shot with a missing number ties with any other shot, so shots 3 and 5 give 3 -
                // 5 = -2 and 3 first.
                if (firstShotNumber != null && secondShotNumber != null)
                    firstShotNumber.toInt() - secondShotNumber.toInt()
                else
                    0
            } else
                1
        } else {
            // A header sorts before anything that is not also a header.
            if (o1?.type == SolriNoSummaryItemType.CLUB_HEADER_ITEM) {
                if (o2?.type == SolriNoSummaryItemType.CLUB_HEADER_ITEM)
                    0
                else
                    -1
            } else if (o2 is ShotSummaryDataDTO) {
                -1
            } else
                if (o2 is ClubSummaryDataDTO) {
                    1
                } else {
                    val firstOrdinalValue = o1?.type
                    val secondOrdinalValue = o2?.type

                    // Other row kinds sort by their type's enum declaration order, and a null on
                    // either side gives a tie.
                    if (firstOrdinalValue != null && secondOrdinalValue != null)
                        firstOrdinalValue.ordinal - secondOrdinalValue.ordinal
                    else
                        0
                }
        }
    }

    /**
     * Looks up each club type id in GolfClubUtil.indexByClubId and subtracts the indexes, so the
     * lower index sorts first.
     */
    private fun compareClubOrder(club1: ClubSummaryDataDTO, club2: ClubSummaryDataDTO): Int {
        val clubSortOrderIndex = GolfClubUtil.indexByClubId

        val firstClubId = clubSortOrderIndex[club1.clubTypeId]
        val secondClubId = clubSortOrderIndex[club2.clubTypeId]

        // A club id missing from the index ties with the other club, leaving their relative order
        // to the SortedList.
        return if (firstClubId != null && secondClubId != null)
            firstClubId - secondClubId
        else
            0
    }


}
