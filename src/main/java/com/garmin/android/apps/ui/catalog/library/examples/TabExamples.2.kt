/*
 * Builds a catalog page of tab rows in three groups: text labels, icons alone, and text with
 * icons. Rows are shown fixed or scrollable, enabled or all disabled, and with default or custom
 * colors. Each row is separated by a 16dp-padded Spacer. Each row passes PlaceholderContent as its
 * content lambda, which receives the selected tab index and prints it. Some rows repeat the exact
 * arguments of the row before them.
 */
package com.garmin.android.apps.ui.catalog.library.examples

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.ui.patterns.Tab
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.default_.DefaultType

import kotlinx.collections.immutable.persistentListOf

@Composable
fun TextTabExamples() {
    // Padding of 16dp above and below a zero-size Spacer gives a 32dp gap, and the same holds for
    // each such Spacer on this page.
    Spacer(modifier = Modifier.padding(vertical = 16.dp))
    // Three labels, the third longer than the other two.
    val textTabs = persistentListOf("Tab 1", "Tab 2", "Tab 3 Long Text")

    // Text tabs
    Tab.Text(
        items = textTabs,
        selectedIndex = 0,
        content = { selectedTabIndex -> PlaceholderContent(selectedTabIndex) },
    )

    // Scrollable
    val textTabsScrollable = persistentListOf("Tab 1", "Tab 2", "Tab 3", "Tab 4", "Tab 5", "Tab 6")
    Spacer(modifier = Modifier.padding(vertical = 16.dp))
    // With scrollable set, the six labels share one row. A selectedIndex of 1 starts on "Tab 2",
    // because indexes count from zero.
    Tab.Text(
        items = textTabsScrollable,
        selectedIndex = 1,
        scrollable = true,
        content = { selectedTabIndex -> PlaceholderContent(selectedTabIndex) },
    )
    Spacer(modifier = Modifier.padding(vertical = 16.dp))
    // Same arguments as the row above.
    Tab.Text(
        items = textTabsScrollable,
        selectedIndex = 1,
        scrollable = true,
        content = { selectedTabIndex -> PlaceholderContent(selectedTabIndex) },
    )
    // Scrollable with all tabs disabled
    Spacer(modifier = Modifier.padding(vertical = 16.dp))
    // allDisabled is set while selectedIndex stays 1, so this row has a selection inside a fully
    // disabled row.
    Tab.Text(
        items = textTabsScrollable,
        selectedIndex = 1,
        scrollable = true,
        allDisabled = true,
        content = { selectedTabIndex -> PlaceholderContent(selectedTabIndex) },
    )

    // Icon tabs
    val iconTabs = persistentListOf(
        Tab.TabData(icon = Icons.Filled.Favorite),
        Tab.TabData(icon = Icons.Filled.Favorite),
        Tab.TabData(icon = Icons.Filled.Favorite),
    )

    Spacer(modifier = Modifier.padding(vertical = 16.dp))
    // No selectedIndex is passed here, so whatever default Tab.Item declares applies. The three
    // items carry an icon and no text.
    Tab.Item(
        items = iconTabs,
        content = { selectedTabIndex -> PlaceholderContent(selectedTabIndex) },
    )
    Spacer(modifier = Modifier.padding(vertical = 16.dp))
    Tab.Item(
        items = iconTabs,
        content = { selectedTabIndex -> PlaceholderContent(selectedTabIndex) },
    )
    // All tabs disabled
    Spacer(modifier = Modifier.padding(vertical = 16.dp))
    // Same three icon items as above, with every tab disabled.
    Tab.Item(
        items = iconTabs,
        allDisabled = true,
        content = { selectedTabIndex -> PlaceholderContent(selectedTabIndex) },
    )

    // Custom
    val iconTabsScrollable = persistentListOf(
        Tab.TabData(text = "Tab 1", icon = Icons.Filled.Favorite, iconTintColor = Gds.colors.tabItem().selectedIcon()),
        Tab.TabData(text = "Tab 2", icon = Icons.Filled.Favorite),
        Tab.TabData(text = "Tab 3", icon = Icons.Filled.Favorite),
        Tab.TabData(text = "Tab 4", icon = Icons.Filled.Favorite),
        Tab.TabData(text = "Tab 5", icon = Icons.Filled.Favorite),
    )
    // Only the first item sets iconTintColor, from the theme's tab item selected icon color. The
    // other four leave it unset.
    Spacer(modifier = Modifier.padding(vertical = 16.dp))
    // Five text-and-icon items, scrollable, disabled, starting on the second item.
    Tab.Item(
        items = iconTabsScrollable,
        selectedIndex = 1,
        scrollable = true,
        allDisabled = true,
        content = { selectedTabIndex -> PlaceholderContent(selectedTabIndex) },
    )
    Spacer(modifier = Modifier.padding(vertical = 16.dp))
    // The selected indicator color comes from the theme's tab item colors. The unselected
    // indicator color comes from ScorecardShotsMapCallbacks.getOnSurfaceColor().
    Tab.Item(
        items = iconTabsScrollable,
        selectedIndex = 1,
        scrollable = true,
        allDisabled = true,
        selectedIndicatorColor = Gds.colors.tabItem().selectedIndicator(),
        unselectedIndicatorColor = ScorecardShotsMapCallbacks.getOnSurfaceColor(),
        content = { selectedTabIndex -> PlaceholderContent(selectedTabIndex) },
    )
}

@Composable
fun PlaceholderContent(index: Int) {
    // Fills the width inside 16dp padding, stacks from the top and centers the text horizontally.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(modifier = Modifier.padding(vertical = 16.dp))
        // Prints the index passed in by the tab's content lambda, so an index of 1 reads "Selected
        // Tab 1", with a 32dp gap above and below.
        Text("Selected Tab $index", style = DefaultType.bodyLarge)
        Spacer(modifier = Modifier.padding(vertical = 16.dp))
    }
}
