package com.garmin.android.apps.ui.patterns.picker

import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.golf.v3.ComposeUtils
import com.garmin.android.apps.ui.SemanticsDescriptionSetter
import com.garmin.android.apps.ui.patterns.pager.indicator.LazyListIndexReader
import com.garmin.android.apps.ui.theme.default_.DefaultType
import com.garmin.android.apps.ui.theme.withPrimaryColor
import com.garmin.android.apps.ui.theme.withSecondaryColor
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import com.garmin.android.apps.ui.theme.Gds

/**
 * A wheel list picker.
 * Supports either single picker or multi pickers with each picker having its own configuration.
 *
 * Scrolling can be done by swiping or with the up and down direction keys.
 *
 * @param modifier to be applied to the Picker
 * @param pickerConfigurations List of all pickers (their configurations)
 */
@Composable
fun <T> MultiPicker(modifier: Modifier = Modifier, pickerConfigurations: ImmutableList<PickerConfiguration<T>>) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Pickers are laid out left to right in list order, each with its own state and callback.
        pickerConfigurations.forEach { configuration ->
            ListPicker(
                list = configuration.list,
                firstIndex = configuration.firstIndex,
                formatText = configuration.formatText,
                itemHeight = configuration.itemHeight,
                topDividerVisible = configuration.topDividerVisible,
                bottomDividerVisible = configuration.bottomDividerVisible,
                dividerColor = configuration.dividerColor ?: ComposeUtils.getPrimaryAccentColor(),
                horizontalAlignment = configuration.horizontalAlignment,
                onSelect = configuration.onSelect,
            )
            // Any afterContent is placed directly after its own picker, before the next one.
            configuration.afterContent?.invoke()
        }
    }
}

/**
 * Single list picker with its configuration
 *
 * @param modifier to be applied to the Picker
 * @param list of items that will be used as the data source
 * @param topDividerVisible true if should be visible
 * @param firstIndex as the starting index for the current element of this list
 * @param formatText the format lambda that can be used to change how the elements are displayed
 * @param dividerColor the color of the dividers between the picker center and the other elements
 * @param bottomDividerVisible true if should be visible
 * @param itemHeight the height for each item that will populate this list
 * @param onSelect the callback to receive the updated selected index for this picker list
 * @param horizontalAlignment used to determine the alignment which is applied to each item row
 */
@Composable
@JvmName("ListPicker")
fun <T> ListPicker(
    modifier: Modifier = Modifier,
    list: ImmutableList<T>,
    firstIndex: Int,
    formatText: ((T) -> String)? = null,
    itemHeight: Dp = 52.dp,
    topDividerVisible: Boolean = true,
    bottomDividerVisible: Boolean = true,
    dividerColor: Color = ComposeUtils.getPrimaryAccentColor(),
    horizontalAlignment: Alignment.Horizontal = Alignment.CenterHorizontally,
    onSelect: (Int) -> Unit = {},
) {
    // This delegates with the same arguments; the only difference is that dividerColor has a
    // default here.
    ListPickerContent(
        modifier = modifier,
        list = list,
        firstIndex = firstIndex,
        formatText = formatText,
        itemHeight = itemHeight,
        topDividerVisible = topDividerVisible,
        bottomDividerVisible = bottomDividerVisible,
        dividerColor = dividerColor,
        horizontalAlignment = horizontalAlignment,
        onSelect = onSelect,
    )
}

/**
 * Single list picker with its configuration
 *
 * @param modifier to be applied to the Picker
 * @param list of items that will be used as the data source
 * @param topDividerVisible true if should be visible
 * @param firstIndex as the starting index for the current element of this list
 * @param formatText the format lambda that can be used to change how the elements are displayed
 * @param dividerColor the color of the dividers between the picker center and the other elements
 * @param bottomDividerVisible true if should be visible
 * @param itemHeight the height for each item that will populate this list
 * @param onSelect the callback to receive the updated selected index for this picker list
 * @param horizontalAlignment used to determine the alignment which is applied to each item row
 */
