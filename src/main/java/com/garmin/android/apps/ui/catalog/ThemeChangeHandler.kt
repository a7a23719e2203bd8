/*
 * Handles theme sheet callbacks. Kind 0 clears the shared sheetVisible state once the sheet state
 * reports it is no longer visible. Any other kind puts the chosen theme into that same state and
 * writes each theme field to the theme preferences.
 */
package com.garmin.android.apps.ui.catalog

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

import com.garmin.android.apps.ui.catalog.theme.Theme
import com.garmin.android.apps.ui.catalog.theme.ThemeSharedPreferences

/**
 * Kind 0 hides the sheet flag once the sheet is gone; any other kind applies and persists a new theme.
 */
@OptIn(ExperimentalMaterial3Api::class)
class ThemeChangeHandler(
    val target: Any,
    val sheetVisible: MutableState<Any?>,
    val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p0: Any?) {
        when (kind) {
            0 -> {
                val sheetState = target as SheetState
                // This branch only ever sets the value to false, so while the sheet is still
                // visible the state is left unchanged.
                if (!sheetState.isVisible) {
                    sheetVisible.value = false
                }
            }

            else -> {
                val themeSharedPreferences = target as ThemeSharedPreferences
                val theme = p0 as Theme
                sheetVisible.value = theme
                // Enums are stored by ordinal, so reordering an enum changes what the stored
                // values mean. Each key gets its own edit and apply, and apply writes in the
                // background.
                themeSharedPreferences.preferences.edit().putInt("themeMode", theme.themeMode.ordinal)
                    .apply()
                themeSharedPreferences.preferences.edit().putInt("colorMode", theme.colorMode.ordinal)
                    .apply()
                themeSharedPreferences.preferences.edit()
                    .putInt("fontScaleMode", theme.fontScaleMode.ordinal).apply()
                themeSharedPreferences.preferences.edit().putFloat("fontScale", theme.fontScale).apply()
                themeSharedPreferences.preferences.edit()
                    .putInt("textDirection", theme.textDirection.ordinal).apply()
            }
        }
    }
}
