/*
 * Builds the bag list inside a Compose lazy list scope. For each club family that has at least one
 * club, it adds a header item and then one row per club. The header lambda receives the family,
 * the click callback and the set of expanded families. The row lambda receives that family's
 * clubs, the expanded set and the five per-club callbacks, so every row in a section works from
 * the same list.
 */
package com.garmin.android.apps.golf.v3.profile.mybag

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

import com.garmin.android.apps.golf.dto.gcs.PlayerClubDTO
import com.garmin.android.apps.golf.enums.GolfClubFamilyType
import com.garmin.android.apps.golf.v3.profile.ProfileSwitchFunction

class ClubListContent(
    val clubsByFamily: Map<GolfClubFamilyType, List<PlayerClubDTO>>,
    val onClubClick: (PlayerClubDTO) -> Unit,
    val expandedFamilies: Set<GolfClubFamilyType>,
    val onSelect: (PlayerClubDTO) -> Unit,
    val onRetire: (PlayerClubDTO) -> Unit,
    val onAdd: (PlayerClubDTO) -> Unit,
    val onRestore: (PlayerClubDTO) -> Unit,
    val onRemove: (PlayerClubDTO) -> Unit
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyListScope: LazyListScope) {
        // Iterating the enum entries rather than the map fixes the section order to the enum's
        // declaration order, whatever order the map holds.
        GolfClubFamilyType.entries.forEach { family ->
            val clubsInFamily = clubsByFamily[family] ?: emptyList<PlayerClubDTO>()
            // Families missing from the map or mapped to an empty list get neither a header nor
            // rows.
            if (!clubsInFamily.isEmpty()) {
                @Suppress("UNCHECKED_CAST")
                lazyListScope.item(
                    key = null,
                    contentType = null,
                    content = composableLambdaInstance(-2002346169, true, ClubListHeader(family, onClubClick, expandedFamilies))
                        as @Composable LazyItemScope.() -> Unit
                )
                // Row keys and content types are derived per index from this family's list, so
                // both must be read from the same list the row lambda uses.
                @Suppress("UNCHECKED_CAST")
                lazyListScope.items(
                    count = clubsInFamily.size,
                    key = ClubListKeyFunction(ProfileSwitchFunction(7), clubsInFamily),
                    contentType = ClubListContentType(clubsInFamily),
                    itemContent = composableLambdaInstance(802480018, true, ClubListItemContent(clubsInFamily, expandedFamilies, onSelect, onRetire, onAdd, onRestore, onRemove))
                        as @Composable LazyItemScope.(Int) -> Unit
                )
            }
        }
    }
}
