/*
 * Builds a catalog page of tab rows, each followed by a 32dp gap, and provides the
 * PlaceholderContent panel that every row's content lambda renders for the index it is handed.
 * TextTabExamples takes labels from persistent lists. It shows text-only rows, scrollable rows
 * with the second tab preselected, icon-only rows that keep Tab.Item's default selection, and
 * labelled icon rows with and without the indicator. Some rows repeat an earlier call with the
 * same arguments, so identical rows appear on screen in sequence. The three top-level lists hold
 * four, three and two content slots.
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
import com.garmin.android.apps.ui.patterns.Tab
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.default_.DefaultType
import kotlinx.collections.immutable.persistentListOf

/**
 * Each slot passes its Int straight to PlaceholderContent and ignores its own position, so entry 0
 * invoked with 2 shows "Selected Tab 2".
 */
val primaryExample: List<@Composable (Int) -> (Unit)> = listOf(
    { PlaceholderContent(it) },
    { PlaceholderContent(it) },
    { PlaceholderContent(it) },
    { PlaceholderContent(it) },
)

val secondaryExample: List<@Composable (Int) -> (Unit)> = listOf(
    { PlaceholderContent(it) },
    { PlaceholderContent(it) },
    { PlaceholderContent(it) },
)

val tertiaryExample: List<@Composable (Int) -> (Unit)> = listOf(
    { PlaceholderContent(it) },
    { PlaceholderContent(it) },
)

/**
 * Emits its children with no layout of its own, so whether the rows stack vertically depends on
 * the caller's container.
 */
@Composable
fun TextTabExamples() {
    // An empty Spacer with 16dp vertical padding measures 32dp tall, which is the gap placed
    // before each row.
    Spacer(modifier = Modifier.padding(vertical = 16.dp))
    // Three labels, the last of which is longer than the other two.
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
    // Six labels with scrollable enabled; selectedIndex 1 starts on "Tab 2", and the content
    // lambda receives whatever index Tab.Text passes.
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
    // Scrollable with all tabs disabled (the design system's tabs have no disabled state, so the
    // row is drawn as the one above)
    Spacer(modifier = Modifier.padding(vertical = 16.dp))
    Tab.Text(
        items = textTabsScrollable,
        selectedIndex = 1,
        scrollable = true,
        content = { selectedTabIndex -> PlaceholderContent(selectedTabIndex) },
    )

    // Icon tabs
    val iconTabs = persistentListOf(
        Tab.TabData(icon = Icons.Filled.Favorite),
        Tab.TabData(icon = Icons.Filled.Favorite),
        Tab.TabData(icon = Icons.Filled.Favorite),
    )

    Spacer(modifier = Modifier.padding(vertical = 16.dp))
    // No selectedIndex is given, so the initial selection is Tab.Item's default; the three entries
    // carry an icon but no text.
    Tab.Item(
        items = iconTabs,
        content = { selectedTabIndex -> PlaceholderContent(selectedTabIndex) },
    )
    Spacer(modifier = Modifier.padding(vertical = 16.dp))
    Tab.Item(
        items = iconTabs,
        content = { selectedTabIndex -> PlaceholderContent(selectedTabIndex) },
    )
    // All tabs disabled (drawn as the rows above: the tabs have no disabled state)
    Spacer(modifier = Modifier.padding(vertical = 16.dp))
    Tab.Item(
        items = iconTabs,
        content = { selectedTabIndex -> PlaceholderContent(selectedTabIndex) },
    )

    // Custom
    val iconTabsScrollable = persistentListOf(
        Tab.TabData(text = "Tab 1", icon = Icons.Filled.Favorite, iconTintColor = Gds.colors.text.active),
        Tab.TabData(text = "Tab 2", icon = Icons.Filled.Favorite),
        Tab.TabData(text = "Tab 3", icon = Icons.Filled.Favorite),
        Tab.TabData(text = "Tab 4", icon = Icons.Filled.Favorite),
        Tab.TabData(text = "Tab 5", icon = Icons.Filled.Favorite),
    )
    Spacer(modifier = Modifier.padding(vertical = 16.dp))
    // Only the first entry in iconTabsScrollable sets iconTintColor, read from
    // Gds.colors.text.active; the other four keep TabData's default tint.
    Tab.Item(
        items = iconTabsScrollable,
        selectedIndex = 1,
        scrollable = true,
        content = { selectedTabIndex -> PlaceholderContent(selectedTabIndex) },
    )
    Spacer(modifier = Modifier.padding(vertical = 16.dp))
    // Identical to the row above except that the selected tab's indicator is shown (in the tab
    // row's own indicator colour).
    Tab.Item(
        items = iconTabsScrollable,
        selectedIndex = 1,
        scrollable = true,
        showIndicator = true,
        content = { selectedTabIndex -> PlaceholderContent(selectedTabIndex) },
    )
}

/**
 * Renders the panel shown under a tab for the given index.
 */
@Composable
fun PlaceholderContent(index: Int) {
    // Fills the available width with 16dp padding and centres its children horizontally.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(modifier = Modifier.padding(vertical = 16.dp))
        // The index is printed as received with no offset, so index 0 reads "Selected Tab 0".
        Text("Selected Tab $index", style = DefaultType.bodyLarge)
        Spacer(modifier = Modifier.padding(vertical = 16.dp))
    }
}
