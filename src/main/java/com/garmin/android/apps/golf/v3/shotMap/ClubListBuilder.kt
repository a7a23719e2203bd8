/*
 * Fills a lazy list with clubs grouped by family. Families run in enum order, or reversed under
 * the alternate sort, and each adds one header item and then one row per club, sorted by the
 * matching display-order comparator. The selection state and both callbacks are handed unchanged
 * to every club row.
 */
package com.garmin.android.apps.golf.v3.shotMap

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import com.garmin.android.apps.golf.enums.GolfClubFamilyType
import com.garmin.android.apps.golf.enums.GolfClubType
import com.garmin.android.apps.golf.enums.displayOrder
import com.garmin.android.apps.golf.enums.reversedDisplayOrder

class ClubListBuilder(private val useAltSort: Boolean, private val clubsByFamily: Map<GolfClubFamilyType, List<GolfClubType>>, private val selectionState: MutableState<GolfClubType?>, private val onClubSelected: (GolfClubType) -> Unit, private val onDismiss: () -> Unit) : Function1<LazyListScope, Unit> {
    override fun invoke(it: LazyListScope) {
        val listScope = it
        for (family in (if (useAltSort) GolfClubFamilyType.entries.reversed() else GolfClubFamilyType.entries)) {
            val clubs = (clubsByFamily[family] ?: emptyList())
            val sorted = clubs.sortedWith(if (useAltSort) GolfClubType.reversedDisplayOrder else GolfClubType.displayOrder)
            // Families without clubs get no header, including families missing from the map.
            if (sorted.isNotEmpty()) {
                listScope.item {
                    GolferClubFamilyHeader(family)
                }

                listScope.items(sorted) { club ->
                    GolferClubItemContent(club, selectionState, onClubSelected, onDismiss)
                }
            }
        }
    }
}
