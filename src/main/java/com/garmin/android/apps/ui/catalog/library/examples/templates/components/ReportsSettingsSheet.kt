/*
 * Builds a reports settings sheet as a lazy list: a page-count stepper, checkbox rows for showing
 * a banner and an empty state, and a radio group of data brick layouts. Each control reports one
 * field; ReportsSettingsSheet folds it into a running ReportsSettings copy and passes the whole
 * object to onSettingsChange. The checkbox and radio rows keep their own remembered selection,
 * seeded from their first input. The stepper simply displays the count it receives and leaves
 * changing it to the caller.
 */
package com.garmin.android.apps.ui.catalog.library.examples.templates.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.golf.v3.ComposeUtils
import com.garmin.android.apps.ui.Button
import com.garmin.android.apps.ui.Header
import com.garmin.android.apps.ui.ListRow
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions
import com.garmin.android.apps.ui.theme.default_.DefaultType
import com.garmin.android.apps.ui.theme.withPrimaryColor

/**
 * Lazy list item content whose height equals the system bars' bottom inset, leaving room below the
 * last row.
 */
val settingsSheetLambda1: @Composable LazyItemScope.() -> Unit = {
                Spacer(Modifier.windowInsetsBottomHeight(WindowInsets.systemBars))
            }

@Composable
fun ReportsSettingsSheet(currentSettings: ReportsSettings, onSettingsChange: (ReportsSettings) -> Unit) {
    // Latest settings, shared and updated by all items below
    var newSettings = currentSettings
    LazyColumn(modifier = Modifier.background(ComposeUtils.backgroundColor())) {
        item {
            OffscreenLoadPagesCount(currentSettings.pageCount) {
                newSettings = newSettings.copy(pageCount = it)
                onSettingsChange(newSettings)
            }
        }

        item {
            ShowBanner(newSettings.showBanner) {
                newSettings = newSettings.copy(showBanner = it)
                onSettingsChange(newSettings)
            }
        }

        item {
            ShowEmpty(newSettings.showEmpty) {
                newSettings = newSettings.copy(showEmpty = it)
                onSettingsChange(newSettings)
            }
        }

        item {
            DataBricks(newSettings) {
                newSettings = newSettings.copy(dataBrickLayout = it)
                onSettingsChange(newSettings)
            }
        }
    }
}

@Composable
fun ShowBanner(showBanner: Boolean, onShowBannerChanged: (Boolean) -> Unit) {
    // Seeded once from showBanner; remember has no key, so a later different showBanner does not
    // reset the checkbox.
    var showBannerState by remember { mutableStateOf(showBanner) }
    // The checkbox has no handler of its own, so a tap on the row is the only way to toggle it;
    // the new value is reported right after the local state flips.
    ListRow.OneLine(
        "Show Banner",
        trailingContent = {
            Checkbox(
                showBannerState,
                onCheckedChange = null,
                colors = CheckboxDefaults.colors(
                    checkedColor = ComposeUtils.accentColor()
                )
            )
        },
        onClick = {
            showBannerState = !showBannerState
            onShowBannerChanged(showBannerState)
        }
    )
}

@Composable
fun ShowEmpty(showEmpty: Boolean, onShowEmptyChanged: (Boolean) -> Unit) {
    // Same pattern as ShowBanner: seeded once, toggled only by clicking the row.
    var showEmptyState by remember { mutableStateOf(showEmpty) }
    ListRow.OneLine(
        "Show Empty State",
        trailingContent = {
            Checkbox(
                showEmptyState,
                onCheckedChange = null,
                colors = CheckboxDefaults.colors(
                    checkedColor = ComposeUtils.accentColor()
                )
            )
        },
        onClick = {
            showEmptyState = !showEmptyState
            onShowEmptyChanged(showEmptyState)
        }
    )
}

@Composable
fun DataBricks(settings: ReportsSettings, onLayoutChanged: (DataBrickLayout) -> Unit) {
    Header("Data Bricks") {
        // One remembered selection for the whole group, so at most one layout shows as selected;
        // it is seeded from the settings on first composition only.
        var selectedLayout by remember { mutableStateOf(settings.dataBrickLayout) }
        // One row per enum entry, in declaration order; clicking a row selects it and reports that
        // layout even if it was already selected.
        for (layout in DataBrickLayout.entries) {
            ListRow.OneLine(
                layout.label,
                trailingContent = {
                    RadioButton(
                        selectedLayout == layout,
                        onClick = null,
                        colors = RadioButtonDefaults.colors(
                            selectedColor = ComposeUtils.accentColor()
                        )
                    )
                },
                onClick = {
                    selectedLayout = layout
                    onLayoutChanged(layout)
                }
            )
        }
    }
}

/**
 * Stateless stepper: the shown count is always the pageCount argument, so it changes only when the
 * caller passes a new value.
 */
@Composable
fun OffscreenLoadPagesCount(
    pageCount: Int,
    onPageCountChanged: (Int) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = DefaultDimensions.spacing.medium),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = "Pages loaded offscreen: ",
            style = DefaultType.bodyLarge.withPrimaryColor(),
            modifier = Modifier
                .align(Alignment.CenterVertically)
        )

        // Reports one less than the current count, e.g. 3 gives 2; no bound is applied here.
        Button.Tertiary(text = "-") {
            onPageCountChanged(pageCount - 1)
        }

        Text(
            text = pageCount.toString(),
            style = DefaultType.bodyLarge.withPrimaryColor(),
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .padding(start = 8.dp, end = 8.dp)
        )

        // Reports one more, e.g. 3 gives 4, again without an upper limit.
        Button.Tertiary(text = "+") {
            onPageCountChanged(pageCount + 1)
        }
    }
}
