/*
 * Builds the catalog title bar on the shared titleBarWithMenu component, with a single palette
 * menu item that calls onThemeClick. The back arrow appears only when onBackClick is given, and a
 * null onBackClick also becomes a null navigate handler.
 */
package com.garmin.android.apps.ui.catalog

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource

import com.garmin.android.apps.golf.R
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.app.ArrowLeft
import com.garmin.android.apps.ui.TitleBarMenuItem
import com.garmin.android.apps.ui.titleBarWithMenu

import kotlinx.collections.immutable.persistentListOf

@Composable
fun CatalogTopAppBar(title: String, onBackClick: (() -> Unit)?, onThemeClick: () -> Unit) {
    // The menu handler calls onThemeClick without checking which item was tapped, so any item
    // added to contextMenuItems also triggers it.
    titleBarWithMenu(
        navigateIcon = if (onBackClick != null) GdsIcons.ArrowLeft else null,
        title = title,
        onNavigateClick = onBackClick,
        contextMenuItems = persistentListOf(
            TitleBarMenuItem(
                "dialog", "",
                icon = ImageVector.vectorResource(R.drawable.ic_palette_24dp)
            )
        ),
        onMenuClick = { onThemeClick() }
)
}
