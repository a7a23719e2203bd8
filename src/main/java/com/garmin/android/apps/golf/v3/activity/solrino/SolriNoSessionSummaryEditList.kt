/*
 * Shows an editable, reorderable list of HeaderType entries and passes the chosen order back
 * through onSave. A single remembered HeaderTypeReorderUIData holds the working list. The drag
 * callback, the row taps and the Save button all read that holder, and every edit replaces it with
 * a new instance. The LazyColumn renders the holder's items first and its inactiveItems second,
 * with both sections using the same lazy list and the same reorder state.
 */
package com.garmin.android.apps.golf.v3.activity.solrino

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.v3.ui.common.GolfScaffold
import com.garmin.android.apps.golf.v3.ui.common.TextButtonDefault
import com.garmin.android.apps.golf.v3.ui.reorderable.ReorderableListRow
import com.garmin.android.apps.ui.theme.Gds
import sh.calvin.reorderable.ReorderableLazyListState
import sh.calvin.reorderable.rememberReorderableLazyListState

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SolriNoSessionSummaryEditList(
    activeItems: List<HeaderType>,
    onNavigateBack: () -> Unit,
    onSave: (List<HeaderType>) -> Unit
) {
    val listState = rememberLazyListState()
    // remember has no keys, so activeItems is read only on first composition. Every edit assigns a
    // fresh holder to value, which is what triggers recomposition.
    val reorderUIData = remember { mutableStateOf(HeaderTypeReorderUIData(items = activeItems)) }
    val reorderableLazyColumnState =
        rememberReorderableLazyListState(lazyListState = listState) { from, to ->
            // find the positions of the dragged and the target keys
            var fromIndex: Int? = null
            var toIndex: Int? = null
            reorderUIData.value.items.forEachIndexed { index, headerType ->
                val key = headerType.toOrdinal()
                if (key == from.key) {
                    fromIndex = index
                }
                if (key == to.key) {
                    toIndex = index
                }
            }
            val fromPosition = fromIndex
            val toPosition = toIndex

            // sanity check
            if (fromPosition != null && toPosition != null && fromPosition != toPosition) {
                reorderUIData.value =
                    HeaderTypeReorderUIData(reorderUIData.value.items.toMutableList().apply {

                        // Positional move unanchored to value
                        add(toPosition, removeAt(fromPosition))
                    })
            }
        }

    // Cancel only navigates back, so unsaved edits are dropped. Save passes the current order
    // before navigating back.
    GolfScaffold(topBar = {
        TopAppBar(title = {
            Text(
                stringResource(R.string.solrino_edit_shot_summary_v3),
                style = Gds.defaultType.titleMedium,
                color = Gds.colors.text.base
            )
        }, navigationIcon = {
            TextButtonDefault(text = stringResource(R.string.cancel), onClick = {
                onNavigateBack()
            })
        }, actions = {
            TextButtonDefault(text = stringResource(R.string.lbl_save), onClick = {
                onSave(reorderUIData.value.items)
                onNavigateBack()
            })
        }, colors = TopAppBarDefaults.topAppBarColors(
            containerColor = Gds.colors.backgrounds.raised
        )
        )
    }, content = {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState,
        ) {
            // Tapping an active row rebuilds the holder without that entry. Kotlin's minus on a
            // list removes only the first equal element.
            activeItemSection(
                items = reorderUIData.value.items,
                reorderState = reorderableLazyColumnState,
                onClick = {
                    reorderUIData.value = HeaderTypeReorderUIData(reorderUIData.value.items - it)
                }
            )

            // Tapping an inactive row appends it after the last active item.
            inactiveItemSection(
                items = reorderUIData.value.inactiveItems,
                reorderState = reorderableLazyColumnState,
                onClick = {
                    reorderUIData.value = HeaderTypeReorderUIData(reorderUIData.value.items + it)
                }
            )
        }
    })
}

private fun LazyListScope.activeItemSection(
    items: List<HeaderType>,
    reorderState: ReorderableLazyListState,
    onClick: (HeaderType) -> Unit,
) {
    // When toOrdinal gives null, the item itself is the key. Both sections share one key space
    // in the same LazyColumn.
    items(items = items, key = { it.toOrdinal() ?: it }) { column ->
        val columnKey = column.toOrdinal()
        // A missing titleRes shows an empty label.
        val columnLabel = if (column.titleRes != null) {
            stringResource(column.titleRes)
        } else {
            ""
        }
        // The row's key matches the lazy item key, so the reorder state can pair the drag handle
        // with its list item. Tapping the row calls onClick for this entry.
        ReorderableListRow(
            state = reorderState,
            key = columnKey ?: column,
            desc = true,
            label = columnLabel,
            compareValue = { onClick(column) },
        )
    }
}

private fun LazyListScope.inactiveItemSection(
    items: List<HeaderType>,
    reorderState: ReorderableLazyListState,
    onClick: (HeaderType) -> Unit,
) {
    // This mirrors the active section, with the same key fallback and label rule. It differs only
    // in passing desc as false and in the onClick supplied by the caller.
    items(items = items, key = { it.toOrdinal() ?: it }) { column ->
        val columnKey = column.toOrdinal()
        val columnLabel = if (column.titleRes != null) {
            stringResource(column.titleRes)
        } else {
            ""
        }
        ReorderableListRow(
            state = reorderState,
            key = columnKey ?: column,
            desc = false,
            label = columnLabel,
            compareValue = { onClick(column) },
        )
    }
}
