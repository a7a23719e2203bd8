/*
 * Assembles the full theme picker as a scrolling list of four sections and supplies the row
 * composables they draw with. themePicker holds no state. On every composition it builds a fresh
 * section object for each list item and calls it at once. Every section reports edits by passing a
 * modified Theme copy to the same onThemeChange, so the caller owns the Theme and must hand the
 * new one back for the screen to update. The item helpers put a radio button beside a label and
 * call onSelect with the value they were given.
 */
@file:JvmName("ThemePickerKt")

package com.garmin.android.apps.ui.catalog.theme

import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.add
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.ui.Slider
import com.garmin.android.apps.ui.theme.default_.DefaultType
import com.garmin.android.apps.ui.theme.withMediumWeight
import com.garmin.android.apps.ui.theme.withPrimaryColor
import com.garmin.android.apps.golf.v3.ComposeUtils

/**
 * Shared by every section for padding, row gaps and list item spacing, so changing it respaces the
 * whole picker.
 */
internal val itemSpacing = 16.dp

@Composable
fun themePicker(theme: Theme, onThemeChange: (Theme) -> Unit) {
    // Bottom padding is the bottom safe-drawing inset plus itemSpacing, and top padding is just
    // itemSpacing. With a 24dp bottom inset, the list content ends 40dp above the edge and starts
    // 16dp from the top.
    val contentPadding = WindowInsets.safeDrawing.only(WindowInsetsSides.Bottom)
        .add(WindowInsets(top = itemSpacing, bottom = itemSpacing))
        .asPaddingValues()
    LazyColumn(
        modifier = Modifier.background(ComposeUtils.backgroundColor()),
        contentPadding = contentPadding,
        verticalArrangement = Arrangement.spacedBy(itemSpacing),
    ) {
        item { ThemeModeSection(theme, onThemeChange)() }
        item { ColorModeSection(theme, onThemeChange)() }
        item { TextDirectionSection(theme, onThemeChange)() }
        item { FontScaleSection(theme, onThemeChange)() }
    }
}

@Composable
internal fun themeModeItem(
    modifier: Modifier,
    mode: ThemeMode,
    selected: Boolean,
    onSelect: (ThemeMode) -> Unit
) {
    Row(
        modifier,
        horizontalArrangement = Arrangement.spacedBy(itemSpacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Only the radio button takes taps; the label has no click handler.
        RadioButton(selected, { onSelect(mode) }, colors = RadioButtonDefaults.colors(selectedColor = ComposeUtils.getPrimaryAccentColor(), unselectedColor = MaterialTheme.colorScheme.onSurface))
        Text(mode.toString(), style = DefaultType.bodyLarge.withMediumWeight().withPrimaryColor())
    }
}

@Composable
internal fun textDirectionItem(
    modifier: Modifier,
    direction: TextDirection,
    selected: Boolean,
    onSelect: (TextDirection) -> Unit
) {
    Row(
        modifier,
        horizontalArrangement = Arrangement.spacedBy(itemSpacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        RadioButton(selected, { onSelect(direction) }, colors = RadioButtonDefaults.colors(selectedColor = ComposeUtils.getPrimaryAccentColor(), unselectedColor = MaterialTheme.colorScheme.onSurface))
        Text(direction.toString(), style = DefaultType.bodyLarge.withMediumWeight().withPrimaryColor())
    }
}

/**
 * The slider range defaults to 0.4 through 2. When selected is false the slider is disabled, not
 * hidden, and still shows scale.
 */
@Composable
internal fun fontScaleItem(
    modifier: Modifier,
    selected: Boolean,
    scale: Float,
    minScale: Float = 0.4f,
    maxScale: Float = 2f,
    onScaleChange: (Float) -> Unit,
    onScaleFinished: () -> Unit
) {
    Column(
        modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Slider.Default(
            value = scale,
            onValueChange = onScaleChange,
            valueRange = minScale..maxScale,
            onValueChangeFinished = onScaleFinished,
            enabled = selected
        )
        // The scale is passed as a format argument to the scale string resource, so its formatting
        // is set there.
        Text(stringResource(R.string.scale, scale), style = DefaultType.bodyLarge.withMediumWeight().withPrimaryColor())
    }
}

@Composable
internal fun colorModeItem(
    modifier: Modifier,
    mode: ColorMode,
    selected: Boolean,
    onSelect: (ColorMode) -> Unit
) {
    Row(
        modifier,
        horizontalArrangement = Arrangement.spacedBy(itemSpacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Dynamic color is only available from Android 12 on
        val enabled = when (mode) {
            ColorMode.Dynamic -> Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
            else              -> true
        }
        // When disabled, the radio ignores taps, so Dynamic cannot be picked before Android 12. It
        // still shows as selected if the incoming Theme already holds Dynamic.
        RadioButton(
            selected, { onSelect(mode) },
            enabled = enabled,
            colors = RadioButtonDefaults.colors(selectedColor = ComposeUtils.getPrimaryAccentColor(), unselectedColor = MaterialTheme.colorScheme.onSurface)
        )
        // Unlike the other item helpers, which print the value's toString, this one shows
        // mode.label.
        Text(mode.label, style = DefaultType.bodyLarge.withMediumWeight().withPrimaryColor())
    }
}
