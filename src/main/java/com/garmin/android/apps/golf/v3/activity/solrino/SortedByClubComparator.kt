/*
 * Each row's clubId is mapped through valuesByClubId, and the result is located in
 * GolfClubUtil.clubIdsBySortOrder; a group's key is the smallest such index.
 */
package com.garmin.android.apps.golf.v3.activity.solrino

import com.garmin.android.apps.golf.util.GolfClubUtil
import com.garmin.android.apps.golf.v3.activity.data.ShotTableRowData
import kotlin.Pair

// Orders row groups by the lowest club sort position found among their rows.
internal class SortedByClubComparator<T>(private val valuesByClubId: Map<Long?, T>) : Comparator<Pair<T, List<ShotTableRowData>>> {
    override fun compare(a: Pair<T, List<ShotTableRowData>>, b: Pair<T, List<ShotTableRowData>>): Int {
        // A missing mapping or an unlisted value gives index -1, which ranks ahead of every listed
        // club.
        val longestClubSortA = a.second.minOfOrNull { shot ->
            GolfClubUtil.clubIdsBySortOrder.indexOf<Any?>(valuesByClubId[shot.clubId])
        }
        val longestClubSortB = b.second.minOfOrNull { shot ->
            GolfClubUtil.clubIdsBySortOrder.indexOf<Any?>(valuesByClubId[shot.clubId])
        }

        // An empty group gives null, which compareValues orders first; minimums of 2 and 5 give a
        // negative result.
        return compareValues(longestClubSortA, longestClubSortB)
    }
}
