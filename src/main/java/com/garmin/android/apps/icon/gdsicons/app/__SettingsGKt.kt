@file:JvmName("__SettingsGKt")

package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.vector.ImageVector
import com.garmin.android.apps.icon.gdsicons.app.settingsg._settingsFavorite

/**
 * Starts null, meaning no settings list is held yet.
 */
private var settingsGIconsCache: List<ImageVector>? = null

/**
 * The settings group's icons, built on first read and then held above: the one icon whose slot the group's folder holds
 * (settingsg's SettingsFavorite). Its artwork is in no file of the tree, so it is one solid disc (placeholder: no file
 * states its value).
 */
val settingsGIcons: List<ImageVector>
    get() = settingsGIconsCache ?: listOf(
        _settingsFavorite ?: placeholderIcon("SettingsFavorite") { placeholderCircle(12f, 12f, 9f) }
            .also { _settingsFavorite = it },
    ).also { settingsGIconsCache = it }
