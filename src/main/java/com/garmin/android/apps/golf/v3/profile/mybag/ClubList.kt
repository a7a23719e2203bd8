/*
 * Renders the player's clubs as a lazy list grouped by club family, with each family's header
 * followed by its club rows. ClubList groups the clubs by the family of their club type and hands
 * the grouped map, the current selection and the callbacks to ClubFamilyListContent, which
 * LazyColumn invokes to emit the items. Families come out in the order their first club appears in
 * the list, because groupBy keeps first-seen key order.
 */
package com.garmin.android.apps.golf.v3.profile.mybag

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.dto.gcs.PlayerClubDTO
import com.garmin.android.apps.golf.enums.GolfClubFamilyType
import com.garmin.android.apps.golf.enums.GolfClubType
import com.garmin.android.apps.ui.HeaderWithAction

@Composable
fun ClubList(
    clubs: List<PlayerClubDTO>,
    selectClubIds: Set<Long>,
    onClubClick: (PlayerClubDTO) -> Unit,
    onAddClubClick: (GolfClubFamilyType) -> Unit,
    onSingleClubSelected: (Long) -> Unit,
    onChangeActiveStatusClick: (PlayerClubDTO) -> Unit,
    onRenameClick: (PlayerClubDTO) -> Unit,
    onDeleteClick: (PlayerClubDTO) -> Unit
) {
    // A club whose type id has no GolfClubType lands under the null key; those clubs are dropped
    // later and never shown.
    val clubsByFamily = remember(clubs) { clubs.groupBy { GolfClubType.fromClubTypeId(it.clubTypeId)?.family() } }

    // The content object is rebuilt only when the grouping, the selection or a callback changes,
    // so LazyColumn gets the same lambda instance across recompositions otherwise.
    val content = remember(
        clubsByFamily, onAddClubClick, selectClubIds, onSingleClubSelected, onClubClick, onChangeActiveStatusClick, onRenameClick, onDeleteClick
    ) {
        ClubFamilyListContent(clubsByFamily, onAddClubClick, selectClubIds, onSingleClubSelected, onClubClick, onChangeActiveStatusClick, onRenameClick, onDeleteClick)
    }
    LazyColumn(
        content = content
    )
}

// For each club family: a header with an "add" action, followed by one row per club.
private class ClubFamilyListContent(
    private val clubsByFamily: Map<GolfClubFamilyType?, List<PlayerClubDTO>>,
    private val onAddClubClick: (GolfClubFamilyType) -> Unit,
    private val selectClubIds: Set<Long>,
    private val onSingleClubSelected: (Long) -> Unit,
    private val onClubClick: (PlayerClubDTO) -> Unit,
    private val onChangeActiveStatusClick: (PlayerClubDTO) -> Unit,
    private val onRenameClick: (PlayerClubDTO) -> Unit,
    private val onDeleteClick: (PlayerClubDTO) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        clubsByFamily.forEach { (family, clubs) ->
            if (family == null) return@forEach
            scope.item {
                // The putter family uses the plural R.string.putters label instead of its own
                // labelRes. The last argument is true only while no club is selected.
                HeaderWithAction(
                    stringResource(if (family == GolfClubFamilyType.PUTTER) R.string.putters else family.labelRes()),
                    stringResource(R.string.common_button_add),
                    { onAddClubClick(family) },
                    selectClubIds.isEmpty()
                )
            }
            // A club with a null id falls back to its hashCode as the item key.
            scope.items(clubs, key = { it.id ?: it.hashCode() }) { club ->
                ClubListRow(
                    club,
                    selectClubIds.contains(club.id),
                    selectClubIds.isNotEmpty(),
                    { clubId -> clubId?.let { onSingleClubSelected(it) } },
                    { onClubClick(club) },
                    { onChangeActiveStatusClick(club) },
                    { onRenameClick(club) },
                    { onDeleteClick(club) },
                )
            }
        }
    }
}