@Composable
@JvmName("ListPickerContent")
fun <T> ListPickerContent(
    modifier: Modifier = Modifier,
    list: ImmutableList<T>,
    firstIndex: Int,
    formatText: ((T) -> String)? = null,
    itemHeight: Dp = 52.dp,
    topDividerVisible: Boolean = true,
    bottomDividerVisible: Boolean = true,
    dividerColor: Color,
    horizontalAlignment: Alignment.Horizontal = Alignment.CenterHorizontally,
    onSelect: (Int) -> Unit = {},
) {
    // Keying on the list rebuilds the scroll state whenever a new list arrives, so the wheel jumps
    // back to firstIndex instead of keeping an offset that may not fit the new items.
    val listState = key(list) { rememberLazyListState(initialFirstVisibleItemIndex = firstIndex) }
    // This drives the primary-colour highlight. It takes firstIndex only on first composition;
    // after that only the scroll collector below updates it.
    val selectedIndex = remember { mutableIntStateOf(firstIndex) }
    val dividerHeight = 1.dp
    val dividerWidth = 64.dp
    val dividerModifier = Modifier
        .height(dividerHeight)
        .width(dividerWidth)
    // Used to report the current position (half the item height equals 50% from the center of the list)
    val layoutHeightPx = with(LocalDensity.current) { itemHeight.toPx() }
    val halfItemSizePx = layoutHeightPx / 2
    val visibleItems = 3
    // The picker shows three rows plus the two dividers between them, e.g. 52dp * 3 + 1dp * 2 =
    // 158dp.
    val layoutHeightDp = itemHeight * visibleItems + dividerHeight * (visibleItems - 1)
    // Detects changes in the list based on the scrolling and updates the selected value
    LaunchedEffect(listState, list) {
        // Because of the leading spacer, the first visible lazy row is the item shown in the
        // centre slot, so its index is already a data index. If the row is scrolled past half its
        // height, the next item is nearer the centre. Example: at 52dp and density 2, the half
        // height is 52px, so index 4 with offset 60px gives 5. The list must not be empty, since
        // coerceIn with a maximum of -1 throws.
        combine(
            snapshotFlow { LazyListIndexReader(listState, 1).invoke() as Int },
            snapshotFlow { LazyListIndexReader(listState, 2).invoke() as Int },
        ) { firstVisibleItemIndex, firstVisibleItemOffset ->
            (if (firstVisibleItemOffset > halfItemSizePx) firstVisibleItemIndex + 1 else firstVisibleItemIndex)
                .coerceIn(
                    0,
                    list.size - 1,
                )
        }.distinctUntilChanged().collect { currentIndex ->
            selectedIndex.intValue = currentIndex
            // The first value always passes distinctUntilChanged. onSelect therefore fires once
            // with the starting index, again whenever the list changes, and then once per distinct
            // index while scrolling.
            onSelect(currentIndex)
        }
    }
    Box(
        modifier = modifier
            .wrapContentWidth()
            .height(layoutHeightDp),
        contentAlignment = Alignment.Center,
    ) {
        // Spacers drawing the top and bottom dividers around the center item
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .width(dividerWidth),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Three equal weights split the space left after the two 1dp dividers. At 158dp each
            // slot is 52dp, so the dividers frame the centre row.
            Spacer(modifier = Modifier.weight(1f).width(dividerWidth))
            // A hidden divider is drawn transparent rather than removed, so the weighted slots and
            // the centre framing stay the same.
            Spacer(modifier = dividerModifier.background(if (topDividerVisible) dividerColor else Color.Transparent))
            Spacer(modifier = Modifier.weight(1f).width(dividerWidth))
            Spacer(modifier = dividerModifier.background(if (bottomDividerVisible) dividerColor else Color.Transparent))
            Spacer(modifier = Modifier.weight(1f).width(dividerWidth))
        }

        // Focus highlight and direction key navigation of the list
        val coroutineScope = rememberCoroutineScope()
        val isFocused = remember { mutableStateOf(false) }
        // The focus background is applied only while the picker holds focus.
        val focusedFlag = if (isFocused.value) Modifier.width(64.dp).background(Gds.colors.backgrounds.hover) else Modifier
        val fullHeightModifier = Modifier
            .fillMaxHeight()
            .onFocusChanged { isFocused.value = it.isFocused }
            .then(
                other = focusedFlag.wrapContentWidth().focusable()
                ,
            )
            .onKeyEvent { event ->
                when {
                    event.type == KeyEventType.KeyDown && event.key == Key.DirectionDown -> {
                        coroutineScope.launch {
                            val nextIndex = listState.firstVisibleItemIndex + 1
                            // animateScrollToItem puts the target row at the top. Given the
                            // leading spacer, that centres data item nextIndex. The trailing
                            // spacer lets lastIndex reach the centre too.
                            if (nextIndex <= list.lastIndex) listState.animateScrollToItem(nextIndex)
                        }
                        // The key is consumed even when already at the last item, so Down never
                        // moves focus out of the picker.
                        return@onKeyEvent true
                    }

                    event.type == KeyEventType.KeyDown && event.key == Key.DirectionUp -> {
                        coroutineScope.launch {
                            val previousIndex = listState.firstVisibleItemIndex - 1
                            // The same reasoning as Down applies; index 0 is the lowest item that
                            // can be centred.
                            if (previousIndex >= 0) listState.animateScrollToItem(previousIndex)
                        }
                        // This is consumed at the first item for the same reason as Down.
                        return@onKeyEvent true
                    }

                    else -> false
                }
            }
        // Snapping makes a fling stop on a row boundary, so the offset is near 0 at rest and the
        // rounding above is stable.
        val snapBehavior = rememberSnapFlingBehavior(lazyListState = listState)
        LazyColumn(
            modifier = fullHeightModifier,
            state = listState,
            horizontalAlignment = horizontalAlignment,
            flingBehavior = snapBehavior,
        ) {
            // Leading spacer so that the first item can sit in the center
            item { Spacer(Modifier.height(itemHeight).width(dividerWidth)) }
            // Lazy index is data index + 1 here, because the leading spacer occupies lazy index 0.
            items(count = list.size) { index ->
                Column(
                    modifier = Modifier.height(itemHeight).wrapContentWidth(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Without formatText, the item's toString() is shown.
                    val text = formatText?.invoke(list[index]) ?: list[index].toString()
                    Text(
                        text = text,
                        modifier = Modifier.semantics(
                            mergeDescendants = false,
                            properties = { SemanticsDescriptionSetter(index, text)(this) },
                        ),
                        style = if (index == selectedIndex.intValue) withPrimaryColor(DefaultType.bodyLarge) else withSecondaryColor(
                            DefaultType.bodyLarge,
                        ),
                    )
                }
            }
            // Trailing spacer so that the last item can sit in the center
            item { Spacer(Modifier.height(itemHeight).width(dividerWidth)) }
        }
    }
}
