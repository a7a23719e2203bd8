/*
 * Draws a round's shots in one vertically scrolling column, split at the first putt: the putt part
 * is drawn as plain rows, and the earlier shots sit inside a ReorderableColumn. Both parts are
 * shown reversed, so any move reported through onShotMoved, by drag or by the arrow buttons, must
 * use indices into the unreversed pre-putt list. Edit mode adds delete actions everywhere but
 * reorder controls only above the putts, while view mode shows read-only rows. A stored
 * drag-and-drop setting decides whether the move arrows appear.
 */
package com.garmin.android.apps.golf.v3.shotMap

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.golf.biz.managers.getPrimaryAccentColor
import com.garmin.android.apps.golf.datastore.pref.SettingsDataStore
import com.garmin.android.apps.golf.v3.activity.leaderboard.dividerThickness
import com.garmin.android.apps.golf.v3.shotMap.data.ShotItem
import com.garmin.android.apps.golf.v3.shotMap.rows.EditableShotRow
import com.garmin.android.apps.golf.v3.shotMap.rows.PuttRow
import com.garmin.android.apps.golf.v3.shotMap.rows.ShotRow
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions
import sh.calvin.reorderable.ReorderableColumn

internal val rowHeight = 64.dp
/**
 * Horizontal inset shared by view-mode rows and by every divider, so the dividers line up with the
 * row content.
 */
internal val startPadding = DefaultDimensions.spacing.horizontal

@Composable
internal fun RowDivider() {
    HorizontalDivider(
        modifier = Modifier.fillMaxWidth().padding(horizontal = startPadding),
        thickness = dividerThickness,
        color = getPrimaryAccentColor(),
    )
}

/**
 * The shot list of a player round, shown in view or edit mode. The putt section is listed before the
 * reorderable shots that precede the first putt, each section in reverse order.
 */
@Composable
fun ShotList(
    modifier: Modifier = Modifier,
    mode: Mode,
    playerShots: List<ShotItem>,
    onShotDeleted: (Long) -> Unit,
    onShotMoved: (fromIndex: Int, toIndex: Int) -> Unit,
) {
    // Splits at the first Putt: for [S1, S2, P1, S3] the index is 2, giving preputt [S1, S2] and
    // putt [P1, S3]. A list with no putt is all pre-putt, and a list starting with a putt leaves
    // preputt empty. Keyed on playerShots, so the split is redone only when the list changes.
    val (preputt, putt) = remember(playerShots) {
        val index = playerShots.indexOfFirst { it is ShotItem.Putt }
        if (index != -1) {
            playerShots.take(index) to playerShots.drop(index)
        } else {
            playerShots to emptyList()
        }
    }
    val context = LocalContext.current
    // Starts as false until the stored value is read, so the move arrows stay hidden on the first
    // frames even when the setting is on.
    val dragEnabled by SettingsDataStore.dragAndDropEnabled(context).collectAsState(initial = false)
    Column(
        modifier = modifier.fillMaxSize().verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Putt section
        putt.reversed().forEachIndexed { index, shotItem ->
            when (shotItem) {
                is ShotItem.Shot -> {
                    // Shots after the first putt can only be deleted; they never join the
                    // reorderable list.
                    when (mode) {
                        Mode.EDIT -> {
                            // items in the putt section are never draggable
                            val onDelete = remember(shotItem, onShotDeleted) { { onShotDeleted(shotItem.id) } }
                            EditableShotRow(summary = shotItem.summary, onDeleted = onDelete, showReorderHandle = false)
                        }
                        Mode.VIEW -> ShotRow(
                            modifier = Modifier.padding(horizontal = startPadding),
                            title = shotItem.shotText,
                            summary = shotItem.summary,
                        )
                    }
                }
                is ShotItem.Putt -> {
                    // Shot labels appear only in view mode.
                    PuttRow(showShotLabel = mode == Mode.VIEW, orders = shotItem.shotOrders)
                }
            }
            // Every putt-section row gets a divider except the last one, which gets a divider only
            // if pre-putt rows follow below it. With two putt rows and no pre-putt shots, only the
            // first row gets a divider.
            if (index != putt.lastIndex || !preputt.isEmpty()) {
                RowDivider()
            }
        }

        // Captured so the reversal mapping is rebuilt when the pre-putt count changes.
        val size = preputt.size
        // Receives the reversed list. With size 3, dragging the top displayed row (index 0) to the
        // bottom (index 2) reports onShotMoved(2, 0).
        ReorderableColumn(
            list = preputt.reversed(),
            onSettle = remember(size, onShotMoved) {
                { fromIndex: Int, toIndex: Int ->
                    // the list is shown reversed, so the indices are mapped back
                    onShotMoved(size - 1 - fromIndex, size - 1 - toIndex)
                }
            },
        ) { index, shotItem: ShotItem, _ ->
            // only shots precede the first putt
            shotItem as ShotItem.Shot
            // Here index is the displayed position in the reversed list, not a position in
            // preputt.
            when (mode) {
                Mode.EDIT -> {
                    // is it valid to allow moving the item to the preceding index
                    val canMoveUp = index != 0
                    // is it valid to allow moving the item to the next index
                    val canMoveDown = index != preputt.lastIndex
                    val onDelete = remember(onShotDeleted, shotItem) {
                        { onShotDeleted(shotItem.id) }
                    }
                    // Keyed on every captured value, so the arrow action never uses a stale index
                    // or list after a move or a deletion. It passes the displayed index together
                    // with the unreversed list.
                    val onMoveUp = remember(size, index, preputt, context, shotItem, onShotMoved) {
                        {
                            dragAndDropShotRowOnMoveAction(
                                listSize = size,
                                index = index,
                                shotList = preputt,
                                context = context,
                                shotItem = shotItem,
                                onShotMoved = onShotMoved,
                                shouldMoveUp = true,
                            )
                        }
                    }
                    val onMoveDown = remember(size, index, preputt, context, shotItem, onShotMoved) {
                        {
                            dragAndDropShotRowOnMoveAction(
                                listSize = size,
                                index = index,
                                shotList = preputt,
                                context = context,
                                shotItem = shotItem,
                                onShotMoved = onShotMoved,
                                shouldMoveUp = false,
                            )
                        }
                    }
                    // The drag handle modifier comes from the reorderable item scope and applies
                    // to the whole row, and the arrows show only while the drag-and-drop setting
                    // is on.
                    EditableShotRow(
                        modifier = Modifier.draggableHandle(),
                        summary = shotItem.summary,
                        onDeleted = onDelete,
                        showReorderHandle = true,
                        showMoveArrows = dragEnabled,
                        canMoveUp = canMoveUp,
                        canMoveDown = canMoveDown,
                        onMoveUp = onMoveUp,
                        onMoveDown = onMoveDown,
                    )
                }
                Mode.VIEW -> {
                    ShotRow(
                        modifier = Modifier.padding(horizontal = startPadding),
                        title = shotItem.shotText,
                        summary = shotItem.summary,
                    )
                }
            }
            // The last displayed row gets no trailing divider. Every other row gets one below it.
            if (index != preputt.lastIndex) {
                RowDivider()
            }
        }
    }
}
