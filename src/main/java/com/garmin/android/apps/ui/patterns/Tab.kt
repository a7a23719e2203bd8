/*
 * Provides Compose tab bars built on the Material 3 TabRow and ScrollableTabRow, with an optional
 * indicator and divider. Both entry points keep the selected index in remembered state. That state
 * is seeded from the caller's selectedIndex and updated by tab clicks. The current index is handed
 * to an optional content lambda drawn below the row. Item renders each TabData through the Tab
 * function here and shares the MutableIntState with it. Text builds plain text tabs inline and
 * treats empty titles as unselectable.
 */
package com.garmin.android.apps.ui.patterns

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.LeadingIconTab
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.ui.theme.Gds
import util.helpers.MiscHelpers
import kotlinx.collections.immutable.ImmutableList

object Tab {
    /**
     * Displays a tab with items of text and/or icons.
     *
     * @param items Text and icons to show for the tab items
     * @param selectedIndex The index of the selected tab
     * @param content Composable to display the content of the selected tab
     */
    @Composable
    @JvmName("Item")
    fun Item(
        items: ImmutableList<TabData>,
        selectedIndex: Int = 0,
        scrollable: Boolean = false,
        showIndicator: Boolean = false,
        showDivider: Boolean = false,
        activeColor: Color = MiscHelpers.getThemeColor(),
        inactiveColor: Color = Gds.colors.text.hover,
        content: @Composable ((selectedTabIndex: Int) -> Unit)? = null,
    ) {
        // Keyed on selectedIndex, so a new value from the caller discards any selection made by
        // clicking and restarts from that value; the caller learns of clicks only through the
        // index passed to content.
        val selectedTabIndex = remember(selectedIndex) {
            mutableIntStateOf(selectedIndex)
        }

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The scrollable variant adds 24.dp edge padding; the fixed variant also sets
            // contentColor, and the two variants give the indicator different colors.
            if (scrollable) {
                ScrollableTabRow(
                    selectedTabIndex = selectedTabIndex.intValue,
                    containerColor = Gds.colors.backgrounds.raised,
                    edgePadding = 24.dp,
                    tabs = {
                        items.forEachIndexed { index, data ->
                            Tab(index, data, selectedTabIndex, activeColor, inactiveColor)
                        }
                    },
                    indicator = { tabPositions: List<TabPosition> ->
                        if (showIndicator && selectedTabIndex.intValue < tabPositions.size) {
                            // The size check skips the indicator when the index has no tab
                            // position; for example, selectedIndex 5 with three items draws no
                            // indicator instead of indexing past the list.
                            TabRowDefaults.SecondaryIndicator(
                                modifier = Modifier.tabIndicatorOffset(tabPositions[selectedTabIndex.intValue]),
                                color = Gds.colors.fill.active
                            )
                        }
                    },
                    divider = {
                        if (showDivider) {
                            HorizontalDivider(
                                color = Gds.colors.stroke.accent,
                            )
                        }
                    }
                )
            } else {
                // Builds the same tabs, indicator and divider as the scrollable branch.
                TabRow(
                    selectedTabIndex = selectedTabIndex.intValue,
                    containerColor = Gds.colors.backgrounds.raised,
                    contentColor = MiscHelpers.getThemeColor(),
                    tabs = {
                        items.forEachIndexed { index, data ->
                            Tab(index, data, selectedTabIndex, activeColor, inactiveColor)
                        }
                    },
                    indicator = { tabPositions: List<TabPosition> ->
                        if (showIndicator && selectedTabIndex.intValue < tabPositions.size) {
                            TabRowDefaults.SecondaryIndicator(
                                modifier = Modifier.tabIndicatorOffset(tabPositions[selectedTabIndex.intValue]),
                                color = MiscHelpers.getThemeColor()
                            )
                        }
                    },
                    divider = {
                        if (showDivider) {
                            HorizontalDivider(
                                color = Gds.colors.stroke.accent,
                            )
                        }
                    }
                )
            }
            // Runs after the tab row inside the Column, so the content sits below the tabs and
            // recomposes with each new selection.
            content?.invoke(selectedTabIndex.intValue)
        }

    }

    /**
     * Displays a single tab item with its text and optional icon; clicking it selects [index].
     */
    @Composable
    @JvmName("Tab")
    fun Tab(
        index: Int,
        data: TabData,
        selectedTabIndex: MutableIntState,
        activeColor: Color,
        inactiveColor: Color,
    ) {
        // Reads the shared state during composition, so a click on any tab recomposes every tab
        // with its new selected flag.
        val isSelected = selectedTabIndex.intValue == index
        // A null text becomes an empty label; the icon slot draws nothing when data.icon is null.
        LeadingIconTab(
            selected = isSelected,
            text = {
                Text(
                    text = data.text ?: "",
                    style = Gds.defaultType.bodyLarge,
                    textAlign = TextAlign.Center
                )
            },
            icon = {
                data.icon?.let {
                    Icon(
                        imageVector = it,
                        contentDescription = data.contentDescription,
                        tint = data.iconTintColor ?: LocalContentColor.current
                    )
                }

            },
            selectedContentColor = activeColor,
            unselectedContentColor = inactiveColor,
            onClick = { selectedTabIndex.intValue = index }
        )
    }


    /**
     * Displays tabs with just text for the tab items.
     *
     * @param items Text to show for the tab items
     * @param selectedIndex The index of the selected tab
     * @param content Composable to display the content of the selected tab
     */
    @Composable
    @JvmName("Text")
    fun Text(
        items: ImmutableList<String>,
        selectedIndex: Int,
        scrollable: Boolean = false,
        showIndicator: Boolean = false,
        showDivider: Boolean = false,
        activeColor: Color = ScorecardShotsMapCallbacks.getDividerColor(),
        inactiveColor: Color = Gds.colors.text.hover,
        content: @Composable ((selectedTabIndex: Int) -> Unit)? = null,
    ) {
        // Delegates to the int state, so reads and writes below act on a plain Int and still
        // trigger recomposition; it is reset whenever selectedIndex changes.
        var selectedTabIndex by remember(selectedIndex) {
            mutableIntStateOf(selectedIndex)
        }

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Both branches build the same tabs and click handling and differ only in row type and
            // edge padding.
            if (scrollable) {
                ScrollableTabRow(
                    selectedTabIndex = selectedTabIndex,
                    containerColor = Gds.colors.backgrounds.raised,
                    edgePadding = 24.dp,
                    tabs = {
                        items.forEachIndexed { index, title ->
                            val isSelected = title.isNotEmpty() && selectedTabIndex == index
                            // An empty title can neither be clicked into selection nor shown as
                            // selected. With ["A", "", "C"], clicking index 1 leaves the index
                            // unchanged. If the caller passes selectedIndex 1, no tab looks
                            // selected, but the indicator is still placed at position 1 and
                            // content still receives 1.
                            Tab(
                                selected = isSelected,
                                onClick = { if (title.isNotEmpty()) selectedTabIndex = index },
                                text = {
                                    Text(
                                        text = title,
                                        style = Gds.defaultType.bodyLarge,
                                        textAlign = TextAlign.Center
                                    )
                                },
                                selectedContentColor = activeColor,
                                unselectedContentColor = inactiveColor
                            )
                        }
                    },
                    indicator = { tabPositions: List<TabPosition> ->
                        if (showIndicator && selectedTabIndex < tabPositions.size) {
                            // Guarded like the Item variant: nothing is drawn when showIndicator
                            // is false or the index is beyond the tab positions.
                            TabRowDefaults.SecondaryIndicator(
                                modifier = Modifier.tabIndicatorOffset(tabPositions[selectedTabIndex]),
                                color = Gds.colors.fill.active
                            )
                        }
                    },
                    divider = {
                        if (showDivider) {
                            HorizontalDivider(
                                color = Gds.colors.stroke.accent,
                            )
                        }
                    }
                )
            } else {
                // No contentColor is set here, unlike the fixed row in Item; tab colors come only
                // from activeColor and inactiveColor.
                TabRow(
                    selectedTabIndex = selectedTabIndex,
                    containerColor = Gds.colors.backgrounds.raised,
                    tabs = {
                        items.forEachIndexed { index, title ->
                            val isSelected = title.isNotEmpty() && selectedTabIndex == index
                            Tab(
                                selected = isSelected,
                                onClick = { if (title.isNotEmpty()) selectedTabIndex = index },
                                text = {
                                    Text(
                                        text = title,
                                        style = Gds.defaultType.bodyLarge,
                                        textAlign = TextAlign.Center
                                    )
                                },
                                selectedContentColor = activeColor,
                                unselectedContentColor = inactiveColor
                            )
                        }
                    },
                    indicator = { tabPositions: List<TabPosition> ->
                        if (showIndicator && selectedTabIndex < tabPositions.size) {
                            // Uses the same active fill color as the scrollable branch.
                            TabRowDefaults.SecondaryIndicator(
                                modifier = Modifier.tabIndicatorOffset(tabPositions[selectedTabIndex]),
                                color = Gds.colors.fill.active
                            )
                        }
                    },
                    divider = {
                        if (showDivider) {
                            HorizontalDivider(
                                color = Gds.colors.stroke.accent,
                            )
                        }
                    }
                )
            }

            // Passes the current index, which may point at an empty title when the caller chose
            // that index.
            content?.invoke(selectedTabIndex)
        }

    }

    /**
     * Holds what Item shows for one tab: optional text, an optional vector icon with an optional
     * tint, and a non-null content description that is passed to the icon.
     */
    data class TabData(
        val text: String? = null,
        val iconResId: Int? = null,
        val icon: ImageVector? = null,
        val iconTintColor: Color? = null,
        val contentDescription: String = "Favorite"
    )
}
