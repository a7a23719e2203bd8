/*
 * Renders one shot in an editable list by passing a delete button as the leading slot of ShotRow
 * and optional reorder controls as the trailing slot. The caller owns all state: it supplies the
 * summary text, the flags that choose which controls show, whether each move is allowed, and the
 * callbacks that act on a press.
 */
package com.garmin.android.apps.golf.v3.shotMap.rows

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.app.arrowDown
import com.garmin.android.apps.icon.gdsicons.app.arrowUp
import com.garmin.android.apps.icon.gdsicons.app.getReorderAndroid
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions

/**
 * Builds an editable shot row with a delete button.
 * When [showReorderHandle] is set, a reorder handle is shown, preceded by
 * move up / move down buttons when [showMoveArrows] is set.
 */
@Composable
fun EditableShotRow(
    modifier: Modifier = Modifier,
    summary: String,
    onDeleted: () -> Unit,
    showReorderHandle: Boolean,
    showMoveArrows: Boolean = false,
    canMoveUp: Boolean = false,
    canMoveDown: Boolean = false,
    onMoveUp: () -> Unit = {},
    onMoveDown: () -> Unit = {},
) {
    // The move arrows sit inside the reorder branch, so setting showMoveArrows has no effect
    // unless showReorderHandle is also true.
    ShotRow(
        leading = {
            IconButton(
                onClick = onDeleted,
                modifier = Modifier.size(DefaultDimensions.icon.huge)
            ) {
                // The delete button is sized huge, the same as the reorder handle's box, which
                // keeps the row's two ends the same width.
                removeShotIconLambda()
            }
        },
        modifier = modifier,
        summary = summary,
        trailing = {
            if (showReorderHandle) {
                if (showMoveArrows) {
                    // A disabled IconButton ignores clicks. The explicit tint below is still
                    // needed because an Icon given its own tint does not take the dimmed content
                    // color that IconButton supplies when disabled.
                    IconButton(onClick = onMoveUp, enabled = canMoveUp) {
                        // Putting the summary in front of the action text lets a screen reader say
                        // which shot's row the arrow moves, not just "move up".
                        Icon(
                            imageVector = GdsIcons.arrowUp,
                            contentDescription = "$summary, ${stringResource(R.string.golf_accessibility_move_row_up)}",
                            modifier = Modifier.size(DefaultDimensions.icon.large),
                            tint = if (canMoveUp) Gds.colors.icon.base else Gds.colors.icon.disabled
                        )
                    }
                    // This mirrors the up arrow. canMoveDown both disables the button and picks
                    // the disabled tint, so the two always agree.
                    IconButton(onClick = onMoveDown, enabled = canMoveDown) {
                        Icon(
                            imageVector = GdsIcons.arrowDown,
                            contentDescription = "$summary, ${stringResource(R.string.golf_accessibility_move_row_down)}",
                            modifier = Modifier.size(DefaultDimensions.icon.large),
                            tint = if (canMoveDown) Gds.colors.icon.base else Gds.colors.icon.disabled
                        )
                    }
                }
                // The large handle icon is centered in a huge box, so it takes up as much room as
                // the delete button on the other end.
                Box(
                    modifier = Modifier.size(DefaultDimensions.icon.huge),
                    contentAlignment = Alignment.Center
                ) {
                    // The handle is not wrapped in a button, so it has no click action of its own
                    // here.
                    Icon(
                        imageVector = GdsIcons.getReorderAndroid(),
                        contentDescription = stringResource(R.string.golf_lbl_reorder),
                        modifier = Modifier.size(DefaultDimensions.icon.large),
                        tint = ScorecardShotsMapCallbacks.getBackgroundColor(Gds.colors)
                    )
                }
            }
        }
    )
}
