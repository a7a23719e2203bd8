package com.garmin.android.apps.golf.v3.activity.solrino

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.BottomAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.golf.v3.ComposeUtils
import com.garmin.android.apps.golf.v3.activity.data.SolriNoClubData
import com.garmin.android.apps.golf.v3.ui.common.TextButtonDefault
import com.garmin.android.apps.ui.theme.default_.DefaultType

/**
 * Bottom action bar with buttons to edit or delete the current selection.
 *
 * Buttons:
 * - Edit club / Edit putter: the label is "Edit putter" when [clubs] is empty,
 *   otherwise "Edit club".
 * - Delete: sets `showDeleteDialog.value = true`.
 *
 * Enablement:
 * - Both buttons are shown but only enabled when [selectedCount] > 0.
 *
 * @param selectedCount Number of currently selected items; enables/disables actions.
 * @param clubs Current club list; used to determine whether to show "Edit club" or "Edit putter".
 * @param onSelectionChange Selection callback used by the edit action.
 * @param selectedIds IDs currently checked; passed to [onSelectionChange].
 * @param showDeleteDialog Delete dialog state; set to `true` when Delete is clicked.
 */
class SolriNoBottomBar(
    private val selectedCount: Int,
    private val clubs: List<SolriNoClubData>,
    private val onSelectionChange: (Set<Int>) -> Unit,
    private val selectedIds: Set<Int>,
    private val showDeleteDialog: MutableState<Boolean>
) : @Composable () -> Unit
{
    // Values are fixed at construction, so a new instance is needed for the bar to show a changed
    // selection or club list.
    @Composable
    override fun invoke()
    {
        // ----------- Bottom Action Bar -----------
        BottomAppBar(
            modifier = Modifier
                .height(80.dp)
                .fillMaxWidth(),
            containerColor = ScorecardShotsMapCallbacks.getBottomBarColor()
        ) {

            // Both actions need at least one selected item; a zero or negative count disables
            // them.
            val enabled: Boolean = selectedCount > 0

            // SpaceBetween places Edit at the start and Delete at the end of the row.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 12.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // Putter wording appears only when clubs is empty; the click passes the stored
                // selectedIds on unchanged.
                TextButtonDefault(
                    text = stringResource(
                        id = if (clubs.isEmpty()) R.string.golf_edit_putter else R.string.golf_lbl_edit_club
                    ),
                    style = DefaultType.titleSmall.copy(color = ComposeUtils.getTextColor()),
                    enabled = enabled,
                    onClick = {
                        onSelectionChange(selectedIds)
                    }
                )

                // Delete only sets the shared dialog flag; this click does not remove anything.
                TextButtonDefault(
                    text = stringResource(id = R.string.lbl_delete),
                    style = DefaultType.titleSmall.copy(color = ComposeUtils.getTextColor()),
                    enabled = enabled,
                    onClick = { showDeleteDialog.value = true }
                )
            }
        }
    }
}
