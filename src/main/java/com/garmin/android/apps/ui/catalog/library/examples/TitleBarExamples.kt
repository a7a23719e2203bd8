/*
 * Builds a catalog page that shows title bar variants one after another, each preceded by a padded
 * spacer. Shared menu items, a shared navigation descriptor and two click callbacks are created
 * once and reused across the examples. Every click is reported through showToast. The last example
 * is stateful: remembered flags switch between a menu title bar and a title bar holding a focused
 * search field, and back presses or the navigate icon switch it back.
 */
package com.garmin.android.apps.ui.catalog.library.examples

import android.content.Context
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Menu
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.app.getSearch
import com.garmin.android.apps.ui.TitleBar
import com.garmin.android.apps.ui.TitleBarMenuItem
import com.garmin.android.apps.ui.patterns.Forms
import com.garmin.android.apps.ui.semantics.Descriptor
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions
import com.garmin.android.apps.ui.titleBar
import com.garmin.android.apps.ui.titleBarWithMenu
import kotlinx.collections.immutable.persistentListOf

/**
 * Emits every example in a single composition. Values defined before the padding block are shared
 * by several bars, so changing one of them changes every example that uses it.
 */
@Composable
internal fun TitleBarExamples() {
    // The context is read once during composition and captured by the click lambdas. Those lambdas
    // run outside composition, where LocalContext cannot be read.
    val context = LocalContext.current

    // This icon-bearing item is reused as the overflow entry in several bars, and as a disabled
    // copy further down.
    val actionMenuItem = TitleBarMenuItem(
        id = "MENU_DIALOG",
        label = "Dialog",
        icon = ImageVector.vectorResource(id = R.drawable.ic_palette_24dp),
        contentDescription = "Dialog"
    )
    // Two text-only items are shared by the bars that show a context menu.
    val contextMenuItems = persistentListOf(
        TitleBarMenuItem("MENU_HELP", "Help"),
        TitleBarMenuItem("MENU_DELETE", "Delete"),
    )
    val overflowMenuItems = persistentListOf(actionMenuItem)
    // The whole item is interpolated into the message, so the toast shows the item's string form
    // rather than only its id.
    val onMenuClick: (item: TitleBarMenuItem) -> Unit = { showToast(context, "onMenuClick = $it") }
    val onButtonClick: () -> Unit = { showToast(context, "onButtonClick") }

    // with makes this padding modifier the receiver, so every Spacer(modifier = this) gets the
    // same padding. A Spacer has no size of its own, so each one is 8dp above plus 8dp below,
    // giving a 16dp vertical gap.
    with(Modifier.padding(vertical = 8.dp)) {
        // Simple title
        // Title
        Spacer(modifier = this)
        titleBar(title = "Title")

        // Title and subtitle
        Spacer(modifier = this)
        titleBar(
            title = "Title",
            subtitle = "Subtitle",
        )

        // Navigation icon
        Spacer(modifier = this)
        // The descriptor is built once under the key navigateIconDescription and passed to every
        // bar that uses the back arrow.
        val navigateIconDescription = Descriptor.Builder(null).apply {
            put("navigateIconDescription", "Navigate Back")
        }.build()
        titleBarWithMenu(
            navigateIcon = Icons.AutoMirrored.Filled.ArrowBack,
            title = "Title",
            subtitle = "Subtitle",
            navigateIconDescription = navigateIconDescription,
            onNavigateClick = onButtonClick,
            contextMenuItems = contextMenuItems,
            onMenuClick = onMenuClick,
        )

        // Title and subtitle
        // Overflow menu
        Spacer(modifier = this)
        // Very long title and subtitle strings show how the bar lays out text that exceeds its
        // width while both overflow and context menus are present.
        titleBarWithMenu(
            navigateIcon = Icons.AutoMirrored.Filled.ArrowBack,
            title = "Title Title long long long long long long long long title",
            subtitle = "Subtitle Title long long long long long long long long long long long title dfsfdsf dfsfdjsfhjds fjdshf ",
            navigateIconDescription = navigateIconDescription,
            onNavigateClick = onButtonClick,
            overflowMenuItems = overflowMenuItems,
            contextMenuItems = contextMenuItems,
            onMenuClick = onMenuClick,
        )

        // Menu navigation icon with overflow menu
        Spacer(modifier = this)
        titleBarWithMenu(
            navigateIcon = Icons.Default.Menu,
            title = "Title",
            subtitle = "Subtitle",
            navigateIconDescription = Descriptor.Builder(null).apply { put("navigateIconDescription", "Menu") }.build(),
            onNavigateClick = { showToast(context, "onButtonClick") },
            overflowMenuItems = persistentListOf(actionMenuItem),
            onMenuClick = onMenuClick,
        )

        // Title best effort to fit the desired menu indicator
        Spacer(modifier = this)
        // There is no navigate icon here, so only the long title and a single text overflow item
        // compete for space.
        titleBarWithMenu(
            title = "Title long long long long long long long long title",
            overflowMenuItems = persistentListOf(TitleBarMenuItem("MENU_HELP", "Help")),
            onMenuClick = onMenuClick,
        )

        // Disabled overflow menu item
        Spacer(modifier = this)
        titleBarWithMenu(
            title = "Disabled Text Menu",
            overflowMenuItems = persistentListOf(TitleBarMenuItem("MENU_HELP", "Help", enabled = false)),
            onMenuClick = onMenuClick
        )

        // Disabled overflow menu item
        Spacer(modifier = this)
        // copy keeps the id, label, icon and description and changes only enabled.
        titleBarWithMenu(
            title = "Disabled Icon Menu",
            overflowMenuItems = persistentListOf(
                actionMenuItem.copy(enabled = false),
            ),
            onMenuClick = onMenuClick
        )

        // Disabled context menu item
        Spacer(modifier = this)
        // Only the second context item is disabled, so the menu shows an enabled and a disabled
        // entry side by side.
        titleBarWithMenu(
            navigateIcon = Icons.AutoMirrored.Filled.ArrowBack,
            title = "Disabled Context Menu Item",
            navigateIconDescription = navigateIconDescription,
            onNavigateClick = onButtonClick,
            contextMenuItems = persistentListOf(
                TitleBarMenuItem("MENU_HELP", "Help"),
                TitleBarMenuItem("MENU_DELETE", "Delete", enabled = false),
            ),
            onMenuClick = onMenuClick
        )

        // Searchable title
        Spacer(modifier = this)
        // Both states are remembered so they survive recomposition. showSearch decides which
        // branch below is drawn, and searchQuery holds the field's text.
        val showSearch = remember { mutableStateOf(false) }
        val searchQuery = remember { mutableStateOf("") }
        val searchIcon = GdsIcons.getSearch()
        val searchMenuItem = TitleBarMenuItem(
            id = "MENU_SEARCH",
            label = "Search",
            icon = searchIcon,
            contentDescription = "Search",
        )
        // Hiding the field also clears the query, so reopening search starts empty. The same
        // lambda serves both the navigate icon and the back handler.
        val onFieldClicked = {
            showSearch.value = false
            searchQuery.value = ""
            showToast(context, "hide search")
        }
        // Back closes the search field while it is shown
        BackHandler(showSearch.value) { onFieldClicked() }
        // The requester is remembered so the instance attached to the text field is the same one
        // the effect asks for focus.
        val focusRequester = remember { FocusRequester() }
        // The effect is keyed on showSearch, so it relaunches on each toggle. It runs after the
        // composition that added the field, which means the requester is already attached when
        // focus is requested.
        LaunchedEffect(showSearch.value) {
            if (showSearch.value) {
                focusRequester.requestFocus()
            }
        }

        if (showSearch.value) {
            // weight(1f) makes the text field take the width left in the title content's layout.
            // The field is controlled: it shows searchQuery and updates it on every change.
            TitleBar(
                icon = Icons.AutoMirrored.Filled.ArrowBack,
                descriptor = navigateIconDescription,
                onNavigate = onFieldClicked,
                titleContent = {
                    Forms.TextField(
                        modifier = Modifier
                            .weight(1f)
                            .padding(end = DefaultDimensions.spacing.endPadding)
                            .focusRequester(focusRequester),
                        value = searchQuery.value,
                        placeholder = "Enter search text",
                        onValueChange = { text ->
                            showToast(context, "searching for '${text}'")
                            searchQuery.value = text
                        }
                    )
                }
            )
        } else {
            // This is the default branch while showSearch is false.
            titleBarWithMenu(
                navigateIcon = Icons.AutoMirrored.Filled.ArrowBack,
                title = "Searchable Page Title",
                navigateIconDescription = navigateIconDescription,
                onNavigateClick = onButtonClick,
                overflowMenuItems = persistentListOf(searchMenuItem),
                contextMenuItems = contextMenuItems,
                onMenuClick = {
                    if (it.id == "MENU_SEARCH") {
                        // Setting the flag recomposes into the search branch and triggers the
                        // focus effect. The item is still forwarded to the shared handler below,
                        // so its toast also appears.
                        showSearch.value = true
                    }
                    onMenuClick(it)
                },
            )
        }
        // The trailing spacer adds the same padded gap below the last bar.
        Spacer(modifier = this)
    }
}
