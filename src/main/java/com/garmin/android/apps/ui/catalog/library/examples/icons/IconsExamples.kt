/*
 * Renders a searchable list of icons for a named set, with four wrappers that pass "All", "App",
 * "Activity" or "Features". IconExample gets a SearchIconViewModel from a factory built for that
 * set. It collects the query, the icon list and a loading flag as Compose state, so any change to
 * them redraws the screen. Typing in the field sends each edit back to the view model, which
 * drives what the list shows. DisplayIcon then shows each icon's name, a qualified reference and
 * six tinted samples.
 */
package com.garmin.android.apps.ui.catalog.library.examples.icons

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.garmin.android.apps.golf.v3.ComposeUtils
import com.garmin.android.apps.ui.patterns.Forms
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.withSecondaryColor
import util.helpers.MiscHelpers

@Composable
fun AllIconExample() {
    IconExample(set = "All")
}

@Composable
fun AppIconExample() {
    IconExample(set = "App")
}

@Composable
fun ActivityIconExample() {
    IconExample(set = "Activity")
}

@Composable
fun FeaturesIconExample() {
    IconExample(set = "Features")
}

@Composable
fun IconExample(set: String) {
    // The factory is remembered without a key, so it is built on the first composition and kept
    // across recompositions, even if a later call passes a different set.
    val factory = remember { SearchViewModelFactory(set) }
    // The factory is only consulted when the owner has no matching view model yet; otherwise the
    // existing instance and its search state are reused.
    val viewModel: SearchIconViewModel = viewModel(factory = factory)
    val query by viewModel.queryFlow.collectAsState()
    val icons by viewModel.icons.collectAsState()
    val isLoading by viewModel.isLoadingFlow.collectAsState()

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The search field: the design system's Forms.TextField, its search icon leading it.
        Forms.TextField(
            value = query,
            onValueChange = viewModel::onSearchTextChange,
            label = "Search",
            leadingIcon = { Icon(imageVector = Icons.Filled.Search, contentDescription = null) },
        )
        Spacer(modifier = Modifier.height(16.dp))

        // While loading, the spinner takes the place of the list entirely, so stale results are
        // never shown next to it.
        if (isLoading) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                // The child's own Center alignment overrides the Box's TopStart, so the spinner
                // sits in the middle of the remaining space.
                CircularProgressIndicator(modifier = Modifier.align(alignment = Alignment.Center))
            }
        } else {
            LazyColumn(
                modifier = Modifier.fillMaxWidth(),
                content = {
                    items(items = icons) {
                        // Each entry carries its own set, so on the "All" screen a row shows the
                        // icon's real set in its reference line, not "All".
                        DisplayIcon(it.icon, it.set)
                    }
                })
        }
    }
}

@Composable
fun DisplayIcon(icon: ImageVector, set: String) {
    // The display name is computed once and used for both the title and the reference string.
    val name = icon.name.toDisplayName()
    Spacer(modifier = Modifier.padding(top = 16.dp))
    Column(
        modifier = Modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(text = name, style = Gds.defaultType.bodyLarge)
        // For set "App" and display name N, this reads "GdsIcons.App.N".
        Text(
            text = "GdsIcons.$set.$name",
            style = Gds.defaultType.labelLarge.withSecondaryColor()
        )
    }

    // The six samples run from the largest size (huge) down to the smallest (extraSmall).
    Row(
        modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // All six sizes come from the design system's icon dimensions, so the samples follow any
        // change to those values.
        val iconSizes = Gds.defaultDimensions.icon

        // full color
        Image(
            modifier = Modifier.size(iconSizes.huge),
            imageVector = icon,
            contentDescription = null
        )
        // on surface color
        Image(
            modifier = Modifier.size(iconSizes.extraLarge),
            imageVector = icon,
            contentDescription = null,
            colorFilter = ColorFilter.tint(ComposeUtils.tintColor())
        )
        // background color
        Image(
            modifier = Modifier
                .padding(start = 8.dp)
                .size(iconSizes.large),
            imageVector = icon,
            contentDescription = null,
            colorFilter = ColorFilter.tint(ComposeUtils.secondaryColor())
        )
        // theme color
        Image(
            modifier = Modifier
                .padding(start = 8.dp)
                .size(iconSizes.medium),
            imageVector = icon,
            contentDescription = null,
            colorFilter = ColorFilter.tint(MiscHelpers.getThemeColor())
        )
        // red color
        Image(
            modifier = Modifier
                .padding(start = 8.dp)
                .size(iconSizes.small),
            imageVector = icon,
            contentDescription = null,
            colorFilter = ColorFilter.tint(Gds.colors.palette.red)
        )
        // receded color
        Image(
            modifier = Modifier
                .padding(start = 8.dp)
                .size(iconSizes.extraSmall),
            imageVector = icon,
            contentDescription = null,
            colorFilter = ColorFilter.tint(Gds.colors.palette.receded)
        )
    }
}
