/*
 * Builds a catalog screen of chip-group samples, each pairing a fixed list of ChipData with a
 * selection strategy. ChipSelectionExamples only supplies data and calls three sample composables.
 * Each sample copies its list once into a remembered MutableState, which its group renders and its
 * handlers update, so selection survives recomposition while the passed list stays the starting
 * value. ChipGroupSample and ChipGridGroupSample draw a heading and then the group, and scroll to
 * the first chip that starts selected. FilterChipGroupSample drops chips as they are picked and
 * offers a Reset button.
 */
package com.garmin.android.apps.ui.catalog.library.examples

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp

import com.garmin.android.apps.golf.v3.ui.common.ComposeCallbackDispatcher
import com.garmin.android.apps.ui.Button
import com.garmin.android.apps.ui.ChipData
import com.garmin.android.apps.ui.patterns.chipgroup.ChipGridGroup
import com.garmin.android.apps.ui.patterns.chipgroup.ChipGroup
import com.garmin.android.apps.ui.patterns.chipgroup.FilterChipGroup
import com.garmin.android.apps.ui.patterns.chipgroup.selection.AtLeastOneChipSelectionStrategy
import com.garmin.android.apps.ui.patterns.chipgroup.selection.AtMostOneChipSelectionStrategy
import com.garmin.android.apps.ui.patterns.chipgroup.selection.ChipSelectionStrategy
import com.garmin.android.apps.ui.patterns.chipgroup.selection.ExactlyOneChipSelectionStrategy
import com.garmin.android.apps.ui.patterns.chipgroup.selection.RegularChipSelectionStrategy
import com.garmin.android.apps.ui.theme.Gds

import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.launch

@Composable
fun ChipSelectionExamples() {
    // None of these three chips starts selected, so the first sample opens with an empty
    // selection.
    val chipGroupExampleChips = listOf(
        ChipData("Body Battery"),
        ChipData("Stress"),
        ChipData("Rest"),
    )
    // No strategy is passed, so this call takes ChipGroupSample's default,
    // AtMostOneChipSelectionStrategy.
    ChipGroupSample(
        chipList = chipGroupExampleChips,
        strategyName = "At Most One Chip Selection Strategy:"
    )

    ChipGroupSample(
        chipList = listOf(
            ChipData("Body Battery"),
            ChipData("Stress", enabled = false),
            ChipData("Rest")
        ),
        strategyName = "At Most One Chip Selection Strategy with disabled chip:"
    )
    // Body Battery starts selected, so this group opens with one chip on.
    ChipGroupSample(
        chipList = listOf(
            ChipData("Body Battery", selected = true),
            ChipData("Stress"),
            ChipData("Rest")
        ),
        strategyName = "Exactly One Chip Selection Strategy:",
        strategy = ExactlyOneChipSelectionStrategy()
    )
    ChipGroupSample(
        chipList = listOf(
            ChipData("Body Battery", selected = true),
            ChipData("Stress"),
            ChipData("Rest", enabled = false)
        ),
        strategyName = "Exactly One Chip Selection Strategy with disabled chip:",
        strategy = ExactlyOneChipSelectionStrategy()
    )
    // All three chips start selected here.
    ChipGroupSample(
        chipList = listOf(
            ChipData("Body Battery", selected = true),
            ChipData("Stress", selected = true),
            ChipData("Rest", selected = true)
        ),
        strategyName = "At Least One Chip Selection Strategy:",
        strategy = AtLeastOneChipSelectionStrategy()
    )
    // The disabled chips cover both states: Body Battery is disabled but selected, and Active is
    // disabled and unselected.
    ChipGroupSample(
        chipList = listOf(
            ChipData("Body Battery", enabled = false, selected = true),
            ChipData("Stress", selected = true),
            ChipData("Rest", selected = true),
            ChipData("Active", enabled = false)
        ),
        strategyName = "At Least One Chip Selection Strategy with disabled chips:",
        strategy = AtLeastOneChipSelectionStrategy()
    )
    // Only the last chip starts selected, so firstSelectedIndex in ChipGroupSample is 5 and item 5
    // is scrolled into view.
    ChipGroupSample(
        chipList = listOf(
            ChipData("Chip 1"),
            ChipData("Chip 2"),
            ChipData("Chip 3"),
            ChipData("Chip 4"),
            ChipData("Chip 5"),
            ChipData("Chip 6", selected = true)
        ),
        strategyName = "At Most One Chip Selection Strategy with auto scroll to the first selected chip:",
        strategy = AtMostOneChipSelectionStrategy()
    )
    ChipGroupSample(
        chipList = listOf(
            ChipData("Chip 1"),
            ChipData("Chip 2"),
            ChipData("Chip 3"),
            ChipData("Chip 4"),
            ChipData("Chip 5"),
            ChipData("Chip 6", selected = true)
        ),
        strategyName = "Multiple Chips Selection Strategy with auto scroll to the first selected chip:",
        strategy = RegularChipSelectionStrategy()
    )
    // Sleep comes first and is selected, so the grid sample's firstSelectedIndex is 0.
    ChipGridGroupSample(
        chipList = listOf(
            ChipData("Sleep", selected = true),
            ChipData("Body Battery"),
            ChipData("Training readiness"),
            ChipData("Training Status"),
            ChipData("Steps"),
            ChipData("Intensity Minutes"),
            ChipData("Weight", selected = true),
            ChipData("Heart health"),
            ChipData("Women's health", selected = true),
        ),
        strategy = AtLeastOneChipSelectionStrategy()
    )

    FilterChipGroupSample(
        chipList = listOf(
            ChipData("Running"),
            ChipData("Cycling"),
            ChipData("Swimming"),
            ChipData("Walking"),
            ChipData("Hiking"),
            ChipData("Other")
        )
    )
}

/**
 * Shows one labelled, horizontally scrolling ChipGroup whose selection lives in local state,
 * scrolling once to the first chip that starts selected.
 */
@Composable
internal fun ChipGroupSample(
    chipList: List<ChipData>,
    strategyName: String,
    strategy: ChipSelectionStrategy = AtMostOneChipSelectionStrategy()
) {
    val context = LocalView.current.context
    // The state is remembered with no key, so only the first chipList is used; a different list
    // passed on a later recomposition is ignored.
    val chipListState = remember { mutableStateOf(chipList) }
    // This list state is shared by ChipGroup and the scroll effect below, so the effect moves the
    // row the user sees.
    val scrollToChip = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()

    // Keyed on the view's context, so one handler object is kept until that context changes, and
    // it always writes to the same chipListState.
    val onValueChangeState = remember(context) {
        ExampleValueChangeHandler(
            chipListState,
            context,
            0
        )
    }

    Row(
        modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Text(
            style = Gds.defaultType.bodyLarge,
            text = strategyName
        )
    }
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        ChipGroup(
            modifier = Modifier.padding(vertical = 8.dp),
            chipList = chipListState.value.toImmutableList(),
            strategy = strategy,
            listState = scrollToChip,
            onSelectionChanged = onValueChangeState
        )
    }

    // Scroll to the first chip that is initially selected
    val firstSelectedIndex = chipList.indexOfFirst { it.selected }
    // indexOfFirst gives -1 when no chip starts selected, as in the first sample, and then no
    // effect is started.
    if (firstSelectedIndex != -1) {
        // The key comes from the chipList parameter, not the state, so later taps never start a
        // new scroll; the effect runs again only if this index changes.
        LaunchedEffect(firstSelectedIndex) {
            // The scroll is launched in the composable's remembered scope rather than run directly
            // in the effect's own coroutine.
            coroutineScope.launch {
                scrollToChip.animateScrollToItem(firstSelectedIndex)
            }
        }
    }
}

/**
 * Shows one labelled, wrapping ChipGridGroup backed by the same kind of remembered state and
 * handler as ChipGroupSample; only the heading text is fixed here.
 */
@Composable
internal fun ChipGridGroupSample(
    chipList: List<ChipData>,
    strategy: ChipSelectionStrategy
) {
    val context = LocalView.current.context
    val chipListState = remember { mutableStateOf(chipList) }
    val scrollToChip = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()

    val onValueChangeState = remember(context) {
        ExampleValueChangeHandler(
            chipListState,
            context,
            0
        )
    }

    Row(
        modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Text(
            style = Gds.defaultType.bodyLarge,
            text = "At Least One Chip Selection Strategy w/ Wrapped Chips:"
        )
    }
    Row(
        modifier = Modifier.padding(16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // This group is given only the list, the strategy and the handler; no list state is passed
        // to it.
        ChipGridGroup(
            chipList = chipListState.value.toImmutableList(),
            strategy = strategy,
            onSelectionChanged = onValueChangeState
        )
    }

    // Scroll to the first chip that is initially selected
    val firstSelectedIndex = chipList.indexOfFirst { it.selected }
    // The index follows the same rule as in ChipGroupSample.
    if (firstSelectedIndex != -1) {
        LaunchedEffect(firstSelectedIndex) {
            coroutineScope.launch {
                scrollToChip.animateScrollToItem(firstSelectedIndex)
            }
        }
    }
}

/**
 * Shows a FilterChipGroup in which picking a chip removes it from the list, plus a Reset button.
 */
@Composable
internal fun FilterChipGroupSample(
    chipList: List<ChipData>,
) {
    // The list only shrinks from its starting value through chip removal; Reset is wired to this
    // same state.
    val chipListState = remember { mutableStateOf(chipList) }
    val scrollToChip = rememberLazyListState()

    Box(modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp)) {
        Text(
            style = Gds.defaultType.bodyLarge,
            text = "Remove on selection filter chips:"
        )
    }
    // Once every chip has been removed, the group is not composed at all, and only the heading and
    // the Reset button remain.
    if (chipListState.value.isNotEmpty()) {
        // Each item is already a ChipData, so chipDataProducer returns the item itself and throws
        // if it is null. Removal uses List minus, which drops only the first element equal to the
        // picked chip; for example, picking Swimming from six chips leaves five in their original
        // order.
        FilterChipGroup(
            chipList = chipListState.value.toImmutableList(),
            chipDataProducer = { it!! },
            listState = scrollToChip,
            modifier = Modifier.padding(top = 8.dp),
            key = remember {
                // Remembered so the same dispatcher instance survives recompositions. Its chip
                // case keys each chip by its text.
                ComposeCallbackDispatcher(28)
            } as (ChipData?) -> Any,
            onChipSelected = remember {
                // Remembered with no key; this holds because chipListState is itself a remembered,
                // stable reference. The selected chip is removed, as the sample's title says.
                { chip: ChipData? -> chipListState.value = chipListState.value - chip!! }
            }
        )
    }

    // The onClick object is remembered with chipList and scrollToChip as keys, so it is built
    // again only when either of them changes. It is given the same chipListState that chip removal
    // shrinks.
    Button.Secondary(
        text = "Reset",
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        onClick = remember(chipList, scrollToChip) {
            // The list-reset case: the state takes chipList again and the row scrolls to its
            // first chip.
            ToastAndScrollAction(
                context = chipListState,
                item = chipList,
                onClick = scrollToChip,
                variant = 1
            )
        }
    )
}
